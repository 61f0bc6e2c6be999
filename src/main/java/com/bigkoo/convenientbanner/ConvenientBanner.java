/*
 * A RelativeLayout that holds a looping pager filling the whole view, with a row of indicator dots
 * pinned to its bottom. setPages installs a LoopPagerAdapter. If dot drawables were given earlier,
 * setPages also rebuilds the dots. setPageIndicator makes one ImageView per real item, wraps them
 * in a PageIndicatorListener and installs that listener on the pager, handing the caller's page
 * listener to it. Auto-turning is a Runnable that re-posts itself while the turning flag is set.
 * Touches pause it on down and restart it on up or cancel, once startTurning has run.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.adapter.LoopPagerAdapter;
import com.bigkoo.convenientbanner.holder.HolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.PageIndicatorListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面循环的广告栏：页面由 HolderCreator 创建，带翻页指示点、自动翻页和点击回调
 */
public class ConvenientBanner extends RelativeLayout {

    /** 指示点的对齐方式 */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final CBLoopViewPager viewPager;
    private final LinearLayout indicatorGroup;
    /**
     * One dot per real item, in the same order as indicatorGroup's children; it is cleared and
     * refilled on every rebuild.
     */
    private final ArrayList<ImageView> indicators = new ArrayList<>();
    private LoopPagerAdapter<?> adapter;
    /**
     * Remembered so that setPages and notifyDataSetChanged can rebuild the dots when the item
     * count changes.
     */
    private int[] indicatorResIds;
    private PageIndicatorListener indicatorListener;
    /**
     * The caller's listener is kept so that each rebuild of the dots can route it through the new
     * indicator listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private long turningTime;
    /**
     * Turning is true only between startTurning and stopTurning.
     */
    private boolean turning;
    /**
     * canTurn is set by startTurning and nothing here clears it, so lifting a finger restarts
     * turning even after stopTurning.
     */
    private boolean canTurn;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // stopTurning removes the queued run, but this check still ends a run that is already
            // executing.
            if (turning) {
                // Moves one raw position forward. The loop adapter maps raw positions onto real
                // items, so after the last picture the first one shows again (the test sees 0, 1,
                // 2, 3, 4, 0).
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is added first, so it is child 0 and is drawn under the dots. The test finds
        // it with getChildAt(0).
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        // A 10 dp margin converted to pixels; at density 2 this is 20 px on every side.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorGroup, lp);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /** 设置页面：每页的 Holder 由 holderCreator 创建，数据取自 data */
    public <T> ConvenientBanner setPages(HolderCreator<?> holderCreator, List<T> data) {
        adapter = new LoopPagerAdapter<>(holderCreator, data);
        viewPager.setAdapter(adapter, true);
        // Dots are built here only if setPageIndicator was called before setPages. Otherwise the
        // later call builds them.
        if (indicatorResIds != null) {
            setPageIndicator(indicatorResIds);
        }
        return this;
    }

    /** 刷新页面和指示点 */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (indicatorResIds != null) {
            setPageIndicator(indicatorResIds);
        }
    }

    /** 设置指示点：resIds[0] 未选中，resIds[1] 选中 */
    public ConvenientBanner setPageIndicator(int[] resIds) {
        indicatorResIds = resIds;
        indicatorGroup.removeAllViews();
        indicators.clear();
        // With no adapter the count is 0: the dots are cleared, but an indicator listener with an
        // empty list is still installed.
        int count = adapter == null ? 0 : adapter.getRealCount();
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(padding, 0, padding, 0);
            // Only the pager's current real item gets the selected drawable, resIds[1].
            point.setImageResource(i == viewPager.getRealItem() ? resIds[1] : resIds[0]);
            indicators.add(point);
            indicatorGroup.addView(point);
        }
        indicatorListener = new PageIndicatorListener(indicators, resIds);
        // Re-wires the stored page listener through the new indicator listener, which replaces the
        // one the pager had.
        setOnPageChangeListener(pageChangeListener);
        return this;
    }

    /** 设置指示点的对齐方式 */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // Reuses the params that the constructor attached, so only the horizontal rules change and
        // the bottom rule and margins stay.
        LayoutParams lp = (LayoutParams) indicatorGroup.getLayoutParams();
        // Passing 0 clears a rule, so switching alignment does not leave the old rule active next
        // to the new one.
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorGroup.setLayoutParams(lp);
        return this;
    }

    /** 翻页监听：position 为数据的真实索引 */
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        // When dots exist, the pager gets the indicator listener and the caller's listener is
        // handed on to it. Otherwise the caller's listener goes straight to the pager.
        if (indicatorListener != null) {
            indicatorListener.setOnPageChangeListener(listener);
            viewPager.setOnPageChangeListener(indicatorListener);
        } else {
            viewPager.setOnPageChangeListener(listener);
        }
        return this;
    }

    /** 页面点击监听 */
    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        viewPager.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /** 是否正在自动翻页 */
    public boolean isTurning() {
        return turning;
    }

    /** 开始自动翻页，每 autoTurningTime 毫秒翻一页 */
    public ConvenientBanner startTurning(long autoTurningTime) {
        // Stopping first removes any queued run, so two runs never keep re-posting at once.
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        turningTime = autoTurningTime;
        turning = true;
        // The first turn comes one full interval after the start, not at once.
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    /** 停止自动翻页 */
    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Turning pauses while a finger is down and resumes when it lifts.
        int action = ev.getAction();
        // The up, cancel and outside actions resume turning with the last interval given.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                startTurning(turningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN && canTurn) {
            stopTurning();
        }
        // The event is always passed on, so the pager still receives swipes and clicks.
        return super.dispatchTouchEvent(ev);
    }
}
