// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: an interstitial adapter, of type
// "interstitial_normal" or "interstitial_video".
package org.brilaria.saturn.stark.interstitial.mediation.api;

import android.app.Activity;

import org.brilaria.saturn.stark.core.api.BaseAdAdapter;

public abstract class CustomInterstitialAdapter extends BaseAdAdapter {
    protected CustomInterstitialEventListener mCustomInterstitialEventListener;
    protected String mInterstitialType = "interstitial_normal";

    public void setInterstitialEventListener(CustomInterstitialEventListener listener) {
        mCustomInterstitialEventListener = listener;
    }

    public void setInterstitialType(String interstitialType) {
        mInterstitialType = interstitialType;
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public interface CustomInterstitialEventListener {
        void onInterstitialAdClicked();

        void onInterstitialAdShow();

        void onInterstitialAdClose();

        void onInterstitialAdVideoStart();

        void onInterstitialAdVideoEnd();

        void onInterstitialAdVideoError(String code, String msg);
    }
}
