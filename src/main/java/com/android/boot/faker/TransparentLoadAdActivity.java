/*
 * Loads a Vivo rewarded video for the ad unit in the intent and shows it as soon as it is ready.
 * When the video closes, it sends a stored Unity message, but only if the reward was verified and
 * the invoke type asks for sending. The four invoke extras are read once in onCreate and captured
 * by the listener. The activity finishes itself on load failure or on close, which returns control
 * to whatever started it.
 */
package com.android.boot.faker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telsara.boot.ad.utils.LogUtils;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * 透明页：加载并播放激励视频，获得奖励后把结果发回 Unity
 */
public class TransparentLoadAdActivity extends Activity {
    private static final String TAG = "TransparentLoadAdActivity";

    private UnifiedVivoRewardVideoAd mRewardVideoAd;
    /**
     * Set by onRewardVerify and read in onAdClose, so closing the video before verification sends
     * nothing.
     */
    private boolean mRewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String invokeType = intent.getStringExtra("key_invoke_type");
        String invokeClass = intent.getStringExtra("key_invoke_class");
        String invokeMethod = intent.getStringExtra("key_invoke_method");
        String invokeParams = intent.getStringExtra("key_invoke_params");
        // A missing or empty key_unit still builds the params; GameAdsTest expects an empty unit
        // to leave this activity within 100 of run time and send nothing.
        AdParams adParams = new AdParams.Builder(intent.getStringExtra("key_unit")).build();
        mRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "onAdReady");
                // The ad is shown over this transparent activity the moment it loads, with no user
                // step in between.
                mRewardVideoAd.showAd(TransparentLoadAdActivity.this);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogUtils.e(TAG, "onAdFailed=" + vivoAdError);
                finish();
            }

            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
            }

            @Override
            public void onAdClick() {
                LogUtils.e(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                LogUtils.e(TAG, "onAdClose");
                // Both conditions must hold. For example, invoke type "other" with a verified
                // reward still sends nothing, as GameAdsTest checks.
                if (mRewarded && "key_invoke_type_send".equals(invokeType)) {
                    UnityPlayer.UnitySendMessage(invokeClass, invokeMethod, invokeParams);
                }
                finish();
            }

            @Override
            public void onRewardVerify() {
                LogUtils.e(TAG, "onRewardVerify");
                mRewarded = true;
            }
        });
        // Loading starts only after the listener is attached; the activity stays up until
        // onAdFailed or onAdClose finishes it.
        mRewardVideoAd.loadAd();
    }
}
