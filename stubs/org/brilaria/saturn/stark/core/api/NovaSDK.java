// Stand-in for the stark mediation SDK (NovaSDK), an ad service that can't be had here. init keeps the
// Application; the mediation settings come from the SDK's server and the game-centre sign-in from vivo,
// neither of which is rebuilt: those two only log.
package org.brilaria.saturn.stark.core.api;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import org.brilaria.saturn.stark.core.base.SDKContext;

public class NovaSDK {
    private static final String TAG = "NovaSDK";

    public static void init(Application application) {
        SDKContext.getInstance().setApplication(application);
        Log.i(TAG, "init");
    }

    public static void initMediation(Activity activity) {
        Log.i(TAG, "initMediation");
    }

    public static void initGameCenter(Activity activity) {
        Log.i(TAG, "initGameCenter");
    }
}
