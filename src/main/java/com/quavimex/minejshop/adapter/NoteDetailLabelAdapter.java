/*
 * Shows the part of a note detail screen under the body: up to three topic labels, a praise button
 * and a horizontal strip of users who praised the note. setData supplies the bean. With no bean
 * the adapter reports zero rows, otherwise exactly one, so onBindViewHolder reads data3 without a
 * null check. A successful praise marks the bean, switches the button to its praised look, and
 * calls addSelfToLikes to put the current user at the front of the likes list and refresh the
 * strip. Topic labels open the topic, avatars open the user's profile, and a count bubble on the
 * tenth cell opens the full praise list.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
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

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.MoreGoodsPraiseActivity;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.adapter.base.ItemViewHolder;
import com.quavimex.minejshop.adapter.base.SimpleRecyclerAdapter;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.ShortNoteDetailEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailLabelAdapter extends VLayoutBaseAdapter {

    /**
     * Latest praise request; praiseNote receives the previous one and this field takes the
     * returned one.
     */
    private io.reactivex.disposables.Disposable disposable;

    private ShortNoteDetailEntity.DataBean data3;

    /**
     * Adapter of the likes strip, kept so addSelfToLikes can refresh it; it stays null until a
     * bind sees a non-empty likes list.
     */
    private RecyclerView.Adapter likesAdapter;

    public NoteDetailLabelAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void clearState() {
        net.http.client.RequestCanceller.a(disposable);
    }

    @Override
    public int getItemCount() {
        return data3 == null ? 0 : 1;
    }

    /**
     * Set after the first bind and never reset, so the focus step at the end of onBindViewHolder
     * runs once per adapter instance.
     */
    private boolean focusDone;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LabelViewHolder vh = (LabelViewHolder) holder;
        // A null topic list hides the label row. A non-empty list shows one label per topic, up to
        // three, and topics past the third are not shown. An empty list shows the row with no
        // labels, because the holder constructor hid all three.
        List<ShortNoteDetailEntity.DataBean.TopicBean> list = data3.getTopic();
        if (list != null) {
            vh.mLlLabelRoot.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                vh.mTvLabel01.setVisibility(View.VISIBLE);
                vh.mTvLabel01.setText(list.get(0).getTopic_title());
                bindTopicClick(vh.mTvLabel01, list.get(0).getTopic_id());
            }
            if (list.size() > 1) {
                vh.mTvLabel02.setVisibility(View.VISIBLE);
                vh.mTvLabel02.setText(list.get(1).getTopic_title());
                bindTopicClick(vh.mTvLabel02, list.get(1).getTopic_id());
            }
            if (list.size() > 2) {
                vh.mTvLabel03.setVisibility(View.VISIBLE);
                vh.mTvLabel03.setText(list.get(2).getTopic_title());
                bindTopicClick(vh.mTvLabel03, list.get(2).getTopic_id());
            }
        } else {
            vh.mLlLabelRoot.setVisibility(View.GONE);
        }

        // Praise state 1 shows the filled icon on a red ring and disables the icon; any other
        // value shows the plain icon and enables it.
        if (data3.getIs_praise() == 1) {
            vh.mIvPraise.setImageResource(R.mipmap.ic_fabulous_completed);
            vh.mIvPraise.setEnabled(false);
            vh.mRlPraiseRoot.setBackgroundResource(R.drawable.bg_reward_outer_circle_red);
        } else {
            vh.mIvPraise.setImageResource(R.mipmap.ic_fabulous);
            vh.mIvPraise.setEnabled(true);
            vh.mRlPraiseRoot.setBackgroundResource(R.drawable.bg_reward_outer_circle);
        }
        vh.mRlPraiseRoot.setTag(data3);
        vh.mRlPraiseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the login check returns true, the tap ends here without a request.
                if (IntentUtils.checkLoginOrRedirect(context, 201)) return;

                // Reading data3 rather than the tag still stops a repeat request after a success
                // in this session, because the success path sets the flag on data3.
                if (data3.getIs_praise() == 1) {
                    return;
                }

                ShortNoteDetailEntity.DataBean bean = (ShortNoteDetailEntity.DataBean) v.getTag();
                token = RxSPTool.getString(context, "token");
                // The bean's current praise count is sent along with the note id.
                disposable = ApiRequest.praiseNote(disposable, bean.getNote_id(), token, bean.getPraise_count(), new OnToggleListener() {
                    @Override
                    public void onToggle(String response, boolean success) {
                        // On failure nothing changes; the bean and the views keep their state.
                        if (success) {    // 点赞
                            data3.setIs_praise(1);
                            vh.mIvPraise.setImageResource(R.mipmap.ic_fabulous_completed);
                            vh.mRlPraiseRoot.setBackgroundResource(R.drawable.bg_reward_outer_circle_red);
                            addSelfToLikes();
                        }
                    }
                });
            }
        });
        // 点赞列表处理
        if (data3.getLikes() != null && !data3.getLikes().isEmpty()) {
            // Reached only with a non-empty likes list; otherwise the strip gets no new adapter on
            // this bind.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ViewGroup.LayoutParams lp = vh.greatRecycler.getLayoutParams();
            // The strip is one tenth of the screen width tall, e.g. 108 px on a 1080 px-wide
            // screen, to fit the ten square cells sized below.
            lp.height = screenWidth / 10;
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vh.greatRecycler.setLayoutManager(linearLayoutManager);
            likesAdapter = new SimpleRecyclerAdapter<ShortNoteDetailEntity.LikeBean>(context, R.layout.item_goods_great, data3.getLikes()) {
                @Override
                public void bindItem(ItemViewHolder holder, final ShortNoteDetailEntity.LikeBean bean) {
                    // Each cell is square with side (screenWidth − 10dp) / 10. At 1080 px wide and
                    // density 3 that is (1080 − 30) / 10 = 105 px, and the count bubble inside is
                    // 105 − 21 = 84 px.
                    int margin = ScreenUtils.dp2px(NoteDetailLabelAdapter.this.context, 7.0F);
                    int width = (NoteDetailLabelAdapter.this.screenWidth
                            - ScreenUtils.dp2px(NoteDetailLabelAdapter.this.context, 10.0F)) / 10;
                    holder.itemView.getLayoutParams().width = width;
                    holder.itemView.getLayoutParams().height = width;
                    StrokeColorText textView = (StrokeColorText) holder.getView(R.id.number_tv);
                    textView.setRadius(width - margin);
                    textView.getLayoutParams().height = width - margin;
                    textView.getLayoutParams().width = width - margin;
                    ImageView imageView = (ImageView) holder.getView(R.id.great_head_iv);
                    // The tenth cell, position 9, becomes a count bubble instead of an avatar, so
                    // it appears only when there are at least ten likes. Its number comes from the
                    // bean's count, not the list size.
                    if (holder.getAdapterPosition() == 9) {       // 防止头像过多溢出
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        int count = data3.getCount();
                        // For example, a count of 150 shows "99+" and a count of 42 shows "42".
                        textView.setText(count > 99 ? "99+" : String.valueOf(count));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("note_id", data3.getNote_id());
                                // The bubble opens the full praise list for this note, passing the
                                // note id and type 1.
                                bundle.putInt("type", 1);
                                IntentUtils.startActivityWithExtras(NoteDetailLabelAdapter.this.context, MoreGoodsPraiseActivity.class, bundle);
                            }
                        });
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        // A null or empty portrait URL shows the default head directly; otherwise
                        // the image loads with that default as placeholder.
                        if (!TextUtils.isEmpty(bean.getPortrait())) {
                            ImageLoader.loadImageWithPlaceholder(NoteDetailLabelAdapter.this.context, bean.getPortrait(), imageView, R.mipmap.ic_default_head);
                        } else {
                            imageView.setImageResource(R.mipmap.ic_default_head);
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("PERSON_ID", bean.getClient_user_id());
                                bundle.putInt("USER_TYPE", bean.getUser_type() );
                                IntentUtils.startActivityWithExtras(NoteDetailLabelAdapter.this.context, LookOthersInfoActivity.class, bundle);
                            }
                        });
                    }

                }

                @Override
                public int getItemCount() {
                    // Caps the strip at ten cells: 15 likes give 10 cells, and 6 likes give 6.
                    return super.getItemCount() <= 10 ? super.getItemCount() : 10;
                }
            };
            vh.greatRecycler.setAdapter(likesAdapter);
        }
        // 只在首次绑定时处理一次焦点
        if (!focusDone) {
            // This turns off touch-mode focus on the strip and requests focus for it, once per
            // adapter because focusDone is never reset.
            vh.greatRecycler.setFocusableInTouchMode(false);
            vh.greatRecycler.requestFocus();
            focusDone = true;
        }
    }

    /**
     * 点赞成功后添加至点赞列表
     */
    private void addSelfToLikes() {
        // A null likes list is replaced by a new one, which is stored back on the bean below.
        List<ShortNoteDetailEntity.LikeBean> list = data3.getLikes();
        if (list == null) list = new ArrayList<>();
        ShortNoteDetailEntity.LikeBean bean = new ShortNoteDetailEntity.LikeBean();
        // The new entry is built from the uid, user type and portrait read through RxSPTool from
        // saved preferences.
        int uid = RxSPTool.getInt(context, "uid");
        int userType =RxSPTool.getInt(context, "user_type");
        String portrait = RxSPTool.getString(context, "portrait");
        bean.setClient_user_id(uid);
        bean.setPortrait(portrait);
        bean.setUser_type(userType);
        // Both branches place the entry at index 0, so the current user is shown first in the
        // strip.
        if (list.isEmpty()) {
            list.add(bean);
        } else {
            list.add(0, bean);
        }
        data3.setLikes(list);
        // With no strip adapter yet (no likes at the last bind), the whole row is refreshed so the
        // next bind builds the strip from the updated list.
        if (likesAdapter != null) {
            likesAdapter.notifyDataSetChanged();
        } else {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(inflater.inflate(R.layout.items_note_detail_label, parent, false));
    }

    public void setData(ShortNoteDetailEntity.DataBean data) {
        this.data3 = data;
    }

    /**
     * The topic id rides on the label's tag and is read back on click, so a reused label opens the
     * id from its latest bind.
     */
    private void bindTopicClick(TextView textView, int id) {
        textView.setTag(id);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID", id);
                RxActivityTool.skipActivity(context, TopicDetailActivity.class, bundle);
            }
        });
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLabel_01)
        TextView mTvLabel01;
        @BindView(R.id.tvLabel_02)
        TextView mTvLabel02;
        @BindView(R.id.tvLabel_03)
        TextView mTvLabel03;
        @BindView(R.id.llLabelRoot)
        LinearLayout mLlLabelRoot;
        @BindView(R.id.ivPraise)
        ImageView mIvPraise;
        @BindView(R.id.rlPraiseRoot)
        RelativeLayout mRlPraiseRoot;

        @BindView(R.id.great_recycler_view)
        RecyclerView greatRecycler;

        /**
         * All three labels and their row start hidden; onBindViewHolder shows only the ones that
         * have a topic.
         */
        public LabelViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mTvLabel01.setVisibility(View.GONE);
            mTvLabel02.setVisibility(View.GONE);
            mTvLabel03.setVisibility(View.GONE);
            mLlLabelRoot.setVisibility(View.GONE);
        }
    }
}
