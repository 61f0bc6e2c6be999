/*
 * Renders one section of a goods detail page inside a vlayout-based RecyclerView: the supplier
 * card with a follow toggle, a list of comments that users can praise, an expandable block of
 * detail images, and a label about comment red packets. setDetailEntity stores the data and
 * onBindViewHolder reads it, delegating to the supplier, comment-list and detail helpers. Network
 * calls go through ApiRequest, and their Disposable handles are kept in fields so a new call can
 * replace the previous one. clearState disposes the follow call and undoes the most recent
 * holder's view binding. Nothing is shown until setDetailEntity has been called with non-null
 * data.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsCommentMoreActivity;
import com.quavimex.minejshop.activity.SetCommentRedpkgActivity;
import com.quavimex.minejshop.adapter.base.BaseListAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.adapter.base.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.others.DetailEntity;
import com.quavimex.minejshop.entity.others.DetailTypeEntity;
import com.quavimex.minejshop.entity.request.GoodsCommentEntity;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.listener.OnItemClickListener;
import com.quavimex.minejshop.listener.OnItemLongClickListener;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.widget.ExpandableLayout;
import com.quavimex.minejshop.widget.FlexibleRatingBar;
import com.quavimex.minejshop.widget.PagedList;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

public class GoodsDetailSecondAdapter extends VLayoutBaseAdapter {
    /**
     * Handle of the latest follow request; followUser receives the previous handle and returns the
     * new one, and clearState disposes it.
     */
    private Disposable attentionCall;
    /**
     * Disposed before each new praise request is sent.
     */
    private Disposable praiseCall;
    private GoodsDetailEntity detailEntity;
    /**
     * Each SecondViewHolder constructor overwrites this field, so it refers only to the most
     * recently created holder's binding.
     */
    private Unbinder unbinder;
    private CommentClickListener commentListener;
    /**
     * Rebuilt on every bindTiba call; the praise callback indexes into whichever adapter is
     * current when the response arrives.
     */
    private BaseListAdapter<GoodsCommentEntity.DataBean> commentAdapter;
    /**
     * Drives the visibility of the no-comment layout, the NFC layout and the collect layout in
     * onBindViewHolder; it starts false, so those three views are hidden.
     */
    private boolean noCommentVisible = false;
    /**
     * Allows only one praise request at a time; the callback clears it on success and on failure.
     */
    private boolean praiseInProgress;

    public GoodsDetailSecondAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /*供应商信息*/
    private void bindSupplierInfo(final SecondViewHolder holder, GoodsDetailEntity.DataBean.SuppliersBean suppliers) {
        // A null supplier returns before any view is touched, so the card keeps whatever it last
        // showed.
        if (suppliers == null) return;
        String des = suppliers.getPortrait();
        // A seller without a portrait gets the default head.
        if (TextUtils.isEmpty(des)) {
            holder.mIvCollectHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, des, holder.mIvCollectHead);
        }
        holder.mTvCollectName.setText(suppliers.getNickname());
        // For example, 12 artworks and 30 fans give "艺术品·12 粉丝·30".
        String content = "艺术品·" + suppliers.getArtwork_count() + " 粉丝·" + suppliers.getAttention_fans();
        holder.mTvCollectContent.setText(content);
        // An is_attention of 0 shows the not-followed label in dark text; any other value shows
        // "已关注" in grey.
        if (suppliers.getIs_attention() == 0) {
            holder.mTvCollectAttention.setText("关注");
            holder.mTvCollectAttention.setTextColor(context.getResources().getColor(R.color.black_121213));
        } else {
            holder.mTvCollectAttention.setText("已关注");
            holder.mTvCollectAttention.setTextColor(context.getResources().getColor(R.color._9));
        }

        holder.mLlCurrentRoot.setTag(suppliers);
        holder.mLlCurrentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The click handler reads this tag back with an (int) cast, which needs the tag to be a
        // boxed Integer.
        holder.mTvCollectAttention.setTag(suppliers.getClient_user_id());
        holder.mTvCollectAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When this check returns true the click stops here; 201 is passed through
                // unchanged.
                if (IntentUtils.checkLoginOrRedirect(context, 201)) {
                    return;
                }

                int attentionId = (int) v.getTag();
                // token comes from the base adapter; the returned handle replaces the stored one.
                attentionCall = ApiRequest.followUser(attentionCall, token, attentionId, new OnStringSelectListener() {
                    @Override
                    public void onStringSelected(String response, int status, boolean succeed) {
                        showToast(response);

                        // Only a successful response changes the label: status 1 means followed
                        // ("已关注", grey), and any other status gives "关  注" in dark text.
                        if (succeed) {
                            ((TextView) v).setText((status == 1) ? "已关注" : "关  注");
                            ((TextView) v).setTextColor((status == 1) ? context.getResources().getColor(R.color._9) : context.getResources().getColor(R.color.black_121213));
                        }
                    }
                });
            }
        });
    }

    private void bindTiba(SecondViewHolder holder, final GoodsDetailEntity goodsDetail) {
        // With no comment list, neither the more button nor the list adapter is set up.
        if (goodsDetail.getData().getTiba() == null) return;
        // The more button is shown only when there are at least 3 comments; with 2 it is hidden.
        holder.btnMore.setVisibility(goodsDetail.getData().getTiba().size() >= 3 ? View.VISIBLE : View.GONE);
        holder.btnMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The target screen receives the goods id, the supplier id and type 1.
                Bundle bundle = new Bundle();
                bundle.putInt("GOODS_ID", goodsDetail.getData().getGoods_id());
                bundle.putInt("SUPPLIES_ID", goodsDetail.getData().getSuppliers_id());
                bundle.putInt("type", 1);
                RxActivityTool.skipActivity(context, GoodsCommentMoreActivity.class, bundle);
            }
        });
        // Wraps the entity's tiba list, so praiseComment updates that same list through
        // getItems().
        commentAdapter = new BaseListAdapter<GoodsCommentEntity.DataBean>(context, goodsDetail.getData().getTiba()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused as is; only a null convertView is inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(GoodsDetailSecondAdapter.this.context).inflate(R.layout.items_goods_detail_thrid, parent, false);
                }
                final GoodsCommentEntity.DataBean bean = items.get(position);
                ImageView headView = ViewHelper.findView(convertView, R.id.ivHead);
                TextView username = ViewHelper.findView(convertView, R.id.tvUserName);
                TextView date = ViewHelper.findView(convertView, R.id.tvDate);
                TextView comment = ViewHelper.findView(convertView, R.id.tvComment);
                TextView praiseCount = ViewHelper.findView(convertView, R.id.tvPraiseCount);
                ImageView praiseButton = ViewHelper.findView(convertView, R.id.ivPraise);
                FlexibleRatingBar ratingBar = ViewHelper.findView(convertView, R.id.raiting_bar);
                String des = bean.getCportrait();
                if (TextUtils.isEmpty(des)) {
                    headView.setImageResource(R.mipmap.ic_default_head);
                } else {
                    ImageLoader.loadHead(GoodsDetailSecondAdapter.this.context, des, headView);
                }
                // An is_collector of 2 adds the "(藏家题跋)" suffix to the name.
                username.setText(bean.getCnicakname() + (bean.getIs_collector() == 2 ? "(藏家题跋)" : ""));
                date.setText(DateFormatter.formatMonthDay(bean.getCreate_time()));
                comment.setText(bean.getComment_desc());
                praiseCount.setText(String.valueOf(bean.getComment_praise()));
                praiseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IntentUtils.checkLoginOrRedirect(GoodsDetailSecondAdapter.this.context, 201)) {
                            return;
                        }

                        // A comment already praised locally is ignored. Otherwise the request
                        // carries the count and row position seen at click time, so the callback
                        // can update that row.
                        if (bean.getIs_praise() == 1) return;
                        praiseComment(bean.getGoods_comment_id(), bean.getComment_praise(), position);
                    }
                });
                // The nested replies area is hidden in every row.
                ViewHelper.findView(convertView, R.id.llOthersCommentRoot).setVisibility(View.GONE);
                praiseButton.setImageResource((bean.getIs_praise() == 0) ? R.mipmap.ic_fabulous : R.mipmap.ic_fabulous_completed);
                headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // star is halved for the bar, so a star of 7 shows as 3.5.
                ratingBar.setRating(bean.getStar() / 2f);
                return convertView;
            }
        };
        holder.tibaListView.setAdapter(commentAdapter);
    }

    /*详情*/
    private void bindDetail(final SecondViewHolder holder, String original_img) {
        // Builds a one-parent, one-child model: the parent is titled "详情展示" and the child holds
        // the image URL string, which is empty when original_img is null or empty.
        PagedList<DetailTypeEntity, DetailEntity> pagedList = new PagedList<DetailTypeEntity, DetailEntity>();
        DetailTypeEntity type = new DetailTypeEntity("详情展示");
        DetailEntity entity = !TextUtils.isEmpty(original_img) ? new DetailEntity(original_img)
                : new DetailEntity("");

        pagedList.page = type;
        pagedList.items.add(entity);
        pagedList.hasMore = true;

        // The two listener types are reused here: the click callback fires on collapse and hides
        // the description, and the long-click callback fires on expand and shows it.
        holder.mExpandableLayoutDetail.setCollapseListener(new OnItemClickListener<DetailTypeEntity>() {
            @Override
            public void onItemClick(int position, DetailTypeEntity item, View view) {
                holder.descTv.setVisibility(View.GONE);
            }
        });
        holder.mExpandableLayoutDetail.setExpandListener(new OnItemLongClickListener<DetailTypeEntity>() {
            @Override
            public void onItemLongClick(int position, DetailTypeEntity item, View view) {
                holder.descTv.setVisibility(View.VISIBLE);
            }
        });

        holder.mExpandableLayoutDetail.setRenderer(new ExpandableLayout.Renderer<DetailTypeEntity, DetailEntity>() {

            @Override
            public void renderChild(View view, DetailEntity model, int parentPosition, int childPosition) {
                RecyclerView content = view.findViewById(R.id.goodsdetail_recyclerView);
                String urls = model.getContent();

                // An empty URL string hides the image list entirely.
                if (TextUtils.isEmpty(urls)) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setLayoutManager(new LinearLayoutManager(context));
                    ImageListAdapter adapter = new ImageListAdapter(context);
                    adapter.onItemSelected(RxDeviceTool.getScreenWidth(context));
                    adapter.setClickable(false);
                    // A comma-separated string becomes several images, so "a.jpg,b.jpg" gives two.
                    // String.split also drops trailing empty pieces, so "a,b," still gives two.
                    if (urls.contains(",")) {
                        adapter.setImages(urls.split(","));
                    } else {
                        adapter.setImages(new String[]{urls});
                    }
                    content.setAdapter(adapter);

                    content.setFocusableInTouchMode(false);
                    content.requestFocus();
                }
            }

            @Override
            public void renderParent(View view, DetailTypeEntity model, boolean isExpanded, int parentPosition) {
                ((TextView) view.findViewById(R.id.tvParent)).setText(model.getContent());
                // The arrow reflects the parent's current expanded state.
                view.findViewById(R.id.arrow).setBackgroundResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
            }
        });
        // setData comes last, after the renderer and listeners are in place.
        holder.mExpandableLayoutDetail.setData(pagedList);
    }

    /**
     * Sends a praise for one comment. On a response code of 8, it bumps that row's count, marks
     * the row as praised and redraws the list.
     */
    public void praiseComment(int contentId, final int praiseCount, final int position) {
        if (praiseInProgress) return;

        praiseInProgress = true;
        final ApiRequest request = createHelper();
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("contentid", String.valueOf(contentId));

        // Any earlier praise request is disposed before the new one is issued.
        ApiRequest.dispose(praiseCall);
        request.setCallback(new OnToggleListener() {

            @Override
            public void onToggle(String response, boolean succeed) {
                praiseInProgress = false;
                if (succeed) {
                    BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    // Only code 8 counts as success; an unparsable body or any other code is
                    // dropped without a toast.
                    if (entity == null || entity.getCode() != 8) return;
                    // The new count is the click-time count plus one, so 5 becomes 6. position
                    // indexes the current commentAdapter, which may have been rebuilt since the
                    // click.
                    commentAdapter.getItems().get(position).setComment_praise(praiseCount + 1);
                    commentAdapter.getItems().get(position).setIs_praise(1);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    showToast(response);
                }
            }
        });
        // Sends the token and contentid to the "store_content_praise" endpoint and keeps the
        // handle for later disposal.
        praiseCall = request.request(params, "store_content_praise");
    }

    public void setCommentListener(CommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setAdapterListener(AdapterListener listener) {

    }

    /**
     * Stores the entity only; the views change on the next bind.
     */
    public void setDetailEntity(GoodsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SecondViewHolder viewHolder = (SecondViewHolder) holder;

        // With no entity, the holder is left untouched.
        if (detailEntity == null) return;
        viewHolder.layoutNoComment.setVisibility(noCommentVisible ? View.VISIBLE : View.GONE);

        viewHolder.collectorTv.setText("当前店家");
        viewHolder.mExpandableLayoutNFC.setVisibility(noCommentVisible ? View.VISIBLE : View.GONE);
        viewHolder.collectLayout.setVisibility(noCommentVisible ? View.VISIBLE : View.GONE);
        GoodsDetailEntity.DataBean bean = detailEntity.getData();
        // The supplier card is bound before the null-data return below, so it is also skipped when
        // getData() is null.
        if (bean != null) {
            bindSupplierInfo(viewHolder, bean.getSuppliers());
        }
        if (bean == null) return;

        // These reads dereference getData(), which was checked just above.
        String content = detailEntity.getData().getOriginal_img();
        String desc = detailEntity.getData().getGoods_content();

        viewHolder.commentTitleTv.setText("评论");
        viewHolder.descTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        // Concatenation turns a null desc into the text "null", but the view was already hidden in
        // that case.
        viewHolder.descTv.setText("" + desc);

        // Category 4 hides the comment button and skips the comment list; every other category
        // shows the list and rebuilds it.
        if (detailEntity.getData().getCate_id() == 4) {
            viewHolder.commentBtn.setVisibility(View.GONE);
        } else {
            viewHolder.tibaLayout.setVisibility(View.VISIBLE);
            bindTiba(viewHolder, detailEntity);
        }

        // The detail section is bound once per holder and entity; later binds of the same entity
        // into the same holder keep the current detail images.
        boolean show = viewHolder.detailShownFor == detailEntity;
        // Compares by reference, so a new GoodsDetailEntity object with identical data rebuilds
        // the detail section.
        if (!show) {
            bindDetail(viewHolder, content);
            viewHolder.detailShownFor = detailEntity;
        }
        // Hides the description whatever was chosen above; only expanding the detail section shows
        // it again.
        viewHolder.descTv.setVisibility(View.GONE);

        // A saved uid equal to the supplier id means the viewer owns the goods and sees the setup
        // or status label.
        if (RxSPTool.getInt(context, "uid") == detailEntity.getData().getSuppliers_id()) {
            /*如果是自己的商品*/
            viewHolder.commentRedpkg.setVisibility(View.VISIBLE);
            // An amount of 0 or less means no red packet is set, so the owner gets a button that
            // opens the setup screen for the goods id, with request code 201.
            if (detailEntity.getData().getComment_pkg_amount() <= 0) {
                /*如果未设置评论红包，则出现设置按钮*/
                viewHolder.commentRedpkg.setText("设置评论红包");
                viewHolder.commentRedpkg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("goods_id", detailEntity.getData().getGoods_id());
                        IntentUtils.startActivityWithExtrasForResult(context, SetCommentRedpkgActivity.class, bundle, 201);
                    }
                });

            } else {
                /*如果已设置评论红包*/
                viewHolder.commentRedpkg.setText("已设置评论红包");
            }

        } else {
            /*不是自己的商品*/
            if (detailEntity.getData().getComment_pkg_amount() <= 0) {
                /*未设置评论红包时不显示*/
                viewHolder.commentRedpkg.setVisibility(View.GONE);
            } else {
                // Non-owners see the label only when an amount greater than 0 is set.
                viewHolder.commentRedpkg.setVisibility(View.VISIBLE);
                viewHolder.commentRedpkg.setText("(评论有机会获得红包)");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new holder also replaces the adapter's unbinder through its constructor.
        return new SecondViewHolder(inflater.inflate(R.layout.items_goods_detail_second, parent, false));
    }

    public void attachExpandable(PagedList<DetailTypeEntity, DetailEntity> pagedList) {

    }

    public void detachExpandable(PagedList<DetailTypeEntity, DetailEntity> pagedList) {

    }

    @Override
    public void clearState() {
        // praiseCall is not disposed here. Because unbind rejects a second call, a second
        // clearState without a new holder in between throws IllegalStateException.
        ApiRequest.dispose(attentionCall);
        if (unbinder != null)
            unbinder.unbind();
    }

    public interface AdapterListener {

    }

    /**
     * Called from the comment button after the login check passes, and only if a listener has been
     * set.
     */
    public interface CommentClickListener {
        void onCommentClick();
    }

    /**
     * An inner class so it can read the adapter's context and commentListener and write its
     * unbinder.
     */
    class SecondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collect_layout)
        View collectLayout;
        @BindView(R.id.cur_collector_tv)
        TextView collectorTv;
        @BindView(R.id.tvDesc)
        TextView descTv;
        @BindView(R.id.tvEmpty)
        TextView mTvCollectEmpty;
        @BindView(R.id.ivHead)
        ImageView mIvCollectHead;
        @BindView(R.id.tvCollectName)
        TextView mTvCollectName;
        @BindView(R.id.tvCollectContent)
        TextView mTvCollectContent;
        @BindView(R.id.tvCollectAttention)
        TextView mTvCollectAttention;
        @BindView(R.id.llCollectRoot)
        LinearLayout mLlCollectRoot;
        @BindView(R.id.ivOriginalHead)
        ImageView mIvOriginalHead;
        @BindView(R.id.tvOriginalName)
        TextView mTvOriginalName;
        @BindView(R.id.tvOriginalContent)
        TextView mTvOriginalContent;
        @BindView(R.id.tvConfirmWorks)
        TextView mTvConfirmWorks;
        @BindView(R.id.viewOriginalDivide)
        View viewORiginalDivide;
        @BindView(R.id.llOriginalRoot)
        LinearLayout mLlOriginalRoot;
        @BindView(R.id.tvOriginalAttention)
        TextView mTvOriginalAttention;
        @BindView(R.id.items_goods_detail_second_expandablelayout_detial)
        ExpandableLayout mExpandableLayoutDetail;
        @BindView(R.id.items_goods_detail_second_expandablelayout_NFC)
        ExpandableLayout mExpandableLayoutNFC;
        @BindView(R.id.layoutWhithoutComment)
        LinearLayout layoutNoComment;
        @BindView(R.id.llCurrentRoot)
        LinearLayout mLlCurrentRoot;
        @BindView(R.id.tvGoodsComment)
        TextView commentBtn;
        @BindView(R.id.tiba_layout)
        View tibaLayout;
        @BindView(R.id.tiba_list)
        LinearListView tibaListView;
        @BindView(R.id.btn_findMore)
        View btnMore;
        @BindView(R.id.comment_title_tv)
        TextView commentTitleTv;
        @BindView(R.id.comment_redpkg)
        TextView commentRedpkg;
        /**
         * Not view-bound; it records which entity the detail section currently shows, so rebinding
         * the same entity skips rebuilding it.
         */
        GoodsDetailEntity detailShownFor;

        public SecondViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView and stores the binding in the adapter-wide
            // unbinder.
            unbinder = ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tvGoodsComment})
        public void onViewClicked(View view) {
            // Only tvGoodsComment is handled; other ids fall through and do nothing.
            switch (view.getId()) {
                case R.id.tvGoodsComment:
                    // When the check returns true the click stops; 204 is passed through
                    // unchanged.
                    if (IntentUtils.checkLoginOrRedirect(context, 204)) {
                        return;
                    }

                    if (commentListener != null) {
                        commentListener.onCommentClick();
                    }
                    break;
            }
        }
    }
}
