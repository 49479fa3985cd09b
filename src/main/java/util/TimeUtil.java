package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 把以秒计的 Unix 时间（服务器返回的文本）格式化为 yyyy-MM-dd HH:mm:ss，例如 "1480000000" 在
     * 东八区显示为 2016-11-24 23:06:40。null or text that is not a number gives null.
     */
    public static String getDateTime(String seconds) {
        long time;
        try {
            time = Long.parseLong(seconds);
        } catch (NumberFormatException e) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(time * 1000));
    }
}
