/*
 * Pager adapter that makes a list of banner items look endless. When looping, it reports 300 times
 * the real count and maps each pager position back to a data index with a modulo. It builds one
 * view per position through a Holder from holderCreator. After each update it asks the attached
 * CBLoopViewPager to move away from the first or last position, so setViewPager must be called
 * before the pager updates. setCanLoop switches between the multiplied count and the plain count.
 */
package com.bigkoo.convenientbanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.HolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * 描述:无限循环的PageAdapter
 */
public class LoopPagerAdapter<T> extends PagerAdapter {
    /**
     * Pager that finishUpdate repositions; it stays null until setViewPager is called.
     */
    private CBLoopViewPager viewPager;

    protected HolderCreator holderCreator;

    protected List<T> data;

    //能否循环
    private boolean loop = true;

    public LoopPagerAdapter(HolderCreator holderCreator, List<T> datas){
        this.holderCreator = holderCreator;
        this.data = datas;
    }

    public int getRealCount(){
        return data == null ? 0 : data.size();
    }

    /**
     * Maps a pager position to a data index, e.g. with 3 items position 7 gives 7 % 3 = 1; with no
     * data it returns 0 instead of dividing by zero.
     */
    public int getRealPosition(int position){
        int realCount = getRealCount();
        if(realCount == 0)
            return 0;
        return position % realCount;
    }

    /**
     * Reuses the Holder stored under cb_item_tag when convertView is given, otherwise creates a
     * holder and view and tags the view with it. position must be a real data index because it
     * goes straight to data.get.
     */
    public View getItemView(int position, View convertView, ViewGroup container) {
        Holder holder = null;
        if (convertView == null) {
            holder = (Holder) holderCreator.createHolder();
            convertView = holder.createView(container.getContext());
            convertView.setTag(R.id.cb_item_tag,holder);
        }else{
            holder = (Holder) convertView.getTag(R.id.cb_item_tag);
        }
        if (data != null && !data.isEmpty()) {
            holder.updateView(container.getContext(), position, data.get(position));
        }

        return convertView;
    }

    public void setViewPager(CBLoopViewPager viewPager){
        this.viewPager = viewPager;
    }

    public void setCanLoop(boolean canLoop){
        this.loop = canLoop;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public void finishUpdate(ViewGroup container){
        // Position 0 and the last position are the edges of the multiplied range; the pager's
        // getFristItem and getLastItem supply the item to jump to without animation. An
        // IllegalStateException from setCurrentItem is caught and ignored.
        int position = viewPager.getCurrentItem();
        if(position == 0){
            position = viewPager.getFristItem();
        }else if( position == getCount()-1){
            position = viewPager.getLastItem();
        }
        try {
            viewPager.setCurrentItem(position,false);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public int getCount() {
        // With 4 items and looping on, the pager sees 4 * 300 = 1200 pages.
        return loop ? getRealCount() * 300 : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing a null convertView means each page gets a fresh holder and view.
        View view = getItemView(getRealPosition(position),null,container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
