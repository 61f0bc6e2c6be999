package com.bigkoo.convenientbanner.listener;

/**
 * 点击监听
 */
public interface OnItemClickListener {
    /**
     * 点击接口
     * @param position 点击的item索引
     */
    void onItemClick(int position);
}
