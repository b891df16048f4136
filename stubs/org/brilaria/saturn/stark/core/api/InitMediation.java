// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: what a network's init manager offers.
package org.brilaria.saturn.stark.core.api;

import android.content.Context;

import java.util.Map;

public abstract class InitMediation {
    public abstract void initSDK(Context context, Map<String, Object> serviceExtras);

    public abstract void checkInit(InitListener listener);

    public abstract String getMediationVersion();

    public abstract String getMediationName();

    public abstract String getMediationSDKClass();

    public interface InitListener {
        void initSuccess();

        void initFail(String msg);
    }
}
