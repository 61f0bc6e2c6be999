/*
 * Lists users from one of two response shapes, chosen by listType, and shows each user's avatar,
 * name, and note, artwork and fan counts. Each row has an invite button and opens the user's
 * profile screen when tapped. The invite button first checks login, then shows a confirmation
 * dialog, and on confirm posts an invitation request while a loading dialog is shown. The pending
 * request is kept so clearState can dispose of it.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.MineFansEntity;
import com.quavimex.minejshop.entity.request.SearchRecommendBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

public class SearchUsersAdapter2 extends VLayoutBaseAdapter {
    private PaymentDialog loadingDialog;
    /**
     * The latest invitation request; it is passed back into each new enqueue and disposed in
     * clearState.
     */
    private Disposable request;
    private RxDialogSureCancel inviteDialog;
    /**
     * Defaults to 0. setListType must be called before binding whenever the data holds
     * MineFansEntity list beans, or the cast to the recommend bean type fails.
     */
    private int listType;

    public SearchUsersAdapter2(Context context, LayoutHelper helper) {
        super(context, helper);
        loadingDialog = new PaymentDialog(context);
    }

    private void inviteUser(final int userId) {
        HttpParams params = new HttpParams();
        // token comes from the base adapter; the user ID is sent as a string.
        params.put("token", token);
        params.put("client_user_id", String.valueOf(userId));
        loadingDialog.showLoading("请稍后");
        request = ApiRequest.enqueueWithParams(request, new JsonCallback<BaseEntity>("invitation ") {
            @Override
            public void logMessage(int i, String response) {
                // The loading dialog is dismissed here as well as in onSuccess, so it also closes
                // on this callback path.
                super.logMessage(i, response);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                loadingDialog.dismiss();
                showToast(entity.getClientMessage());
            }
        }, params);
    }

    private void showInviteDialog(final int userId) {
        // The dialog is built once and reused, but its button listeners are set again on every
        // call so the sure button invites the userId from the latest call.
        if (inviteDialog == null) {
            inviteDialog = new RxDialogSureCancel(context);
            inviteDialog.setContent("是否邀请");
            inviteDialog.setTitle("提示");
        }
        inviteDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
                inviteUser(userId);
            }
        });
        inviteDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        inviteDialog.show();
    }

    @Override
    public void clearState() {
        super.clearState();
        // Besides the base cleanup, disposes the latest invitation request through ApiRequest.
        ApiRequest.dispose(request);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder h = (UserViewHolder) holder;
        // Only the first row shows its divider; every other row hides it with GONE so it takes no
        // space.
        h.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        String portrait, name;
        int note, goods, fans, userId, userType;
        // listType 0 reads search recommend beans; any other value reads fans list beans.
        if (listType == 0) {
            SearchRecommendBean.DataBean itemBean = (SearchRecommendBean.DataBean) data.get(position);
            portrait = itemBean.getPortrait();
            name = itemBean.getNickname();
            note = itemBean.getNote();
            goods = itemBean.getGoods();
            fans = itemBean.getFans();
            userId = itemBean.getClient_user_id();
            userType = itemBean.getUser_type();
        } else {
            MineFansEntity.DataBean.ListBean importBean = (MineFansEntity.DataBean.ListBean) data.get(position);
            portrait = importBean.getCportrait();
            name = importBean.getCnicakname();
            note = importBean.getCmy_notes();
            goods = importBean.getCartwork_count();
            fans = importBean.getCattention_fans();
            // For listType 2 the client user's ID and type are used; for other nonzero types the
            // person user's ID and type are used, e.g. listType 1 opens the profile of
            // person_user_id.
            userId = listType == 2 ? importBean.getClient_user_id() : importBean.getPerson_user_id();
            userType = listType == 2 ? importBean.getCuser_type() : importBean.getUser_type();
        }
//如果图片url为空则加载默认图
        if (TextUtils.isEmpty(portrait)) {
            h.headImage.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoader.loadHead(context, portrait, h.headImage);
        }
        h.nameText.setText(name);
        // Counts render as e.g. 笔记*3 艺术品*12 粉丝*40 for note 3, goods 12, fans 40.
        h.contentText.setText("笔记*" + note + " 艺术品*" + goods + " 粉丝*" + fans);
        h.flagText.setText("邀请");
        h.flagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns true, the click stops here and no invite dialog appears.
                if (IntentUtils.checkLoginOrRedirect(context, 201)) {
                    return;
                }
                showInviteDialog(userId);
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // userId and userType are captured per bind, so each row's listener carries its
                // own user.
                bundle.putInt("PERSON_ID", userId);
                bundle.putInt("USER_TYPE", userType);
                RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.items_search_users, parent, false));
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText, contentText, flagText;
        View divider;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.divider = itemView.findViewById(R.id.view_divide);
            this.headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            this.nameText = (TextView) itemView.findViewById(R.id.tvName);
            this.contentText = (TextView) itemView.findViewById(R.id.tvContent);
            this.flagText = (TextView) itemView.findViewById(R.id.tvFlag);
        }
    }
}
