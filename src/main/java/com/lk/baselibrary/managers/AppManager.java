package com.lk.baselibrary.managers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内 Activity 栈。MyApplication 在 Activity 创建时入栈、销毁时出栈。
 */
public class AppManager {

    private static final List<Activity> activityStack = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（最后打开的）Activity，栈空时为 null。
     */
    public static synchronized Activity getLastActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 栈顶 Activity 的类名（getSimpleName）是否为 name。
     */
    public static synchronized boolean isCurrentActivity(String name) {
        Activity last = getLastActivity();
        return last != null && last.getClass().getSimpleName().equals(name);
    }

    /**
     * 栈中是否有类名（getSimpleName）为 name 的 Activity。
     */
    public static synchronized boolean isInActivityTask(String name) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束并移出指定的 Activity。
     */
    public static synchronized void pop(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束除类名为 exceptName 之外的所有 Activity。
     */
    public static synchronized void finishAllActivity(String exceptName) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().getSimpleName().equals(exceptName)) {
                activityStack.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
