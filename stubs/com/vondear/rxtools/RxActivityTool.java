package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stand-in for RxTools' RxActivityTool: the stack of open activities (each adds itself in onCreate
 * and removes itself in onDestroy) and starting, finishing and returning results.
 */
public class RxActivityTool {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /** Finishes the activity on top of the stack. */
    public static void finishActivity() {
        if (!activityStack.isEmpty()) finishActivity(activityStack.lastElement());
    }

    public static void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    public static void finishActivity(Activity activity, int resultCode) {
        activity.setResult(resultCode);
        finishActivity(activity);
    }

    public static void finishActivity(Activity activity, Bundle bundle, int resultCode) {
        activity.setResult(resultCode, new Intent().putExtras(bundle));
        finishActivity(activity);
    }

    /** Finishes every activity of class cls on the stack. */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack))
            if (activity.getClass() == cls) finishActivity(activity);
    }

    public static void finishAllActivity() {
        while (!activityStack.isEmpty()) activityStack.pop().finish();
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, int requestCode) {
        skipActivityForResult(activity, goal, null, requestCode);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, goal);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipActivityAndFinish(Activity activity, Class<?> goal) {
        skipActivityAndFinish(activity, goal, null);
    }

    public static void skipActivityAndFinish(Activity activity, Class<?> goal, Bundle bundle) {
        skipActivity(activity, goal, bundle);
        finishActivity(activity);
    }

    /** Returns to the caller: finishes with resultCode and the bundle as the result's extras. */
    public static void skipActivityAndFinish(Activity activity, Bundle bundle, int resultCode) {
        finishActivity(activity, bundle, resultCode);
    }

    /** Starts goal and finishes every activity on the stack and this one. */
    public static void skipActivityAndFinishAll(Activity activity, Class<?> goal) {
        skipActivity(activity, goal);
        finishAllActivity();
        activity.finish();
    }
}
