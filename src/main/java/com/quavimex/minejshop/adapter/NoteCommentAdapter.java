/*
 * Binds comment rows for a note inside a VLayout list, showing at most ten entries from the
 * inherited data list. Each bind fills avatar, name, date, decoded comment text, nested replies
 * and praise state. It also sets listeners that read the current bean or position back from view
 * tags, so recycled holders act on the row they now show. Avatar taps open another user's profile,
 * and praise taps go through a login check. Comment or reply taps report the row position to the
 * optional OnStatusChangeListener, and only the tenth row can show a button leading to the full
 * comment screen.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.NoteCommentMoreActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.NoteCommentEntity;
import com.quavimex.minejshop.listener.OnStatusChangeListener;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.TextFilters;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxTextTool;

/**
 * 笔记的评论的adapter
 * 显示最多10条，如果有更多，点击进入全部评论界面
 * @params {@link #setHideMore(boolean)} 可以隐藏查看更多；
 */

public class NoteCommentAdapter extends VLayoutBaseAdapter<NoteCommentEntity.DataBean> {

    /**
     * When true, the find-more button stays hidden even if there are more than ten comments.
     */
    private boolean hideMore = false;
    /**
     * Optional; when null, taps on comment text and replies do nothing.
     */
    private OnStatusChangeListener itemClickListener;
    public void setItemClickListener(OnStatusChangeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }
    public NoteCommentAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten: 3 comments give 3 rows, 15 give 10, and the rest are reached
        // only through the find-more button.
        return data.size()<=10?data.size():10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.items_goods_detail_thrid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        final NoteCommentEntity.DataBean dataBean = data.get(position);
        String        portrait   = dataBean.getCportrait();
        // A null or empty portrait shows the bundled default head instead of loading a URL.
        if (TextUtils.isEmpty(portrait)) {
            viewHolder.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, portrait, viewHolder.mIvHead);
        }
        viewHolder.mTvUserName.setText(dataBean.getCnicakname());
        viewHolder.mTvDate.setText(DateFormatter.formatDateTime(dataBean.getCreate_time()));
        viewHolder.mTvComment.setText(TextFilters.decodeHexTokens(context, dataBean.getComment_desc()));
        String others = dataBean.getChildren_comment_content();
        if (TextUtils.isEmpty(others)) {
            viewHolder.mLlOthersCommentRoot.setVisibility(View.GONE);
        } else {
            viewHolder.mLlOthersCommentRoot.setVisibility(View.VISIBLE);
            String[] otherArr = others.split("\\^");
            RxTextTool.Builder spanBuilder = RxTextTool.getBuilder("");
            for (int i1 = 0; i1 < otherArr.length; i1++) {
                String sectionOther = otherArr[i1];
                // 每条回复以 "/*" 分隔名称和内容
                String[] content = sectionOther.split("\\/\\*");
                // Only later replies get a leading newline, so the text does not start with a
                // blank line.
                if(i1==0){
                    spanBuilder.append(content[0]+":").setForegroundColor(context.getResources().getColor(R.color.black_121213));
                }else{
                    spanBuilder.append("\n"+content[0]+":").setForegroundColor(context.getResources().getColor(R.color.black_121213));
                }
                if (content.length > 1) {
                    spanBuilder.append(TextFilters.decodeHexTokens(context, content[1])).setForegroundColor(context.getResources().getColor(R.color._6));
                }
            }
            spanBuilder.into(viewHolder.mTvOthersComment);
        }
        viewHolder.mTvPraiseCount.setText(String.valueOf(dataBean.getComment_praise()));
        // Zero shows the plain icon and allows a tap; any other value shows the completed icon and
        // disables it, so a praised comment cannot be praised again from this row.
        if(dataBean.getIs_praise()==0){
            viewHolder.mIvPraise.setImageResource(R.mipmap.ic_fabulous);
            viewHolder.mIvPraise.setEnabled(true);
        }else{
            viewHolder.mIvPraise.setImageResource(R.mipmap.ic_fabulous_completed);
            viewHolder.mIvPraise.setEnabled(false);
        }
        // With 11 or more comments and hideMore false, the button appears only on position 9, the
        // last visible row; every other case sets GONE because a recycled holder may still show
        // it.
        if(!hideMore && data.size()>10 && position==9){
            viewHolder.mBtnFindMore.setVisibility(View.VISIBLE);
            // The bean travels in the tag so the listener opens the note and user of the row
            // currently bound.
            viewHolder.mBtnFindMore.setTag(dataBean);
            viewHolder.mBtnFindMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoteCommentEntity.DataBean dataBean = (NoteCommentEntity.DataBean) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("NOTE_ID", dataBean.getNote_id());
                    bundle.putInt("SUPPLIES_ID", dataBean.getClient_user_id());
                    RxActivityTool.skipActivity(context, NoteCommentMoreActivity.class, bundle);
                }
            });
        }else{
            viewHolder.mBtnFindMore.setVisibility(View.GONE);
        }

        // Stored under the ivHead key; the listener reads it back with the same key.
        viewHolder.mIvHead.setTag(R.id.ivHead, dataBean);
        viewHolder.mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteCommentEntity.DataBean dataBean = (NoteCommentEntity.DataBean) view.getTag(R.id.ivHead);
                Bundle bundle = new Bundle();
                bundle.putInt("PERSON_ID", dataBean.getClient_user_id());
                bundle.putInt("USER_TYPE", dataBean.getCusertype());
                RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, bundle);
            }
        });
        viewHolder.mIvPraise.setTag(dataBean);
        viewHolder.mIvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkLoginOrRedirect returns true the tap is dropped and nothing is
                // disabled.
                if(IntentUtils.checkLoginOrRedirect(context, 201)) return;
                // The icon is disabled before the praise call so repeated taps are ignored from
                // this point.
                view.setEnabled(false);
                NoteCommentEntity.DataBean dataBean = (NoteCommentEntity.DataBean) view.getTag();
                createHelper().praiseContent(context, dataBean, viewHolder.mIvPraise, viewHolder.mTvPraiseCount);
            }
        });
        // The bound position, not the bean, is what the listener reports.
        viewHolder.mTvComment.setTag(position);
        viewHolder.mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clickedTag = (int) view.getTag();
                if(itemClickListener!=null){
                    itemClickListener.onStatusChanged(clickedTag);
                }
            }
        });
        viewHolder.mLlOthersCommentRoot.setTag(position);
        viewHolder.mLlOthersCommentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clickedTag = (int) view.getTag();
                if(itemClickListener!=null){
                    itemClickListener.onStatusChanged(clickedTag);
                }
            }
        });
        //隐藏评分相关UI
        viewHolder.rtBarView.setVisibility(View.GONE);
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvUserName)
        TextView  mTvUserName;
        @BindView(R.id.tvDate)
        TextView  mTvDate;
        @BindView(R.id.ivPraise)
        ImageView mIvPraise;
        @BindView(R.id.tvComment)
        TextView  mTvComment;
        @BindView(R.id.tvOthersComment)
        TextView  mTvOthersComment;
        @BindView(R.id.llOthersCommentRoot)
        LinearLayout mLlOthersCommentRoot;
        @BindView(R.id.tvPraiseCount)
        TextView mTvPraiseCount;
        @BindView(R.id.btn_findMore)
        Button mBtnFindMore;
        @BindView(R.id.raiting_bar)
        View rtBarView;

        /**
         * Binding must run before the fields are touched; both optional sections start hidden
         * until onBindViewHolder decides.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLlOthersCommentRoot.setVisibility(View.GONE);
            mBtnFindMore.setVisibility(View.GONE);
        }
    }
}
