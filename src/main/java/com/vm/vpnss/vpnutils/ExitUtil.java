/*
 * Keeps one eagerly created registry of open activities in creation order; BaseActivity's
 * lifecycle methods add and remove them on the main thread.
 */
package com.vm.vpnss.vpnutils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The activities that are open: each BaseActivity adds itself when created and removes itself
 * when destroyed.
 */
public class ExitUtil {
    private static final ExitUtil instance = new ExitUtil();
    private final List<Activity> activityList = new LinkedList<Activity>();

    public static ExitUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity not in the list is ignored.
        activityList.remove(activity);
    }
}
