package com.calmeno.ssfc.app.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The screens' title-bar step of the status-bar setup: the title bar is moved below the status
 * bar (ImmersionBar.setTitleBar). Screens call it under several names.
 */
public final class ActivityBarHelper {

    private ActivityBarHelper() {
    }

    public static void setTitleBar(Activity activity, View titleBar) {
        if (titleBar != null) {
            ImmersionBar.setTitleBar(activity, titleBar);
        }
    }

    public static void bindTitleBar(Activity activity, View titleBar) {
        setTitleBar(activity, titleBar);
    }

    public static void setTitle(Activity activity, View titleBar) {
        setTitleBar(activity, titleBar);
    }

    public static void setTitleText(Activity activity, View titleBar) {
        setTitleBar(activity, titleBar);
    }

    public static void setup(Activity activity, View titleBar) {
        setTitleBar(activity, titleBar);
    }

    public static void setupBar(Activity activity, View titleBar) {
        setTitleBar(activity, titleBar);
    }

    public static void setStatusBarColor(Activity activity, View titleBar) {
        setTitleBar(activity, titleBar);
    }
}
