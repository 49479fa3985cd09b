/*
 * Drives one full launch and prints what it reaches, with no assertions. It loads the server data
 * from the classpath, starts Backend and PayGateway, and points the app at both through system
 * properties. It then builds the launcher activity and follows each started activity until
 * MainActivity is reached or a minute passes. Each round gives the looper some time and also
 * sleeps in real time, so the servers' threads can answer. After a settling period it prints every
 * visible text and draws the window into a PNG; the finally block stops both servers whatever
 * happens.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.AdActivity;
import com.quararo.v.view_impl.activity.GuideActivity;
import com.quararo.v.view_impl.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import server.Backend;
import server.PayGateway;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric against the replacement server loaded with its starting
 * data (stubs/server/resources/data.json) and the payment gateway stand-in (which answers unpaid). It launches the launcher activity as Android would,
 * lets the timers run, follows the started activities to MainActivity, prints the texts on that
 * screen and writes its picture to target/start.png. Run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Store store;
        try (InputStream data = AppStart.class.getResourceAsStream("/data.json")) {
            store = Store.load(data);
        }
        Backend server = new Backend(store);
        // These are set before the first activity is built, so the app's requests go to the local
        // servers.
        System.setProperty("quararo.baseUrl", server.baseUrl());
        PayGateway gateway = new PayGateway();
        System.setProperty("quararo.payUrl", gateway.url());
        System.setProperty("quararo.payRsaKey", gateway.publicKey());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.quararo", AdActivity.class.getName());
            Activity activity = Robolectric.buildActivity(AdActivity.class, launch).setup().get();
            long end = System.currentTimeMillis() + 60000;
            // Ends at MainActivity or after 60 seconds of real time; on a timeout, the rest runs
            // on whichever screen was reached.
            while (!(activity instanceof MainActivity) && System.currentTimeMillis() < end) {
                if (activity instanceof GuideActivity) {
                    ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                    // Jumps to the last guide page, where the confirm button is, and idles so that
                    // page is laid out before the click.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    shadowOf(Looper.getMainLooper()).idle();
                    pager.findViewById(R.id.guide_determine).performClick();
                }
                // Each round gives 200 ms of looper time and 50 ms of real time, so timers fire
                // and network answers arrive.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    System.out.println("started " + next.getComponent().getShortClassName());
                    // Builds the started activity from the class named in its component, with the
                    // same intent, so its extras reach it.
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                }
            }
            // Fifty rounds give about five seconds of looper time and one second of real sleep,
            // letting the final screen load its content before the capture.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(root);
            File png = new File("target/start.png");
            // Draws the decor view at its laid-out size; the NATIVE graphics mode makes the
            // drawing produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
            gateway.stop();
        }
    }

    /**
     * Walks the view tree depth first and prints non-empty texts in tree order; a view that is
     * invisible or gone is skipped along with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
