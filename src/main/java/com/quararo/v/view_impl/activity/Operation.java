package com.quararo.v.view_impl.activity;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Collects the parameters of the next screen and opens it: addParameter(...) then forward(...).
 * The parameters are cleared after each forward.
 */
public class Operation {
    private final Activity activity;
    private Intent intent = new Intent();

    public Operation(Activity activity) {
        this.activity = activity;
    }

    public void addParameter(String key, Serializable value) {
        intent.putExtra(key, value);
    }

    public void forward(Class<? extends Activity> cls) {
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        // A new Intent after each start, so the extras and flags of one forward never reach the
        // next.
        intent = new Intent();
    }

    /**
     * Opens the screen with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the back stack
     * comes to the front and the screens above it close.
     */
    public void forwardClearTop(Class<? extends Activity> cls) {
        // forward then drops this flag along with the other parameters.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        forward(cls);
    }
}
