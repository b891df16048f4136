// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: the SDK's hold on the app.
package org.brilaria.saturn.stark.core.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class SDKContext {
    private static final SDKContext INSTANCE = new SDKContext();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Application mApplication;

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void runOnMain(Runnable runnable) {
        mHandler.post(runnable);
    }
}
