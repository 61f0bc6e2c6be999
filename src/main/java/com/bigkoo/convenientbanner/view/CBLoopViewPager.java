/*
 * A ViewPager over a LoopPagerAdapter that hides virtual page indices. An internal page-change
 * listener, registered once in the constructor, converts each position with getRealPosition before
 * forwarding it to the one outer listener. Touch handling turns a short tap into an item click
 * with the real index. setAdapter wires the adapter back to this pager and jumps to the first item
 * without animation.
 */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bigkoo.convenientbanner.adapter.LoopPagerAdapter;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * 描述:循环的ViewPager。页面事件和点击都以数据的真实索引报出
 */
public class CBLoopViewPager extends ViewPager {
    private LoopPagerAdapter<?> adapter;
    private boolean canLoop = true;
    private OnPageChangeListener outerListener;
    private OnItemClickListener onItemClickListener;
    private float downX;
    private int lastRealPosition = -1;

    public CBLoopViewPager(Context context) {
        this(context, null);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerListener != null && adapter != null) {
                    outerListener.onPageScrolled(adapter.getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The jump in finishUpdate selects another virtual page of the same item: reported once.
                int real = adapter == null ? 0 : adapter.getRealPosition(position);
                // Because lastRealPosition starts at -1 and is reset in setAdapter, the first
                // selection after an adapter change is reported, for example real index 0.
                if (real != lastRealPosition && outerListener != null) {
                    outerListener.onPageSelected(real);
                }
                // This is updated even with no outer listener, so a listener set later is not told
                // of the current page until it changes.
                lastRealPosition = real;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerListener != null) {
                    outerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(LoopPagerAdapter<?> adapter, boolean canLoop) {
        this.adapter = adapter;
        this.canLoop = canLoop;
        adapter.setCanLoop(canLoop);
        adapter.setViewPager(this);
        lastRealPosition = -1;
        super.setAdapter(adapter);
        // With looping on, the first item is the virtual index equal to getRealCount(), e.g. 3 for
        // three items; with looping off it is 0.
        setCurrentItem(getFristItem(), false);
    }

    /** The listener gets real data indices. */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // This replaces rather than adds; listeners added through addOnPageChangeListener receive
        // virtual positions.
        this.outerListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getFristItem() {
        return canLoop && adapter != null ? adapter.getRealCount() : 0;
    }

    public int getLastItem() {
        // An empty adapter gives -1.
        return adapter == null ? 0 : adapter.getRealCount() - 1;
    }

    public int getRealItem() {
        return adapter == null ? 0 : adapter.getRealPosition(getCurrentItem());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch that ends within the touch slop of where it started is a click on the current page.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null
                && Math.abs(ev.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && adapter != null && adapter.getRealCount() > 0) {
            // Only horizontal travel is compared with the slop, so a vertical drag that ends near
            // downX still counts as a tap. The click fires before ViewPager handles the release.
            onItemClickListener.onItemClick(getRealItem());
        }
        // The event always goes on to ViewPager, so swiping works alongside clicks.
        return super.onTouchEvent(ev);
    }
}
