/*
 * Process-wide singleton of mutable UI state: selected tab, paging, search keyword, price level,
 * status and a start-up jump target. The instance is built lazily on the first getInstance call
 * through the holder-class idiom. Every int field starts at -1, while keyword starts as null.
 * Reads and writes are unsynchronized.
 */
package com.quavimex.minejshop.util;

public class AppStateHolder {

    private int selectedTab = -1;//标签页状态
    private int pageNumber = -1;
    private int pageSize = -1;
    private String keyword;//搜索词
    private int totalCount=-1;//记录总数
    private int priceLevel=-1;//价格选择
    private int status=-1;
    // Where MainActivity jumps on start (selectedTab 1 note, 2 goods, 3 person, 4 exhibition)
    private int targetId = -1;
    private int targetType = -1;
    private int noteType = -1;
    private int userType = -1;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    /**
     * The JVM initializes this nested class only once, on the first getInstance call, so exactly
     * one instance is built without explicit locking.
     */
    private static class InstanceHolder {
        private static AppStateHolder instance = new AppStateHolder();
    }

    private AppStateHolder() {

    }

    public static AppStateHolder getInstance() {
        return InstanceHolder.instance;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getNoteType() {
        return noteType;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Restores the tab, paging and status fields to -1. It sets keyword to an empty string and
     * priceLevel to 0, rather than back to null and -1. totalCount, targetId, targetType, noteType
     * and userType keep their current values.
     */
    public void reset() {
        selectedTab = -1;
        pageNumber = -1;
        pageSize = -1;
        keyword = "";
        priceLevel = 0;
        status=-1;
    }

}
