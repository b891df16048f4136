/*
 * Loads and shows a Vivo interstitial for the mediation layer, in either a normal or a video form
 * chosen by mInterstitialType. loadMediationAd checks for an Activity context and a placement id,
 * then has VivoInitManager initialise the SDK. On success it posts startLoadAd to the main thread,
 * which builds a UnifiedVivoInterstitialAd, attaches listeners and loads the matching form. The
 * SDK's ready callback sets isAdReady, and show clears it before calling the show method for the
 * same type. Load results go to mLoadListener, while show, click, close and video events go to
 * mCustomInterstitialEventListener.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.Map;

import org.brilaria.saturn.stark.core.api.InitMediation;
import org.brilaria.saturn.stark.core.base.SDKContext;
import org.brilaria.saturn.stark.interstitial.mediation.api.CustomInterstitialAdapter;

public class VivoInterstitialAdapter extends CustomInterstitialAdapter {

    private String mPlacementId;
    private UnifiedVivoInterstitialAd mInterstitialAd;
    /**
     * True from onAdReady until the next show; no other path changes it.
     */
    private boolean isAdReady;

    @Override
    public void loadMediationAd(Context context, Map<String, Object> serverExtras) {
        // The ad needs an Activity, which the init callback later casts this context to, so other
        // contexts stop here.
        if (!(context instanceof Activity)) {
            return;
        }
        // A missing key and a null or empty value are reported the same way, with an empty code
        // and the same message.
        if (serverExtras.containsKey("placement_id")) {
            mPlacementId = (String) serverExtras.get("placement_id");
            if (TextUtils.isEmpty(mPlacementId)) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "placementId is empty.");
                }
                return;
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
            return;
        }

        VivoInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new InitMediation.InitListener() {

            @Override
            public void initSuccess() {
                // Building and loading the ad is posted to the main thread, whichever thread
                // reports init success.
                SDKContext.getInstance().runOnMain(() -> startLoadAd((Activity) context));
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
    public void destroy() {
        // Only drops the reference to the SDK ad; any exception is caught, so destroy never
        // throws.
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd = null;
            }
        } catch (Exception e) {}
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
    public String getNetworkSDKVersion() {
        return null;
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
    public boolean isAdReady() {
        return isAdReady;
    }

    @Override
    public void show(Activity activity) {
        // Does nothing if no ad has been built yet, for example before init has succeeded.
        if (mInterstitialAd == null) {
            return;
        }
        // Cleared before showing, so the same loaded ad is not reported ready a second time.
        isAdReady = false;
        // The type must match the one used in startLoadAd: a normal load is shown with showAd and
        // a video load with showVideoAd, and any other type shows nothing.
        if ("interstitial_normal".equals(mInterstitialType)) {
            mInterstitialAd.showAd();
        } else if ("interstitial_video".equals(mInterstitialType)) {
            mInterstitialAd.showVideoAd(activity);
        }
    }


    private void startLoadAd(Activity activity) {
        // Unlike the banner, the request sets no refresh interval.
        AdParams adParams = new AdParams.Builder(mPlacementId).build();
        mInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Set before notifying, so isAdReady already returns true inside onAdLoaded.
                isAdReady = true;
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded(null);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(vivoAdError.getCode()), vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdClick() {
                if (mCustomInterstitialEventListener != null) {
                    mCustomInterstitialEventListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (mCustomInterstitialEventListener != null) {
                    mCustomInterstitialEventListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdClose() {
                if (mCustomInterstitialEventListener != null) {
                    mCustomInterstitialEventListener.onInterstitialAdClose();
                }
            }
        });
        // Video events are wired up only for the video type; start, completion and error are
        // forwarded, while play, pause and cached are ignored.
        if ("interstitial_video".equals(mInterstitialType)) {
            mInterstitialAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    if (mCustomInterstitialEventListener != null) {
                        mCustomInterstitialEventListener.onInterstitialAdVideoStart();
                    }
                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoCompletion() {
                    if (mCustomInterstitialEventListener != null) {
                        mCustomInterstitialEventListener.onInterstitialAdVideoEnd();
                    }
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    if (mCustomInterstitialEventListener != null) {
                        mCustomInterstitialEventListener.onInterstitialAdVideoError(String.valueOf(vivoAdError.getCode()), vivoAdError.getMsg());
                    }
                }

                @Override
                public void onVideoCached() {

                }
            });
        }
        // If mInterstitialType is neither value, the ad is built but never loaded, so no load
        // result is ever reported.
        if ("interstitial_normal".equals(mInterstitialType)) {
            mInterstitialAd.loadAd();
        } else if ("interstitial_video".equals(mInterstitialType)) {
            mInterstitialAd.loadVideoAd();
        }
    }
}
