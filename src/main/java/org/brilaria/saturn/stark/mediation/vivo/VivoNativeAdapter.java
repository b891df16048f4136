/*
 * Turns server configuration into a Vivo native load. It reads the placement id and media ratio
 * from serverExtras, initialises the Vivo SDK through the shared VivoInitManager, and on success
 * builds a VivoNativeAd configured with the type and size fields inherited from
 * CustomNativeAdapter. Results from that ad are relayed to the adapter's load listener.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.brilaria.saturn.stark.core.api.InitMediation;
import org.brilaria.saturn.stark.nativead.mediation.api.CustomNativeAd;
import org.brilaria.saturn.stark.nativead.mediation.api.CustomNativeAdapter;

public class VivoNativeAdapter extends CustomNativeAdapter {

    private String mPlacementId;
    private String mMediaRatio;

    @Override
    public void loadMediationAd(final Context context, Map<String, Object> serverExtras) {

        // A missing key gives an empty string; a key that is present must map to a non-null value,
        // since toString is called on it.
        final String placementId = serverExtras.containsKey("placement_id") ? serverExtras.get("placement_id").toString() : "";
        final String mediaRatio = serverExtras.containsKey("media_ratio") ? serverExtras.get("media_ratio").toString() : "";

        // Without a placement id the load fails at once and the SDK is not initialised.
        if (TextUtils.isEmpty(placementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
            return;
        }

        mPlacementId = placementId;
        mMediaRatio = mediaRatio;

        VivoInitManager.getInstance().initSDK(context, serverExtras, new InitMediation.InitListener() {
            @Override
            public void initSuccess() {
                // Loading waits for SDK initialisation and reuses the caller's context, so
                // VivoNativeAd's Activity check sees that context rather than the application
                // context.
                startLoadAd(context);
            }

            @Override
            public void initFail(String errorMsg) {
                if (VivoNativeAdapter.this.mLoadListener != null) {
                    VivoNativeAdapter.this.mLoadListener.onAdLoadError("5001", errorMsg);
                }
            }
        });
    }

    @Override
    public String getMediationPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getMediationSDKVersion() {
        return VivoInitManager.getInstance().getMediationVersion();
    }

    @Override
    public String getMediationName() {
        return VivoInitManager.getInstance().getMediationName();
    }

    @Override
    public String getNetworkPlacementId() {
        // Network-level details are not reported by this adapter; this and the next two getters
        // return null.
        return null;
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    @Override
    public void destroy() {

    }

    private void startLoadAd(final Context context) {

        // Bridges VivoNativeAd's one-shot callbacks to the adapter's load listener, checking that
        // listener for null at call time.
        VivoNativeAd.LoadListener loadListener = new VivoNativeAd.LoadListener() {
            @Override
            public void onSuccess(CustomNativeAd customNativeAd) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded(customNativeAd);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(errorCode, errorMsg);
                }
            }
        };

        VivoNativeAd vivoNativeAd = new VivoNativeAd(context, mMediaRatio, mPlacementId, loadListener);
        // Type, width and height come from inherited fields; an empty type keeps VivoNativeAd's
        // default, which its loadAd rejects.
        vivoNativeAd.setNativeType(mNativeType);
        vivoNativeAd.setAdWidth(mAdWidth);
        vivoNativeAd.setAdHeight(mAdHeight);
        vivoNativeAd.loadAd(context);

    }

}
