/*
 * Static helpers that build an explicit Intent for a target class and start it. The start can come
 * from a Context or a support Fragment, optionally with a Bundle of extras, a request code,
 * finishing the caller, or clearing the task. Methods that request a result, finish the caller or
 * set a transition cast the Context to Activity, so they need an Activity context. The two login
 * checks read the stored token through CommonUtils.getToken. When the token is empty, they open
 * LoginActivity for a result with need_back set, and return whether that redirect happened.
 */
package com.quavimex.minejshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.ShowBigPictureAct;

import java.util.ArrayList;

/**
 * Intent工具类
 */
public class IntentUtils {

    /**
     * Starting from the fragment routes the result to the fragment's onActivityResult; the context
     * is used only to build the Intent.
     */
    public static void startActivityForResultFromFragment(Context context,
                                                          android.support.v4.app.Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 启动指定的Activity，带有回调requestCode
     *
     * @param context 上下文
     * @param cls     指定的Activity类
     */
    public static void startActivityForResult(Context context, Class<?> cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 启动指定的Activity，带额外的参数
     *
     * @param context 上下文
     * @param cls     指定的Activity类
     * @param extras  额外的参数
     */
    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 启动指定的Activity，带额外的参数并且回调requestCode
     *
     * @param context 上下文
     * @param cls     指定的Activity类
     * @param extras  额外的参数
     */
    public static void startActivityWithExtrasForResult(Context context, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    //-----------------------------------------分割线---------------------------------------------//
    public static void showBigPictures(Context context, ArrayList<String> urls, int position) {
        // Extras are keyed urls and position. overridePendingTransition has to follow
        // startActivity to replace this transition with no_anim in both directions.
        Intent intent = new Intent(context, ShowBigPictureAct.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    public static boolean checkLoginOrRedirect(Context context, int requestCode) {
        // A null or empty token both count as logged out.
        boolean needLogin = TextUtils.isEmpty(CommonUtils.getToken(context));
        if (needLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("need_back", true);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        // True means the login screen was launched instead; false means a token exists and the
        // caller can continue.
        return needLogin;
    }

    /**
     * Same check as checkLoginOrRedirect, but the fragment launches LoginActivity, so the result
     * returns to that fragment.
     */
    public static boolean checkLoginFromFragment(Context context, android.support.v4.app.Fragment fragment, int requestCode) {
        boolean needLogin = TextUtils.isEmpty(CommonUtils.getToken(context));
        if (needLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("need_back", true);
            fragment.startActivityForResult(intent, requestCode);
        }
        return needLogin;
    }

    public static void startActivityAndFinish(Context context, Class<?> cls) {
        // The caller is finished right after the new activity starts, so Back does not return to
        // it.
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void startActivityWithExtrasAndFinish(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void restartTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK combined with CLEAR_TASK discards every activity in the task and makes cls its
        // new root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }
}
