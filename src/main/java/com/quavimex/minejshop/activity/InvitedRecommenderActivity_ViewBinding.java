/*
 * Binds the recommender search screen's tab layout, search box, content frame and clear icon into
 * the activity, and routes clicks on the clear icon, back image and search button to
 * onViewClicked. The clear icon is both an activity field and a click target; back and search have
 * no field and are kept here only so unbind can remove their listeners. unbind nulls the
 * activity's fields, detaches all three listeners, and throws if it is called again.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class InvitedRecommenderActivity_ViewBinding implements Unbinder {
    private InvitedRecommenderActivity target;

    private View searchDeleteView;
    private View backView;
    private View searchButtonView;

    public InvitedRecommenderActivity_ViewBinding(final InvitedRecommenderActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_etSearch, "field 'mEtSearch'", EditText.class);
        target.mFlContain = Utils.findRequiredViewAsType(source, R.id.activity_search_flContain, "field 'mFlContain'", FrameLayout.class);
        // The field's type is View, so the found view is assigned directly without a cast.
        view = Utils.findRequiredView(source, R.id.activity_search_ivSearchDelete, "field 'clearView' and method 'onViewClicked'");
        target.clearView = view;
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and search are looked up only to attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvitedRecommenderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing makes a second call throw above.
        this.target = null;

        target.mTabLayout = null;
        target.mEtSearch = null;
        target.mFlContain = null;
        target.clearView = null;

        // The saved views stay usable for removing listeners even though the activity's fields are
        // already null.
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
