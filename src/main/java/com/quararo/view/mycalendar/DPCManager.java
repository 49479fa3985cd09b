package com.quararo.view.mycalendar;

import com.quararo.m.respEntity.CalendarEntity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds which days the calendar decorates, shared by every MonthView. Days are keyed
 * "yyyy-M-d" with no leading zeros, e.g. "2016-3-5". The setters add to what is held;
 * clearnDATE_CACHE() empties it all.
 */
public class DPCManager {
    private static DPCManager sManager;

    private final Set<String> decorRect = new HashSet<>();
    private final Set<String> decorBL = new HashSet<>();
    private final Map<String, String> moneyText = new HashMap<>();

    private DPCManager() {
    }

    public static DPCManager getInstance() {
        // Created on first use; every MonthView reads this same instance.
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    public void clearnDATE_CACHE() {
        decorRect.clear();
        decorBL.clear();
        moneyText.clear();
    }

    /**
     * Days drawn with DPDecor.drawDecorRectangleChosen.
     */
    public void setDecorRect(List<String> dates) {
        // Adds to the days held; days set before stay until clearnDATE_CACHE.
        decorRect.addAll(dates);
    }

    /**
     * Days drawn with DPDecor.drawDecorBL.
     */
    public void setDecorBL(List<String> dates) {
        decorBL.addAll(dates);
    }

    /**
     * Gives each day of the entries the sum of its entries' amounts (account), written as e.g.
     * "150.5", as the text of its bottom-left decoration.
     */
    public void setMoneyText(List<CalendarEntity> entities) {
        Map<String, Double> sums = new HashMap<>();
        for (CalendarEntity entity : entities) {
            // getTime() is read as exactly three dash-separated numbers. Parsing drops leading
            // zeros, so "2016-03-05" is keyed "2016-3-5", matching MonthView's keys.
            String[] parts = entity.getTime().split("-");
            String date = Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-"
                    + Integer.parseInt(parts[2]);
            Double sum = sums.get(date);
            sums.put(date, (sum == null ? 0 : sum) + entity.getAccount());
        }
        // At most two decimals and no trailing zeros: 150.50 shows "150.5", 150.0 shows "150".
        DecimalFormat format = new DecimalFormat("0.##");
        for (Map.Entry<String, Double> entry : sums.entrySet()) {
            // Replaces the text of the days in entities only; other days keep their text.
            moneyText.put(entry.getKey(), format.format(entry.getValue()));
        }
    }

    boolean isDecorRect(String date) {
        return decorRect.contains(date);
    }

    boolean isDecorBL(String date) {
        return decorBL.contains(date);
    }

    String getMoneyText(String date) {
        String text = moneyText.get(date);
        // A day with no text gives "" rather than null.
        return text == null ? "" : text;
    }
}
