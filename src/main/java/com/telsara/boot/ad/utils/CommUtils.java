/*
 * Static helpers for ad code: a string emptiness check, status bar height, a global ad switch, a
 * one-second click debounce and a foreground process check.
 */
package com.telsara.boot.ad.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.List;

public class CommUtils {

    private static final long CLICK_INTERVAL = 1000;

    /**
     * Elapsed-realtime time of the last accepted click, shared by all callers; 0 means no click
     * has been accepted yet.
     */
    private static long sLastClickTime;

    public static boolean isEmptyStr(String str) {
        return str == null || str.length() == 0;
    }

    // 状态栏高度，没有时为 0
    public static int getStatusBarHeight(Activity activity) {
        // Looks up the framework dimen by name; an id of 0 means it was not found.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    // 所有广告的总开关
    public static boolean isAdOpen() {
        return true;
    }

    // 距上一次有效点击不足 1s 时无效
    public static boolean isClickValid() {
        long now = SystemClock.elapsedRealtime();
        // Example: a click at 5000 is accepted. A click at 5900 is rejected (900 < 1000) without
        // updating the stored time, and one at 6000 is accepted, so rejected clicks never extend
        // the wait.
        if (sLastClickTime != 0 && now - sLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    // 该包名的进程是否在前台
    public static boolean isTopActivity(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Needs both an exact process name match and foreground importance; a process that is
            // only visible returns false.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
