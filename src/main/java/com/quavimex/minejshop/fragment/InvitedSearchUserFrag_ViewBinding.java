/*
 * Binds InvitedSearchUserFrag's refresh layout and RecyclerView from the root view by id, and each
 * lookup requires the view to exist with the stated type; unbind sets both fields back to null.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InvitedSearchUserFrag_ViewBinding implements Unbinder {
	private InvitedSearchUserFrag target;

	public InvitedSearchUserFrag_ViewBinding(InvitedSearchUserFrag target, View source) {
		this.target = target;

		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		InvitedSearchUserFrag target = this.target;
		// A null target marks the bindings as already cleared, so a second unbind throws rather
		// than passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
