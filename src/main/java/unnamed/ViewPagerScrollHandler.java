/*
 * Turns scroll events from the ViewPager2's inner RecyclerView, its child 0, into page callbacks:
 * page scrolled, page selected and scroll state changed. onScrollStateChanged moves an internal
 * mode (scrollState) through drag, settle and idle, while onScrolled recomputes the first visible
 * page and its offset in ScrollData and dispatches from it. scrollToPage starts a programmatic
 * scroll, and requestSettle lets a smooth one finish when the RecyclerView goes idle. Each
 * finished scroll reports idle and calls reset, which returns every flag and page index to its
 * start value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class ViewPagerScrollHandler extends RecyclerView.OnScrollListener {
    /**
     * Only receiver of events; while null, state is still tracked but nothing is reported.
     */
    public ViewPager2.OnPageChangeCallback callback;
    /**
     * Page the current drag started from, -1 when not known.
     */
    public int lastPage;
    public final RecyclerView recyclerView;
    /**
     * First visible page and how far it is scrolled off, recomputed by updateScrollData.
     */
    public ScrollData scrollData;
    /**
     * Set by any onScrolled call, telling a drag that moved apart from a tap that did not.
     */
    public boolean scrollHappened;
    // 0 idle, 1 drag, 2 and 3 set by scrollToPage, 4 fake drag
    public int scrollState;
    /**
     * Set only by requestSettle and read when a smooth scroll (mode 2) goes idle.
     */
    public boolean settleRequested;
    /**
     * Page the current settle is expected to end on, -1 when none.
     */
    public int targetPage;
    public final LinearLayoutManager layoutManager;
    /**
     * Set when a drag is released into a settle, so the next onScrolled picks targetPage.
     */
    public boolean pendingScroll;
    public final ViewPager2 viewPager;
    public boolean fakeDragging;
    /**
     * Last state sent to onPageScrollStateChanged, kept so repeats are not sent again.
     */
    public int pageState;

    public ViewPagerScrollHandler(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        // Throws ClassCastException unless child 0 is a RecyclerView with a LinearLayoutManager.
        this.recyclerView = (RecyclerView) viewPager.getChildAt(0);
        this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        this.scrollData = new ScrollData();
        reset();
    }

    /**
     * The argument picks mode 4 for a fake drag or 1 for a real one.
     */
    public final void beginFakeDrag(boolean fakeDrag) {
        this.fakeDragging = fakeDrag;
        this.scrollState = fakeDrag ? 4 : 1;
        int target = this.targetPage;
        // A drag that interrupts a settle starts from that settle's target: grabbing the pager
        // while it settles toward page 3 sets lastPage to 3.
        if (target != -1) {
            this.lastPage = target;
            this.targetPage = -1;
        } else if (this.lastPage == -1) {
            this.lastPage = getFirstVisibleItem();
        }
        setPageScrollState(ViewPager2.SCROLL_STATE_DRAGGING);
    }

    public final void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        ViewPager2.OnPageChangeCallback callback = this.callback;
        if (callback != null) {
            callback.onPageScrolled(position, offset, offsetPixels);
        }
    }

    public final void dispatchOnPageSelected(int position) {
        ViewPager2.OnPageChangeCallback callback = this.callback;
        if (callback != null) {
            callback.onPageSelected(position);
        }
    }

    public final int getFirstVisibleItem() {
        return this.layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * True for a real drag (1) or a fake one (4).
     */
    public final boolean isDraggingState() {
        int scrollState = this.scrollState;
        return scrollState == 1 || scrollState == 4;
    }

    public final void reset() {
        this.scrollState = 0;
        this.pageState = ViewPager2.SCROLL_STATE_IDLE;
        this.scrollData.reset();
        this.lastPage = -1;
        this.targetPage = -1;
        this.pendingScroll = false;
        this.scrollHappened = false;
        this.fakeDragging = false;
        this.settleRequested = false;
    }

    public final void setPageScrollState(int state) {
        // In mode 3 while idle is reported, changes are swallowed, so an instant scrollToPage
        // never reports settling or idle.
        if (this.scrollState == 3 && this.pageState == ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (this.pageState == state) {
            return;
        }
        this.pageState = state;
        ViewPager2.OnPageChangeCallback callback = this.callback;
        if (callback != null) {
            callback.onPageScrollStateChanged(state);
        }
    }

    public final void updateScrollData() {
        float positionOffset;
        int start;
        ScrollData scrollData = this.scrollData;
        // findFirstVisibleItemPosition gives -1 when nothing is visible, and ScrollData is then
        // reset.
        scrollData.position = this.layoutManager.findFirstVisibleItemPosition();
        int position = scrollData.position;
        if (position == -1) {
            scrollData.reset();
            return;
        }
        View view = this.layoutManager.findViewByPosition(position);
        if (view == null) {
            scrollData.reset();
            return;
        }
        int leftDecoration = this.layoutManager.getLeftDecorationWidth(view);
        int rightDecoration = this.layoutManager.getRightDecorationWidth(view);
        int topDecoration = this.layoutManager.getTopDecorationHeight(view);
        int bottomDecoration = this.layoutManager.getBottomDecorationHeight(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            leftDecoration += marginLayoutParams.leftMargin;
            rightDecoration += marginLayoutParams.rightMargin;
            topDecoration += marginLayoutParams.topMargin;
            bottomDecoration += marginLayoutParams.bottomMargin;
        }
        // Page size counts decorations and margins, so offsets are measured against the full slot
        // each page takes.
        int pageSize = view.getHeight() + topDecoration + bottomDecoration;
        int pageWidth = view.getWidth() + leftDecoration + rightDecoration;
        if (this.layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            start = view.getLeft() - leftDecoration - this.recyclerView.getPaddingLeft();
            // When the pager is laid out right to left, the start is mirrored before it is negated.
            if (this.viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                start = -start;
            }
            pageSize = pageWidth;
        } else {
            start = view.getTop() - topDecoration - this.recyclerView.getPaddingTop();
        }
        // Horizontal example: a slot 1000 px wide whose view starts 250 px left of the padding
        // gives start -250, offsetPixels 250 and positionOffset 0.25.
        scrollData.offsetPixels = -start;
        if (scrollData.offsetPixels >= 0) {
            // A zero-size page reports offset 0 rather than dividing 0 by 0.
            if (pageSize == 0) {
                positionOffset = 0.0f;
            } else {
                positionOffset = ((float) scrollData.offsetPixels) / ((float) pageSize);
            }
            scrollData.positionOffset = positionOffset;
            return;
        }
        // A negative offset is an error; when a page holds a LayoutTransition, the more specific
        // message is thrown.
        if (new LayoutTransitionChecker(this.layoutManager).hasLayoutTransition()) {
            throw new IllegalStateException("Page(s) contain a ViewGroup with a LayoutTransition (or animateLayoutChanges=\"true\"), which interferes with the scrolling animation. Make sure to call getLayoutTransition().setAnimateParentHierarchy(false) on all ViewGroups with a LayoutTransition before an animation is started.");
        }
        throw new IllegalStateException(String.format(Locale.US, "Page can only be offset by a positive amount, not by %d", scrollData.offsetPixels));
    }

    /**
     * Page 2 scrolled a quarter of the way gives 2.25; with no visible page the result is -1.0.
     */
    public double getRelativeScrollPosition() {
        updateScrollData();
        return ((double) this.scrollData.position) + ((double) this.scrollData.positionOffset);
    }

    public int getPageState() {
        return this.pageState;
    }

    public boolean isFakeDragging() {
        return this.fakeDragging;
    }

    public boolean isIdle() {
        return this.pageState == ViewPager2.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrollHappened = true;
        updateScrollData();
        if (this.pendingScroll) {
            int target;
            this.pendingScroll = false;
            // The scroll counts as forward when dy > 0, or when dy == 0 and (dx < 0) equals
            // whether the pager is laid out right to left.
            int forward = dy <= 0 ? dy == 0 && (dx < 0) == (this.viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) ? 1 : 0 : 1;
            // A forward scroll with a nonzero offset targets the next page: page 2 at offset 300
            // becomes target 3, while a backward scroll keeps 2.
            if (forward == 0 || this.scrollData.offsetPixels == 0) {
                target = this.scrollData.position;
            } else {
                target = this.scrollData.position + 1;
            }
            this.targetPage = target;
            // Selection is reported only when the target differs from the page the drag started
            // on.
            if (this.lastPage != this.targetPage) {
                dispatchOnPageSelected(this.targetPage);
            }
        } else if (this.scrollState == 0) {
            int selected = this.scrollData.position;
            if (selected == -1) {
                selected = 0;
            }
            dispatchOnPageSelected(selected);
        }
        int position = this.scrollData.position;
        if (position == -1) {
            position = 0;
        }
        // Page -1 is reported as 0 here as well.
        dispatchOnPageScrolled(position, this.scrollData.positionOffset, this.scrollData.offsetPixels);
        int current = this.scrollData.position;
        // The scroll ends once it rests at offset 0 on the target, or with no target. A dragging
        // pageState keeps a held drag open.
        if ((current == this.targetPage || this.targetPage == -1) && this.scrollData.offsetPixels == 0 && this.pageState != ViewPager2.SCROLL_STATE_DRAGGING) {
            setPageScrollState(ViewPager2.SCROLL_STATE_IDLE);
            reset();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A RecyclerView drag begins a real drag unless one is already reported, so repeated drag
        // events do not restart it.
        if ((this.scrollState != 1 || this.pageState != ViewPager2.SCROLL_STATE_DRAGGING) && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            beginFakeDrag(false);
        } else if (isDraggingState() && newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // Settling is reported only if the drag moved; pendingScroll lets the next onScrolled
            // choose the target page.
            if (this.scrollHappened) {
                setPageScrollState(ViewPager2.SCROLL_STATE_SETTLING);
                this.pendingScroll = true;
            }
        } else if (isDraggingState() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean resetAfterDrag = true;
            updateScrollData();
            // Three outcomes: a drag that never moved reports offset 0 on its page, one resting on
            // a page reports selection if the page changed, and one stopped between pages keeps
            // the drag open and does not reset.
            if (!this.scrollHappened) {
                if (this.scrollData.position != -1) {
                    dispatchOnPageScrolled(this.scrollData.position, 0.0f, 0);
                }
            } else if (this.scrollData.offsetPixels == 0) {
                if (this.lastPage != this.scrollData.position) {
                    dispatchOnPageSelected(this.scrollData.position);
                }
            } else {
                resetAfterDrag = false;
            }
            if (resetAfterDrag) {
                setPageScrollState(ViewPager2.SCROLL_STATE_IDLE);
                reset();
            }
        }
        // Handles a smooth scrollToPage (mode 2) that went idle, and only after requestSettle.
        if (this.scrollState != 2 || newState != RecyclerView.SCROLL_STATE_IDLE) {
        } else if (this.settleRequested) {
            updateScrollData();
            // Only a page at rest finishes the scroll; a nonzero offset leaves everything
            // unchanged.
            if (this.scrollData.offsetPixels == 0) {
                if (this.targetPage != this.scrollData.position) {
                    dispatchOnPageSelected(this.scrollData.position == -1 ? 0 : this.scrollData.position);
                }
                setPageScrollState(ViewPager2.SCROLL_STATE_IDLE);
                reset();
            }
        }
    }

    public void requestSettle() {
        this.settleRequested = true;
    }

    /**
     * Smooth scrolls use mode 2 and instant ones mode 3; selection is reported only when the
     * target changes, even if a scroll to that page is already running.
     */
    public void scrollToPage(int page, boolean smooth) {
        this.scrollState = smooth ? 2 : 3;
        this.fakeDragging = false;
        int changed = this.targetPage != page ? 1 : 0;
        this.targetPage = page;
        setPageScrollState(ViewPager2.SCROLL_STATE_SETTLING);
        if (changed != 0) {
            dispatchOnPageSelected(page);
        }
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Position -1 with zero offsets means no page is visible; reset restores that.
     */
    public static final class ScrollData {
        public int offsetPixels;
        public float positionOffset;
        public int position;

        public void reset() {
            this.position = -1;
            this.positionOffset = 0.0f;
            this.offsetPixels = 0;
        }
    }
}
