package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 图片轮播的视图持有者
 */
public interface Holder<T> {
    /**
     * @return 创建的Holder视图
     */
    View createView(Context context);

    /**
     * 刷新显示。
     * @param position 第几个
     * @param data 数据源对象
     */
    void updateView(Context context, int position, T data);
}
