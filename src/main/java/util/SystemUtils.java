package util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关工具
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * 进程名为 packageName 的应用进程是否在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
