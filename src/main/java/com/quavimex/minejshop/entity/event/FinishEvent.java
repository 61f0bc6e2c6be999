/*
 * An empty class: its instances carry no data, only their type.
 */
package com.quavimex.minejshop.entity.event;

public class FinishEvent {
}
