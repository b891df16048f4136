// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a splash adapter.
package org.brilaria.saturn.stark.splash.mediation.api;

import android.app.Activity;

import org.brilaria.saturn.stark.core.api.BaseAdAdapter;

public abstract class CustomSplashAdapter extends BaseAdAdapter {
    protected ImpressionListener mImpressionListener;
    protected int mFetchAdTimeout = 5000;

    public void setImpressionListener(ImpressionListener listener) {
        mImpressionListener = listener;
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public interface ImpressionListener {
        void onSplashAdShow();

        void onSplashAdClicked();

        void onSplashAdDismiss();
    }
}
