/*
 * Connects ApplyHintActivity's annotated fields and click handler to the inflated views. The
 * constructor finds each required view by id under source, casts it and stores it in the activity.
 * It gives back and continue debounced listeners that both forward to onViewClicked. The two
 * clicked views are kept in fields so that unbind can detach their listeners. unbind clears all
 * references and can run only once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ApplyHintActivity_ViewBinding implements Unbinder {
    private ApplyHintActivity target;

    /**
     * The views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131297724;
    private View view2131296480;

    public ApplyHintActivity_ViewBinding(final ApplyHintActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is not in the layout or has the wrong type. The quoted field name is
        // used in that error message.
        target.mIvCompleted = Utils.findRequiredViewAsType(source, R.id.ivCompleted, "field 'mIvCompleted'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
        target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'titleBarTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        view2131297724 = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGo, "method 'onViewClicked'");
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyHintActivity target = this.target;
        // target is nulled first, so a second unbind hits this check and throws instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCompleted = null;
        target.mTvTitle = null;
        target.mTvMessage = null;
        target.titleBarTv = null;

        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
    }
}
