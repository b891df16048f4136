/*
 * Robolectric tests of what the game shows on returning from the background. One test loads a
 * banner, a float icon and a native ad into the game, then sends it away and back through
 * Launcher. It checks that one view is laid over the content, that the three ad views are
 * detached, and that another return shows the overlay again once it has ended. The other test
 * drives HotSplashActivity on its own and fakes the process importance through ActivityManager, so
 * the activity finishes only once the app is in the foreground.
 */
package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.boot.faker.Il2cppHelper;
import com.android.boot.faker.MainActivity;
import com.event.report.EventInit;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.nativeAd.NativeAdLoadListener;
import com.telsara.boot.ad.nativeAd.NativeAdShowListener;
import com.telsara.boot.ad.nativeAd.NativeInsertAdManage;
import com.telsara.boot.ad.splashAd.HotSplashActivity;
import com.telsara.boot.ad.utils.AddImageViewUtils;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.brilaria.saturn.stark.mediation.vivo.Recorder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotSplashTest {
    private final Launcher mLauncher = new Launcher();

    @Before
    public void setUp() throws Exception {
        // Clears the app's static instances by reflection, so state left by an earlier test cannot
        // change these counts.
        Launcher.resetSingletons();
        EventInit.getInstance().umInit(RuntimeEnvironment.getApplication(), "key", "VIVO", false);
    }

    @Test
    public void returnToTheGameShowsHotSplashRemovesItsAdsAndReleasesTheLock() throws Exception {
        Il2cppHelper.invokeApp(RuntimeEnvironment.getApplication());
        MainActivity game = mLauncher.launch(MainActivity.class, null);
        ViewGroup content = game.findViewById(android.R.id.content);
        BannerManager.getInstance().loadBanner(game, "banner", "game", false);
        AddImageViewUtils.getInstance(game).showLocalIcon();
        Recorder loaded = new Recorder(false);
        NativeInsertAdManage.getInstance().loadNativeAd(game, "native", "game", loaded.listener(NativeAdLoadListener.class));
        // Lets 1.1 s pass in eleven 100 ms steps, so the native load callback has fired before its
        // view is read.
        mLauncher.run(1100);
        // The recorder keeps the first argument of its last callback, so this cast expects that
        // callback to have been a successful load carrying the express view.
        VivoNativeExpressView nativeView = (VivoNativeExpressView) loaded.last;
        NativeInsertAdManage.getInstance().showAd(game, nativeView, new Recorder(false).listener(NativeAdShowListener.class));
        // The icon is taken as the first child of the Unity player's first child, and the banner
        // as the decor view's second child.
        View icon = ((ViewGroup) game.getUnityPlayer().getChildAt(0)).getChildAt(0);
        View banner = ((ViewGroup) game.getWindow().getDecorView()).getChildAt(1);

        mLauncher.backgroundAndBack();
        mLauncher.run(200);
        // The content started with the game view only, so a second child is the overlay shown on
        // return.
        assertEquals(2, content.getChildCount());
        assertNull(icon.getParent());
        assertNull(banner.getParent());
        assertNull(nativeView.getParent());

        // Once the overlay has run its 5 s, the content drops back to one child, and a second
        // return lays it over again.
        mLauncher.run(5000);
        assertEquals(1, content.getChildCount());
        mLauncher.backgroundAndBack();
        mLauncher.run(200);
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void hotSplashActivityShowsItsSplashAndFinishesWhenItEnds() throws Exception {
        HotSplashActivity hot = mLauncher.launch(HotSplashActivity.class, null);
        mLauncher.run(200);
        assertEquals(1, ((ViewGroup) hot.findViewById(android.R.id.content)).getChildCount());
        assertFalse(hot.isFinishing());
        // A further 5 s ends the splash, and the activity then finishes by itself.
        mLauncher.run(5000);
        assertTrue(hot.isFinishing());
        // the ad ends while the app is in the background: it finishes when the app comes back
        HotSplashActivity back = mLauncher.launch(HotSplashActivity.class, null);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(back.getPackageName(), 1, null);
        // Robolectric's ActivityManager now reports the app process as cached, which is a
        // background importance.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) back.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        // 5.2 s covers the 5 s splash, so it ends while the app looks backgrounded and the
        // activity must stay open.
        mLauncher.run(5200);
        assertFalse(back.isFinishing());
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        mLauncher.backgroundAndBack();
        // This is asserted without idling the looper, so the finish must happen during the restart
        // and resume calls themselves.
        assertTrue(back.isFinishing());
    }
}
