/*
 * Stand-in for android.support.v7.widget.AppCompatEditText (appcompat-v7, not served by any
 * registry here), which materialedittext 2.1.4's MaterialEditText extends: a plain
 * android.widget.EditText.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
