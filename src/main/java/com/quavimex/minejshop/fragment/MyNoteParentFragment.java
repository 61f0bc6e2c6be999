/*
 * Hosts a ViewPager of MyNoteFragment pages with text tabs. The notes page is always present; the
 * exhibitions page is added only when the user type is 2. initView reads user_type and person_id,
 * builds the fragments and titles lists that FragmentTabAdapter reads, adds the first page, and
 * then calls setUserType, which may add the second page and show the tab row. Child pages report
 * loading through updateParentLoading, which passes it to a MyFragment or PersonInfoFragment
 * parent.
 */
package com.quavimex.minejshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.FragmentTabAdapter;
import com.quavimex.minejshop.fragment.base.BaseFragment;
import com.quavimex.minejshop.fragment.main.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyNoteParentFragment  extends BaseFragment {

    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    @BindView(R.id.tvType01) TextView tvType01;
    @BindView(R.id.tvType02) TextView tvType02;
    @BindView(R.id.tvType03) TextView tvType03;
    @BindView(R.id.llTypeRoot) LinearLayout llTypeRoot;
    @BindView(R.id.child_view_pager) ViewPager viewPager;
    private TextView[] tabViews;

    Unbinder unbinder;

    private int userType = 1;

    //个人中心用户id, 其余为-1
    private int personId = -1;

    //pageType从0开始, 对应笔记显示类型 pageType + 1
    private void addFragment(int pageType) {
        //查找有没有缓存的fragment
        List<Fragment> cachedFragments =
                getChildFragmentManager().getFragments();
        // A cached page whose display type is pageType + 1 is reused; with none cached, a new page
        // is made.
        boolean found = false;
        // A page the child manager already holds is reused with its state, and personId is set on
        // it again.
        if (cachedFragments != null) {
            //如果有缓存，则取复用fragment
            for (Fragment cached : cachedFragments) {
                if (cached instanceof MyNoteFragment
                        && ((MyNoteFragment) cached).getDisplayType() == pageType + 1) {
                    MyNoteFragment fragment = (MyNoteFragment) cached;
                    fragment.setDisplayType(pageType + 1);
                    fragment.setPersonId(personId);
                    fragments.add(fragment);
                    pagerAdapter.notifyDataSetChanged();
                    found = true;
                }
            }
        }
        if (!found) {
            MyNoteFragment shopFragment = new MyNoteFragment();
            shopFragment.setPersonId(personId);
            shopFragment.setDisplayType(pageType + 1);
            fragments.add(shopFragment);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes the user type if it differs, then refreshes the page on screen. viewPager is null
     * until the views are bound.
     */
    public void selectTab(int type) {
        if (type != userType) {
            setUserType(type);
        }

        if (viewPager != null) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            ((MyNoteFragment)fragment).refresh();
        }
    }

    /**
     * For type 2, adds the exhibitions title and page once; the size check stops a second add on
     * later calls. fragments is null before initView, so an earlier call only records the type.
     */
    public void setUserType(int type) {
        userType = type;

        //添加第二个tab
        if (fragments != null && userType == 2) {
            if (fragments.size() <= 1) {
                llTypeRoot.setVisibility(View.VISIBLE);
                // titles and fragments must grow together, because the adapter reads index 1 of
                // each as the exhibitions page.
                titles.add("画展");

                tvType02.setText(titles.get(1));

                addFragment(1);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes a child's loading state up to whichever of the two known parent types hosts this
     * fragment. Any other parent gets nothing.
     */
    public void updateParentLoading(boolean refreshing) {
        Fragment parent = getParentFragment();
        if (parent instanceof MyFragment) {
            ((MyFragment)getParentFragment()).setRefreshing(refreshing);
        } else if (parent instanceof PersonInfoFragment) {
            ((PersonInfoFragment)parent).setRefreshing(refreshing);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // bundle must be non-null. Missing keys give -1, so only one tab is shown and no person
        // filter is sent.
        userType = bundle.getInt("user_type", -1);
        personId = bundle.getInt("person_id", -1);

        // Only two tab views are tracked, matching at most two pages; tvType03 is hidden.
        tabViews = new TextView[]{tvType01, tvType02};

        fragments = new ArrayList();
        titles = new ArrayList<>();
        titles.add("我的笔记");
        // 1.1、创建适配器
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        addFragment(0);

        viewPager.setAdapter(pagerAdapter);
        tvType01.setText(titles.get(0));
        tvType03.setVisibility(View.GONE);
        llTypeRoot.setVisibility(View.GONE);

        // A limit of 2 keeps both pages alive while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loops over pages, not tab views, so with one page only the first tab is
                // recoloured.
                for (int i = 0; i < fragments.size(); i++) {
                    tabViews[i].setTextColor(Color.parseColor(i == position ? "#121213" : "#999999"));
                }
            }
        });

        // Runs last because type 2 needs pagerAdapter, titles and llTypeRoot to exist already.
        setUserType(userType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.fragment_mynote_parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tvType01, R.id.tvType02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvType01:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvType02:
                // The second tab does nothing until the exhibitions page exists.
                if (fragments.size() <= 1) {
                    return;
                }
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
