/*
 * Looks up each required view of the fragment's layout in the source view and stores it in the
 * matching field of the target fragment. It then attaches a debouncing click listener to the ten
 * ids in CLICK_IDS, each forwarding the clicked view to target.onViewClicked. unbind reverses
 * this: it clears the stored target first, so a second call throws, then nulls every bound field
 * and removes the click listeners. The constructor runs once per inflated view, and unbind must
 * run before those views are discarded.
 */
package com.quavimex.minejshop.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.flyco.tablayout.CommonTabLayout;
import com.quavimex.minejshop.view.FitNotchtopBar;
import com.quavimex.minejshop.widget.NestViewPager;
import com.quavimex.minejshop.widget.NestedSwipeRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

/**
 * Binds PersonInfoFragment's views and sends clicks on the header's rows and buttons to onViewClicked.
 */
public class PersonInfoFragment_ViewBinding implements Unbinder {
	/**
	 * The position of each id here decides its slot in clickViews.
	 */
	private static final int[] CLICK_IDS = {R.id.items_mine_head_llFollowRoot, R.id.llFollowRoot, R.id.llFansRoot, R.id.llFablousRoot, R.id.llSignArtistRoot, R.id.items_mine_head_llWalletRoot, R.id.tvOrdinarySign, R.id.ivShare, R.id.ivHead, R.id.llBack};
	private PersonInfoFragment target;
	/**
	 * Parallel to CLICK_IDS: slot i holds the view found for CLICK_IDS[i], kept so unbind can
	 * detach exactly the listeners set here.
	 */
	private final View[] clickViews = new View[CLICK_IDS.length];

	public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
		// Stored so unbind can clear the same fragment's fields; a null target later marks the
		// binding as cleared.
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from source or the view is not of the
		// given class; the quoted text names the field in that error.
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NestViewPager.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
		// The field ivUsertype binds the view with id ivUserType; field and id differ in case.
		target.ivUsertype = Utils.findRequiredViewAsType(source, R.id.ivUserType, "field 'ivUsertype'", CircleImageView.class);
		target.tvOrdinarySign = Utils.findRequiredViewAsType(source, R.id.tvOrdinarySign, "field 'tvOrdinarySign'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tvSign_company, "field 'tvCompany'", TextView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
		target.tvFabulousCount = Utils.findRequiredViewAsType(source, R.id.tvFabulousCount, "field 'tvFabulousCount'", TextView.class);
		target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
		target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
		target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
		target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
		target.rl01 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
		// vDivide is typed as a plain View, so any view type is accepted for view_divide.
		target.vDivide = Utils.findRequiredViewAsType(source, R.id.view_divide, "field 'vDivide'", View.class);
		target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
		target.tvSignArtistCount = Utils.findRequiredViewAsType(source, R.id.tvSignArtistCount, "field 'tvSignArtistCount'", TextView.class);
		target.rl02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl02'", RelativeLayout.class);
		target.itemsMineHeadLlWalletRoot = Utils.findRequiredViewAsType(source, R.id.items_mine_head_llWalletRoot, "field 'itemsMineHeadLlWalletRoot'", LinearLayout.class);
		target.itemsMineHeadLlFollowRoot = Utils.findRequiredViewAsType(source, R.id.items_mine_head_llFollowRoot, "field 'itemsMineHeadLlFollowRoot'", LinearLayout.class);
		target.llTAB = Utils.findRequiredViewAsType(source, R.id.ll_TAB, "field 'llTAB'", LinearLayout.class);
		target.llFollowRoot = Utils.findRequiredViewAsType(source, R.id.llFollowRoot, "field 'llFollowRoot'", LinearLayout.class);
		target.llFansRoot = Utils.findRequiredViewAsType(source, R.id.llFansRoot, "field 'llFansRoot'", LinearLayout.class);
		target.llFablousRoot = Utils.findRequiredViewAsType(source, R.id.llFablousRoot, "field 'llFablousRoot'", LinearLayout.class);
		target.llSignArtistRoot = Utils.findRequiredViewAsType(source, R.id.llSignArtistRoot, "field 'llSignArtistRoot'", LinearLayout.class);
		target.ivVIP = Utils.findRequiredViewAsType(source, R.id.ivVIP, "field 'ivVIP'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.m_title_bar, "field 'toolbar'", FitNotchtopBar.class);
		target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", NestedSwipeRefreshLayout.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
		target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
		// All ten click ids are also bound to fields above, so these lookups return views already
		// found; the loop only fills clickViews and attaches listeners.
		for (int i = 0; i < CLICK_IDS.length; i++) {
			clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
			// DebouncingOnClickListener ignores further clicks until the main thread runs the
			// reset it posts after the first, so a quick double tap reaches onViewClicked once.
			clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					// This is the constructor's final parameter, not the field, so clearing
					// this.target does not stop it; removing the listeners in unbind does.
					target.onViewClicked(p0);
				}
			});
		}
	}

	@Override
	public void unbind() {
		// Read into a local before the field is cleared, so the nulling below still reaches the
		// fragment.
		PersonInfoFragment target = this.target;
		// A second unbind throws here, because the first one set this.target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every field the constructor set, so the fragment holds no views from the discarded
		// layout.
		target.mTabLayout = null;
		target.viewPager = null;
		target.tvName = null;
		target.ivHead = null;
		target.ivUsertype = null;
		target.tvOrdinarySign = null;
		target.tvCompany = null;
		target.tvUserName = null;
		target.tvFabulousCount = null;
		target.tvFansCount = null;
		target.tvPraiseCount = null;
		target.tvAttention = null;
		target.bgImage = null;
		target.rl01 = null;
		target.vDivide = null;
		target.ll01 = null;
		target.tvSignArtistCount = null;
		target.rl02 = null;
		target.itemsMineHeadLlWalletRoot = null;
		target.itemsMineHeadLlFollowRoot = null;
		target.llTAB = null;
		target.llFollowRoot = null;
		target.llFansRoot = null;
		target.llFablousRoot = null;
		target.llSignArtistRoot = null;
		target.ivVIP = null;
		target.toolbar = null;
		target.llBack = null;
		target.ivBack = null;
		target.refreshLayout = null;
		target.appBarLayout = null;
		target.ivShare = null;
		// Removes the listeners set in the constructor through the views kept in clickViews, so a
		// late click no longer calls onViewClicked.
		for (View view : clickViews) view.setOnClickListener(null);
	}
}
