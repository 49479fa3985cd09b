/*
 * Binds the account settings activity's views by resource id into its fields, and hooks click
 * listeners that all forward to the activity's single onClick(View). bind resolves each id against
 * the source, casts it to the field's type, and sets it on the target. unbind later clears those
 * fields again. The quoted strings describe the field or method a lookup serves, and ButterKnife
 * uses them in its error when a required id is not found in the layout.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

/**
 * The type parameter lets the same binder fill the package-visible fields of
 * AccountSettingActivity or of any subclass of it.
 */
public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every id, so each castView and setOnClickListener must
   * run before the next lookup replaces it. Finder and target are final because the anonymous
   * listeners capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The photo view is both a field and a click source, so after the cast the listener goes on
    // the same view that was just stored.
    view = finder.findRequiredView(source, R.id.personal_photo, "field 'photoView' and method 'onClick'");
    target.photoView = finder.castView(view, R.id.personal_photo, "field 'photoView'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. The activity's onClick adds its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_realname_txt, "field 'settingRealnameTxt'");
    target.settingRealnameTxt = finder.castView(view, R.id.setting_realname_txt, "field 'settingRealnameTxt'");
    view = finder.findRequiredView(source, R.id.setting_realname_img, "field 'settingRealnameImg'");
    target.settingRealnameImg = finder.castView(view, R.id.setting_realname_img, "field 'settingRealnameImg'");
    view = finder.findRequiredView(source, R.id.setting_phone_txt, "field 'settingPhoneTxt'");
    target.settingPhoneTxt = finder.castView(view, R.id.setting_phone_txt, "field 'settingPhoneTxt'");
    // The id setting_phone_img is bound to the field settingPhoneImg; the id and field name are
    // used here exactly as the activity declares them.
    view = finder.findRequiredView(source, R.id.setting_phone_img, "field 'settingPhoneImg'");
    target.settingPhoneImg = finder.castView(view, R.id.setting_phone_img, "field 'settingPhoneImg'");
    view = finder.findRequiredView(source, R.id.setting_bankcard_txt, "field 'settingBankcardTxt'");
    target.settingBankcardTxt = finder.castView(view, R.id.setting_bankcard_txt, "field 'settingBankcardTxt'");
    // This layout row is stored, so the activity can show or hide it, and it is also clickable.
    view = finder.findRequiredView(source, R.id.setting_modify_gesturepwd_lay, "field 'settingModifyGesturepwdLay' and method 'onClick'");
    target.settingModifyGesturepwdLay = finder.castView(view, R.id.setting_modify_gesturepwd_lay, "field 'settingModifyGesturepwdLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toggle's click reaches the same onClick. CompoundButton flips its checked state before
    // calling the listener, so onClick sees the new state.
    view = finder.findRequiredView(source, R.id.manage_guesture_togglebtn, "field 'manageGuestureTogglebtn' and method 'onClick'");
    target.manageGuestureTogglebtn = finder.castView(view, R.id.manage_guesture_togglebtn, "field 'manageGuestureTogglebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_transpwd_txt, "field 'settingTranspwdTxt'");
    target.settingTranspwdTxt = finder.castView(view, R.id.setting_transpwd_txt, "field 'settingTranspwdTxt'");
    view = finder.findRequiredView(source, R.id.setting_nickname_txt, "field 'settingNicknameTxt'");
    target.settingNicknameTxt = finder.castView(view, R.id.setting_nickname_txt, "field 'settingNicknameTxt'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    // Ids bound only for "method 'onClick'" get no field. They are looked up just to attach the
    // listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.setting_nickname_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_realname_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_loginpwd_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_transpwd_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_phone_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_bankcard_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout button is the last click source. Every listener in bind calls the same
    // target.onClick, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the twelve fields set in bind. The listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.photoView = null;
    target.settingRealnameTxt = null;
    target.settingRealnameImg = null;
    target.settingPhoneTxt = null;
    target.settingPhoneImg = null;
    target.settingBankcardTxt = null;
    target.settingModifyGesturepwdLay = null;
    target.manageGuestureTogglebtn = null;
    target.settingTranspwdTxt = null;
    target.settingNicknameTxt = null;
    target.refreshRoot = null;
  }
}
