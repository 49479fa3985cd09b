/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng social SDK, not served by any registry here).
 * No platform app is opened: getPlatformInfo completes with the profile that a test or the start
 * runner has set with setProfile (keys openid, screen_name, profile_image_url), and cancels when
 * none is set. The listener is called on the main thread after the caller has returned, as the
 * real sign-in answers later.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /**
     * The action code the SDK reports for a profile request.
     */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private static Map<String, String> sProfile;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Sets the profile that the next sign-ins complete with; null makes them cancel. It stays set
     * until changed, for every later sign-in in this process.
     */
    public static synchronized void setProfile(Map<String, String> profile) {
        sProfile = profile == null ? null : new HashMap<String, String>(profile);
    }

    /**
     * Answers listener with a copy of the profile set by setProfile, or with onCancel when none
     * is set.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = sProfile == null ? null : new HashMap<String, String>(sProfile);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    /**
     * The real SDK gets the platform app's answer here. This stand-in answers in getPlatformInfo,
     * so there is nothing to pick up.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
