/*
 * Collects four separate string lists, filled one item at a time through package-private add
 * methods and read through public getters that return the live backing lists, not copies.
 */
package cn.veltelio.common.collect;

import java.util.ArrayList;
import java.util.List;

public class StringLists {
    private List<String> urls = new ArrayList<String>();
    private List<String> titles = new ArrayList<String>();
    private List<String> tags = new ArrayList<String>();
    private List<String> keys = new ArrayList<String>();

    /**
     * Package-private, so only code in this package can create an instance.
     */
    StringLists() {
    }

    /**
     * Changes a caller makes to the returned list show up in later reads.
     */
    public List<String> getUrls() {
        return this.urls;
    }

    void addUrl(String url) {
        getUrls().add(url);
    }

    public List<String> getTitles() {
        return this.titles;
    }

    void addTitle(String title) {
        getTitles().add(title);
    }

    public List<String> getKeys() {
        return this.keys;
    }

    void addKey(String key) {
        getKeys().add(key);
    }

    public List<String> getTags() {
        return this.tags;
    }

    void addTag(String tag) {
        getTags().add(tag);
    }
}
