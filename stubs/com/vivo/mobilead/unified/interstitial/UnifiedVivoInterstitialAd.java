// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: an interstitial, shown as a
// full-screen placeholder over the activity; a video one plays for a few seconds.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoInterstitialAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadAd() {
        if (AdPlaceholder.checkPlacement(mParams, mHandler, mListener::onAdFailed)) {
            mHandler.post(mListener::onAdReady);
        }
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show(mActivity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    private void show(Activity activity, boolean video) {
        FrameLayout view = new FrameLayout(activity);
        AdPlaceholder.make(view, AdPlaceholder.INTERSTITIAL_COLOR, mListener::onAdClick, "close", () -> {
            mHandler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(view);
            mListener.onAdClose();
        });
        AdPlaceholder.onShown(view, mHandler, () -> {
            mListener.onAdShow();
            if (video && mMediaListener != null) {
                mMediaListener.onVideoStart();
                mHandler.postDelayed(mMediaListener::onVideoCompletion, AdPlaceholder.PLAY_MILLIS);
            }
        });
        AdPlaceholder.showOver(activity, view);
    }
}
