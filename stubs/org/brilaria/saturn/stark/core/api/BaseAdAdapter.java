// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: what every network adapter has.
// The host hands in the load listener; a load calls onAdLoaded (native with its ad, the others with null)
// or onAdLoadError.
package org.brilaria.saturn.stark.core.api;

import android.content.Context;

import java.util.Map;

import org.brilaria.saturn.stark.core.base.SDKContext;

public abstract class BaseAdAdapter {
    protected LoadListener mLoadListener;

    public void setLoadListener(LoadListener loadListener) {
        mLoadListener = loadListener;
    }

    protected void postOnMain(Runnable runnable) {
        SDKContext.getInstance().runOnMain(runnable);
    }

    public abstract void loadMediationAd(Context context, Map<String, Object> serverExtras);

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getMediationPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getMediationSDKVersion();

    public abstract String getMediationName();

    public abstract void destroy();

    public interface LoadListener {
        void onAdLoaded(Object ad);

        void onAdLoadError(String code, String msg);
    }
}
