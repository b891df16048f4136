// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: a reward video, a full-screen
// placeholder over the activity that plays through: show, video start, then completion, reward and close.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdParams mParams;
    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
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

    public void showAd(Activity activity) {
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(AdPlaceholder.REWARD_VIDEO_COLOR);
        view.setOnClickListener(v -> mListener.onAdClick());
        AdPlaceholder.onShown(view, mHandler, () -> {
            mListener.onAdShow();
            if (mMediaListener != null) {
                mMediaListener.onVideoStart();
            }
            mHandler.postDelayed(() -> {
                if (mMediaListener != null) {
                    mMediaListener.onVideoCompletion();
                }
                mListener.onRewardVerify();
                AdPlaceholder.remove(view);
                mListener.onAdClose();
            }, AdPlaceholder.PLAY_MILLIS);
        });
        AdPlaceholder.showOver(activity, view);
    }
}
