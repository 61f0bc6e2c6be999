/*
 * A fragment pager adapter that remembers the view of the page currently set as primary, readable
 * through getPrimaryView.
 */
package com.quavimex.minejshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class PrimaryViewPagerAdapter extends FragmentPagerAdapter {
    private View primaryView;
    public View getPrimaryView() {
        return primaryView;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // A View page is stored without calling super. A Fragment first goes through the parent's
        // handling. Any other object keeps the earlier value.
        if (object instanceof View) {
            primaryView = (View) object;
        } else if (object instanceof Fragment) {
            super.setPrimaryItem(container, position, object);
            primaryView = ((Fragment) object).getView();
        }
    }

    protected PrimaryViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
