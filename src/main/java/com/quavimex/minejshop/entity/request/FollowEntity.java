package com.quavimex.minejshop.entity.request;

import com.quavimex.minejshop.entity.base.BaseEntity;

/**
 * Reply of discover_attention_person; internalMessage tells follow from unfollow.
 */
public class FollowEntity extends BaseEntity {
}
