// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: a splash, a coloured placeholder that
// the app places; once shown it counts down a few seconds to onAdTimeOver, and its skip control gives onAdSkip.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;

public class UnifiedVivoSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final UnifiedVivoSplashAdListener mListener;
    private final AdParams mParams;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        Log.i("VivoSplashAd", "load " + mParams.getPlacementId() + ", orientation " + mParams.getSplashOrientation());
        if (!AdPlaceholder.checkPlacement(mParams, mHandler, mListener::onAdFailed)) {
            return;
        }
        FrameLayout view = AdPlaceholder.make(new FrameLayout(mActivity), AdPlaceholder.SPLASH_COLOR,
                mListener::onAdClick, "skip", () -> {
            mHandler.removeCallbacksAndMessages(null);
            mListener.onAdSkip();
        });
        AdPlaceholder.onShown(view, mHandler, () -> {
            mListener.onAdShow();
            mHandler.postDelayed(mListener::onAdTimeOver, AdPlaceholder.PLAY_MILLIS);
        });
        mHandler.post(() -> mListener.onAdReady(view));
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
