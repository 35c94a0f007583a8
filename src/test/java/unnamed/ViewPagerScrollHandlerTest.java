/*
 * Robolectric tests for ViewPagerScrollHandler. setUp builds a 300x200 ViewPager2 of five
 * full-size pages, each holding one nested FrameLayout, and wraps it in the handler. It adds the
 * handler as a scroll listener on the pager's RecyclerView and logs the handler's page callbacks
 * as strings in events. Each test drives the RecyclerView with synthetic touches or scroll calls,
 * runs the main looper with idle, and compares the logged sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerScrollHandlerTest {
    /**
     * State numbers in this log follow ViewPager2's constants: 0 is idle, 1 is dragging and 2 is
     * settling.
     */
    private final List<String> events = new ArrayList<>();
    private ViewPager2 pager;
    private RecyclerView recyclerView;
    private ViewPagerScrollHandler handler;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                page.addView(new FrameLayout(parent.getContext()));
                return new RecyclerView.ViewHolder(page) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 5; }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(300, 200));
        // Lays the pager out before the handler is built, so the RecyclerView has attached pages;
        // negativeOffsetThrows reaches one through getChildAt(0).
        idle();
        handler = new ViewPagerScrollHandler(pager);
        recyclerView = handler.recyclerView;
        // RecyclerView scroll events reach the handler through this listener.
        recyclerView.addOnScrollListener(handler);
        handler.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Only settled positions are logged; frames with a nonzero pixel offset are
                // dropped, which keeps the expected lists short.
                if (offsetPixels == 0) events.add("scrolled " + position);
            }
            public void onPageSelected(int position) { events.add("selected " + position); }
            public void onPageScrollStateChanged(int state) { events.add("state " + state); }
        });
    }

    private void idle() {
        // Advances the simulated clock by two seconds, running the layout, posted callbacks and
        // scroll animations due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void touch(int action, float x, long time) {
        // Down time is fixed at 0 and y at 100, mid-height of the 200-pixel pager; only x and the
        // event time vary, so every drag is horizontal.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 100, 0);
        recyclerView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragSettlesOnNextPage() {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 280, t);
        touch(MotionEvent.ACTION_MOVE, 250, t + 100);
        // The finger travels from 280 to 80, a 200-pixel drag, which is two thirds of the
        // 300-pixel page width.
        touch(MotionEvent.ACTION_MOVE, 80, t + 400);
        // The UP comes a full second after the last move, so the release is slow and the drag
        // distance decides the target page.
        touch(MotionEvent.ACTION_UP, 80, t + 1400);
        idle();
        // Page 1 is selected while settling, before its settled position is logged and the state
        // returns to idle.
        assertEquals(List.of("state 1", "state 2", "selected 1", "scrolled 1", "state 0"), events);
        // A tolerance of 0 demands that the relative position be exactly 1.
        assertEquals(1, handler.getRelativeScrollPosition(), 0);
    }

    @Test
    public void smallDragReturnsWithoutSelecting() {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 280, t);
        // A 60-pixel drag is a fifth of the page width, so the pager settles back on page 0
        // without a selected event.
        touch(MotionEvent.ACTION_MOVE, 220, t + 1000);
        touch(MotionEvent.ACTION_UP, 220, t + 2000);
        idle();
        assertEquals(List.of("state 1", "state 2", "scrolled 0", "state 0"), events);
    }

    @Test
    public void scrollToPageReportsSelectionAtOnce() {
        handler.scrollToPage(2, true);
        // The handler is told of the target first; the test then starts the matching RecyclerView
        // scroll itself.
        recyclerView.smoothScrollToPosition(2);
        idle();
        assertEquals(List.of("state 2", "selected 2", "scrolled 2", "state 0"), events);
        // Cleared so that the second expectation covers only the jump to page 4.
        events.clear();
        // An instant jump from rest reports no state changes.
        handler.scrollToPage(4, false);
        recyclerView.scrollToPosition(4);
        idle();
        assertEquals(List.of("selected 4", "scrolled 4"), events);
    }

    @Test
    public void negativeOffsetThrows() {
        // Shifting the first page 30 pixels right yields an offset of -30, the value quoted in the
        // message.
        recyclerView.getChildAt(0).offsetLeftAndRight(30);
        assertEquals("Page can only be offset by a positive amount, not by -30",
                assertThrows(IllegalStateException.class, handler::updateScrollData).getMessage());
        ((ViewGroup) ((ViewGroup) recyclerView.getChildAt(0)).getChildAt(0)).setLayoutTransition(new LayoutTransition());
        assertEquals(true, assertThrows(IllegalStateException.class, handler::updateScrollData)
                .getMessage().startsWith("Page(s) contain a ViewGroup with a LayoutTransition"));
    }
}
