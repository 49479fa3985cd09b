package com.quararo.m.respEntity;

/**
 * One entry of the activity center; status 1 marks an activity that is still running.
 */
public class ActivityCenterEntity {
    private String name;
    private String picture;
    private String url;
    /**
     * Only 1 means running; 0 and every other value mean the activity has ended.
     */
    private int status;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
