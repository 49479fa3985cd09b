/*
 * Stand-in for com.umeng.socialize.ShareAction (Umeng social SDK, not served by any registry here).
 * open() shows the share board as a plain list of the display platforms; picking one shares to it,
 * which here sends nothing and reports success to that platform's listener (onResult). Closing the
 * board shares nothing and reports nothing, as with the real board.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener[] mListenerList = new UMShareListener[0];

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    /**
     * The text is dropped, unlike the SDK, which sends it with the share.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    /**
     * The listener at the index of a platform in the display list serves that platform; platforms
     * past the end of this list use its last listener.
     */
    public ShareAction setListenerList(UMShareListener... listeners) {
        mListenerList = listeners;
        return this;
    }

    /**
     * Shows the share board.
     */
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            names[i] = mDisplayList[i].name();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(which);
                    }
                })
                .show();
    }

    private void share(int index) {
        if (mListenerList.length == 0) {
            return;
        }
        mListenerList[Math.min(index, mListenerList.length - 1)].onResult(mDisplayList[index]);
    }
}
