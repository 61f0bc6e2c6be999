/*
 * Keeps a row of indicator images in step with a ViewPager. On each page selection the selected
 * indicator gets indicatorResIds[1] and every other one gets indicatorResIds[0]. All three page
 * events are then forwarded to an optional listener set through setOnPageChangeListener.
 */
package com.bigkoo.convenientbanner.listener;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 描述:对ViewPager的滑动时事件处理，如果要监听滑动，需要调用PageIndicatorListener的setOnPageChangeListener()
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    private ViewPager.OnPageChangeListener listener;

    private ArrayList<ImageView> indicators;

    private int[] indicatorResIds;

    public PageIndicatorListener(ArrayList<ImageView> indicators,int[] indicatorResIds){
        this.indicators = indicators;
        this.indicatorResIds = indicatorResIds;
    }


    /**
     * 为PageIndicatorListener设置用户自定义的OnPageChangeListener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position must be below indicators.size(); e.g. with 3 indicators and position 1, index 1
        // gets resource [1] and indices 0 and 2 get [0].
        for(int i = 0;i< indicators.size();i++){
            indicators.get(position).setImageResource(indicatorResIds[1]);
            if(position != i){
                indicators.get(i).setImageResource(indicatorResIds[0]);
            }
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
