/*
 * Binds the shop parent fragment's pager, three type tabs and tab row into its fields, and sends
 * clicks on all three tabs through debouncing listeners to onViewClicked, which switches pages.
 * unbind runs at most once: it nulls the fields, then removes the listeners.
 */
package com.quavimex.minejshop.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class MyShopParentFragment_ViewBinding implements Unbinder {
	private MyShopParentFragment target;

	/**
	 * These keep the tab views so unbind can still detach the listeners after the target's fields
	 * are nulled.
	 */
	private View tvType01View;
	private View tvType02View;
	private View tvType03View;

	public MyShopParentFragment_ViewBinding(final MyShopParentFragment target, View source) {
		this.target = target;

		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.child_view_pager, "field 'viewPager'", ViewPager.class);
		// findRequiredView throws if the id is missing, and the description names the field and
		// the method that need it.
		view = Utils.findRequiredView(source, R.id.tvType01, "field 'tvType01' and method 'onViewClicked'");
		target.tvType01 = Utils.castView(view, R.id.tvType01, "field 'tvType01'", TextView.class);
		tvType01View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvType02, "field 'tvType02' and method 'onViewClicked'");
		target.tvType02 = Utils.castView(view, R.id.tvType02, "field 'tvType02'", TextView.class);
		tvType02View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvType03, "field 'tvType03' and method 'onViewClicked'");
		target.tvType03 = Utils.castView(view, R.id.tvType03, "field 'tvType03'", TextView.class);
		tvType03View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The tab row is bound as a field only and has no click handling.
		target.llTypeRoot = Utils.findRequiredViewAsType(source, R.id.llTypeRoot, "field 'llTypeRoot'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		MyShopParentFragment target = this.target;
		// The first unbind nulls target, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.tvType01 = null;
		target.tvType02 = null;
		target.tvType03 = null;
		target.llTypeRoot = null;

		// Removing the listeners drops their reference to the fragment, which each anonymous
		// listener holds.
		tvType01View.setOnClickListener(null);
		tvType01View = null;
		tvType02View.setOnClickListener(null);
		tvType02View = null;
		tvType03View.setOnClickListener(null);
		tvType03View = null;
	}
}
