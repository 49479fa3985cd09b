package util;

/**
 * 数字解析与收益计算。The parse methods return 0 for null, empty or unparseable text.
 */
public class NumberUtils {

    private NumberUtils() {
    }

    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Long parseLong(String str) {
        try {
            return Long.valueOf(str);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 计算收益：本金 × 年化利率(%) × 期限。isDay 为 true 时期限按天计（一年 365 天），否则按月计
     * （一年 12 个月）。例如 10000 元、年化 0.35%、365 天，收益为 35。
     *
     * @param amount 本金
     * @param term   期限
     * @param rate   年化利率，百分数（0.35 即 0.35%）
     * @param isDay  期限是否以天为单位
     */
    public static double calculateProfit(double amount, int term, double rate, boolean isDay) {
        return amount * rate / 100 * term / (isDay ? 365 : 12);
    }
}
