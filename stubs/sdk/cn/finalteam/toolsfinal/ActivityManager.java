// Stand-in for ToolsFinal's ActivityManager (a helper library that can't be had here): the stack of live activities.
package cn.finalteam.toolsfinal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    // Removes the activity from the stack and finishes it unless it is finishing already.
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) if (a.getClass().equals(cls)) finishActivity(a);
    }
}
