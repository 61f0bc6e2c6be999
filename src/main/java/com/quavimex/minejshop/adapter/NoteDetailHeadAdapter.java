/*
 * Shows the header of a note detail screen: the author's avatar, name and formatted creation time,
 * the note title and body, and a follow button. setData supplies the bean that onBindViewHolder
 * reads, and binding does nothing while it is unset. Tapping the avatar opens the author's
 * profile. Tapping the follow button sends a follow request through AttentionClickListener, whose
 * AttentionCallback updates the same bean and button when the reply arrives. The pending request
 * is kept in disposable, so clearState can hand it to ApiRequest.dispose along with releasing the
 * view bindings.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.ShortNoteDetailEntity;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxActivityTool;

public class NoteDetailHeadAdapter extends VLayoutBaseAdapter {

    // 关注按钮文字判断
    // 未关注，显示'关注'
    private static final int NOT_ATTENTION = 0;
    // 已关注，显示'已关注'
    private static final int HAS_ATTENTION = 1;

    /**
     * Holds the binding of the most recently created HeadViewHolder, because each holder
     * constructor overwrites it.
     */
    private Unbinder unbinder;

    private ShortNoteDetailEntity.DataBean data2;

    /**
     * When true, the bind hides the note body.
     */
    private boolean contentHidden = false;

    io.reactivex.disposables.Disposable disposable;

    public void setData(ShortNoteDetailEntity.DataBean data) {
        this.data2 = data;
    }

    public NoteDetailHeadAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void clearState() {
        super.clearState();
        // The null check skips unbinding when no holder was ever created; the follow request is
        // handed over for disposal either way.
        if (unbinder != null) unbinder.unbind();
        ApiRequest.dispose(disposable);
    }

    public void setContentHidden(boolean contentHidden) {
        this.contentHidden = contentHidden;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (data2 == null) return;
        HeadViewHolder vh = (HeadViewHolder) holder;
        // This only hides the body; when the flag is false, the bind leaves the body's visibility
        // as it already is.
        if (contentHidden) {
            vh.mTvNoteContent.setVisibility(View.GONE);
        }

        String icon = data2.getCportrait();
        // A null or empty portrait URL falls back to the bundled default head image instead of a
        // network load.
        if (TextUtils.isEmpty(icon)) {
            vh.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, icon, vh.mIvHead);
        }
        int attention = data2.getIs_attention();

        // 0 shows the follow label in dark text and 1 shows the followed label in grey; any other
        // value leaves the button's text and color as they were.
        if (attention == NOT_ATTENTION) {
            vh.mTvAttentionUser.setText("关注");
            vh.mTvAttentionUser.setTextColor(context.getResources().getColor(R.color.black_121213));
        } else if (attention == HAS_ATTENTION) {
            vh.mTvAttentionUser.setText("已关注");
            vh.mTvAttentionUser.setTextColor(context.getResources().getColor(R.color._9));
        }
        vh.mTvUserName.setText(data2.getCnicakname());
        vh.mTvCreateDate.setText(DateFormatter.formatDateTime(data2.getCreate_time()));
        vh.mTvNoteTitle.setText(data2.getNote_title());
        vh.mTvNoteContent.setText(data2.getNote_content());

        vh.mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads data2 at tap time, so it opens the profile of whichever bean
                // setData supplied last, with that user's id and type.
                if (data2 != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PERSON_ID", data2.getClient_user_id());
                    bundle.putInt("USER_TYPE", data2.getCusertype());
                    RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, bundle);
                }
            }
        });

        // The bean rides on the button's tag, so the click listener and the callback read and
        // update the same object that later binds read.
        vh.mTvAttentionUser.setTag(data2);
        vh.mTvAttentionUser.setOnClickListener(new AttentionClickListener(this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadViewHolder(inflater.inflate(R.layout.items_note_detail_head, parent, false));
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(R.id.tvCreateDate)
        TextView mTvCreateDate;
        @BindView(R.id.tvAttentionUser)
        TextView mTvAttentionUser;
        @BindView(R.id.tvNoteTitle)
        TextView mTvNoteTitle;
        @BindView(R.id.tvNoteContent)
        TextView mTvNoteContent;

        public HeadViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 关注按钮点击监听器
     *
     */
    static class AttentionClickListener implements View.OnClickListener {
        final NoteDetailHeadAdapter outer;
        final NoteDetailHeadAdapter.HeadViewHolder holder;

        AttentionClickListener(NoteDetailHeadAdapter outer, NoteDetailHeadAdapter.HeadViewHolder holder) {
            this.outer = outer;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // When the check returns true, the tap ends here and no request is sent; 201 is passed
            // through unchanged.
            if (IntentUtils.checkLoginOrRedirect(outer.context, 201)) return;
            ShortNoteDetailEntity.DataBean bean = (ShortNoteDetailEntity.DataBean) v.getTag();
            outer.token = CommonUtils.getToken(outer.context);
            // The previous disposable is handed to followUser, and the returned one replaces it on
            // the adapter, which is the one clearState later disposes.
            outer.disposable = ApiRequest.followUser(outer.disposable, outer.token, bean.getClient_user_id(), new AttentionCallback(this));
        }
    }

    /**
     * 关注操作回调
     *
     */
    static class AttentionCallback implements OnStringSelectListener {
        /**
         * Reaches both the adapter (for the toast and context) and the holder whose button the
         * reply updates.
         */
        final AttentionClickListener listener;

        AttentionCallback(AttentionClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStringSelected(String response, int index, boolean success) {
            // 用户提示语
            listener.outer.showToast(response);
            // 操作是否成功
            if (success) {
                // Index 1 means the user is now followed; any other value restores the follow label.
                // The bean keeps the new state for the next bind. Nothing changes when the request
                // fails, apart from the toast.
                ((ShortNoteDetailEntity.DataBean) listener.holder.mTvAttentionUser.getTag()).setIs_attention(index == 1 ? HAS_ATTENTION : NOT_ATTENTION);
                listener.holder.mTvAttentionUser.setText(index == 1 ? "已关注" : "关  注");
                listener.holder.mTvAttentionUser.setTextColor(index == 1 ? listener.outer.context.getResources().getColor(R.color._9) : listener.outer.context.getResources().getColor(R.color.black_121213));
            }
        }
    }
}
