// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a banner adapter.
package org.brilaria.saturn.stark.banner.mediation.api;

import android.view.View;

import org.brilaria.saturn.stark.core.api.BaseAdAdapter;

public abstract class CustomBannerAdapter extends BaseAdAdapter {
    protected CustomBannerEventListener mCustomBannerEventListener;

    public void setBannerEventListener(CustomBannerEventListener listener) {
        mCustomBannerEventListener = listener;
    }

    public abstract View getBannerView();

    public interface CustomBannerEventListener {
        void onBannerAdShow();

        void onBannerAdClicked();

        void onBannerAdClose();
    }
}
