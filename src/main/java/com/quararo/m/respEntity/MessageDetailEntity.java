package com.quararo.m.respEntity;

/**
 * time2 is the formatted time; content is HTML.
 */
public class MessageDetailEntity {
    private String name;
    private String time2;
    /**
     * HTML, so it must be rendered as markup and not shown as plain text.
     */
    private String content;

    public String getName() {
        return name;
    }

    public String getTime2() {
        return time2;
    }

    public String getContent() {
        return content;
    }
}
