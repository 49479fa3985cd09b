/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng social SDK, not served by any registry
 * here): the image attached to a share. Nothing is uploaded, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
