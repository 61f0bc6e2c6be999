/*
 * Lifts a view above its siblings while it is active. The drawing method raises the view's
 * elevation once and keeps the old value in a view tag, and a(View) restores that value and clears
 * the tag. Both methods then hand over to d_2, which moves or resets the translation.
 */
package android.support.v7.widget.g1;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v7.recyclerview.R;

class c_2 extends d_2 {
    c_2() {
    }

    /**
     * Returns the highest elevation among the other children and skips itemView; with no other
     * children, or only negative elevations, it returns 0.
     */
    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        int childCount = recyclerView.getChildCount();
        float max = 0.0F;

        for(int i = 0; i < childCount; ++i) {
            View child = recyclerView.getChildAt(i);
            if (child != itemView) {
                float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
        }

        return max;
    }

    @Override
    public void a(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float)tag);
        }

        // Clearing the tag lets the next active drag capture a fresh original elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, (Object)null);
        super.a(view);
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // A saved tag means this drag has already raised the view, so later frames skip this
            // block and keep the first original value.
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(view);
                // Sets the view one above the tallest sibling: with siblings at 2 and 4, the view
                // gets 5.
                float newElevation = 1.0F + this.findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        super.a(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }
}
