/*
 * Registers the lifecycle manager on the application, and hot splashes can only begin once this
 * call has run.
 */
package com.android.boot.faker;

import android.app.Application;

import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;

public class Il2cppHelper {

    // 同意隐私协议后的应用级启动：此后才有热启动开屏
    public static void invokeApp(Application application) {
        application.registerActivityLifecycleCallbacks(ActivityLifeCycleManager.getInstance());
    }
}
