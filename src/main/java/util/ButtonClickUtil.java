package util;

import android.os.SystemClock;

/**
 * 防止按钮被快速重复点击
 */
public class ButtonClickUtil {

    /**
     * 默认的最短点击间隔（毫秒）
     */
    private static final long DEFAULT_INTERVAL = 500L;

    private static long lastClickTime;

    private ButtonClickUtil() {
    }

    /**
     * True when this click comes less than 500 ms after the last accepted click.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    /**
     * True when this click comes less than interval ms after the last accepted click; otherwise
     * the click is accepted and its time kept.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
