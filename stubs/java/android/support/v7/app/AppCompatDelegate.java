/*
 * Stand-in for android.support.v7.app.AppCompatDelegate (appcompat-v7, not served by any registry
 * here): only the static switch the app calls. The framework inflates vector drawables from
 * resources itself, so there is nothing to switch on.
 */
package android.support.v7.app;

public abstract class AppCompatDelegate {

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
