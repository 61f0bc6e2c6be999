package com.quavimex.minejshop.listener;

/**
 * Called with the chosen sort type.
 */
public interface OnSortListener {

    /**
     * 排序
     * @param type 类型
     */
    void onSort(int type);

}
