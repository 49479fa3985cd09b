package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AndroidUtils {

    /**
     * 渠道号在 AndroidManifest.xml 中的 meta-data 名
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private AndroidUtils() {
    }

    /**
     * 打包渠道：manifest 中 meta-data UMENG_CHANNEL 的值，没有时为 null
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
