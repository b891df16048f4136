/*
 * Static holder for the application, set in BootApplication.onCreate; getApplication returns null
 * before that.
 */
package com.telsara.boot.ad.utils;

import android.app.Application;

public class ApplicationUtils {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
