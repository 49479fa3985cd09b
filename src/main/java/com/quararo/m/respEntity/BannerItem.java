package com.quararo.m.respEntity;

import java.io.Serializable;

/**
 * A banner image and the page it opens; Serializable because the splash ad gets one as an
 * Intent extra.
 */
public class BannerItem implements Serializable {
    /**
     * Every field must stay Serializable, or writing the Intent extra fails.
     */
    private String picture;
    private String url;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
