/*
 * Supplies the base behaviour: the drawing method a moves the view by dX and dY through its
 * translation, and a(View) puts both translations back to zero. Both b methods do nothing.
 */
package android.support.v7.widget.g1;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class d_2 implements b_2 {
    d_2() {
    }

    @Override
    public void b(View view) {
    }

    @Override
    public void a(View view) {
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void b(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }
}
