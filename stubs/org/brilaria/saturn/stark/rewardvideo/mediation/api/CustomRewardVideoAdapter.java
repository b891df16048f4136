// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a reward video adapter.
package org.brilaria.saturn.stark.rewardvideo.mediation.api;

import android.app.Activity;

import org.brilaria.saturn.stark.core.api.BaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends BaseAdAdapter {
    protected ImpressionListener mImpressionListener;

    public void setImpressionListener(ImpressionListener listener) {
        mImpressionListener = listener;
    }

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public interface ImpressionListener {
        void onRewardedVideoAdPlayClicked();

        void onRewardedVideoAdClosed();

        void onReward();

        void onRewardedVideoAdPlayStart();

        void onRewardedVideoAdPlayEnd();

        void onRewardedVideoAdPlayFailed(String code, String msg);
    }
}
