/*
 * Builds and shows the app's dialogs through static helpers, each taking a Context and the
 * caller's listeners. The simpler helpers configure an AlertDialog.Builder with a message, an
 * optional title and one or two buttons, then show it at once without keeping a reference. The
 * custom-layout helpers from showPicChoseDialog onward share the static dlg field. Each of them
 * cancels whatever dlg still holds, creates and shows a new dialog, and only then puts an inflated
 * layout into its window and wires the buttons. Their built-in close buttons cancel whatever dlg
 * points to at click time. Any exception during setup cancels dlg instead of reaching the caller.
 */
package com.quararo.view.mydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.PasswordView.PasswordType;

public class DialogManager {
    /**
     * Holds the most recently created custom-layout dialog, so opening one of those helpers
     * dismisses the one opened before it.
     */
    public static AlertDialog dlg;

    /**
     * Titled dialog whose negative button only dismisses and whose positive button runs listener;
     * with a null listener the positive button just dismisses too.
     */
    public static void showDialog(Context context, String title, String msg,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", listener);
        builder.show();
    }

    /**
     * Single-button notice with a fixed title in the default dialog theme; the button only
     * dismisses.
     */
    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.create();
        builder.show();
    }
    /**
     * Same notice in MyDialogTheme, but the positive button runs clickListener, for callers that
     * must act once the user acknowledges it.
     */
    public static void showAlertDialog(Context context, String message,
                                       DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.MyDialogTheme);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", clickListener);
        builder.show();
    }

    /**
     * Untitled two-button confirmation in MyDialogTheme; clickListener is bound to the positive
     * button and the negative one only dismisses.
     */
    public static void showConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.MyDialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public static void showConfirmDialogUnCancelable(Context context, String message,
            DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Blocks dismissal by the back key and by outside touches, so the user closes it with the
        // single button, which runs clickListener.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", clickListener);
        builder.show();
    }
    /**
     * Mirror of showConfirmDialog: here clickListener is bound to the negative button and the
     * positive one only dismisses.
     */
    public static void showConfirmDialogc(Context context, String message,
            DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", clickListener);
        builder.show();
    }

    public static void showMessage(Context context, String title, int msgId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // msgId is resolved as a string resource rather than used as literal text.
        builder.setMessage(msgId);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    /**
     * Puts msg into txt_content of the inflated third_dialog layout instead of calling setMessage;
     * with cancelling disabled, the user must pick one of the two buttons, each with its own
     * listener.
     */
    public static void thirdConfirmDialog(Context context, String msg,
            DialogInterface.OnClickListener oklistener,
            DialogInterface.OnClickListener cancellistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.third_dialog,
                null);
        builder.setView(view);
        TextView content = (TextView) view.findViewById(R.id.txt_content);
        content.setText(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", oklistener);
        builder.setNegativeButton("跳过", cancellistener);
        builder.show();
    }

    /**
     * Non-cancellable code-entry dialog: the GridPasswordView shows plain visible text and
     * listener is registered on it, so reacting to the typed code is left to the caller, and
     * btn_cancel in the layout closes the dialog.
     */
    public static void bindCardShowDialog(Context context,GridPasswordView.OnPasswordChangedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(
                R.layout.bindcard_confirm, null);
        builder.setView(view);
        GridPasswordView codeInput = (GridPasswordView) view
                .findViewById(R.id.code_input);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        builder.setCancelable(false);
        codeInput.setPasswordVisibility(true);
        codeInput.setPasswordType(PasswordType.TEXT);
        codeInput.setOnPasswordChangedListener(listener);
        // Created before btn_cancel is wired so its click handler can capture this instance; being
        // local, it is separate from dlg and is not closed by the other helpers.
        final AlertDialog alertDialog = builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Bottom-anchored chooser: takePhotoListener and chosePicListener are attached directly to the
     * two text items, so nothing here dismisses the dialog when they are clicked.
     */
    public static  void showPicChoseDialog(Context context,final View.OnClickListener takePhotoListener,View.OnClickListener chosePicListener)   {
        try{
            if (dlg!=null) dlg.cancel();
            dlg=new AlertDialog.Builder(context).create();
            View dialogView = View.inflate(context, R.layout.pic_chose_dialog, null);
            final TextView takePhotoText=(TextView)dialogView.findViewById(R.id.take_phone);
            TextView chosePicText=(TextView)dialogView.findViewById(R.id.chose_pic);
            TextView cancelText=(TextView)dialogView.findViewById(R.id.btn_cancel);
            takePhotoText.setOnClickListener(takePhotoListener);
            chosePicText.setOnClickListener(chosePicListener);
            dlg.setCanceledOnTouchOutside(true);
            // show() comes before setContentView because AlertDialog installs its default layout
            // when first shown; setting the window content afterwards replaces that layout with
            // the inflated view.
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(dialogView);
            // Places the sheet along the lower edge, centred horizontally.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the static field at click time, so if another helper has replaced dlg
                    // in the meantime, the newer dialog is the one cancelled.
                    dlg.cancel();
                }
            });
        }catch (Exception e) {
            // A failure while inflating, looking up or wiring views cancels the half-built dialog
            // instead of propagating.
            if (dlg!=null) dlg.cancel();
        }
    }
    /**
     * 微信提示
     */
    public static void showWeixinFocusDialog(final Context context, String content,View.OnClickListener listener){

        // content is parsed as HTML, so markup in it is rendered as styled text; the OK action is
        // the caller's listener, while cancel just closes.
        try{
            if (dlg!=null) dlg.cancel();
            dlg=new AlertDialog.Builder(context).create();
            View dialogView = View.inflate(context, R.layout.weixin_focus_dialog, null);
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(dialogView);
            // Lookups go through the window, so they only find these views after setContentView
            // above has run.
            TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
            TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
            TextView txtContent = (TextView) window.findViewById(R.id.txt_content);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            });
            btnOk.setOnClickListener(listener);
            txtContent.setText(Html.fromHtml(content));
            window.setGravity(Gravity.CENTER);
        }catch (Exception e) {
            if (dlg!=null) dlg.cancel();
        }
    }

    /**
     * 提示内容dialog
     */
    public static void showTipDialog(Context context,String title,String content){

        // Unlike the chooser, outside touches do not close it; the close image and the OK text
        // both only cancel, so no caller action is attached to either.
        try{
            if (dlg!=null) dlg.cancel();
            dlg=new AlertDialog.Builder(context).create();
            View dialogView = View.inflate(context, R.layout.tip_dialog, null);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(dialogView);
            ImageView btnCancel = (ImageView) window.findViewById(R.id.btn_cancel);
            TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
            TextView titleView = (TextView) window.findViewById(R.id.dialog_title);
            TextView contentView = (TextView) window.findViewById(R.id.content);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            });
            // Title and body are set as plain text, not parsed as HTML as in
            // showWeixinFocusDialog.
            titleView.setText(title);
            contentView.setText(content);
            window.setGravity(Gravity.CENTER);
        }catch (Exception e) {
            if (dlg!=null) dlg.cancel();
        }
    }

    /**
     * 首页弹窗
     */
    public static void showHomeDialog(Context context,View.OnClickListener clickListener){

        // Uses the transDialog style and a MATCH_PARENT window so home_dialog fills the screen;
        // btn1 runs clickListener and btn2 closes the dialog.
        try{
            if (dlg!=null) dlg.cancel();
            dlg=new AlertDialog.Builder(context, R.style.transDialog).create();
            View dialogView = View.inflate(context, R.layout.home_dialog, null);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(dialogView);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            final ImageView btn1 = (ImageView) window.findViewById(R.id.btn1);
            ImageView btn2 = (ImageView)window.findViewById(R.id.btn2);
            // btn1 gets the caller's listener as is, so the dialog stays open unless that listener
            // closes it.
            btn1.setOnClickListener(clickListener);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            });

        }catch (Exception e) {
            if (dlg!=null) dlg.cancel();
        }
    }

    /**
     * 客服热线
     */
    public static void showKeFuDialog(Context context,View.OnClickListener clickListener){

        // Same full-screen setup as showHomeDialog with the activity_call_kefu layout: the cancel
        // area closes the dialog held in dlg.
        try{
            if (dlg!=null) dlg.cancel();
            dlg=new AlertDialog.Builder(context, R.style.transDialog).create();
            View dialogView = View.inflate(context, R.layout.activity_call_kefu, null);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(dialogView);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            final LinearLayout cancelButton = (LinearLayout) window.findViewById(R.id.call_kefi_cancel);
            LinearLayout dialButton = (LinearLayout)window.findViewById(R.id.call_kefi_dial);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            }
            );
            // The dial area runs the caller's listener without closing the dialog itself.
            dialButton.setOnClickListener(clickListener);

        }catch (Exception e) {
            if (dlg!=null) dlg.cancel();
        }
    }

}
