package com.quavimex.minejshop.entity.address;

/**
 * A district, the last level of the region table.
 */
public class District extends WhereEntity {
}
