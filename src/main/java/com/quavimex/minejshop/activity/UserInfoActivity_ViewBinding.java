/*
 * Binds UserInfoActivity's fields to views found in the inflated source view, and routes clicks on
 * eleven views to the activity's single onViewClicked method. The constructor must run after the
 * layout is inflated, because every lookup is required and fails when an id is absent or has the
 * wrong view type. Clickable views are also kept in this binding's own fields so that unbind can
 * detach their listeners later. unbind may run only once: it nulls the activity's view fields and
 * removes each listener.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. unbind sets it to null, and the null check at the start of unbind uses
     * this to detect a second call.
     */
    private UserInfoActivity target;
    /**
     * Each clickable view is kept here only so that unbind can remove its listener. Views bound
     * only as fields need no such reference, because nulling the target field is enough.
     */
    private View viewIvHead;
    private View viewRightTitle;
    private View viewBack;
    private View viewHeadRoot;
    private View viewNameRoot;
    private View viewIntroduceRoot;
    private View viewAuthentication;
    private View viewAddressRoot;
    private View viewSexRoot;
    private View viewPostRoot;
    private View viewAgeRoot;

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id under source and casts the view in one step. If
        // the id is absent or the view is of another type, it throws with the quoted description,
        // so every id here must exist in the inflated layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        // A view that has both a field and a click method is found once as a plain View. castView
        // then gives the typed field, and the untyped reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.ivHead, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.ivHead, "field 'mIvHead'", ImageView.class);
        viewIvHead = view;
        // DebouncingOnClickListener drops a second tap that arrives before its posted re-enable
        // runs, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners forward to the same target.onViewClicked, so that method
                // must tell the views apart by the view it receives. A new clickable row also
                // needs a case there.
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvIndroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'mTvIndroduce'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'rightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.posterTv = Utils.findRequiredViewAsType(source, R.id.tvPost_tip, "field 'posterTv'", TextView.class);
        target.nameTipTv = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'nameTipTv'", TextView.class);
        target.arrawView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'arrawView'", ImageView.class);
        target.tvage = Utils.findRequiredViewAsType(source, R.id.tvage, "field 'tvage'", TextView.class);
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayTv'", TextView.class);
        target.vertifyTipTv = Utils.findRequiredViewAsType(source, R.id.tvRenzheng, "field 'vertifyTipTv'", TextView.class);
        // The back button and the row containers below are bound for clicks only. The activity
        // gets no field for them, so the View exists only in this binding.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_userinfo_llHeadRoot, "method 'onViewClicked'");
        viewHeadRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNameRoot, "method 'onViewClicked'");
        viewNameRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlIntroduceRoot, "method 'onViewClicked'");
        viewIntroduceRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAuthentication, "method 'onViewClicked'");
        viewAuthentication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAddressRoot, "method 'onViewClicked'");
        viewAddressRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSexRoot, "method 'onViewClicked'");
        viewSexRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPostRoot, "method 'onViewClicked'");
        viewPostRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.llageRoot, "method 'onViewClicked'");
        viewAgeRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated call fail at the check above,
        // instead of dereferencing listener fields that were already nulled.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding. Any later
        // read of these fields in the activity gets null.
        target.mTvTitle = null;
        target.mIvHead = null;
        target.mRefreshLayout = null;
        target.mTvName = null;
        target.mTvIndroduce = null;
        target.mTvAddress = null;
        target.mTvSex = null;
        target.tvVerify = null;
        target.rightTitle = null;
        target.posterTv = null;
        target.nameTipTv = null;
        target.arrawView = null;
        target.tvage = null;
        target.dayTv = null;
        target.vertifyTipTv = null;

        // The anonymous listeners capture the final target, so removing them breaks each view's
        // reference back to the activity. Nulling the field afterwards drops this binding's own
        // hold on the view.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHeadRoot.setOnClickListener(null);
        viewHeadRoot = null;
        viewNameRoot.setOnClickListener(null);
        viewNameRoot = null;
        viewIntroduceRoot.setOnClickListener(null);
        viewIntroduceRoot = null;
        viewAuthentication.setOnClickListener(null);
        viewAuthentication = null;
        viewAddressRoot.setOnClickListener(null);
        viewAddressRoot = null;
        viewSexRoot.setOnClickListener(null);
        viewSexRoot = null;
        viewPostRoot.setOnClickListener(null);
        viewPostRoot = null;
        viewAgeRoot.setOnClickListener(null);
        viewAgeRoot = null;
    }
}
