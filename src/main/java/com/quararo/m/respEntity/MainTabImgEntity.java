package com.quararo.m.respEntity;

/**
 * Picture of one bottom tab and the colour ("#rrggbb") of its selected text.
 */
public class MainTabImgEntity {
    private String picture;
    /**
     * Text in "#rrggbb" form; it must be parsed before use as a colour.
     */
    private String color;

    public String getPicture() {
        return picture;
    }

    public String getColor() {
        return color;
    }
}
