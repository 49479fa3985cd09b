/*
 * Declares the operations a password entry view offers: a change listener, showing or hiding the
 * text, clearing, setting and reading the password, and choosing its input type.
 */
package com.quararo.view.PasswordView;

interface PasswordView {
    public void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

    public void setPasswordVisibility(boolean visible);

    public void togglePasswordVisibility();

    public void clearPassword();

    public void setPassword(String password);

    public void setPasswordType(PasswordType passwordType);

    public String getPassWord();
}
