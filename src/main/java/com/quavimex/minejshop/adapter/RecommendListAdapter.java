/*
 * Binds note entries from the shared data list into recycled feed rows. onCreateViewHolder
 * inflates a row whose holder binds its views with ButterKnife. onBindViewHolder resets the row,
 * then fills in the author, date, text, images, topic labels and counts, and attaches click
 * listeners. Praise and follow clicks go through small static listener classes that hold the
 * adapter, the row position and the bean; each starts a request through ApiRequest and, when the
 * result arrives, updates data and calls notifyItemChanged so the row is bound again. Share clicks
 * fetch a link and open a share dialog wired to the WeChat API created in the constructor.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.others.UpShareLinkEntity;
import com.quavimex.minejshop.entity.request.NoteDisplayEntity;
import com.quavimex.minejshop.listener.OnActionListener;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.SelectionState;
import com.quavimex.minejshop.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxImageTool;

import java.io.Serializable;
import java.util.List;

public class RecommendListAdapter extends VLayoutBaseAdapter<NoteDisplayEntity.DataBean> {

    /**
     * Holds the binding of the most recently created holder only, because each ListViewHolder
     * constructor overwrites it. clearState unbinds just that one binding.
     */
    private Unbinder unbinder;
    /**
     * When true, onBindViewHolder hides the follow button on every row.
     */
    private boolean followMode;

    /**
     * The PaymentDialog serves only as the loading indicator shown while a share link is fetched.
     * The WeChat API is created and registered once here and then handed to each ShareDialog.
     */
    public RecommendListAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        paymentDialog = new PaymentDialog(context);
        wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Stores the topic id in the view's tag so that the click handler reads it back at click time
     * and opens TopicDetailActivity with it under TOPIC_ID.
     */
    private void bindTopicClick(int topicId, TextView topicTextView) {
        topicTextView.setTag(topicId);
        topicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int topicId = (int) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID", topicId);
                RxActivityTool.skipActivity(context, TopicDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Used for type 1 notes. It sizes the image root and the first image to the full row width and
     * a golden-ratio height. For example, a 1080 px screen where 30 dp is 90 px gives itemW 990
     * and itemH 990 / 1.618 ≈ 611.9, which is truncated to 611. An empty cover URL sets a grey
     * fill instead of loading an image.
     */
    private void bindSingleImage(ListViewHolder holder, String imageUrl) {
        int itemW = screenWidth - RxImageTool.dp2px(30);
        // 黄金比例1.618
        double itemH = itemW / 1.618;
        ViewGroup.LayoutParams layoutParams = holder.llImageRoot.getLayoutParams();
        layoutParams.width = itemW;
        layoutParams.height = (int) itemH;

        holder.mIv01.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams iv01Params = holder.mIv01.getLayoutParams();
        iv01Params.width = itemW;
        iv01Params.height = (int) itemH;

        if (TextUtils.isEmpty(imageUrl)) {
            holder.mIv01.setBackgroundResource(R.drawable.bg_gray_fill);
        } else {
            ImageLoader.loadImage(context, imageUrl, holder.mIv01);
        }
    }

    /**
     * Shows one to three images from a comma-separated string. Without a comma, the whole string
     * is one URL and the first image spans the row width. With a comma, the first image becomes a
     * square of side itemH, and up to three parts are loaded; anything past the third is ignored.
     * A trailing comma, as in "a,", still takes the split path, but split drops the trailing empty
     * part and leaves a single square image.
     */
    private void bindImages(ListViewHolder holder, String imagesUrl) {
        String[] imageUrls = null;
        if (!TextUtils.isEmpty(imagesUrl) && imagesUrl.contains(",")) {
            imageUrls = imagesUrl.split(",");
        }

        // 控资的宽高
        if (screenWidth != -1) {
            // A screenWidth of -1 skips this block and leaves the views' current layout params
            // unchanged.
            int itemW = screenWidth - RxImageTool.dp2px(30);
            // 黄金比例1.618
            double itemH = itemW / 1.618;

            ViewGroup.LayoutParams imageRootParams = holder.llImageRoot.getLayoutParams();
            imageRootParams.width = itemW;
            imageRootParams.height = (int) itemH;

            ViewGroup.LayoutParams iv01Params = holder.mIv01.getLayoutParams();
            int iv01W;
            if (imageUrls == null) {
                iv01W = itemW;
            } else {
                iv01W = (int) itemH;
            }
            iv01Params.width = iv01W;
            iv01Params.height = (int) itemH;
        }

        if (imageUrls == null) {
            holder.mIv01.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, imagesUrl, holder.mIv01);
        } else {
            if (imageUrls.length > 0) {
                holder.mIv01.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, imageUrls[0], holder.mIv01);
            }
            if (imageUrls.length > 1) {
                holder.mIv02.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, imageUrls[1], holder.mIv02);
            }
            if (imageUrls.length > 2) {
                holder.mIv03.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, imageUrls[2], holder.mIv03);
            }
        }
    }

    @Override
    public void clearState() {
        // Unbinds the last holder and disposes the praise and follow subscriptions through
        // ApiRequest.
        if (unbinder != null) unbinder.unbind();
        ApiRequest.dispose(praiseDisposable);
        ApiRequest.dispose(followDisposable);
    }

    /**
     * The follow feed: every author shown is one the user follows, so the follow button is hidden.
     */
    public void setFollowMode(boolean followMode) {
        this.followMode = followMode;
    }

    public void setEditable(boolean editable) {

    }

    public void setDeletable(boolean deletable) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListViewHolder vh = (ListViewHolder) holder;

        // init default
        vh.mIv01.setVisibility(View.GONE);
        vh.mIv02.setVisibility(View.GONE);
        vh.mIv03.setVisibility(View.GONE);
        vh.mTvLabel_01.setVisibility(View.GONE);
        vh.mTvLabel_02.setVisibility(View.GONE);
        vh.mTvLabel_03.setVisibility(View.GONE);

        // Rows are recycled, so the images and labels hidden above are shown again only as far as
        // this bean needs them.
        NoteDisplayEntity.DataBean bean = data.get(position);
        String portrait = bean.getCportrait();
        if (TextUtils.isEmpty(portrait)) {
            vh.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, portrait, vh.mIvHead);
        }
        vh.mTvName.setText(bean.getCnicakname());
        vh.mTvDate.setText(DateFormatter.formatDateTime(bean.getCreate_time()));
        vh.mTvContent.setText(bean.getNote_content());

        // Type 1 shows the single cover image; any other type reads the comma-separated images
        // field.
        int notesType = bean.getType();
        if (notesType != 1) {
            // 一张到三张图片
            bindImages(vh, bean.getImages());
        } else {
            // 一张图片
            bindSingleImage(vh, bean.getNotes_cover());
        }

        // The share listener is attached only while the share row is visible. The bean travels in
        // the tag so that the click uses this row's note.
        if (vh.mLlShareRoot.getVisibility() == View.VISIBLE) {
            vh.mIvShare.setTag(bean);
            vh.mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoteDisplayEntity.DataBean tag = (NoteDisplayEntity.DataBean) view.getTag();
                    UpShareLinkEntity entity = new UpShareLinkEntity();
                    // The request carries the note id, a fixed type of 1 and the note's own type.
                    entity.setId(tag.getNote_id());
                    entity.setType(1);
                    entity.setNotetype(tag.getType());
                    paymentDialog.showLoading("加载中");
                    ApiRequest apiRequest = createHelper();
                    // onAction closes the loading dialog, and onTextResult receives the fetched
                    // link and builds the share dialog from it.
                    apiRequest.setListener(new OnActionListener() {
                        @Override
                        public void onAction() {
                            if (paymentDialog != null) {
                                paymentDialog.dismiss();
                            }
                        }

                        @Override
                        public void onTextResult(String shareLink) {
                            ShareDialog shareDialog = new ShareDialog(context, 1, tag.getNote_id(), shareLink);
                            shareDialog.setFullScreenWidth();
                            shareDialog.setRebateAmount(String.valueOf(tag.getRedpack()));
                            shareDialog.setWxApi(wxApi);
                            // Notes with is_share_money 1 record (1, note id) in the
                            // SelectionState singleton. Others reset both indexes to -1, so a
                            // value from an earlier share is not carried over.
                            if (tag.getIs_share_money() == 1) {
                                SelectionState.getInstance().setSecondIndex(1);
                                SelectionState.getInstance().setFirstIndex(tag.getNote_id());
                            } else {
                                SelectionState.getInstance().setSecondIndex(-1);
                                SelectionState.getInstance().setFirstIndex(-1);
                            }
                            DebugLog2.logWithTag("DEV_LOG", "onShareLink: 开始分享： " + SelectionState.getInstance().getSecondIndex());
                            // These fields are assigned before initView() and show() are called.
                            // The cover URL goes into shareTitle.
                            shareDialog.defaultDescription = tag.getNote_title();
                            shareDialog.extraDescription = "查看笔记详情";
                            shareDialog.shareTitle = tag.getNotes_cover();
                            shareDialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
                            shareDialog.initView();
                            shareDialog.show();
                        }
                    });
                    apiRequest.shareLink(context, entity);
                }
            });
        }

        // An is_attention of 0 shows the not-followed label in black; any other value shows the
        // followed label in the other colour.
        if (bean.getIs_attention() == 0) {
            vh.mTvFollow.setText("关注");
            vh.mTvFollow.setTextColor(context.getResources().getColor(R.color.black_121213));
        } else {
            vh.mTvFollow.setText("已关注");
            vh.mTvFollow.setTextColor(context.getResources().getColor(R.color._9));
        }
        vh.mTvFollow.setVisibility(followMode ? View.GONE : View.VISIBLE);
        vh.mTvFollow.setTag(bean);
        // The listener captures the bind-time bean and position, but the click itself reads the
        // author from the view tag.
        vh.mTvFollow.setOnClickListener(new FollowClickListener(this, bean, position));

        // At most three topic labels are shown, and further topics are ignored. An empty or null
        // list hides the whole label row.
        List<NoteDisplayEntity.DataBean.TopicBean> topic = bean.getTopic();
        if (topic == null || topic.size() == 0) {
            vh.mLlLabelRoot.setVisibility(View.GONE);
        } else {
            vh.mLlLabelRoot.setVisibility(View.VISIBLE);
            if (topic.size() > 0) {
                vh.mTvLabel_01.setVisibility(View.VISIBLE);
                vh.mTvLabel_01.setText(topic.get(0).getTopic_title());

                bindTopicClick(topic.get(0).getTopic_id(), vh.mTvLabel_01);
            }
            if (topic.size() > 1) {
                vh.mTvLabel_02.setVisibility(View.VISIBLE);
                vh.mTvLabel_02.setText(topic.get(1).getTopic_title());

                bindTopicClick(topic.get(1).getTopic_id(), vh.mTvLabel_02);
            }
            if (topic.size() > 2) {
                vh.mTvLabel_03.setVisibility(View.VISIBLE);
                vh.mTvLabel_03.setText(topic.get(2).getTopic_title());

                bindTopicClick(topic.get(2).getTopic_id(), vh.mTvLabel_03);
            }
        }

        // Disabling the icon does not block clicks, because the listener sits on the parent row.
        // Instead, PraiseClickListener skips the request when the captured isPraise is 1.
        int isPraise = bean.getIs_praise();
        if (isPraise == 1) {
            vh.mIvFablous.setImageResource(R.mipmap.ic_fabulous_completed);
            vh.mIvFablous.setEnabled(false);
        } else {
            vh.mIvFablous.setImageResource(R.mipmap.ic_fabulous);
            vh.mIvFablous.setEnabled(true);
        }
        vh.mLlFablousIconAndCountRoot.setOnClickListener(new PraiseClickListener(this, position, isPraise, bean));

        vh.mTvTitle.setText(bean.getNote_title());
        vh.mTvContentCount.setText(String.valueOf(bean.getContent_count()));
        vh.mTvPraiseCount.setText(String.valueOf(bean.getPraise_count()));

        vh.mIvHead.setTag(R.id.ivHead, bean);
        vh.mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The ids come from the tagged bean, while the serialized entry is looked up in data by
        // the position captured at this bind.
        vh.itemView.setTag(bean);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteDisplayEntity.DataBean bean = (NoteDisplayEntity.DataBean) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("NOTE_ID", bean.getNote_id());
                bundle.putInt("NOTE_TYPE", bean.getType());
                bundle.putSerializable("data", (Serializable) data.get(position));
                RxActivityTool.skipActivity(context, NoteDetailActivity.class, bundle);
            }
        });
    }

    /**
     * These are the latest praise and follow requests, shared across all rows. Each new request
     * receives the previous one and replaces it, and clearState disposes both.
     */
    io.reactivex.disposables.Disposable praiseDisposable;
    io.reactivex.disposables.Disposable followDisposable;
    private IWXAPI wxApi;
    private PaymentDialog paymentDialog;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.items_recommend_list, parent, false));
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.items_recommend_list_llImageRoot)
        LinearLayout llImageRoot;
        @BindView(R.id.items_recommend_list_iv01)
        ImageView mIv01;
        @BindView(R.id.items_recommend_list_iv02)
        ImageView mIv02;
        @BindView(R.id.items_recommend_list_iv03)
        ImageView mIv03;
        @BindView(R.id.ivShare)
        ImageView mIvShare;
        @BindView(R.id.tvFollow)
        TextView mTvFollow;
        @BindView(R.id.ivFabulous)
        ImageView mIvFablous;
        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvContent)
        TextView mTvContent;
        @BindView(R.id.tvContentCount)
        TextView mTvContentCount;
        @BindView(R.id.tvPraiseCount)
        TextView mTvPraiseCount;
        @BindView(R.id.tvLabel_01)
        TextView mTvLabel_01;
        @BindView(R.id.tvLabel_02)
        TextView mTvLabel_02;
        @BindView(R.id.tvLabel_03)
        TextView mTvLabel_03;
        @BindView(R.id.llLabelRoot)
        LinearLayout mLlLabelRoot;
        @BindView(R.id.llFablousIconAndCountRoot)
        LinearLayout mLlFablousIconAndCountRoot;
        @BindView(R.id.ll_share_root)
        LinearLayout mLlShareRoot;

        /**
         * Binding happens first so that the fields are non-null before the share row and labels
         * are hidden. Each new holder replaces the adapter's unbinder.
         */
        public ListViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);

            mLlShareRoot.setVisibility(View.GONE);

            mTvLabel_01.setVisibility(View.GONE);
            mTvLabel_02.setVisibility(View.GONE);
            mTvLabel_03.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the praise state captured at bind time, so a row bound with isPraise 1 ignores clicks
     * until it is bound again.
     */
    static class PraiseClickListener implements View.OnClickListener {

        final RecommendListAdapter outer;
        final int position;
        final int isPraise;
        final NoteDisplayEntity.DataBean bean;

        PraiseClickListener(RecommendListAdapter adapter, int position, int isPraise, NoteDisplayEntity.DataBean bean) {
            this.outer = adapter;
            this.position = position;
            this.isPraise = isPraise;
            this.bean = bean;
        }


        @Override
        public void onClick(View view) {
            // Stops here when the login check returns true.
            if (IntentUtils.checkLoginOrRedirect(outer.context, 305)) return;

            NoteDisplayEntity.DataBean bean = outer.data.get(position);

            if (isPraise != 1) {
                // The flag is set before the request so that any rebind shows the row as praised
                // right away; PraiseResultListener clears it on failure. The token is fetched
                // again from CommonUtils on every praise.
                outer.data.get(position).setIs_praise(1);
                outer.token = CommonUtils.getToken(outer.context);
                outer.praiseDisposable = ApiRequest.praiseNote(outer.praiseDisposable, bean.getNote_id(), outer.token, bean.getPraise_count(), new PraiseResultListener(this, bean));
            }


        }
    }

    /**
     * On success, marks the list entry praised and writes the bean's praise count into it. On
     * failure, clears the flag that was set before the request. Both paths rebind the row through
     * notifyItemChanged so the icon and count refresh.
     */
    static class PraiseResultListener implements OnToggleListener {

        final PraiseClickListener clickListener;
        final NoteDisplayEntity.DataBean bean;

        PraiseResultListener(PraiseClickListener clickListener, NoteDisplayEntity.DataBean bean) {
            this.clickListener = clickListener;
            this.bean = bean;
        }

        @Override
        public void onToggle(String result, boolean state) {
            if (state) {
                clickListener.outer.data.get(clickListener.position).setIs_praise(1);
                clickListener.outer.data.get(clickListener.position).setPraise_count(bean.getPraise_count());
            } else {
                clickListener.bean.setIs_praise(0);
            }
            clickListener.outer.notifyItemChanged(clickListener.position);
        }
    }

    static class FollowClickListener implements View.OnClickListener {

        final RecommendListAdapter outer;
        final NoteDisplayEntity.DataBean bean;
        final int position;

        FollowClickListener(RecommendListAdapter adapter, NoteDisplayEntity.DataBean bean, int position) {
            this.outer = adapter;
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (IntentUtils.checkLoginOrRedirect(outer.context, 201)) return;

            NoteDisplayEntity.DataBean tag = (NoteDisplayEntity.DataBean) view.getTag();
            // The token is fetched only when the adapter has none yet, unlike praise clicks, which
            // fetch it each time.
            if (TextUtils.isEmpty(outer.token)) {
                outer.token = CommonUtils.getToken(outer.context);
            }
            // The previous follow disposable is passed in, and the one returned replaces it in the
            // shared field.
            outer.followDisposable = ApiRequest.followUser(outer.followDisposable, outer.token, tag.getClient_user_id(), new FollowResultListener(this));
        }
    }

    static class FollowResultListener implements OnStringSelectListener {

        final FollowClickListener clickListener;

        FollowResultListener(FollowClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onStringSelected(String text, int selectedAttention, boolean succeed) {
            if (succeed) {
                clickListener.bean.setIs_attention(selectedAttention);
                clickListener.outer.notifyItemChanged(clickListener.position);
            } else {
                clickListener.outer.showToast(text);
            }
        }
    }
}
