/*
 * Keeps a first-level and a second-level index that all callers read and write through
 * getInstance, so every caller sees the same pair of values.
 */
package com.quavimex.minejshop.util;

/**
 * 临时保存两级选择位置的数据类，单例模式。
 */

public class SelectionState {
    private int firstIndex;
    private int secondIndex;
    private SelectionState(){
        // -1 means nothing is selected at that level, and reset restores this for both levels.
        firstIndex = -1;
        secondIndex = -1;
    }
    public static SelectionState getInstance() {
        return InstanceHolder.instance;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    public void reset(){
        firstIndex = -1;
        secondIndex  = -1;
    }

    private static class InstanceHolder {
        private static SelectionState instance = new SelectionState();
    }
}
