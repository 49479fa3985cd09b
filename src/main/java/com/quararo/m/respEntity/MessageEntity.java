package com.quararo.m.respEntity;

/**
 * One message of a list; time2 is the formatted time, as in MessageDetailEntity.
 */
public class MessageEntity {
    /**
     * MessageAdapter.getItemId returns this id, so it reaches the list's click handler.
     */
    private long id;
    private String name;
    private String time2;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime2() {
        return time2;
    }
}
