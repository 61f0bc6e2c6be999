/*
 * Declares two single-view methods and two drawing methods, each taking a canvas, list, view,
 * offsets, action state and active flag.
 */
package android.support.v7.widget.g1;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface b_2 {
    void a(View view);

    void b(View view);

    void a(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void b(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);
}
