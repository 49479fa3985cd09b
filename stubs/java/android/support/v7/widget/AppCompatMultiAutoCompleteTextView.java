/*
 * Stand-in for android.support.v7.widget.AppCompatMultiAutoCompleteTextView (appcompat-v7, not
 * served by any registry here), which materialedittext 2.1.4's MaterialMultiAutoCompleteTextView
 * extends: a plain android.widget.MultiAutoCompleteTextView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

public class AppCompatMultiAutoCompleteTextView extends MultiAutoCompleteTextView {

    public AppCompatMultiAutoCompleteTextView(Context context) {
        super(context);
    }

    public AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs,
                                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
