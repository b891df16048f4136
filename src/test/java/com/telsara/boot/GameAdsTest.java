/*
 * Robolectric tests of the ad calls the game makes on MainActivity. They cover banner placement
 * and failure reporting, and the banner's reload a minute after a click or close. They also cover
 * the native insert's display and dismissal, and the path from reward icon to reward video to
 * Unity. Further tests cover the landscape splash, reporting before umInit and the click debounce.
 * Each test starts from reset singletons, Umeng reporting switched on and a freshly launched game
 * activity. Launcher.events lists reported events as an event id followed by its parameter map, as
 * the assertions show.
 */
package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.android.boot.faker.TransparentLoadAdActivity;
import com.event.report.AdEventReportUtils;
import com.event.report.EventInit;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.nativeAd.NativeAdLoadListener;
import com.telsara.boot.ad.nativeAd.NativeAdShowListener;
import com.telsara.boot.ad.nativeAd.NativeInsertAdManage;
import com.telsara.boot.ad.splashAd.SplashAdListener;
import com.telsara.boot.ad.splashAd.SplashManager;
import com.telsara.boot.ad.utils.AddImageViewUtils;
import com.telsara.boot.ad.utils.CommUtils;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.brilaria.saturn.stark.banner.api.NVBannerView;
import org.brilaria.saturn.stark.mediation.vivo.Recorder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    private final Launcher mLauncher = new Launcher();
    /**
     * The game activity launched in setUp; each test adds its ads to it.
     */
    private MainActivity mGame;

    @Before
    public void setUp() throws Exception {
        Launcher.resetSingletons();
        // Reporting is switched on up front so every test can read Launcher.events;
        // nothingIsReportedBeforeUmInit undoes this.
        EventInit.getInstance().umInit(RuntimeEnvironment.getApplication(), "key", "VIVO", false);
        mGame = mLauncher.launch(MainActivity.class, null);
    }

    /**
     * The banner is expected as the decor view's last child. Any other last child returns null,
     * which the tests read as no banner.
     */
    private NVBannerView banner() {
        ViewGroup decor = (ViewGroup) mGame.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof NVBannerView ? (NVBannerView) last : null;
    }

    @Test
    public void bannerLoadsAtTheTopOrBottomAndIsReported() throws Exception {
        BannerManager.getInstance().loadBanner(mGame, "banner", "game", true);
        mLauncher.run(100);
        // Passing true places the banner at the top; the later load with false must place it at
        // the bottom.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
        assertEquals(1, banner().getChildCount());
        // Three events in order: start, success and exposure, each carrying the id and source
        // passed in.
        assertEquals(List.of("requestStartBannerAd {ad_id=banner, ad_from=game}",
                "requestSuccessBannerAd {ad_id=banner, ad_from=game}",
                "adExposedBannerAd {ad_id=banner, ad_from=game}"), Launcher.events());
        NVBannerView top = banner();
        // Loading again replaces the old banner: the previous view must already be detached when
        // the call returns.
        BannerManager.getInstance().loadBanner(mGame, "banner", "game", false);
        assertNull(top.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
    }

    @Test
    public void bannerWithEmptyUnitIdIsReportedAsAFailedRequest() throws Exception {
        BannerManager.getInstance().loadBanner(mGame, "", "game", false);
        mLauncher.run(100);
        // Index 1 because the start event comes first; the failure puts the SDK's code and
        // description in the error parameter.
        assertEquals("requestFailBannerAd {ad_id=, error=code=402116, desc=placementId is empty, ad_from=game}",
                Launcher.events().get(1));
    }

    @Test
    public void bannerClickOrCloseRemovesItAndItLoadsAgainAMinuteLater() throws Exception {
        // Runs the same flow twice, once tapping the ad and once pressing its close control.
        for (String control : new String[]{"ad", "close"}) {
            BannerManager.getInstance().loadBanner(mGame, "banner", "game", false);
            mLauncher.run(100);
            NVBannerView shown = banner();
            View ad = shown.getChildAt(0);
            if (control.equals("ad")) {
                ad.performClick();
            } else {
                Recorder.press(ad, "close");
            }
            assertNull(shown.getParent());
            // Queues an empty Worker and waits up to 5 seconds for it. On the single-thread
            // executor it runs only after earlier work, so whatever the click or close handed to
            // TaskManager finishes before time moves on.
            CountDownLatch done = new CountDownLatch(1);
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    done.countDown();
                }
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
            // At 59000 after removal there is still no banner; 1100 later, past 60000, it is back.
            // This pins the reload delay between 59 and 60.1 seconds.
            mLauncher.run(59000);
            assertNull(banner());
            mLauncher.run(1100);
            assertNotNull(banner());
        }
    }

    @Test
    public void nativeInsertShowsOverTheGameWithItsCloseButtonAndGoesOnClickOrClose() throws Exception {
        for (String control : new String[]{"ad", "close"}) {
            // Fresh recorders on each pass, so calls from the first pass cannot satisfy the
            // second; loaded.last holds the view passed to onNativeAdLoaded.
            Recorder loaded = new Recorder(false);
            Recorder shown = new Recorder(false);
            NativeInsertAdManage.getInstance().loadNativeAd(mGame, "native", "game", loaded.listener(NativeAdLoadListener.class));
            mLauncher.run(100);
            VivoNativeExpressView adView = (VivoNativeExpressView) loaded.last;
            NativeInsertAdManage.getInstance().showAd(mGame, adView, shown.listener(NativeAdShowListener.class));
            mLauncher.run(100);
            // The shown insert must carry its own close button and sit inside the ad_content_div
            // container.
            assertNotNull(adView.findViewById(R.id.iv_close));
            assertEquals(R.id.ad_content_div, ((View) adView.getParent()).getId());
            if (control.equals("ad")) {
                adView.performClick();
            } else {
                Recorder.press(adView, "close");
            }
            mLauncher.run(100);
            assertNull(adView.getParent());
            // Exactly one show, followed by either the click callback or the close callback.
            assertEquals(List.of("onAdShow", control.equals("ad") ? "onAdClicked" : "onClose"), shown.calls);
        }
        // Checked after the loop; the click from the first pass must have been reported.
        assertTrue(Launcher.events().contains("adClickNativeAd {ad_id=native, ad_from=game}"));
    }

    @Test
    public void nativeInsertWithEmptyAdIdLoadsNothing() throws Exception {
        // A valid load runs first, so the test also covers an empty id arriving after a loaded ad;
        // that empty id must call neither listener method.
        NativeInsertAdManage.getInstance().loadNativeAd(mGame, "native", "game", new Recorder(false).listener(NativeAdLoadListener.class));
        mLauncher.run(100);
        Recorder loaded = new Recorder(false);
        NativeInsertAdManage.getInstance().loadNativeAd(mGame, "", "game", loaded.listener(NativeAdLoadListener.class));
        mLauncher.run(100);
        assertEquals(List.of(), loaded.calls);
    }

    @Test
    public void rewardIconPlaysTheRewardVideoAndSendsTheRewardToUnity() throws Exception {
        AddImageViewUtils.getInstance(mGame).showLocalIcon();
        // Nothing is on the Unity player 900 after showLocalIcon, and the icon container is there
        // 200 later, so the icon appears between 900 and 1100.
        mLauncher.run(900);
        assertEquals(0, mGame.getUnityPlayer().getChildCount());
        mLauncher.run(200);
        View icon = ((ViewGroup) mGame.getUnityPlayer().getChildAt(0)).getChildAt(0);
        icon.performClick();
        mLauncher.run(100);
        // A tap on the icon opens the transparent reward activity on top of the game.
        assertTrue(mLauncher.top() instanceof TransparentLoadAdActivity);
        mLauncher.run(5200);
        assertEquals(mGame, mLauncher.top());
        // After 5200 more, the reward activity has finished and exactly this message has gone to
        // Unity.
        assertEquals("UnitySendMessage Util.GetAndroidMsg(Load1)", ShadowLog.getLogsForTag("Unity").get(0).msg);
        AddImageViewUtils.getInstance(mGame).removeLocalIcon();
        mLauncher.run(100);
        assertNull(icon.getParent());
        // the game's activity is recreated: the icon goes onto the new one
        mGame.finish();
        MainActivity again = mLauncher.launch(MainActivity.class, null);
        AddImageViewUtils.getInstance(again).showLocalIcon();
        mLauncher.run(1100);
        assertEquals(1, again.getUnityPlayer().getChildCount());
    }

    @Test
    public void rewardActivitySendsNothingWhenTheLoadFailsOrForAnotherInvokeType() throws Exception {
        // An empty unit with the send type must leave the activity within 100 and send nothing.
        mLauncher.launch(TransparentLoadAdActivity.class, new Intent()
                .putExtra("key_invoke_type", "key_invoke_type_send").putExtra("key_unit", ""));
        mLauncher.run(100);
        assertEquals(mGame, mLauncher.top());
        // With a valid unit but another invoke type, the video runs its course, yet Unity receives
        // no message.
        mLauncher.launch(TransparentLoadAdActivity.class, new Intent()
                .putExtra("key_invoke_type", "other").putExtra("key_unit", "reward"));
        mLauncher.run(5200);
        assertEquals(mGame, mLauncher.top());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void landscapeSplashShowsOverTheActivityAndGoesWhenItEnds() throws Exception {
        ViewGroup content = mGame.findViewById(android.R.id.content);
        Recorder listener = new Recorder(false);
        new SplashManager().loadShowLandSplash(mGame, "land", "game", listener.listener(SplashAdListener.class));
        mLauncher.run(100);
        // The splash must log the unit and orientation it was loaded with.
        assertEquals("load land, orientation 2", ShadowLog.getLogsForTag("VivoSplashAd").get(0).msg);
        // The splash view sits over the content, raising the children from 1 to 2, and is removed
        // once 5000 more have passed.
        assertEquals(2, content.getChildCount());
        mLauncher.run(5000);
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("onAdShow", "onAdClose"), listener.calls);
    }

    @Test
    public void nothingIsReportedBeforeUmInit() throws Exception {
        // Resetting again undoes setUp's umInit, so EventInit holds no application and the report
        // is dropped.
        Launcher.resetSingletons();
        AdEventReportUtils.requestStartBannerAd("banner", "game");
        assertTrue(Launcher.events().isEmpty());
    }

    @Test
    public void aClickIsValidOnlyASecondAfterTheLastValidOne() {
        // The first call is accepted because no click is recorded. 900 later is too soon, and at
        // exactly 1000 it is accepted again, since the check is strictly less than the interval.
        assertTrue(CommUtils.isClickValid());
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(CommUtils.isClickValid());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(CommUtils.isClickValid());
    }
}
