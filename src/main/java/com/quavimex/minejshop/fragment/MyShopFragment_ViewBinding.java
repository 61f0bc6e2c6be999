/*
 * Binds the recycler view into MyShopFragment's field, throwing if the id is missing. unbind nulls
 * it and throws on a second call.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MyShopFragment_ViewBinding implements Unbinder {
	private MyShopFragment target;

	public MyShopFragment_ViewBinding(MyShopFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MyShopFragment target = this.target;
		// The first unbind nulls target, so a second call reaches this throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
	}
}
