/*
 * Checks MainActivity's tab bar under Robolectric by finding which entry of its private fragments
 * array is added and visible, after each click or after opening on the tab given by the
 * mainfragment_id extra. The last test stores tab pictures to see the bar switch from its plain
 * layout to the picture layout.
 */
package com.quararo;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quararo.v.view_impl.Fragment.FindFragment;
import com.quararo.v.view_impl.Fragment.HomeFragment;
import com.quararo.v.view_impl.Fragment.InvestListFragment;
import com.quararo.v.view_impl.Fragment.WelfareFragment;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its tab bar and the tab fragments it shows. */
public class MainActivityTest extends AppTestSupport {

    private MainActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", tab);
        // mainfragment_id picks the starting tab: 0 shows HomeFragment and 3 shows FindFragment.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The class of the one tab fragment shown. */
    private Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        // Reads the private fragments field reflectively; null or not yet added slots are skipped,
        // and a second visible fragment fails the test, so the result is the one shown, or null if
        // none.
        for (Fragment fragment : ReflectionHelpers.<Fragment[]>getField(main, "fragments")) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsShowTheirFragmentsAndMyAccountAsksForLogin() {
        MainActivity main = open(0);
        assertEquals(HomeFragment.class, shown(main));
        click(main.findViewById(R.id.bottomLy2));
        assertEquals(InvestListFragment.class, shown(main));
        assertEquals(1, main.getLastId());
        // a tab with nowhere to go back to shows no back button
        assertNull(findText(main, "返回"));
        click(main.findViewById(R.id.bottomLy3));
        assertEquals(WelfareFragment.class, shown(main));
        click(main.findViewById(R.id.bottomLy5));
        assertEquals(FindFragment.class, shown(main));
        // Without a login the my-account item keeps FindFragment on screen and starts the phone
        // entry instead.
        click(main.findViewById(R.id.bottomLy4));
        assertEquals(FindFragment.class, shown(main));
        next(main, LoginAndRegisterActivity.class);
    }

    @Test
    public void opensOnTheNamedTab() {
        assertEquals(FindFragment.class, shown(open(3)));
    }

    @Test
    public void tabBarTakesTheServersFourPictures() throws InterruptedException {
        MainActivity plain = open(3);
        // With the store holding no tab pictures, the plain bar layout shows.
        waitFor(() -> plain.findViewById(R.id.relative).isShown());
        for (int i = 1; i <= 4; i++) {
            Store.TabImage tab = new Store.TabImage();
            tab.picture = "tab" + i + ".png";
            tab.color = "#F5A623";
            store.tabImages.add(tab);
        }
        // Built after four pictures, tab1.png to tab4.png, are stored; it must show the picture
        // layout and hide the plain one.
        MainActivity pictures = open(3);
        waitFor(() -> pictures.findViewById(R.id.huodong_relative).isShown());
        assertTrue(!pictures.findViewById(R.id.relative).isShown());
    }
}
