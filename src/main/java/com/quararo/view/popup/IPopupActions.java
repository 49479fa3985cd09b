/*
 * Callbacks for the keypad popup; onConfirm runs when confirm is pressed.
 */
package com.quararo.view.popup;

public interface IPopupActions {
	void onConfirm();
	void resendCode(); 
}
