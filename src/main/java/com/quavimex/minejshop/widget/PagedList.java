/*
 * Holder for one loaded page: its page value, its items and a more-pages flag.
 */
package com.quavimex.minejshop.widget;

import java.util.ArrayList;
import java.util.List;

public class PagedList<P,C>{
    public P page;
    public List<C> items = new ArrayList<>();
    public boolean hasMore = false;
}
