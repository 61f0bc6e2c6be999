/*
 * Binds user search results into rows of a vlayout-based RecyclerView, each showing avatar,
 * nickname, counts and a follow button. Tapping the button sends a follow request through
 * ApiRequest. The reply updates the entity and, if the row still shows that user, the button.
 * Tapping the row opens LookOthersInfoActivity for that user. The pending request's Disposable and
 * a row Unbinder are kept as fields so clearState can release them when the adapter is reset.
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
import com.quavimex.minejshop.entity.request.SearchUserEntity;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxActivityTool;

import io.reactivex.disposables.Disposable;

/**
 * 用于显示查找用户结果的Adapter
 */

public class SearchUsersAdapter extends VLayoutBaseAdapter<SearchUserEntity.DataBean>
{
    /**
     * Reassigned by each UsersViewHolder constructor, so it holds the Unbinder of the most
     * recently created holder only.
     */
    private Unbinder unbinder;
    /**
     * Handle of the latest follow request; it is passed back into ApiRequest.followUser on the
     * next tap and disposed in clearState.
     */
    private Disposable disposable;

    public SearchUsersAdapter(Context context, LayoutHelper layoutHelper)
    {
        super(context, layoutHelper);
    }

    @Override
    public void clearState()
    {
        super.clearState();
        ApiRequest.dispose(disposable);
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        UsersViewHolder hodler = (UsersViewHolder) holder;
        // Only the first row shows the divider, so recycled rows must hide it explicitly.
        hodler.viewDivide.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        final SearchUserEntity.DataBean bean = data.get(position);
        String portrait = bean.getPortrait();
        // TextUtils.isEmpty covers both null and an empty string, falling back to the bundled
        // default head image.
        if (TextUtils.isEmpty(portrait))
        {
            hodler.mIvHead.setImageResource(R.mipmap.ic_default_head);
        } else
        {
            ImageLoader.loadHead(context, portrait, hodler.mIvHead);
        }
        hodler.mTvName.setText(bean.getNickname());
        int my_notes = bean.getMy_notes();
        int artwork_count = bean.getArtwork_count();
        int attention_fans = bean.getAttention_fans();
        // For 3 notes, 5 artworks and 12 fans this shows 笔记*3 艺术品*5 粉丝*12.
        hodler.mTvContent.setText("笔记*" + my_notes + " 艺术品*" + artwork_count + " 粉丝*" + attention_fans);

        int toGether = bean.getTogeter();
        // A togeter value of 0 means not followed; any other value is shown as followed.
        if (toGether == 0)
        {
            //未关注
            hodler.mTvFlag.setText("关注");
            hodler.mTvFlag.setTextColor(context.getResources().getColor(R.color.black_121213));
        } else
        {
            hodler.mTvFlag.setText("已关注");
            hodler.mTvFlag.setTextColor(context.getResources().getColor(R.color._6));
        }
        // The user id travels on the view tag rather than the captured bean, so the click handler
        // reads whichever user the recycled view is bound to at click time.
        hodler.mTvFlag.setTag(bean.getClient_user_id());
        hodler.mTvFlag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // When the check returns true the tap stops here and no request is sent.
                if (IntentUtils.checkLoginOrRedirect(context, 201))
                {
                    return;
                }
                final int userId = (int) view.getTag();
                disposable = ApiRequest.followUser(disposable, token, userId, new OnStringSelectListener()
                {
                    /**
                     * 关注操作的回调
                     *
                     * @param data           提示信息
                     * @param position       关注状态，1为已关注
                     * @param isUpdateParent 是否更新按钮
                     */
                    @Override
                    public void onStringSelected(String data, int position, boolean isUpdateParent)
                    {
                        showToast(data);
                        if (isUpdateParent)
                        {
                            // The entity is updated before the tag check, so a later rebind shows
                            // the new state even when this view now belongs to another user.
                            bean.setTogeter(position);
                            // If the view was recycled for a different user while the request ran,
                            // its tag no longer equals userId and the button is left untouched.
                            if ((int) view.getTag() != userId)
                            {
                                return;
                            }
                            // 更新关注按钮
                            ((TextView) view).setText(position == 1 ? "已关注" : "关  注");
                            ((TextView) view).setTextColor(context.getResources()
                                    .getColor(position == 1 ? R.color._9 : R.color.black_121213));
                        }
                    }
                });
            }
        });

        hodler.itemView.setTag(bean);
        hodler.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SearchUserEntity.DataBean entity = (SearchUserEntity.DataBean) v.getTag();
                Bundle data = new Bundle();
                data.putInt("PERSON_ID", entity.getClient_user_id());
                data.putInt("USER_TYPE", entity.getUser_type());
                RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, data);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets its layout params apply.
        View view = inflater.inflate(R.layout.items_search_users, parent, false);
        return new UsersViewHolder(view);
    }

    class UsersViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.view_divide)
        View viewDivide;
        @BindView(R.id.ivHead)
        ImageView mIvHead;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvContent)
        TextView mTvContent;
        @BindView(R.id.tvFlag)
        TextView mTvFlag;

        public UsersViewHolder(View itemView)
        {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

}
