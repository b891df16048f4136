/*
 * Cold-start launch screen: after 2 seconds it checks privacy consent, and once consent is known
 * or given it shows a splash ad, then opens HealthyActivity. Consent given in the dialog first
 * calls Il2cppHelper.invokeApp and initialises NovaSDK and the event SDK before the ad loads;
 * declining closes the screen. Close, error, the 6 second timer, or a return after a click all go
 * through goNext, which waits a further 2 seconds before leaving.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.android.boot.faker.Il2cppHelper;
import com.event.report.AdEventReportUtils;
import com.event.report.EventInit;
import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.utils.ApplicationUtils;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.PrivacyUtils;

import org.brilaria.saturn.stark.core.api.NovaSDK;
import org.brilaria.saturn.stark.privacy.PrivacyClient;

public class SplashActivity extends Activity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCanJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityLifeCycleManager.getInstance().lock();
        mCanJump = false;
        // The privacy check starts 2 seconds after creation.
        mHandler.postDelayed(this::showPrivacy, 2000);
    }

    // 展示隐私协议
    private void showPrivacy() {
        mHandler.removeCallbacksAndMessages(null);
        // With consent already recorded, initSdk is not called here; only the dialog's agree path
        // calls it.
        if (PrivacyClient.isPrivacyAgreed(this)) {
            loadSplash();
        } else {
            // 显示隐私协议页，在隐私协议同意之后再允许初始化 NovaSdk
            PrivacyUtils.showPrivacyAndTerms(this, new PrivacyUtils.PrivacyAgreeListener() {
                @Override
                public void onAgreed() {
                    // Order matters: invokeApp and SDK init run before the splash load, so the ad
                    // loads with the SDKs set up.
                    Il2cppHelper.invokeApp(ApplicationUtils.getApplication());
                    initSdk();
                    loadSplash();
                }

                @Override
                public void onDisAgreed() {
                    // Declining finishes without opening the next screen.
                    SplashActivity.this.finish();
                }
            });
        }
    }

    private void loadSplash() {
        // The splash event is reported on every load, whether ads are on or off.
        AdEventReportUtils.showSplashView();
        if (CommUtils.isAdOpen()) {
            // 6s后仍未展示开屏，则直接进入主屏
            mHandler.postDelayed(this::goNext, 6000);
            splashManager = new SplashManager();
            splashManager.loadShowVerticalSplash(this, "YOUR_COLD_SPLASH_AD_ID",
                    "cold_splash", new SplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            // A click only defers; onResume calls goNext when the user returns.
                            mCanJump = true;
                        }

                        @Override
                        public void onAdClose() {
                            goNext();
                        }

                        @Override
                        public void onAdError() {
                            goNext();
                        }

                        @Override
                        public void onAdShow() {
                            // Cancels the 6 second fallback once the ad is visible.
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    });
        } else {
            goNext();
        }
    }

    private void initSdk() {
        NovaSDK.init(ApplicationUtils.getApplication());
        EventInit.getInstance().umInit(ApplicationUtils.getApplication(), "YOUR_UMENG_APP_KEY", "VIVO", false);
        // Mediation and game center init get this activity, while NovaSDK.init gets the
        // Application.
        NovaSDK.initMediation(this);
        NovaSDK.initGameCenter(this);
    }

    private void goNext() {
        // Each exit path waits another 2 seconds before HealthyActivity starts; for example, a
        // close at 3 s opens it at 5 s.
        mHandler.postDelayed(() -> {
            Intent intent = new Intent(this, HealthyActivity.class);
            startActivity(intent);
            this.finish();
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {
            mCanJump = false;
            goNext();
        }
    }

    private SplashManager splashManager;

    @Override
    protected void onDestroy() {
        // Clears any pending privacy check, timer or delayed navigation before the ad is
        // destroyed, so none runs on the destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        if (splashManager != null) {
            splashManager.destroyAd(this);
            splashManager = null;
        }
        super.onDestroy();
    }

}
