/*
 * Loads and shows a Vivo rewarded video through the mediation layer's CustomRewardVideoAdapter.
 * loadMediationAd checks the placement id, initialises the Vivo SDK through VivoInitManager and,
 * on success, builds and loads the ad inside a task given to postOnMain. Load results go to
 * mLoadListener, while click, close, reward and playback events go to mImpressionListener. mLoaded
 * and mRewardedAd together decide isAdReady, and show asks the ad object to display on the given
 * Activity.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.Map;

import org.brilaria.saturn.stark.core.api.InitMediation;
import org.brilaria.saturn.stark.rewardvideo.mediation.api.CustomRewardVideoAdapter;

public class VivoRewardVideoAdapter extends CustomRewardVideoAdapter {

    private UnifiedVivoRewardVideoAd mRewardedAd;
    private String mPlacementId = "";
    /**
     * Set true by onAdReady and false by onAdFailed; no other code changes it.
     */
    private boolean mLoaded;

    @Override
    public void loadMediationAd(final Context context, Map<String, Object> serverExtras) {

        // The value must be a String or absent; a missing key gives null, which TextUtils.isEmpty
        // treats as empty, so the load fails.
        mPlacementId = (String) serverExtras.get("placement_id");

        if (TextUtils.isEmpty(mPlacementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "mPlacementId is empty.");
            }
            return;
        }

        // Initialisation uses the application context, while the later load keeps the original
        // context.
        VivoInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new InitMediation.InitListener() {
            @Override
            public void initSuccess() {

                loadAd(context);
            }

            @Override
            public void initFail(String errorMsg) {
                if (VivoRewardVideoAdapter.this.mLoadListener != null) {
                    VivoRewardVideoAdapter.this.mLoadListener.onAdLoadError("5001", errorMsg);
                }
            }
        });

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
        return null;
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public boolean isAdReady() {
        try {
            return mRewardedAd != null && mLoaded;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void show(Activity activity) {
        // Only the presence of mRewardedAd is checked here, not mLoaded.
        if (mRewardedAd != null)
            mRewardedAd.showAd(activity);
    }

    @Override
    public String getMediationPlacementId() {
        return mPlacementId;
    }

    @Override
    public void destroy() {
        // Only drops the reference to the ad object, which makes isAdReady return false and show
        // do nothing.
        try {
            if (mRewardedAd != null) {
                mRewardedAd = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    private void loadAd(final Context context) {
        // Construction, listener setup and loadAd run together inside one task passed to the
        // inherited postOnMain helper.
        postOnMain(() -> {
            AdParams adParams = new AdParams.Builder(mPlacementId).build();

            mRewardedAd = new UnifiedVivoRewardVideoAd(context, adParams,
                new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdReady() {
                        // Readiness is marked before reporting, so a listener that checks
                        // isAdReady during onAdLoaded sees true.
                        mLoaded = true;
                        if (mLoadListener != null) {
                            // The rewarded path reports no ad object and passes null to
                            // onAdLoaded.
                            mLoadListener.onAdLoaded(null);
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError errorMsg) {
                        mLoaded = false;
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(String.valueOf(errorMsg.getCode()), errorMsg.getMsg());
                        }

                    }

                    // No event is forwarded on show; playback start is reported through the media
                    // listener instead.
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClick() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onRewardedVideoAdClosed();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onReward();
                        }
                    }

                });

            // Attached right after construction and before loadAd, so it is in place for every
            // playback of this ad.
            mRewardedAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoCompletion() {

                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    if (mImpressionListener != null) {
                        // Playback errors go to the impression listener with the Vivo code
                        // converted to a string; the load listener is not involved.
                        mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(vivoAdError.getCode()), vivoAdError.getMsg());
                    }
                }

                @Override
                public void onVideoCached() {

                }
            });

            mRewardedAd.loadAd();
        });
    }

}
