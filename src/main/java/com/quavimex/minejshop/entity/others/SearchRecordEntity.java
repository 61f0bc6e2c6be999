/*
 * A mutable holder for one search term, null until setRecord is called.
 */
package com.quavimex.minejshop.entity.others;

/**
 * A search history entry.
 */
public class SearchRecordEntity {

    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
