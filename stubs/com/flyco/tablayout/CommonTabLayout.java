package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's CommonTabLayout: a row of equal tabs, each showing its entity's
 * title and icon (the selected or unselected one). A tap selects the tab and reports it (b), or
 * reports a reselection (a). With fragments, the tabs show one fragment at a time in the
 * container. The icons are hidden when the layout sets the boolean attribute tl_iconVisible to
 * false.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * Only this row of tabs is drawn: there is no indicator, underline or divider, unlike
     * FlycoTabLayout, which draws an indicator under the selected tab by default.
     */
    private final LinearLayout row;
    private final boolean iconVisible;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int attr = context.getResources().getIdentifier("tl_iconVisible", "attr", context.getPackageName());
        boolean visible = true;
        if (attr != 0 && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            visible = a.getBoolean(0, true);
            a.recycle();
        }
        iconVisible = visible;
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabEntities) {
        tabs = new ArrayList<>(tabEntities);
        row.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.a(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.b(position);
                    }
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= tabs.size()) currentTab = 0;
        updateTabs();
    }

    /** Also adds the fragments to the container and shows the current tab's one. */
    public void setTabData(ArrayList<? extends CustomTabEntity> tabEntities, FragmentActivity activity,
                           int containerViewId, ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
        }
        transaction.commit();
        setTabData(tabEntities);
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= tabs.size()) return;
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** The title view of the given tab. */
    public TextView a(int tab) {
        return (TextView) ((LinearLayout) row.getChildAt(tab)).getChildAt(1);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == currentTab;
            LinearLayout tab = (LinearLayout) row.getChildAt(i);
            tab.setSelected(selected);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int iconRes = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            icon.setVisibility(iconVisible && iconRes != 0 ? VISIBLE : GONE);
            if (iconVisible && iconRes != 0) icon.setImageResource(iconRes);
            TextView title = (TextView) tab.getChildAt(1);
            // The title colours and the bold face of the selected tab are fixed here, unlike
            // FlycoTabLayout, which reads the colours from layout attributes such as
            // tl_textSelectColor and tl_textUnselectColor.
            title.setTextColor(selected ? 0xFF333333 : 0xFF999999);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (fragments != null && currentTab < fragments.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) transaction.show(fragments.get(i));
                else transaction.hide(fragments.get(i));
            }
            transaction.commit();
        }
    }
}
