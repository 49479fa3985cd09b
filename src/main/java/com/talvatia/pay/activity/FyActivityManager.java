/*
 * Keeps one process-wide static list of activities so they can be finished together; entries are
 * added one at a time, dropped by class, or all finished and cleared.
 */
package com.talvatia.pay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录支付插件打开的界面，退出支付时一起关闭
 */
final class FyActivityManager {

    private static final List<Activity> activities = new ArrayList<Activity>();

    private FyActivityManager() {
    }

    static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 不再记录 cls 类的界面
     */
    static void removeActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            // Compares the exact runtime class, so instances of subclasses of cls stay recorded;
            // removing through the iterator avoids changing the list while looping over it.
            if (iterator.next().getClass() == cls) {
                iterator.remove();
            }
        }
    }

    /**
     * 关闭记录的全部界面
     */
    static void exitAppaction() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
