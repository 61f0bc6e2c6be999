package com.vondear.rxtools;

import android.content.Context;

/**
 * Stand-in for RxTools' RxTool: keeps the application context that the tools without a context
 * argument (RxImageTool) read their display metrics from.
 */
public class RxTool {
    static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }
}
