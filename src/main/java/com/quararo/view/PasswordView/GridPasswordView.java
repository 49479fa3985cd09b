/*
 * Builds a row of six TextView boxes after a 1×1 transparent EditText that holds the real text. A
 * TextWatcher copies that text into the boxes through showPassword, then reports it to the
 * listener, firing onInputFinish once the length reaches six. passwordVisible decides whether the
 * boxes show the characters or a dot, and setPasswordType sets both the keyboard type and that
 * flag. clearPassword and setPassword write to the EditText, so they run through the same watcher
 * and listener as typing.
 */
package com.quararo.view.PasswordView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararo.R;

/**
 * Six-box password grid. The typing goes into a hidden EditText; each box shows one character of
 * it, or a dot while the password is hidden. Tapping the grid brings up the keyboard.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {
    private static final int PASSWORD_LENGTH = 6;
    private static final String HIDDEN_CHAR = "●";

    public interface OnPasswordChangedListener {
        /**
         * Called on every change, with the text typed so far.
         */
        void onTextChanged(String psw);

        /**
         * Called when all the boxes are filled.
         */
        void onInputFinish(String psw);
    }

    /**
     * Holds the real password; the boxes only mirror it.
     */
    private final EditText inputView;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener onPasswordChangedListener;
    /**
     * Set to false by the constructor's setPasswordType(NUMBER).
     */
    private boolean passwordVisible;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        inputView = new EditText(context);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        // Caps the text at six characters, so the boxes never get more than they can show;
        // setPassword with a longer string is cut to six by the same filter.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // The 1 by 1 size keeps the field in the row, where it can take focus and input, while its
        // transparent text and background keep it unseen.
        addView(inputView, new LayoutParams(1, 1));

        int boxHeight = getResources().getDimensionPixelSize(R.dimen.special_gpv_box_height);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setMinHeight(boxHeight);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.special_gpv_text));
            box.setBackgroundResource(R.drawable.special_gpv_box);
            // Zero width with weight 1 splits the row's width equally among the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
        setPasswordType(PasswordType.NUMBER);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are refreshed before the listener runs, since the listener may clear
                // the password again.
                String password = s.toString();
                showPassword();
                if (onPasswordChangedListener != null) {
                    onPasswordChangedListener.onTextChanged(password);
                    // Fires each time the text reaches six characters, whether it was typed or set
                    // through setPassword.
                    if (password.length() == PASSWORD_LENGTH) {
                        onPasswordChangedListener.onInputFinish(password);
                    }
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus goes to the hidden field first, so the keyboard shown next types into it.
                inputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void showPassword() {
        String password = inputView.getText().toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i < password.length()) {
                // e.g. "12" with the password hidden gives two dots and four empty boxes.
                boxes[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : HIDDEN_CHAR);
            } else {
                boxes[i].setText("");
            }
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        // Redraws at once, so a visibility change shows without new typing.
        showPassword();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void clearPassword() {
        // Goes through the watcher, so the boxes empty and the listener gets onTextChanged with an
        // empty string.
        inputView.setText("");
    }

    @Override
    public void setPassword(String password) {
        inputView.setText(password);
    }

    /**
     * Sets the keyboard for the hidden field; TEXTVISIBLE also shows the characters, every other
     * type hides them (as PasswordType describes).
     */
    @Override
    public void setPasswordType(PasswordType passwordType) {
        switch (passwordType) {
            case NUMBER:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TEXT:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
        }
        // Every type but TEXTVISIBLE turns visibility off here, undoing an earlier
        // setPasswordVisibility(true).
        setPasswordVisibility(passwordType == PasswordType.TEXTVISIBLE);
    }

    @Override
    public String getPassWord() {
        return inputView.getText().toString();
    }
}
