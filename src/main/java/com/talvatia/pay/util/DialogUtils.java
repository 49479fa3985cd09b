/*
 * Builds and shows AlertDialogs on the given context with fixed button labels; each call creates
 * and shows a new dialog at once.
 */
package com.talvatia.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 只有“确定”按钮的提示
     */
    public static void showDialog(Context context, String msg) {
        // With a null listener, pressing the button just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * “确定”执行 listener，“取消”关闭对话框
     */
    public static void showDialog(Context context, String msg, String title,
                                  DialogInterface.OnClickListener listener) {
        // Both buttons close the dialog; only the positive one also runs listener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 只有“确定”按钮，点击执行 listener
     *
     * @param cancelable 能否用返回键关闭
     */
    public static void showDialogOneBtn(Context context, String msg, String title,
                                        boolean cancelable, DialogInterface.OnClickListener listener) {
        // With cancelable false, neither the back key nor a touch outside closes it, so the
        // positive button is the only way out.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton("确定", listener)
                .show();
    }
}
