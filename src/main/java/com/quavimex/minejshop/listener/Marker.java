/*
 * Empty marker interface that declares no methods.
 */
package com.quavimex.minejshop.listener;

public interface Marker {

}
