/*
 * Factory whose single method returns a holder of type T.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * 创建页面的Holder：每个页面调用一次
 */
public interface HolderCreator<T> {
    T createHolder();
}
