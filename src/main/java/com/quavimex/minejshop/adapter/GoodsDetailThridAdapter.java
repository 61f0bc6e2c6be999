/*
 * Shows at most ten product comments in a vlayout section. Each row gets an avatar, a name with a
 * collector tag, the date, the comment text, the replies parsed from one delimited string, a
 * praise count and icon, a star rating, and pin and accept markers. Tapping the praise icon calls
 * praiseComment, which sends one request at a time; on result code 8 it raises the row's local
 * count and redraws that row. The row at position 2 carries a button that opens the full comment
 * list, unless setHideFindMore(true) was called. viewType from setViewType controls the rating
 * bar, long-press callbacks and the type passed to that list.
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

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsCommentMoreActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.GoodsCommentEntity;
import com.quavimex.minejshop.listener.OnTabSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.widget.FlexibleRatingBar;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxTextTool;
import com.zhouyou.http.model.HttpParams;

public class GoodsDetailThridAdapter
        extends VLayoutBaseAdapter<GoodsCommentEntity.DataBean> {
    /**
     * False by default, so the button on the row at position 2 appears unless a caller turns it
     * off.
     */
    private boolean hideFindMore = false;

    /**
     * Receives the position of a long-pressed comment or reply area, and only while viewType is 0.
     */
    private OnTabSelectListener listener;

    public GoodsDetailThridAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper helper) {
        super(context, helper);
    }

    /**
     * goodsId is sent as "contentid"; the praise tap passes the comment's goods_comment_id here.
     * praise is the count read at tap time, so code 8 with praise 4 stores and shows 5 and sets
     * is_praise to 1 without re-reading the server.
     */
    public void praiseComment(final int goodsId, final int praise, final int position) {
        // The flag covers the whole adapter, so a tap on any row is dropped while one praise
        // request is pending.
        if (requesting) {
            return;
        }
        requesting = true;
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("contentid", String.valueOf(goodsId));
        // The earlier subscription in praiseCall is handed to ApiRequest.dispose before the new
        // request replaces it.
        ApiRequest.dispose(praiseCall);
        ApiRequest task = createHelper();
        task.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean success) {
                // Cleared for both outcomes, so the next tap can send again.
                requesting = false;
                if (success) {
                    BaseEntity entity = CommonUtils.fromJsonClass(json, BaseEntity.class);
                    // A null parse or any code other than 8 leaves the row unchanged and shows no
                    // message.
                    if (entity != null && entity.getCode() == 8) {
                        // position is the one captured when the row was bound, so the update goes
                        // to that index of data.
                        data.get(position).setComment_praise(praise + 1);
                        data.get(position).setIs_praise(1);

                        GoodsDetailThridAdapter.this.notifyItemChanged(position);
                    }
                } else {
                    // On failure the callback's string is shown as a toast.
                    showToast(json);
                }
            }
        });
        praiseCall = task.request(params, "store_content_praise");
    }

    private int currentUserId;

    public void setLongClickListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Set only through setViewType. 0 hides the rating bar and enables long-press callbacks; the
     * value is also passed as "type" to the full comment list.
     */
    private int viewType;
    private boolean requesting;
    /**
     * Subscription of the most recent praise request, kept so the next request can dispose it.
     */
    private io.reactivex.disposables.Disposable praiseCall;

    public void setHideFindMore(boolean hideFindMore) {
        this.hideFindMore = hideFindMore;
    }

    @Override
    public int getItemCount() {
        // Caps rows at ten, for example 25 comments give 10 rows and 4 give 4. Null data gives 0.
        return data == null ? 0 : data.size() <= 10 ? data.size() : 10;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates ThridViewHolder, so this cast holds.
        final ThridViewHolder holder1 = (ThridViewHolder) holder;
        final GoodsCommentEntity.DataBean bean = data.get(position);
        final String userCver = bean.getCportrait();
        // Both branches set the avatar, so a recycled row never keeps the previous user's picture.
        if (TextUtils.isEmpty(userCver)) {
            holder1.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, userCver, holder1.mIvHead);
        }
        // is_collector 2 shows the bare nickname; any other value appends the collector tag.
        if (bean.getIs_collector() == 2) {
            holder1.mTvUserName.setText(bean.getCnicakname());
        } else {
            holder1.mTvUserName.setText(bean.getCnicakname() + "(藏家评论)");
        }
        //若自己是藏家,显示在自己名字后面
        if (currentUserId != 0 && currentUserId == bean.getClient_user_id()) {
            holder1.mTvUserName.setText(bean.getCnicakname() + "(藏家评论)");
        }
        holder1.mTvDate.setText(DateFormatter.formatMonthDay(bean.getCreate_time()));
        holder1.mTvComment.setText(bean.getComment_desc());

        holder1.mTvPraiseCount.setText(String.valueOf(bean.getComment_praise()));
        // The listener is set again on every bind, so the captured bean and position belong to the
        // row now shown.
        holder1.mIvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLoginOrRedirect returns true, the tap ends here and 201 is passed
                // along as its request code.
                if (IntentUtils.checkLoginOrRedirect(context, 201)) {
                    return;
                }
                // A comment already marked with is_praise 1 sends nothing.
                if (bean.getIs_praise() != 1) {
                    praiseComment(bean.getGoods_comment_id(), bean.getComment_praise(), position);
                }
            }
        });

        String others_comment = bean.getChildren_comment_content();
        if (TextUtils.isEmpty(others_comment)) {
            holder1.mLlOthersCommentRoot.setVisibility(View.GONE);
        } else {
            holder1.mLlOthersCommentRoot.setVisibility(View.VISIBLE);
            // replies are separated by "^", each reply holds name and text separated by "/*"
            String[] othersComment = others_comment.split("\\^");
            RxTextTool.Builder builder = RxTextTool.getBuilder("");
            int index = 0;
            for (String othersCom : othersComment) {
                String[] comment = othersCom.split("\\/\\*");
                // A newline goes before every reply except the first, so the text never starts
                // with a blank line.
                String prefix = index != 0 ? "\n" : "";
                builder.append(prefix + comment[0] + ":")
                        .setForegroundColor(context.getResources().getColor(R.color.black_121213));
                builder.append(comment[1])
                        .setForegroundColor(context.getResources().getColor(R.color._6))
                ;
                index++;
            }
            builder.into(holder1.mTvOthersComment);
        }
        holder1.mTvPraiseCount.setText(String.valueOf(bean.getComment_praise()));
        int is_praise = bean.getIs_praise();
        // is_praise 0 shows the empty icon; any other value shows the completed one.
        holder1.mIvPraise.setImageResource(is_praise == 0 ? R.mipmap.ic_fabulous : R.mipmap.ic_fabulous_completed);

        if (!hideFindMore) {
            // Only the row at position 2 gets the button, and only when there are more than two
            // comments. With 5 comments the row at position 2 shows it; with 2 comments no row
            // does.
            if (data.size() > 2 && position == 2) {
                holder1.mBtnFindMore.setVisibility(View.VISIBLE);
                // The bean is stored as the tag so the click handler reads the row it was bound
                // with.
                holder1.mBtnFindMore.setTag(bean);
                holder1.mBtnFindMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsCommentEntity.DataBean tagData = (GoodsCommentEntity.DataBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putInt("GOODS_ID", tagData.getGoods_id());
                        // The comment author's client_user_id is sent as SUPPLIES_ID along with
                        // the goods id and viewType.
                        bundle.putInt("SUPPLIES_ID", tagData.getClient_user_id());
                        bundle.putInt("type", viewType);
                        RxActivityTool.skipActivity(context, GoodsCommentMoreActivity.class, bundle);
                    }
                });
            } else {
                // Hidden explicitly in both else branches so a recycled row that once showed the
                // button does not keep it.
                holder1.mBtnFindMore.setVisibility(View.GONE);
            }
        } else {
            holder1.mBtnFindMore.setVisibility(View.GONE);
        }
        holder1.mIvHead.setTag(R.id.ivHead, bean);
        holder1.mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The rating bar is hidden when viewType is 0 and visible otherwise.
        holder1.ratingBar.setVisibility(viewType == 0 ? View.GONE : View.VISIBLE);
        // The star value is halved for the bar, so a star of 7 shows 3.5.
        holder1.ratingBar.setRating(bean.getStar() / 2.0F);
        // Always returns true, consuming the long press even when no callback runs, so no ordinary
        // click follows it.
        holder1.mTvComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewType != 0) {
                    return true;
                }
                if (listener != null) {
                    listener.onTabSelected(position);
                }
                return true;
            }
        });
        // The replies area reports the same position under the same viewType and listener checks
        // as the comment text.
        holder1.mLlOthersCommentRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewType != 0) {
                    return true;
                }
                if (listener != null) {
                    listener.onTabSelected(position);
                }
                return true;
            }
        });
        // Each marker shows only for the value 1 and is hidden for any other value.
        holder1.isTopView.setVisibility(bean.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        holder1.isAcceptView.setVisibility(bean.getIs_accept() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ThridViewHolder(inflater.inflate(R.layout.items_goods_detail_thrid,
                parent,
                false
        ));
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Starts with the replies area and the button hidden until onBindViewHolder decides whether to
     * show them.
     */
    class ThridViewHolder extends RecyclerView.ViewHolder {
        public ThridViewHolder(View itemView) {
            super(itemView);
            // The views must be bound here, before the next two lines use the fields.
            ButterKnife.bind(this, itemView);
            mLlOthersCommentRoot.setVisibility(View.GONE);
            mBtnFindMore.setVisibility(View.GONE);
        }

        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.ivPraise)
        ImageView mIvPraise;
        @BindView(R.id.tvComment)
        ExpandableTextView mTvComment;
        @BindView(R.id.tvOthersComment)
        TextView mTvOthersComment;
        @BindView(R.id.llOthersCommentRoot)
        LinearLayout mLlOthersCommentRoot;
        @BindView(R.id.tvPraiseCount)
        TextView mTvPraiseCount;
        @BindView(R.id.btn_findMore)
        Button mBtnFindMore;
        @BindView(R.id.raiting_bar)
        FlexibleRatingBar ratingBar;
        @BindView(R.id.is_top_view)
        View isTopView;
        @BindView(R.id.is_accept_view)
        View isAcceptView;
    }
}
