/*
 * Drives the whole app once for a person to watch. It prints a marker line before each stage, so
 * the log lines below a marker belong to that stage. The wait after each step is sized to let that
 * ad load, show and end before the next one starts. Everything happens on the same MainActivity
 * instance, found once the polling loop sees it on top.
 */
package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.nativeAd.NativeAdLoadListener;
import com.telsara.boot.ad.nativeAd.NativeAdShowListener;
import com.telsara.boot.ad.nativeAd.NativeInsertAdManage;
import com.telsara.boot.ad.splashAd.SplashActivity;
import com.telsara.boot.ad.splashAd.SplashManager;
import com.telsara.boot.ad.utils.AddImageViewUtils;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: `mvn -q test -Dtest=AppStart`. Starts SplashActivity as the launcher does, agrees to the
 * privacy dialog, runs until the game is up, then plays the game's ad calls once each and a hot splash.
 * It prints what happens and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's captured Log output to stdout, so LogUtils lines appear among the
        // printed markers.
        ShadowLog.stream = System.out;
        Launcher launcher = new Launcher();
        launcher.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits long enough for the privacy dialog to exist; without it, getLatestAlertDialog
        // would be null and the click would throw.
        launcher.run(2000);
        System.out.println("--- privacy dialog: agree");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls in steps of 100 until MainActivity is on top, whatever the screens in between
        // take.
        while (!(launcher.top() instanceof MainActivity)) {
            launcher.run(100);
        }
        MainActivity game = (MainActivity) launcher.top();
        launcher.run(500);

        System.out.println("--- game: banner at the top");
        // true asks for the banner at the top, as GameAdsTest checks with Gravity.TOP.
        BannerManager.getInstance().loadBanner(game, "YOUR_BANNER_AD_ID", "game_top", true);
        launcher.run(500);

        System.out.println("--- game: reward icon, and a tap on it");
        AddImageViewUtils.getInstance(game).showLocalIcon();
        launcher.run(1500);
        // The icon container is taken as the Unity player's last child, with the icon as its first
        // child.
        ViewGroup icons = (ViewGroup) game.getUnityPlayer().getChildAt(game.getUnityPlayer().getChildCount() - 1);
        icons.getChildAt(0).performClick();
        // This long wait covers the transparent reward activity loading, playing and closing
        // before the next stage.
        launcher.run(7000);

        System.out.println("--- game: native insert");
        // The load listener shows the insert as soon as it arrives, on the same game activity.
        NativeInsertAdManage.getInstance().loadNativeAd(game, "YOUR_NATIVE_AD_ID", "game_insert", new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(VivoNativeExpressView adView) {
                NativeInsertAdManage.getInstance().showAd(game, adView, new NativeAdShowListener() {
                    @Override
                    public void onAdClicked() {
                        System.out.println("native insert clicked");
                    }

                    @Override
                    public void onAdShow() {
                        System.out.println("native insert shown");
                    }

                    @Override
                    public void onClose() {
                        System.out.println("native insert closed");
                    }
                });
            }

            @Override
            public void onNativeAdLoadFail(String msg) {
                System.out.println("native insert failed: " + msg);
            }
        });
        launcher.run(1000);

        System.out.println("--- game: landscape splash");
        // Passed a null listener, so this splash runs with no callbacks.
        new SplashManager().loadShowLandSplash(game, "YOUR_LAND_SPLASH_AD_ID", "game_land", null);
        launcher.run(6000);

        System.out.println("--- game to the background and back: hot splash");
        // By now SecondaryActivity has released the lock, so this return should trigger a hot
        // splash; the 7000 wait lets it finish.
        launcher.backgroundAndBack();
        launcher.run(7000);
    }
}
