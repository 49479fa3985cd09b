/*
 * Copies the change-password screen's title and its three password fields into SetPwdActivity, and
 * sends clicks on the two buttons btn_setpwd and find_pwd_btn to the same onClick(View). That
 * method tells the buttons apart by the id of the view it receives. Each view must exist, because
 * findRequiredView fails otherwise. Both buttons use DebouncingOnClickListener, which ignores
 * repeated taps until the main thread has re-enabled it. unbind nulls the four stored fields. The
 * buttons are not stored in fields, so they have nothing to clear.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.oldPassword_edit, "field 'oldPasswordEdit'");
        target.oldPasswordEdit = finder.castView(view, R.id.oldPassword_edit, "field 'oldPasswordEdit'");
        view = finder.findRequiredView(source, R.id.newPassword_edit1, "field 'newPasswordEdit1'");
        target.newPasswordEdit1 = finder.castView(view, R.id.newPassword_edit1, "field 'newPasswordEdit1'");
        view = finder.findRequiredView(source, R.id.newPassword_edit2, "field 'newPasswordEdit2'");
        target.newPasswordEdit2 = finder.castView(view, R.id.newPassword_edit2, "field 'newPasswordEdit2'");
        view = finder.findRequiredView(source, R.id.btn_setpwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // Passes the clicked view, so the activity can switch on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find_pwd_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the three edit texts means setPwdCheck and setPassword must not run after this.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.oldPasswordEdit = null;
        target.newPasswordEdit1 = null;
        target.newPasswordEdit2 = null;
    }
}
