/*
 * Binds the note parent fragment's pager, three type tabs and tab row into the target's fields,
 * and sends clicks on the first two tabs to the target's onViewClicked through debouncing
 * listeners. unbind reverses this once: it clears the fields, then the listeners.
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

public class MyNoteParentFragment_ViewBinding implements Unbinder {
	private MyNoteParentFragment target;

	/**
	 * Kept only so unbind can detach the click listeners, because the target's own tab fields are
	 * nulled first.
	 */
	private View tvType01View;
	private View tvType02View;

	public MyNoteParentFragment_ViewBinding(final MyNoteParentFragment target, View source) {
		this.target = target;

		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.child_view_pager, "field 'viewPager'", ViewPager.class);
		// findRequiredView throws if the id is missing from source, and the description string
		// goes into that error.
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
		// The third tab is bound as a field only and gets no click listener here, unlike the first
		// two.
		target.tvType03 = Utils.findRequiredViewAsType(source, R.id.tvType03, "field 'tvType03'", TextView.class);
		target.llTypeRoot = Utils.findRequiredViewAsType(source, R.id.llTypeRoot, "field 'llTypeRoot'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		MyNoteParentFragment target = this.target;
		// The first unbind nulls target, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.tvType01 = null;
		target.tvType02 = null;
		target.tvType03 = null;
		target.llTypeRoot = null;

		// Removing the listeners stops the views holding the anonymous listeners, each of which
		// references the fragment.
		tvType01View.setOnClickListener(null);
		tvType01View = null;
		tvType02View.setOnClickListener(null);
		tvType02View = null;
	}
}
