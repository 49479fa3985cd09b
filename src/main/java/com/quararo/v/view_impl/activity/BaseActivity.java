/*
 * Gives every screen the same setup: fonts wrapped into the base context, an Operation for opening
 * screens, a swipe-back layout, a reusable progress dialog, and the initTitle, initView, initData
 * hooks.
 */
package com.quararo.v.view_impl.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.quararo.v.APP;
import com.quararo.view.sbackapp.SwipeBackLayout;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's screens. A screen sets its content and binds its views, then calls
 * super.onCreate, which runs initTitle and initView; initData runs once onCreate has finished
 * (onPostCreate), so presenters attached after super.onCreate are ready for it.
 */
public abstract class BaseActivity extends RxFragmentActivity {
    private Operation operation;
    private SwipeBackLayout swipeBackLayout;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context here so that views inflated later by setContentView get
        // their fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Operation and the swipe-back layout are built before initTitle and initView, so both
        // hooks may already call getOperation and getSwipeBackLayout.
        operation = new Operation(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
        initTitle();
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    public abstract void initTitle();

    public abstract void initView();

    public abstract void initData();

    public Operation getOperation() {
        return operation;
    }

    @Override
    public APP getApplicationContext() {
        // The cast holds only while the manifest's application class is APP; any other class
        // throws ClassCastException on the first call.
        return (APP) super.getApplicationContext();
    }

    public Activity getWContext() {
        return this;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        // swipeBackLayout is null until onCreate has run, so a call before then throws
        // NullPointerException.
        swipeBackLayout.setEnableGesture(enable);
    }

    public void showProgress(int resId) {
        showProgress(getString(resId));
    }

    public void showProgress(String message) {
        // One dialog is made on first use and then reused; each later call only swaps its message.
        // It cannot be cancelled, so it stays up until hideProgress runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever made or it is already hidden, so callers may call
        // it more than once.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
