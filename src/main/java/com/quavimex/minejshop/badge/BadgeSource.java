package com.quavimex.minejshop.badge;

/**
 * <p>消息角标数据源 </p>
 */
public interface BadgeSource {
}
