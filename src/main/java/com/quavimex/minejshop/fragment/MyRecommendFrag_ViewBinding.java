/*
 * Binds the recycler view and refresh layout into MyRecommendFrag's fields, throwing if either id
 * is missing from the source view. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyRecommendFrag_ViewBinding implements Unbinder {
	private MyRecommendFrag target;

	public MyRecommendFrag_ViewBinding(MyRecommendFrag target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshView'", TwinklingRefreshLayout.class);
	}

	@Override
	public void unbind() {
		MyRecommendFrag target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshView = null;
	}
}
