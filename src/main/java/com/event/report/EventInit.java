/*
 * Holds the application passed to umInit, which also initialises Umeng for the phone device type.
 * AdEventReportUtils treats a null application here as Umeng not yet initialised.
 */
package com.event.report;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class EventInit {

    /**
     * Volatile, so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile EventInit instance;

    private Application mApplication;

    private EventInit() {
    }

    public static EventInit getInstance() {
        if (instance == null) {
            synchronized (EventInit.class) {
                if (instance == null) {
                    instance = new EventInit();
                }
            }
        }
        return instance;
    }

    public void umInit(Application application, String appKey, String channel, boolean debug) {
        // Stored before UMConfigure.init, so reporting counts as enabled from this point on.
        mApplication = application;
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public Application getApplication() {
        return mApplication;
    }
}
