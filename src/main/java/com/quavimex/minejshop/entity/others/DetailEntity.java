package com.quavimex.minejshop.entity.others;

/**
 * A line of a goods detail section.
 */
public class DetailEntity {

    private String content;

    /**
     * Content is set only here; there is no setter.
     */
    public DetailEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
