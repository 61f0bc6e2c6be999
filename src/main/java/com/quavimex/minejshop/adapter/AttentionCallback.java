package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.listener.OnStringSelectListener;

/**
 * 关注操作回调
 *
 */
class AttentionCallback implements OnStringSelectListener {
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
            // Nothing changes when the request fails, apart from the toast.
            listener.holder.mTvAttentionUser.setText(index == 1 ? "已关注" : "关  注");
            listener.holder.mTvAttentionUser.setTextColor(index == 1 ? listener.outer.context.getResources().getColor(R.color._9) : listener.outer.context.getResources().getColor(R.color.black_121213));
        }
    }
}
