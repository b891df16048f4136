// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: a banner, a coloured placeholder
// that the app places; shown once on screen, a tap is a click, its close control a close.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;

public class UnifiedVivoBannerAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoBannerAdListener mListener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (!AdPlaceholder.checkPlacement(mParams, mHandler, mListener::onAdFailed)) {
            return;
        }
        FrameLayout view = AdPlaceholder.make(new FrameLayout(mActivity), AdPlaceholder.BANNER_COLOR,
                mListener::onAdClick, "close", mListener::onAdClose);
        AdPlaceholder.onShown(view, mHandler, mListener::onAdShow);
        mHandler.post(() -> mListener.onAdReady(view));
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
