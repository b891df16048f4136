/*
 * Detects a display cutout from the decor view's root insets, which are null before attachment and
 * then give false.
 */
package com.telsara.boot.ad.utils;

import android.app.Activity;
import android.view.WindowInsets;

public class NotchUtil {

    // 是否为刘海屏
    public static boolean getScreenType(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
