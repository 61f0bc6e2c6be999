package com.quavimex.minejshop.adapter;

import com.quavimex.minejshop.listener.OnToggleListener;

/**
 * Marks the bean liked and redraws its row only when the request reports success.
 */
class FavorCallback implements OnToggleListener {
	final FavorClickListener clickListener;

	FavorCallback(FavorClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onToggle(String msg, boolean state) {
		// Failure changes nothing, so the button stays enabled for another try.
		if (state) {
			clickListener.bean.setIs_praise(1);
			clickListener.adapter.notifyItemChanged(clickListener.position);
		}
	}
}
