/*
 * Answers whether any view the layout manager has attached, or any descendant of one, is a
 * ViewGroup with a LayoutTransition set. The public method walks the attached children and hands
 * each to a recursive depth-first search. The search stops at the first match.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Looks through the pages a LinearLayoutManager holds, and everything inside them, for a ViewGroup
 * with a LayoutTransition.
 */
public final class LayoutTransitionChecker {
    public final LinearLayoutManager layoutManager;

    public LayoutTransitionChecker(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public boolean hasLayoutTransition() {
        // Only views currently attached as children are checked; items that have scrolled off and
        // been recycled are not.
        for (int i = 0; i < this.layoutManager.getChildCount(); i++) {
            if (hasLayoutTransition(this.layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasLayoutTransition(View view) {
        // A plain view has neither children nor a transition, so that branch of the search ends
        // here.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getLayoutTransition() != null) {
                return true;
            }
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (hasLayoutTransition(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
