/*
 * Looks up each view of the SecondViewHolder layout by id and assigns it to the matching holder
 * field, and routes clicks on the comment button to the holder's onViewClicked. Each lookup fails
 * at construction if the view is missing or has the wrong type, so a layout that lacks any listed
 * id cannot produce a holder. unbind reverses the work: it nulls every field it filled and removes
 * the click listener. Each instance can be unbound only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.ExpandableLayout;
import com.linearlistview.LinearListView;

public class GoodsDetailSecondAdapter$SecondViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder whose fields were filled, so unbind can clear them; it becomes null once
     * unbind has run, and that null marks the binding as spent.
     */
    private GoodsDetailSecondAdapter.SecondViewHolder target;

    /**
     * Kept apart from target.commentBtn because unbind nulls that field first and still needs the
     * raw view to remove its listener.
     */
    private View commentBtnView;

    public GoodsDetailSecondAdapter$SecondViewHolder_ViewBinding(final GoodsDetailSecondAdapter.SecondViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mIvCollectHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvCollectHead'", ImageView.class);
        target.mTvCollectName = Utils.findRequiredViewAsType(source, R.id.tvCollectName, "field 'mTvCollectName'", TextView.class);
        target.mTvCollectContent = Utils.findRequiredViewAsType(source, R.id.tvCollectContent, "field 'mTvCollectContent'", TextView.class);
        target.mTvCollectAttention = Utils.findRequiredViewAsType(source, R.id.tvCollectAttention, "field 'mTvCollectAttention'", TextView.class);
        target.mIvOriginalHead = Utils.findRequiredViewAsType(source, R.id.ivOriginalHead, "field 'mIvOriginalHead'", ImageView.class);
        target.mTvOriginalName = Utils.findRequiredViewAsType(source, R.id.tvOriginalName, "field 'mTvOriginalName'", TextView.class);
        target.mTvOriginalContent = Utils.findRequiredViewAsType(source, R.id.tvOriginalContent, "field 'mTvOriginalContent'", TextView.class);
        target.mTvConfirmWorks = Utils.findRequiredViewAsType(source, R.id.tvConfirmWorks, "field 'mTvConfirmWorks'", TextView.class);
        // Bound as a plain View, so only presence is checked, not type.
        target.viewORiginalDivide = Utils.findRequiredView(source, R.id.viewOriginalDivide, "field 'viewORiginalDivide'");
        target.mLlOriginalRoot = Utils.findRequiredViewAsType(source, R.id.llOriginalRoot, "field 'mLlOriginalRoot'", LinearLayout.class);
        target.mTvOriginalAttention = Utils.findRequiredViewAsType(source, R.id.tvOriginalAttention, "field 'mTvOriginalAttention'", TextView.class);
        target.mExpandableLayoutDetail = Utils.findRequiredViewAsType(source, R.id.items_goods_detail_second_expandablelayout_detial, "field 'mExpandableLayoutDetail'", ExpandableLayout.class);
        target.mExpandableLayoutNFC = Utils.findRequiredViewAsType(source, R.id.items_goods_detail_second_expandablelayout_NFC, "field 'mExpandableLayoutNFC'", ExpandableLayout.class);
        target.mTvCollectEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvCollectEmpty'", TextView.class);
        target.mLlCollectRoot = Utils.findRequiredViewAsType(source, R.id.llCollectRoot, "field 'mLlCollectRoot'", LinearLayout.class);
        target.layoutNoComment = Utils.findRequiredViewAsType(source, R.id.layoutWhithoutComment, "field 'layoutNoComment'", LinearLayout.class);
        target.mLlCurrentRoot = Utils.findRequiredViewAsType(source, R.id.llCurrentRoot, "field 'mLlCurrentRoot'", LinearLayout.class);
        target.collectLayout = Utils.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'");
        target.descTv = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'descTv'", TextView.class);
        target.collectorTv = Utils.findRequiredViewAsType(source, R.id.cur_collector_tv, "field 'collectorTv'", TextView.class);
        View view;
        // The description names both the field and the click method because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.tvGoodsComment, "field 'commentBtn' and method 'onViewClicked'");
        // castView type-checks the view already found instead of searching for it again.
        target.commentBtn = Utils.castView(view, R.id.tvGoodsComment, "field 'commentBtn'", TextView.class);
        commentBtnView = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap cannot start the
        // comment action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                // Passes the clicked view through so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        target.tibaLayout = Utils.findRequiredView(source, R.id.tiba_layout, "field 'tibaLayout'");
        target.tibaListView = Utils.findRequiredViewAsType(source, R.id.tiba_list, "field 'tibaListView'", LinearListView.class);
        target.btnMore = Utils.findRequiredView(source, R.id.btn_findMore, "field 'btnMore'");
        target.commentTitleTv = Utils.findRequiredViewAsType(source, R.id.comment_title_tv, "field 'commentTitleTv'", TextView.class);
        target.commentRedpkg = Utils.findRequiredViewAsType(source, R.id.comment_redpkg, "field 'commentRedpkg'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailSecondAdapter.SecondViewHolder target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind throw here instead
        // of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCollectHead = null;
        target.mTvCollectName = null;
        target.mTvCollectContent = null;
        target.mTvCollectAttention = null;
        target.mIvOriginalHead = null;
        target.mTvOriginalName = null;
        target.mTvOriginalContent = null;
        target.mTvConfirmWorks = null;
        target.viewORiginalDivide = null;
        target.mLlOriginalRoot = null;
        target.mTvOriginalAttention = null;
        target.mExpandableLayoutDetail = null;
        target.mExpandableLayoutNFC = null;
        target.mTvCollectEmpty = null;
        target.mLlCollectRoot = null;
        target.layoutNoComment = null;
        target.mLlCurrentRoot = null;
        target.collectLayout = null;
        target.descTv = null;
        target.collectorTv = null;
        target.commentBtn = null;
        target.tibaLayout = null;
        target.tibaListView = null;
        target.btnMore = null;
        target.commentTitleTv = null;
        target.commentRedpkg = null;

        // Removing the listener drops the anonymous listener's reference to the holder, which
        // otherwise outlives the bindings.
        commentBtnView.setOnClickListener(null);
        commentBtnView = null;
    }
}
