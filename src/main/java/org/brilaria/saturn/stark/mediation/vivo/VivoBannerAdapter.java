/*
 * Loads a Vivo banner ad for the mediation layer. loadMediationAd reads the placement id from the
 * server extras and asks the shared VivoInitManager to initialise the Vivo SDK. Only after its
 * initSuccess callback does it build and load a UnifiedVivoBannerAd. The SDK's listener stores the
 * returned view for getBannerView, forwards load results to mLoadListener, and forwards show,
 * click and close events to mCustomBannerEventListener. destroy releases both the ad and the view,
 * so the next load starts with no leftover state.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Map;

import org.brilaria.saturn.stark.banner.mediation.api.CustomBannerAdapter;
import org.brilaria.saturn.stark.core.api.InitMediation;

public class VivoBannerAdapter extends CustomBannerAdapter {

    private String mPlacementId;
    private UnifiedVivoBannerAd mBannerAd;
    /**
     * Set only by onAdReady, so it is null until a banner has loaded and again after destroy.
     */
    private View mBannerView;

    @Override
    public void loadMediationAd(final Context context, final Map<String, Object> serverExtras) {
        // The banner is built with an Activity, and the init callback later casts this context to
        // one, so other contexts stop here.
        if (!(context instanceof Activity)) {
            return;
        }
        if (serverExtras.containsKey("placement_id")) {
            mPlacementId = (String) serverExtras.get("placement_id");
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
            return;
        }

        // The application context is used for init, while the original Activity stays captured for
        // building the ad once init succeeds; init failures are reported with code "5001".
        VivoInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new InitMediation.InitListener() {
            @Override
            public void initSuccess() {
                startLoadAd((Activity) context, serverExtras);
            }

            @Override
            public void initFail(String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("5001", msg);
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        return mBannerView;
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getMediationPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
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
    public void destroy() {
        // Tears down the SDK ad first, then drops the references; both fields are null-checked, so
        // calling destroy twice does nothing the second time.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        if (mBannerView != null) {
            mBannerView = null;
        }
    }

    private void startLoadAd(Activity activity, Map<String, Object> serviceExtras) {
        // Builds the request for the stored placement id with a 30-second refresh interval, so the
        // SDK reloads the banner periodically.
        AdParams adParams = new AdParams.Builder(mPlacementId).setRefreshIntervalSeconds(30).build();
        mBannerAd = new UnifiedVivoBannerAd(activity, adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                // The view is stored before the listener is notified, so a caller that asks
                // getBannerView from inside onAdLoaded gets this view.
                mBannerView = view;
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded(null);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (mLoadListener != null) {
                    // Vivo's numeric error code is turned into a string to fit the listener's
                    // code-and-message form, for example 40001 becomes "40001".
                    mLoadListener.onAdLoadError(String.valueOf(vivoAdError.getCode()), vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdShow() {
                if (mCustomBannerEventListener != null) {
                    mCustomBannerEventListener.onBannerAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (mCustomBannerEventListener != null) {
                    mCustomBannerEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (mCustomBannerEventListener != null) {
                    mCustomBannerEventListener.onBannerAdClose();
                }
            }
        });
        // Loading starts only after the listener is attached, so every result arrives through the
        // callbacks above.
        mBannerAd.loadAd();
    }
}
