package com.quavimex.minejshop.entity.request;

import com.quavimex.minejshop.entity.base.BaseEntity;

/**
 * Reply of user_enterprise_identification.
 */
public class EnterpriseRegistEntity extends BaseEntity {
}
