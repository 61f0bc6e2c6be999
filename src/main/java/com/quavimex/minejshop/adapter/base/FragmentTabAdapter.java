/*
 * Pager adapter over a fixed fragment list: the page count and each page come straight from that
 * list, and titles come from whichever title source the chosen constructor supplied.
 */
package com.quavimex.minejshop.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private String[] titleArray;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titleArray = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the String[] constructor fills titleArray, so a non-null array means that
        // constructor was used; otherwise titles are read by position from the List.
        return titleArray == null ? titles.get(position) : titleArray[position];
    }
}
