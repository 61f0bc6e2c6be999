/*
 * Lists follow or fan entries as a vlayout section. Each row gets an avatar, a name, a counts line
 * and a follow button whose text and colors depend on whether the follow already exists, and the
 * first row can also get a header. listType, set through setListType, decides whether that header
 * appears, which wording the follow label uses, and which user id and type are passed to
 * LookOthersInfoActivity when a row is tapped. Follow-button taps go to the listener from
 * setFollowListener with the row position and the row's together value. Holders bind through
 * ButterKnife and store their Unbinder in the adapter, and clearState releases it.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.MineFansEntity;
import com.quavimex.minejshop.util.ImageLoader;
import com.vondear.rxtools.RxActivityTool;

public class FollowAdapter extends VLayoutBaseAdapter<MineFansEntity.DataBean.ListBean> {

    /**
     * Optional: follow taps do nothing while this is null.
     */
    private OnFollowClickListener followListener;

    public void setFollowListener(OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    public FollowAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * Defaults to 0. A value of 1 hides the first-row header and allows the mutual-follow label. A
     * value of 0 makes row taps use the person_user fields, and any other value uses the client
     * fields.
     */
    private int listType = 0;
    /**
     * Written by each FollowViewHolder constructor, so it holds the Unbinder of the most recently
     * created holder.
     */
    private Unbinder unbinder;

    @Override
    public void clearState() {
        super.clearState();
        // Null until at least one holder has been created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setListType(int type) {
        listType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so onCreateViewHolder always builds a FollowViewHolder.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FollowViewHolder) {
            FollowViewHolder viewHolder = (FollowViewHolder) holder;
            // The last row hides its divider. For example, with 5 items position 4 has none, while
            // positions 0 to 3 show it.
            if (position == data.size() - 1) {
                viewHolder.vDivide.setVisibility(View.GONE);
            } else {
                viewHolder.vDivide.setVisibility(View.VISIBLE);
            }
            final MineFansEntity.DataBean.ListBean item = data.get(position);
            // The header shows only at position 0 and only when listType is not 1. A see_type of 1
            // picks the first-person wording, and any other value picks the third-person one.
            if (listType != 1 && position == 0) {
                viewHolder.mTvTitle.setVisibility(View.VISIBLE);
                if (item.getSee_type() == 1) {
                    viewHolder.mTvTitle.setText("我关注的");
                } else {
                    viewHolder.mTvTitle.setText("他(她)关注的");
                }
            } else {
                viewHolder.mTvTitle.setVisibility(View.GONE);
            }
            String url = item.getCportrait();
            // The white background is set before either branch, so the default head and a loaded
            // avatar sit on the same color.
            viewHolder.mIvHead.setBackgroundColor(context.getResources().getColor(R.color.white));
            if (TextUtils.isEmpty(url)) {
                viewHolder.mIvHead.setImageResource(R.mipmap.ic_default_head);
            } else {
                ImageLoader.loadHead(context, url, viewHolder.mIvHead);
            }
            viewHolder.mTvName.setText(item.getCnicakname());
            viewHolder.mTvContent.setText("笔记数量·" + item.getCmy_notes() + " 艺术品·" + item.getCartwork_count() + " 粉丝·" + item.getCattention_fans());
            // together == 1 gives the gray button. It reads as mutual only when listType is 1 and
            // see_type is 1, and as plain followed otherwise. Any other together value shows the
            // black follow button.
            if (item.getTogether() == 1) {
                if (listType == 1 && item.getSee_type() == 1) {
                    viewHolder.mTvFollow.setText("互相关注");
                } else {
                    viewHolder.mTvFollow.setText("已关注");
                }
                viewHolder.mTvFollow.setTextColor(context.getResources().getColor(R.color._9));
                viewHolder.mTvFollow.setBackgroundResource(R.drawable.bg_corners_gray);
            } else {
                viewHolder.mTvFollow.setText(" +关注 ");
                viewHolder.mTvFollow.setTextColor(context.getResources().getColor(R.color.black_121213));
                viewHolder.mTvFollow.setBackgroundResource(R.drawable.bg_corners_black);
            }
            viewHolder.mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followListener != null) {
                        // Sends the together value from bind time, so the listener sees the state
                        // that was on screen before the tap.
                        followListener.onFollowClick(position, item.getTogether());
                    }
                }
            });
            // The whole item is stored as the tag, so the row click reads its user fields from the
            // view rather than from the position.
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MineFansEntity.DataBean.ListBean listBean = (MineFansEntity.DataBean.ListBean) v.getTag();
                    int personalUserId;
                    int userType;
                    // listType 0 uses person_user_id and user_type. Any other listType uses
                    // client_user_id and cuser_type.
                    if (listType == 0) {
                        personalUserId = listBean.getPerson_user_id();
                        userType = listBean.getUser_type();
                    } else {
                        personalUserId = listBean.getClient_user_id();
                        userType = listBean.getCuser_type();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("PERSON_ID", personalUserId);
                    bundle.putInt("USER_TYPE", userType);
                    RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates items_follow_go into a GoViewHolder, type 2 builds a list row, and any
        // other type returns null.
        switch (viewType) {
            case 1:
                return new GoViewHolder(inflater.inflate(R.layout.items_follow_go, parent, false));
            case 2:
                return new FollowViewHolder(inflater.inflate(R.layout.items_follow_list, parent, false));
            default:
                return null;
        }
    }

    public interface OnFollowClickListener {

        /**
         * followType is the row's together value at bind time; 1 means already followed.
         */
        void onFollowClick(int position, int followType);
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divide)
        View vDivide;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.items_follow_list_ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvContent)
        TextView mTvContent;
        @BindView(R.id.items_follow_list_tvFollow)
        TextView mTvFollow;

        public FollowViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    class GoViewHolder extends RecyclerView.ViewHolder {
        public GoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
