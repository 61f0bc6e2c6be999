/*
 * Binds note entries to rows that show the author's head image and nickname, the note title, up to
 * three preview images, up to three topic labels, a praise icon, and comment and praise counts.
 * onCreateViewHolder inflates a row whose holder binds its views through ButterKnife and stores
 * the returned Unbinder in the adapter. onBindViewHolder fills the row from the item at that
 * position and wires clicks that open the author's profile, the note detail or a topic detail
 * screen. A click on the praise icon goes through PraiseClickListener, which sends the request and
 * keeps its Disposable in praiseCall; on success PraiseResultListener updates the item and asks
 * for that row to be rebound. clearState unbinds the stored holder and cancels the praise request.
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
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.TopicDetailListEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxImageTool;

import net.http.client.RequestCanceller;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TopicDetailListAdapter extends VLayoutBaseAdapter<TopicDetailListEntity.DataBean> {
    /**
     * Shared by all rows: each praise click passes the current value to ApiRequest.praiseNote and
     * replaces it with the returned Disposable, so clearState cancels the latest one.
     */
    Disposable praiseCall;
    /**
     * Set by every holder constructor, so it refers only to the most recently created holder,
     * which is the one clearState unbinds.
     */
    private Unbinder unbinder;

    public TopicDetailListAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void clearState() {
        // If no holder was ever created there is nothing to unbind and only the request is
        // cancelled.
        if (unbinder != null) {
            unbinder.unbind();
        }
        RequestCanceller.cancel(praiseCall);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicDetailViewHolder(inflater.inflate(R.layout.items_search_note, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicDetailViewHolder vh = (TopicDetailViewHolder) holder;
        vh.viewDivide.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // With 5 items, only position 4 hides the bottom divider, while only position 0 shows the
        // top one.
        vh.viewDivideBottom.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        // Three equal squares across the screen after 79 dp of margins and gaps; for example, a
        // screenWidth of 1080 with dp2px(79) giving 237 yields (1080 - 237) / 3 = 281 px per side,
        // with integer division dropping any remainder.
        int itemWidth = (screenWidth - RxImageTool.dp2px(79)) / 3;
        setSquareSize(vh.mIv01, itemWidth);
        setSquareSize(vh.mIv02, itemWidth);
        setSquareSize(vh.mIv03, itemWidth);
        final TopicDetailListEntity.DataBean item = data.get(position);
        TopicDetailListEntity.DataBean.ClientBean client = item.getClient();
        // Without a client the bind stops here, so images, labels, counts and listeners stay as
        // the previous item bound into this recycled row set them.
        if (client == null) {
            return;
        }
        //头像
        if (TextUtils.isEmpty(client.getPortrait())) {
            vh.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, client.getPortrait(), vh.mIvHead);
        }
        //头像点击
        vh.mIvHead.setTag(R.id.ivHead, item);
        vh.mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client is read again from the item at click time rather than taken from the
                // local variable above.
                Bundle extras = new Bundle();
                extras.putInt("PERSON_ID", item.getClient().getClient_user_id());
                extras.putInt("USER_TYPE", item.getClient().getUser_type());
                RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, extras);
            }
        });
        //昵称
        vh.mTvName.setText(client.getNickname());
        //标题
        vh.mTvNoteTitle.setText(item.getNote_title());
        //点赞
        vh.mIvFavor.setTag(item);
        // The listener keeps this bind's item and position; its success callback uses that
        // position for notifyItemChanged.
        vh.mIvFavor.setOnClickListener(new PraiseClickListener(this, item, position));
        // Reset to INVISIBLE rather than GONE so unused slots keep their square space and shown
        // images stay at fixed places from the left; the branches below reveal only the slots they
        // fill.
        vh.mIv01.setVisibility(View.INVISIBLE);
        vh.mIv02.setVisibility(View.INVISIBLE);
        vh.mIv03.setVisibility(View.INVISIBLE);
        String images = item.getImages();
        // Type 1 shows only the cover in the first slot and ignores the images string.
        if (item.getType() == 1) {
            //类型为1时显示封面
            vh.mLlNoteImageRoot.setVisibility(View.VISIBLE);
            vh.mIv01.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithFade(context, item.getNotes_cover(), vh.mIv01);
        } else if (!TextUtils.isEmpty(images)) {
            vh.mLlNoteImageRoot.setVisibility(View.VISIBLE);
            //其他类型预览前三张图片
            if (images.contains(",")) {
                //多图情况
                String[] split = images.split(",");
                // String.split drops trailing empty strings, so "a,b,c,d" gives four parts of
                // which only three are shown, "a," gives one part, and "," alone gives an empty
                // array, leaving all three slots invisible inside a visible image row.
                if (split.length > 0) {
                    vh.mIv01.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithFade(context, split[0], vh.mIv01);
                }
                if (split.length > 1) {
                    vh.mIv02.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithFade(context, split[1], vh.mIv02);
                }
                if (split.length > 2) {
                    vh.mIv03.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithFade(context, split[2], vh.mIv03);
                }
            } else {
                //单图
                vh.mIv01.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithFade(context, images, vh.mIv01);
            }
        } else {
            // With no cover type and no images, the whole image row is removed.
            vh.mLlNoteImageRoot.setVisibility(View.GONE);
        }

        List<TopicDetailListEntity.DataBean.TopicBean> topic = item.getTopic();
        // Labels are hidden first so a recycled row keeps none of the previous item's topics.
        vh.mTvLabel01.setVisibility(View.GONE);
        vh.mTvLabel02.setVisibility(View.GONE);
        vh.mTvLabel03.setVisibility(View.GONE);
        // A non-null but empty topic list leaves the label root visible with no label in it, and
        // topics beyond the third are never shown.
        if (topic != null) {
            vh.mLlLabelRoot.setVisibility(View.VISIBLE);
            if (topic.size() > 0) {
                vh.mTvLabel01.setVisibility(View.VISIBLE);
                vh.mTvLabel01.setText(topic.get(0).getTopic_title());
                bindTopicClick(vh.mTvLabel01, topic.get(0).getTopic_id());
                if (topic.size() > 1) {
                    vh.mTvLabel02.setVisibility(View.VISIBLE);
                    vh.mTvLabel02.setText(topic.get(1).getTopic_title());
                    bindTopicClick(vh.mTvLabel02, topic.get(1).getTopic_id());
                }
                if (topic.size() > 2) {
                    vh.mTvLabel03.setVisibility(View.VISIBLE);
                    vh.mTvLabel03.setText(topic.get(2).getTopic_title());
                    bindTopicClick(vh.mTvLabel03, topic.get(2).getTopic_id());
                }
            }
        } else {
            vh.mLlLabelRoot.setVisibility(View.GONE);
        }
        //判断是否已经点赞
        if (item.getIs_praise() == 1) {
            vh.mIvFavor.setImageResource(R.mipmap.ic_fabulous_completed);
        } else {
            vh.mIvFavor.setImageResource(R.mipmap.ic_fabulous);
        }
        //评论数量
        vh.mTvContentCount.setText(String.valueOf(item.getContent_count()));
        //点赞数量
        vh.mTvFanlousCount.setText(String.valueOf(item.getPraise_count()));
        // The click reads the item back from the view tag, which each bind overwrites, so it opens
        // the note currently bound to the row.
        vh.itemView.setTag(item);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailListEntity.DataBean tag = (TopicDetailListEntity.DataBean) v.getTag();
                Bundle extras = new Bundle();
                extras.putInt("NOTE_ID", tag.getNote_id());
                extras.putInt("NOTE_TYPE", tag.getType());
                RxActivityTool.skipActivity(context, NoteDetailActivity.class, extras);
            }
        });
    }

    /**
     * Changes the view's existing layout params object in place instead of assigning a new one.
     */
    private void setSquareSize(ImageView iv, int size) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
    }

    /**
     * The topic id is stored as the view's tag and read back on click, so a later bind that retags
     * the view also changes where a click leads.
     */
    private void bindTopicClick(View view, int topicId) {
        view.setTag(topicId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the boxed Integer set above, and the cast unboxes it.
                int tag = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID", tag);
                RxActivityTool.skipActivity(context, TopicDetailActivity.class, bundle);
            }
        });
    }

    class TopicDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_divide)
        View viewDivide;
        @BindView(R.id.llNoteImageRoot)
        LinearLayout mLlNoteImageRoot;
        @BindView(R.id.item_search_note_iv01)
        ImageView mIv01;
        @BindView(R.id.item_search_note_iv02)
        ImageView mIv02;
        @BindView(R.id.item_search_note_iv03)
        ImageView mIv03;
        @BindView(R.id.view_divide_bottom)
        View viewDivideBottom;
        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.tvNoteTitle)
        TextView mTvNoteTitle;
        @BindView(R.id.tvContentCount)
        TextView mTvContentCount;
        @BindView(R.id.tvFanlousCount)
        TextView mTvFanlousCount;
        @BindView(R.id.llLabelRoot)
        LinearLayout mLlLabelRoot;
        @BindView(R.id.tvLabel_01)
        TextView mTvLabel01;
        @BindView(R.id.tvLabel_02)
        TextView mTvLabel02;
        @BindView(R.id.tvLabel_03)
        TextView mTvLabel03;
        @BindView(R.id.ivFavor)
        ImageView mIvFavor;

        public TopicDetailViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the visibility calls below because it fills the fields they
            // use; its Unbinder replaces the one the adapter held before.
            TopicDetailListAdapter.this.unbinder = ButterKnife.bind(this, itemView);
            //默认隐藏
            mIv01.setVisibility(View.GONE);
            mIv02.setVisibility(View.GONE);
            mIv03.setVisibility(View.GONE);
            mTvLabel01.setVisibility(View.GONE);
            mTvLabel02.setVisibility(View.GONE);
            mTvLabel03.setVisibility(View.GONE);
        }
    }

    //点赞
    static class PraiseClickListener implements View.OnClickListener {
        /**
         * Holds the adapter for its context, token and shared praiseCall, plus the bound item and
         * the position to refresh after success.
         */
        final TopicDetailListAdapter adapter;
        final TopicDetailListEntity.DataBean bean;
        final int position;

        PraiseClickListener(TopicDetailListAdapter adapter, TopicDetailListEntity.DataBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            // Items already praised ignore the click, so a note cannot be unpraised from here.
            if (PraiseClickListener.this.bean.getIs_praise() != 1) {
                //判断是否登录
                if (IntentUtils.checkLoginOrRedirect(adapter.context, 201)) {
                    // When the login check returns true, the click ends without a request.
                    return;
                }
                // The previous Disposable goes in and the returned one is stored, keeping
                // praiseCall on the latest request for clearState; the note id, token and current
                // praise count are sent along.
                adapter.praiseCall = ApiRequest.praiseNote(adapter.praiseCall, PraiseClickListener.this.bean.getNote_id(), adapter.token, PraiseClickListener.this.bean.getPraise_count(), new PraiseResultListener(this));
            }
        }

        /**
         * Keeps the click listener so the result can reach its item, adapter and position.
         */
        static class PraiseResultListener implements OnToggleListener {
            final PraiseClickListener clickListener;

            PraiseResultListener(PraiseClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onToggle(String r, boolean success) {
                // Only success changes anything, and the string r is not read; the flag becomes 1
                // and the count rises by one, e.g. from 7 to 8, then the rebind shows the praised
                // icon and the new count from the updated item.
                if (success) {
                    this.clickListener.bean.setIs_praise(1);
                    TopicDetailListEntity.DataBean dataBean = this.clickListener.bean;
                    dataBean.setPraise_count(dataBean.getPraise_count() + 1);
                    this.clickListener.adapter.notifyItemChanged(this.clickListener.position);
                }
            }
        }
    }
}
