// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: loads a native express ad.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;

public class UnifiedVivoNativeExpressAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoNativeExpressAdListener mListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoNativeExpressView view = new VivoNativeExpressView(mActivity);
        if (!AdPlaceholder.checkPlacement(mParams, view.mHandler, mListener::onAdFailed)) {
            return;
        }
        AdPlaceholder.make(view, AdPlaceholder.NATIVE_COLOR, () -> mListener.onAdClick(view), "close",
                () -> mListener.onAdClose(view));
        AdPlaceholder.onShown(view, view.mHandler, () -> {
            mListener.onAdShow(view);
            view.play();
        });
        view.mHandler.post(() -> mListener.onAdReady(view));
    }
}
