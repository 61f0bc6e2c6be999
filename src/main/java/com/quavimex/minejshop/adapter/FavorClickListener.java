package com.quavimex.minejshop.adapter;

import android.view.View;

import com.quavimex.minejshop.entity.request.SearchNoteEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.IntentUtils;

/**
 * Per-row like handler keeping the adapter, the bean and the position it was bound at.
 */
class FavorClickListener implements View.OnClickListener {
	final SearchNoteAdapter       adapter;
	final SearchNoteEntity.DataBean bean;
	final int                     position;

	FavorClickListener(SearchNoteAdapter adapter, SearchNoteEntity.DataBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A true result means the user was sent to log in with request code 201, so no like is
		// sent.
		if (IntentUtils.checkLoginOrRedirect(adapter.context, 201)) {
			return;
		}

		// 未点赞的时候，才让点击
		if (bean.getIs_praise() != 1) {
			adapter.subscription = ApiRequest.praiseNote(
					adapter.subscription,
					bean.getNote_id(), // 目标笔记ID
					adapter.token, // Token
					bean.getPraise_count(), // 点赞数
					new FavorCallback(this) // 回调
			);
		}
	}
}
