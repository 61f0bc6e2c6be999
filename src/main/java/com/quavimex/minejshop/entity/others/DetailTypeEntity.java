package com.quavimex.minejshop.entity.others;

/**
 * The title of a goods detail section.
 */
public class DetailTypeEntity {

    private String content;

    /**
     * Content is set only here; there is no setter.
     */
    public DetailTypeEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
