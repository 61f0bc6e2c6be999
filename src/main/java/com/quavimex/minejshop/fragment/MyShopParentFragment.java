/*
 * Hosts MyShopFragment pages for the categories 原创, 藏品 and 衍生品 in a ViewPager with three text
 * tabs, configured from the user_type and person_id arguments. initFragments either creates new
 * children or reuses those already in the child fragment manager, and highlightTab colours the
 * tabs as pages change. Children report loading through forwardLoading, which passes it up to a
 * MyFragment or PersonInfoFragment parent. refreshCurrent lets the owner reload the visible page.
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

/**
 * 描述: 我的店铺信息
 */
public class MyShopParentFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.child_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tvType01)
    TextView tvType01;
    @BindView(R.id.tvType02)
    TextView tvType02;
    @BindView(R.id.tvType03)
    TextView tvType03;
    @BindView(R.id.llTypeRoot)
    LinearLayout llTypeRoot;
    private List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    /**
     * initFragments indexes tabViews by title position, so there must be exactly as many titles as
     * tab views, which is three.
     */
    private String[] titles = new String[]{"原创", "藏品", "衍生品"};
    private TextView[] tabViews;
    /**
     * Both defaults are replaced in initView by the arguments, with -1 when a key is missing.
     */
    private int personId = -1;//个人中心查看别人的信息
    private int userType;

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        // getArguments must not be null, or this line throws.
        userType = arguments.getInt("user_type", -1);
        personId = arguments.getInt("person_id", -1);

        tabViews = new TextView[]{
                tvType01, tvType02, tvType03
        };
        fragments = new ArrayList<>();
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3, all three possible pages stay alive instead of being destroyed when
        // scrolled away.
        viewPager.setOffscreenPageLimit(3);
        // pagerAdapter holds this same list, so it is filled here and then the adapter is
        // notified.
        initFragments();
        pagerAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected is not fired for the starting page, so the first tab is highlighted by
        // hand.
        highlightTab(0);
    }

    private void initFragments() {
        // When the child manager already holds fragments, those are reused instead of adding
        // duplicates.
        List<Fragment> fragmentsParent = getChildFragmentManager().getFragments();
        if (fragmentsParent == null || fragmentsParent.isEmpty()) {
            for (int i = 0; i < titles.length; i++) {
                tabViews[i].setText(titles[i]);
                // For userType 2, i=0 and i=2 are skipped and i=1 creates one fragment with
                // shopType 2. The pager then has one page, but all three labels are still set.
                if (userType == 2 && i != 1) {
                    continue;
                }
                MyShopFragment fragment = new MyShopFragment();
                fragment.setUserType(userType);
                fragment.setPersonId(personId);
                fragment.setShopType(i + 1);
                fragments.add(fragment);
            }
        } else {//复用已存在的子Fragment
            for (Fragment fragment : fragmentsParent) {
                if (fragment instanceof MyShopFragment) {
                    MyShopFragment shopFragment = (MyShopFragment) fragment;
                    shopFragment.setUserType(userType);
                    shopFragment.setPersonId(personId);
                    // The shop type comes from list order, so the third reused fragment gets 3.
                    // Every fragment is counted, including ones that are not MyShopFragment.
                    // userType 2 always gets 2.
                    shopFragment.setShopType(userType == 2 ? 2 : fragments.size() + 1);
                }
                fragments.add(fragment);
            }
            for (int i = 0; i < titles.length; i++) {
                tabViews[i].setText(titles[i]);
            }
        }
    }

    public void forwardLoading(boolean isLoading) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MyFragment)//我的页面嵌套
            ((MyFragment) parentFragment).setRefreshing(isLoading);
        else if (parentFragment instanceof PersonInfoFragment) {//个人信息页面嵌套
            ((PersonInfoFragment) parentFragment).setRefreshing(isLoading);
        }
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

    /**
     * Tab切换高亮处理
     */
    private void highlightTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            String colorStr;
            // For userType 2 the selected index is ignored, and the second tab is always the dark
            // one.
            if (userType == 2) {
                colorStr = (i == 1 ? "#121213" : "#999999");
            } else {
                colorStr = (index == i ? "#121213" : "#999999");
            }
            tabViews[i].setTextColor(Color.parseColor(colorStr));
        }
    }

    /**
     * Returns false after refreshing the visible page. Returns true when viewPager is null, as it
     * is after unbind. The cast needs every page to be a MyShopFragment.
     */
    public boolean refreshCurrent() {
        if (viewPager != null) {
            MyShopFragment shopFragment = (MyShopFragment) fragments.get(viewPager.getCurrentItem());
            shopFragment.refresh();
            return false;
        } else {
            return true;
        }
    }

    /**
     * If userType is 2 there is only one page, and ViewPager clamps the item to the last page, so
     * every tab shows that page.
     */
    @OnClick({R.id.tvType01, R.id.tvType02, R.id.tvType03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvType01:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvType02:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvType03:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
