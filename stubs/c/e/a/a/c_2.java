package c.e.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for nukc's LoadMoreWrapper, known to the code only as c_2: a(adapter) wraps an
 * adapter in an a_2 that shows a footer after its items, a(recyclerView) puts the wrapper into
 * the list. The other calls set the wrapper's state: a(View) the footer shown when there is no
 * more, c(boolean) whether that footer is shown, a(k) the listener for the next page,
 * b(boolean) whether more can be loaded, a(boolean) whether the last load failed.
 */
public class c_2 {
    private final a_2 adapter;

    private c_2(RecyclerView.Adapter inner) {
        adapter = new a_2(inner);
    }

    public static c_2 a(RecyclerView.Adapter inner) {
        return new c_2(inner);
    }

    public void a(View noMoreView) {
        adapter.noMoreView = noMoreView;
    }

    public void c(boolean showNoMore) {
        adapter.showNoMore = showNoMore;
    }

    public void a(a_2.k listener) {
        adapter.listener = listener;
    }

    public void a(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    public void b(boolean enabled) {
        adapter.state(enabled, false);
    }

    public void a(boolean failed) {
        adapter.state(adapter.enabled, failed);
    }
}
