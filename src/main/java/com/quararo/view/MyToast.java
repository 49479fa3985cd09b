package com.quararo.view;

import android.widget.Toast;

import com.quararo.v.APP;

/**
 * Shows short toasts with the application context, so callers need no Context of their own.
 */
public class MyToast {

    public static void toast(String text) {
        // Uses the application context, so no activity is held by the toast.
        Toast.makeText(APP.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
