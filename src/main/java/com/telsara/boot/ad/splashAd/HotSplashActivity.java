/*
 * Shows a hot-start splash ad and finishes when the ad closes, fails, or a 6 second timer fires
 * before the ad shows. The ad is loaded through SplashManager, and showing it cancels the timer.
 * Finishing can be deferred through mCanJump: after a click, or when this activity is not on top,
 * the finish is retried on the next onResume.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.telsara.boot.ad.utils.CommUtils;

public class HotSplashActivity extends Activity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when finishing must wait; onResume clears it and calls gotoNext again.
     */
    private boolean mCanJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mCanJump = false;
        if (CommUtils.isAdOpen()) {
            mHandler.postDelayed(this::gotoNext, 6000);
            splashManager = new SplashManager();
            splashManager.loadShowVerticalSplash(this,
                    "YOUR_HOT_SPLASH_AD_ID",
                    "hot_splash", new SplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            // A click does not finish here; the screen waits until it resumes.
                            mCanJump = true;
                        }

                        @Override
                        public void onAdClose() {
                            gotoNext();
                        }

                        @Override
                        public void onAdError() {
                            gotoNext();
                        }

                        @Override
                        public void onAdShow() {
                            // Removes the 6 second fallback once the ad is visible, so afterwards
                            // only close, error or a return after a click ends the screen.
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    });
        } else {
            gotoNext();
        }
    }

    private void gotoNext() {
        // Finishes only while this app's activity is on top; otherwise it defers to onResume.
        if (CommUtils.isTopActivity(this, this.getPackageName())) {
            mHandler.removeCallbacksAndMessages(null);
            if (splashManager != null) {
                splashManager.destroyAd(this);
                splashManager = null;
            }
            finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key presses are consumed, so keys do not close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {
            mCanJump = false;
            gotoNext();
        }
    }

    private SplashManager splashManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timer so gotoNext cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (splashManager != null) {
            splashManager.destroyAd(this);
            splashManager = null;
        }
    }


}
