/*
 * Renders the single header block of a goods-detail page inside a vlayout-based list: banner
 * image, name, price, share and praise counts, return-policy line, tag and attribute flow layouts,
 * and a horizontal row of avatars of users who praised the goods. setDetail supplies the
 * GoodsDetailEntity that onBindViewHolder reads; nothing is drawn until it is set. Clicks on the
 * holder's views go to FirstViewHolder.onViewClicked, which may open other activities, show
 * dialogs, or send a praise request. A successful praise updates the shared entity in place and
 * rebinds through addSelfToFabulous. clearState dismisses the verify dialog and passes the pending
 * praise request to RequestCanceller.a.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.MoreGoodsPraiseActivity;
import com.quavimex.minejshop.activity.RecommendActivity;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.adapter.base.ViewHelper;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity.DataBean;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.view.dialog.DialogReward;
import com.quavimex.minejshop.view.dialog.VerifyDialog;
import com.vondear.rxtools.RxSPTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFirstAdaper extends VLayoutBaseAdapter {

    /**
     * Shared model read by binding and click handling; a successful praise edits it in place, so
     * later binds show the new count and state.
     */
    private GoodsDetailEntity detail;
    /**
     * Created lazily by interceptWithDialog or injected through setDialog, and dismissed and
     * cleared by clearState.
     */
    private VerifyDialog dialog;
    /**
     * Handle of the latest praise call; it is disposed before a new call replaces it.
     */
    private io.reactivex.disposables.Disposable praiseRequest;
    /**
     * Passed as the corner radius to the banner image load; it is cast to int there.
     */
    private float cornerRadius = 0;
    /**
     * A value of 1 hides the recommend row in onBindViewHolder.
     */
    private int mode;
    /**
     * Screen width from ScreenUtils, taken once here and used for the banner size and all avatar
     * row sizing.
     */
    private int screenWidth2;

    public GoodsDetailFirstAdaper(Context context, LayoutHelper helper) {
        super(context, helper);
        screenWidth2 = ScreenUtils.getScreenSize(context).x;
    }

    /**
     * Returns true when the click should stop; the result comes straight from
     * VerifyDialog.promptVerify. The dialog is built on first use and then reused until clearState
     * drops it.
     */
    private boolean interceptWithDialog() {
        if (dialog == null) {
            dialog = new VerifyDialog(context);
        }
        return dialog.promptVerify();
    }

    /**
     * Inserts the current user, built from the uid, user_type and portrait preferences, at the
     * front of the praise list, so they appear as the first avatar. If the entity has no list yet,
     * a new one is created and stored through setFabulous. notifyDataSetChanged then rebinds the
     * header, which rebuilds the avatar row and shows the heart in its praised state.
     */
    private void addSelfToFabulous() {
        List<GoodsDetailEntity.DataBean.FabulousBean> fabulous = detail.getData().getFabulous();
        if (fabulous == null) {
            fabulous = new ArrayList<>();
        }
        GoodsDetailEntity.DataBean.FabulousBean bean = new GoodsDetailEntity.DataBean.FabulousBean();
        int uid = RxSPTool.getInt(context, "uid");
        int userType = RxSPTool.getInt(context, "user_type");
        String portrait = RxSPTool.getString(context, "portrait");
        bean.setClient_user_id(uid);
        bean.setPortrait(portrait);
        bean.setUser_type(userType);
        // Both branches put the bean at index 0; add(0, …) on an empty list gives the same result
        // as add.
        if (fabulous.isEmpty()) {
            fabulous.add(bean);
        } else {
            fabulous.add(0, bean);
        }
        detail.getData().setFabulous(fabulous);
        notifyDataSetChanged();
    }

    public void setDetail(GoodsDetailEntity entity) {
        this.detail = entity;
    }

    public void setDialog(VerifyDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog is set to null after dismissing, so the next verify click builds a fresh
     * VerifyDialog.
     */
    @Override
    public void clearState() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        net.http.client.RequestCanceller.a(praiseRequest);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is drawn until setDetail has supplied an entity.
        if (detail == null) return;
        final FirstViewHolder firstHolder = (FirstViewHolder) holder;
        final DataBean goods = detail.getData();
        final String cover = goods.getGoods_cover();
        ImageLoader.loadImageSized(context, cover, firstHolder.bannerImageView, true, screenWidth2, (int) cornerRadius);
        // Opens the picture viewer with a one-element list holding the cover, starting at index 0.
        firstHolder.bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(cover);
                IntentUtils.showBigPictures(context, urls, 0);
            }
        });
        goods.getIs_nfc();
        final boolean onlyShow = goods.getIs_only_show() == 1;
        firstHolder.onlyShowView.setVisibility(onlyShow ? View.VISIBLE : View.GONE);
        firstHolder.mTvGoodsName.setText(goods.getGoods_name());
        firstHolder.mTvShareCount.setText(goods.getShare_count() + "次分享");
        int cateId = goods.getCate_id();
        // INVISIBLE rather than GONE, so the benefit text stays hidden but keeps its space in the
        // layout.
        firstHolder.mTvRecommendBenefit.setVisibility(View.INVISIBLE);
        firstHolder.mTvContent.setText(goods.getCat_name_path());
        firstHolder.mTvPrice.setText("￥" + goods.getShop_price());
        // The recommend row shows only when all three hold: the IS_RECOMMEND_PERSON preference is
        // true, the category is not 4, and mode is not 1.
        firstHolder.mLlRecommentRoot.setVisibility(RxSPTool.getBoolean(context, "IS_RECOMMEND_PERSON") && cateId != 4 && mode != 1 ? View.VISIBLE : View.GONE);

        // Category 4 gets no mounting suffix; any other category gets one of two suffixes, chosen
        // by whether is_mount is 0.
        String maintain = cateId == 4 ? "" : goods.getIs_mount() == 0 ? " · 无装裱" : " · 有装裱";
        firstHolder.mIvReasonIcon.setImageResource(R.mipmap.ic_gou_small);
        firstHolder.mTvReason.setText("7天无理由退换货" + maintain);
        final int store_count = goods.getStore_count();
        // The stock text is written only for category 4; for other categories this view keeps
        // whatever text it already has.
        if (cateId == 4) {
            firstHolder.storeCountTv.setText("(当前库存:" + store_count + ")");
        }

        String marks = goods.getMarks();
        if (!TextUtils.isEmpty(marks)) {
            String[] split;
            // Marks are comma separated, so "a,b" becomes two tags; a value with no comma becomes
            // one tag. String.split drops trailing empty parts, so "a,b," also gives two tags.
            if (marks.contains(",")) {
                split = marks.split(",");
            } else {
                split = new String[]{marks};
            }
            // Every tag is inflated from the same layout, with its corner radius forced to 0.
            firstHolder.tagFlowLayoutTags.setAdapter(new TagAdapter<String>(split) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = inflater.inflate(R.layout.item_goods_detail_flow_tags, parent, false);
                    StrokeColorText text = ViewHelper.findView(view, R.id.text_view);
                    text.setRadius(0);
                    text.setText(s);
                    return view;
                }
            });
            firstHolder.tagFlowLayoutTags.setVisibility(View.VISIBLE);
        }
        List<DataBean.AttrBean> attr = detail.getData().getAttr();
        // The attribute layout is filled and made visible only when the list has entries;
        // otherwise its visibility is left as it was.
        if (attr != null && !attr.isEmpty()) {
            firstHolder.tagFlowLayoutProperty.setAdapter(new TagAdapter<DataBean.AttrBean>(attr) {
                @Override
                public View getView(FlowLayout parent, int position, DataBean.AttrBean bean) {
                    View view = inflater.inflate(R.layout.item_goods_detail_flow_tags, parent, false);
                    StrokeColorText text = ViewHelper.findView(view, R.id.text_view);
                    text.setText(bean.getAttr_value());
                    return view;
                }
            });
            firstHolder.tagFlowLayoutProperty.setVisibility(View.VISIBLE);
        }
        List<DataBean.FabulousBean> fabulous = goods.getFabulous();
        // The avatar row is built only when someone has praised the goods. The row height is a
        // tenth of the screen width: 1080 px gives 108.
        if (fabulous != null && !fabulous.isEmpty()) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            firstHolder.greatRecycler.getLayoutParams().height = screenWidth2 / 10;
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            firstHolder.greatRecycler.setLayoutManager(manager);
            firstHolder.greatRecycler.setAdapter(new SimpleRecyclerAdapter<DataBean.FabulousBean>(context, R.layout.item_goods_great, goods.getFabulous()) {
                @Override
                public void bindItem(ItemViewHolder holder, final DataBean.FabulousBean bean) {
                    final int padding = ScreenUtils.dp2px(context, 7);
                    // Each avatar cell is a square one tenth of the screen width minus 10dp. If
                    // dp2px(10) returns 30 on a 1080 px screen, the cell is (1080 - 30) / 10 = 105
                    // px, and the count circle inside it is 105 minus the 7dp padding.
                    int width = (screenWidth2 - ScreenUtils.dp2px(context, 10)) / 10;
                    holder.itemView.getLayoutParams().width = width;
                    holder.itemView.getLayoutParams().height = width;
                    final StrokeColorText text = holder.getView(R.id.number_tv);
                    text.setRadius(width - padding);
                    text.getLayoutParams().width = text.getLayoutParams().height = width - padding;
                    final ImageView imageView = holder.getView(R.id.great_head_iv);
                    // With the list capped at ten items, the last slot (index 9) shows the total
                    // praise count, which links to the full praise list, instead of a tenth
                    // avatar. Counts above 99 are shown as "99+".
                    if (holder.getAdapterPosition() == 9) {
                        imageView.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        final int fabulous_count = goods.getFabulous_count();
                        text.setText(fabulous_count > 99 ? "99+" : String.valueOf(fabulous_count));
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("goods_id", goods.getGoods_id());
                                IntentUtils.startActivityWithExtras(context, MoreGoodsPraiseActivity.class, bundle);
                            }
                        });
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        // An empty or null portrait falls back to the default head image.
                        if (!TextUtils.isEmpty(bean.getPortrait())) {
                            ImageLoader.loadHead(context, bean.getPortrait(), imageView);
                        } else {
                            imageView.setImageResource(R.mipmap.ic_default_head);
                        }
                        // Tapping an avatar opens that user's profile, passing the user id and the
                        // user type.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("PERSON_ID", bean.getClient_user_id());
                                bundle.putInt("USER_TYPE", bean.getUser_type());
                                IntentUtils.startActivityWithExtras(context, LookOthersInfoActivity.class, bundle);
                            }
                        });
                    }
                }

                @Override
                public int getItemCount() {
                    // 最多显示10个
                    return super.getItemCount() <= 10 ? super.getItemCount() : 10;
                }
            });
        }
        // The avatar row is made non-focusable in touch mode and the banner is then focused, so
        // the banner ends up holding focus.
        firstHolder.greatRecycler.setFocusableInTouchMode(false);
        firstHolder.greatRecycler.requestFocus();
        firstHolder.bannerImageView.setFocusableInTouchMode(true);
        firstHolder.bannerImageView.requestFocus();
        // An is_praise of 0 leaves the heart enabled for a new praise. Any other value shows the
        // selected heart and disables it, so an already praised item cannot be praised again from
        // the icon.
        if (goods.getIs_praise() == 0) {
            firstHolder.mIvHeart.setImageResource(R.drawable.great_unselect);
            firstHolder.mIvHeart.clearColorFilter();
            firstHolder.mIvHeart.setEnabled(true);
            firstHolder.mTvPraiseCount.setTextColor(Color.parseColor("#121213"));
        } else {
            firstHolder.mIvHeart.setImageResource(R.drawable.great_select);
            firstHolder.mIvHeart.setEnabled(false);
            firstHolder.mTvPraiseCount.setTextColor(Color.RED);
        }
        firstHolder.mTvPraiseCount.setText(String.valueOf(goods.getPraise_count() + "人点过赞"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirstViewHolder(inflater.inflate(R.layout.items_goods_detail_first, parent, false));
    }

    /**
     * Holds the header's views. Its click handler reads the outer adapter's detail, context and
     * praiseRequest directly.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_image_view)
        ImageView bannerImageView;
        @BindView(R.id.ivHeart)
        ImageView mIvHeart;
        @BindView(R.id.tvIsNFC)
        TextView mTvIsNFC;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvNFCScanCount)
        TextView mTvNFCScanCount;
        @BindView(R.id.tvShareCount)
        TextView mTvShareCount;
        @BindView(R.id.tvContent)
        TextView mTvContent;
        @BindView(R.id.tvPrice)
        TextView mTvPrice;
        @BindView(R.id.tvLabel_01)
        TextView mTvLabel_01;
        @BindView(R.id.tvLabel_02)
        TextView mTvLabel_02;
        @BindView(R.id.tvLabel_03)
        TextView mTvLabel_03;
        @BindView(R.id.tvReward)
        TextView mTvReward;

        @BindView(R.id.tvPraiseCount)
        TextView mTvPraiseCount;
        @BindView(R.id.tvReason)
        TextView mTvReason;
        @BindView(R.id.ivReasonIcon)
        ImageView mIvReasonIcon;
        @BindView(R.id.tvRecommendBenefit)
        TextView mTvRecommendBenefit;
        @BindView(R.id.items_goods_detail_first_llRecomment)
        LinearLayout mLlRecommentRoot;
        @BindView(R.id.ivNFC)
        ImageView mIvNFC;
        @BindView(R.id.store_count_tv)
        TextView storeCountTv;
        @BindView(R.id.only_show_text)
        View onlyShowView;
        @BindView(R.id.activity_tag_flow_property)
        TagFlowLayout tagFlowLayoutProperty;
        @BindView(R.id.activity_tag_flow_tags)
        TagFlowLayout tagFlowLayoutTags;
        @BindView(R.id.photo_layout)
        RelativeLayout photoLayout;
        @BindView(R.id.great_recycler_view)
        RecyclerView greatRecycler;

        /**
         * Binding must happen before these calls, since the fields are null until ButterKnife.bind
         * fills them. These views start hidden; of them, onBindViewHolder later shows only the
         * recommend row, and only when its conditions hold.
         */
        public FirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTvIsNFC.setVisibility(View.GONE);
            mTvReward.setVisibility(View.GONE);
            mTvRecommendBenefit.setVisibility(View.GONE);
            mLlRecommentRoot.setVisibility(View.GONE);
            mTvLabel_01.setVisibility(View.GONE);
            mTvLabel_02.setVisibility(View.GONE);
            mTvLabel_03.setVisibility(View.GONE);
        }

        @OnClick({R.id.ivHeart, R.id.tvReward, R.id.items_goods_detail_first_llRecomment, R.id.iv_photo})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_photo:
                    // Casts context to GoodsDetailActivity, so this branch requires the adapter to
                    // have been created with that activity.
                    if (detail != null && detail.getData() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_COVER", detail.getData().getGoods_cover());
                        ((GoodsDetailActivity) context).showImageSourceDialog(bundle);
                    }
                    break;
                case R.id.items_goods_detail_first_llRecomment:
                    if (detail == null || detail.getData() == null) return;
                    // Stops here when interceptWithDialog reports that verification is needed.
                    // Otherwise the whole DataBean is passed on as a Serializable.
                    if (interceptWithDialog()) return;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ENTITY", detail.getData());
                    IntentUtils.startActivityWithExtras(context, RecommendActivity.class, bundle);
                    break;
                case R.id.tvReward:
                    // The reward dialog is opened full width with Dialog_Style animations; nothing
                    // from detail is needed for it.
                    final DialogReward reward = new DialogReward(context);
                    reward.setFullScreenWidth();
                    reward.getWindow().setWindowAnimations(R.style.Dialog_Style);
                    reward.show();
                    break;
                case R.id.ivHeart:
                    if (detail == null || detail.getData() == null) return;
                    // The click is dropped when IntentUtils.checkLoginOrRedirect returns true,
                    // with 201 passed as the request code.
                    if (IntentUtils.checkLoginOrRedirect(context, 201)) return;
                    final int goods_id = detail.getData().getGoods_id();
                    final int praiseCount = detail.getData().getPraise_count();
                    // An item that is already praised sends no request, even if the heart somehow
                    // still receives the click.
                    if (detail.getData().getIs_praise() == 1) {
                        break;
                    }
                    // The previous praise call is disposed first, so a rapid second tap replaces
                    // the first request instead of running beside it.
                    ApiRequest.dispose(praiseRequest);
                    praiseRequest = ApiRequest.praiseGoods(praiseRequest, getPageName(), goods_id, praiseCount, new OnToggleListener() {
                        @Override
                        public void onToggle(String tag, boolean enabled) {
                            // Only a success (enabled == true) changes anything. The count is
                            // computed from the value captured at click time, so 5 becomes 6. The
                            // entity is updated before the views, and addSelfToFabulous then
                            // triggers a full rebind.
                            if (enabled) {
                                detail.getData().setPraise_count(praiseCount + 1);
                                detail.getData().setIs_praise(1);
                                mIvHeart.setImageResource(R.drawable.great_select);
                                mTvPraiseCount.setText(String.valueOf(praiseCount + 1 + "人点过赞"));
                                mTvPraiseCount.setTextColor(Color.RED);
                                addSelfToFabulous();
                            }
                        }
                    });
                    break;
            }
        }
    }
}
