package com.quavimex.minejshop.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * A fragment that loads its data once, through initData, the first time its view exists while it
 * is visible to the user. In a FragmentPagerAdapter that is when its page is first selected.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    protected FragmentActivity activity;
    /**
     * Never reset, so when the view is destroyed and recreated, initData does not run again.
     */
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadOnce();
    }

    private void loadOnce() {
        // Both hooks call this because either can come first: the hint may be set before the view
        // exists, or the view may be made while hidden.
        if (!loaded && rootView != null && getUserVisibleHint()) {
            loaded = true;
            initData();
        }
    }

    protected abstract void initData();
}
