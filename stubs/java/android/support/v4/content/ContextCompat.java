/*
 * Stand-in for android.support.v4.content.ContextCompat (support-v4 newer than the r7 served here):
 * the two static lookups the app calls, handed on to the framework's Context methods.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    private ContextCompat() {
    }

    /**
     * Unlike the library, there is no fallback below API 23, where Context.getColor does not
     * exist.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
