/*
 * Shows one horizontally scrolling strip in a vlayout page, filled by a child adapter that the
 * mode flags choose. The page picks a mode with setUseRecommendAdapter, setUseTopicAdapter or
 * setUseNotesAdapter, then calls updateVisibility to decide whether the strip has an item and
 * shows its title. The first bind with a mode set creates the child and hands it this adapter's
 * data. Later binds reuse the child, so the mode setters must be called before that first bind.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.vondear.rxtools.RxRecyclerViewDividerTool;

public class HorizontalScrollAdapter extends VLayoutBaseAdapter {

    /**
     * visible gates the whole strip in getItemCount. showTitle is applied to the title row only on
     * binds that happen before the child adapter exists.
     */
    private boolean visible;
    private boolean showTitle;
    /**
     * onBindViewHolder checks the mode flags in the order recommend, topic, notes, so if several
     * are true the first one wins.
     */
    private boolean useRecommendAdapter = false;
    private boolean useTopicAdapter = false;
    private boolean useNotesAdapter = false;
    private boolean notesAvailable = true;
    /**
     * Child adapter for the inner list. It stays null until a bind runs with a mode set, and after
     * that no code here replaces or clears it.
     */
    private RecyclerBaseAdapter delegateAdapter = null;

    public HorizontalScrollAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void updateVisibility(boolean visible, boolean showTitle) {
        this.visible = visible;
        this.showTitle = showTitle;
        notifyDataSetChanged();
    }

    public void setUseNotesAdapter(boolean useNotesAdapter) {
        this.useNotesAdapter = useNotesAdapter;
    }

    /**
     * Forwards a single-row change to the child only in topic mode and only once the child exists;
     * otherwise the call does nothing.
     */
    public void refreshItem(int position) {
        if (useTopicAdapter) {
            if (null != delegateAdapter) {
                delegateAdapter.notifyItemChanged(position);
            }
        }
    }

    public void setUseRecommendAdapter(boolean useRecommendAdapter) {
        this.useRecommendAdapter = useRecommendAdapter;
    }

    public void setUseTopicAdapter(boolean useTopicAdapter) {
        this.useTopicAdapter = useTopicAdapter;
    }

    @Override
    public int getItemCount() {
        // A hidden strip has zero items. In notes mode the strip is at most one item, whatever the
        // base data holds; in the other modes the base adapter's count is used.
        if (!visible) {
            return 0;
        }

        if (useNotesAdapter) {
            return notesAvailable ? 1 : 0;
        }

        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendScrollViewHolder scrollHolder = (RecommendScrollViewHolder) holder;
        // Each bind sets a new horizontal LinearLayoutManager on the inner list, replacing the
        // previous one.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        scrollHolder.mRecyclerView.setLayoutManager(manager);
        // After the delegate exists, later binds only push the current data, attach the delegate to
        // the inner list if it is not already attached, and return. Title
        // visibility and the item decoration are not touched again.
        if (null != delegateAdapter) { // 复用已创建的adapter
            delegateAdapter.setItems(data);
            if (scrollHolder.mRecyclerView.getAdapter() != delegateAdapter) {
                scrollHolder.mRecyclerView.setAdapter(delegateAdapter);
            }
            delegateAdapter.notifyDataSetChanged();
            return;
        }
        scrollHolder.titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // The recommend flag creates a RecommendTopicAdapter and the topic flag creates a
        // RecommendUserAdapter.
        if (useRecommendAdapter && delegateAdapter == null) {
            delegateAdapter = new RecommendTopicAdapter(context);
            delegateAdapter.setItems(data);
        } else if (useTopicAdapter && delegateAdapter == null) {
            delegateAdapter = new RecommendUserAdapter(context);
            delegateAdapter.setItems(data);
        } else if (useNotesAdapter && delegateAdapter == null) {
            delegateAdapter = new GoodsRelationNotesAdapter(context);
            delegateAdapter.setItems(data);
            // The spacing decoration is added only here, when the notes child is first created, so
            // repeated binds do not stack dividers.
            scrollHolder.mRecyclerView.addItemDecoration(new RxRecyclerViewDividerTool((int) context.getResources().getDimension(R.dimen.d_5)));
        } else {
            // With no mode flag set, the inner list gets no adapter and nothing is stored, so the
            // next bind tries again.
            return;
        }
        scrollHolder.mRecyclerView.setAdapter(delegateAdapter);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items_horizanton_scroll, parent, false);
        return new RecommendScrollViewHolder(view);
    }

    class RecommendScrollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items_horizanton_scroll_recyclerview)
        RecyclerView mRecyclerView;
        @BindView(R.id.layout_title)
        LinearLayout titleLayout;

        public RecommendScrollViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
