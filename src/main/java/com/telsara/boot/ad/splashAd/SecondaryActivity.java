/*
 * Second launch screen that shows a splash ad and then opens MainActivity, holding the
 * ActivityLifeCycleManager lock from onCreate until onDestroy. Close or error moves on at once, a
 * click defers the move to the next onResume, and a 6 second timer moves on if the ad never shows,
 * which the show callback cancels. With ads off it goes straight to MainActivity.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.utils.CommUtils;

/**
 * 二跳启动页，展示开屏广告后进入主页面
 */
public class SecondaryActivity extends Activity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCanJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The lock taken here is released only in onDestroy, so it covers the whole life of this
        // screen.
        ActivityLifeCycleManager.getInstance().lock();
        mCanJump = false;
        if (CommUtils.isAdOpen()) {
            // 6s后仍未展示开屏，则直接进入主页面
            mHandler.postDelayed(this::gotoNext, 6000);
            splashManager = new SplashManager();
            splashManager.loadShowVerticalSplash(this,
                    "YOUR_SECONDARY_SPLASH_AD_ID",
                    "secondary_splash", new SplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            // Deferred: onResume sees the flag and moves on when the user returns.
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
                            // Cancels the 6 second fallback once the ad is on screen.
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    });
        } else {
            gotoNext();
        }
    }

    private void gotoNext() {
        // Unlike HotSplashActivity there is no top-activity check; each call starts MainActivity
        // and finishes.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed so keys cannot skip the splash.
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
        // The pending timer is removed before the ad is destroyed and the lock released.
        mHandler.removeCallbacksAndMessages(null);
        if (splashManager != null) {
            splashManager.destroyAd(this);
            splashManager = null;
        }
        ActivityLifeCycleManager.getInstance().releaseLock();
    }
}
