/*
 * Robolectric tests of the Vivo mediation adapters against a plain activity, checking callbacks
 * through a recorder that does not print. setUp clears the app's singletons, starts the host SDK
 * and builds the activity whose content view takes what the ads show. Each test loads an adapter
 * through the shared helper, idles the main looper, then shows, taps or closes the ad and compares
 * the exact list of recorded calls. The cases cover init answers for the first, overlapping and
 * later callers, load errors without a placement id, and the show, click and close events of every
 * ad type.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telsara.boot.Launcher;

import org.brilaria.saturn.stark.banner.mediation.api.CustomBannerAdapter;
import org.brilaria.saturn.stark.core.api.BaseAdAdapter;
import org.brilaria.saturn.stark.core.api.InitMediation;
import org.brilaria.saturn.stark.core.api.NovaSDK;
import org.brilaria.saturn.stark.interstitial.mediation.api.CustomInterstitialAdapter;
import org.brilaria.saturn.stark.nativead.mediation.api.CustomNativeAd;
import org.brilaria.saturn.stark.rewardvideo.mediation.api.CustomRewardVideoAdapter;
import org.brilaria.saturn.stark.splash.mediation.api.CustomSplashAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VivoAdaptersTest {
    /**
     * One recorder serves every listener in a test, so all calls land in one ordered list; the
     * looping tests clear it each round.
     */
    private final Recorder mRecorder = new Recorder(false);
    private Activity mActivity;
    private ViewGroup mContent;

    @Before
    public void setUp() throws Exception {
        Launcher.resetSingletons();
        NovaSDK.init(RuntimeEnvironment.getApplication());
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mContent = mActivity.findViewById(android.R.id.content);
    }



    /**
     * Idling at time zero runs the tasks the load posted, so the load callback has fired by the
     * time this returns.
     */
    private <T extends BaseAdAdapter> T load(T adapter, Map<String, Object> extras) {
        adapter.setLoadListener(mRecorder.listener(BaseAdAdapter.LoadListener.class));
        adapter.loadMediationAd(mActivity, extras);
        Recorder.idle(0);
        return adapter;
    }

    private View lastShown() {
        return mContent.getChildAt(mContent.getChildCount() - 1);
    }

    @Test
    public void initSucceedsWithAMediaIdAndAnswersLaterCallersAtOnce() {
        // Two inits are made before the looper runs; between them they record one "init error"
        // failure and one success.
        VivoInitManager init = VivoInitManager.getInstance();
        init.initSDK(mActivity, Recorder.extras(), mRecorder.listener(InitMediation.InitListener.class));
        init.initSDK(mActivity, Recorder.extras(), mRecorder.listener(InitMediation.InitListener.class));
        Recorder.idle(0);
        assertEquals(List.of("initFail[init error]", "initSuccess"), mRecorder.calls);
        init.initSDK(mActivity, Recorder.extras(), mRecorder.listener(InitMediation.InitListener.class));
        // Once init has succeeded, a third caller is answered without idling, so its result is
        // third in the list.
        assertEquals("initSuccess", mRecorder.calls.get(2));
    }

    @Test
    public void initFailsWithoutServiceExtrasOrMediaId() {
        // Null extras fail at once as "serviceExtras is null".
        VivoInitManager.getInstance().initSDK(mActivity, null, mRecorder.listener(InitMediation.InitListener.class));
        Recorder.idle(0);
        // a failed init lets the next one try again
        Map<String, Object> extras = Recorder.extras();
        // Without app_media_id, the second attempt still gets its own answer, "mediaId is null",
        // so the first failure did not stop it.
        extras.remove("app_media_id");
        VivoInitManager.getInstance().initSDK(mActivity, extras, mRecorder.listener(InitMediation.InitListener.class));
        Recorder.idle(0);
        assertEquals(List.of("initFail[serviceExtras is null]", "initFail[mediaId is null]"), mRecorder.calls);
    }

    @Test
    public void everyAdapterFailsWithoutAPlacementIdAndNamesVivoAndItsVersion() {
        Map<String, Object> extras = Recorder.extras();
        extras.remove("placement_id");
        // All five adapter types share the one recorder, so the expected list has one load error
        // for each, in this order.
        BaseAdAdapter[] adapters = {new VivoBannerAdapter(), new VivoInterstitialAdapter(), new VivoNativeAdapter(),
                new VivoRewardVideoAdapter(), new VivoSplashAdapter()};
        for (BaseAdAdapter adapter : adapters) {
            load(adapter, extras);
            assertEquals("Vivo", adapter.getMediationName());
            assertEquals("5.6.6.3", adapter.getMediationSDKVersion());
        }
        // The reward video adapter is the fourth, and it names its field differently in the error
        // message.
        assertEquals(List.of("onAdLoadError[, placementId is empty.]", "onAdLoadError[, placementId is empty.]",
                "onAdLoadError[, placementId is empty.]", "onAdLoadError[, mPlacementId is empty.]",
                "onAdLoadError[, placementId is empty.]"), mRecorder.calls);
    }

    @Test
    public void bannerLoadsItsViewAndPassesOnShowClickAndClose() {
        VivoBannerAdapter banner = new VivoBannerAdapter();
        banner.setBannerEventListener(mRecorder.listener(CustomBannerAdapter.CustomBannerEventListener.class));
        load(banner, Recorder.extras());
        mContent.addView(banner.getBannerView());
        Recorder.idle(0);
        banner.getBannerView().performClick();
        Recorder.press(banner.getBannerView(), "close");
        // Loading passes null to onAdLoaded, and the show event arrives only after the view is
        // attached and the looper has run.
        assertEquals(List.of("onAdLoaded[null]", "onBannerAdShow", "onBannerAdClicked", "onBannerAdClose"), mRecorder.calls);
    }

    @Test
    public void interstitialNormalAndVideoLoadShowAndReportClickAndClose() {
        for (String type : new String[]{"interstitial_normal", "interstitial_video"}) {
            mRecorder.calls.clear();
            VivoInterstitialAdapter interstitial = new VivoInterstitialAdapter();
            interstitial.setInterstitialType(type);
            interstitial.setInterstitialEventListener(mRecorder.listener(CustomInterstitialAdapter.CustomInterstitialEventListener.class));
            load(interstitial, Recorder.extras());
            // Ready after load and not ready once shown, so one load serves a single show.
            assertTrue(interstitial.isAdReady());
            interstitial.show(mActivity);
            assertFalse(interstitial.isAdReady());
            Recorder.idle(5000);
            View ad = lastShown();
            ad.performClick();
            Recorder.press(ad, "close");
            // The close tap detaches the interstitial view from the content.
            assertNull(ad.getParent());
            // Within the 5 s the video type adds start and end events between the show and the
            // click.
            assertEquals(type.equals("interstitial_normal")
                    ? List.of("onAdLoaded[null]", "onInterstitialAdShow", "onInterstitialAdClicked", "onInterstitialAdClose")
                    : List.of("onAdLoaded[null]", "onInterstitialAdShow", "onInterstitialAdVideoStart",
                    "onInterstitialAdVideoEnd", "onInterstitialAdClicked", "onInterstitialAdClose"), mRecorder.calls);
        }
    }

    @Test
    public void nativeTemplateOnePutsItsExpressViewIntoTheGivenViewAndPassesOnItsEvents() {
        VivoNativeAdapter adapter = new VivoNativeAdapter();
        adapter.setNativeType("native_template_1");
        load(adapter, Recorder.extras());
        // The load callback's argument is the native ad itself, which the recorder keeps as last.
        CustomNativeAd ad = (CustomNativeAd) mRecorder.last;
        ad.setNativeEventListener(mRecorder.listener(CustomNativeAd.NativeEventListener.class));
        FrameLayout container = new FrameLayout(mActivity);
        mContent.addView(container);
        ad.prepare(container, new FrameLayout.LayoutParams(600, 400));
        // prepare puts the ad's own container view into the given container, as its first child.
        assertSame(ad.getCustomAdContainer(), container.getChildAt(0));
        Recorder.idle(5000);
        container.getChildAt(0).performClick();
        Recorder.press(container, "close");
        // The close tap is reported as a dislike click, after the video start and end events
        // within the 5 s.
        assertEquals(List.of("onAdLoaded[" + ad + "]", "onAdImpression", "onAdVideoStart", "onAdVideoEnd",
                "onAdClicked", "onAdDislikeClick"), mRecorder.calls);
    }

    @Test
    public void nativeTemplateTwoShowsAFloatIconOnTheViewsActivity() {
        VivoNativeAdapter adapter = new VivoNativeAdapter();
        adapter.setNativeType("native_template_2");
        load(adapter, Recorder.extras());
        CustomNativeAd ad = (CustomNativeAd) mRecorder.last;
        ad.setNativeEventListener(mRecorder.listener(CustomNativeAd.NativeEventListener.class));
        // The given FrameLayout is never attached and null layout params are passed; the icon
        // still appears, added to the activity's content.
        ad.prepare(new FrameLayout(mActivity), null);
        Recorder.idle(0);
        View icon = lastShown();
        icon.performClick();
        Recorder.press(icon, "close");
        assertNull(icon.getParent());
        assertEquals(List.of("onAdLoaded[" + ad + "]", "onAdImpression", "onAdClicked", "onAdDislikeClick"), mRecorder.calls);
        // the default type is no template: the load fails instead of hanging
        mRecorder.calls.clear();
        load(new VivoNativeAdapter(), Recorder.extras());
        // A new adapter's default type is native_normal, which fails the load at once.
        assertEquals(List.of("onAdLoadError[, nativeType native_normal is not supported.]"), mRecorder.calls);
    }

    @Test
    public void rewardVideoPlaysThroughToRewardAndClose() {
        VivoRewardVideoAdapter reward = new VivoRewardVideoAdapter();
        reward.setImpressionListener(mRecorder.listener(CustomRewardVideoAdapter.ImpressionListener.class));
        reward.setLoadListener(mRecorder.listener(BaseAdAdapter.LoadListener.class));
        reward.loadMediationAd(mActivity, Recorder.extras());
        // After two posted tasks have run, the ad is still not ready; only a full idle finishes
        // the load.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(reward.isAdReady());
        Recorder.idle(0);
        assertTrue(reward.isAdReady());
        reward.show(mActivity);
        Recorder.idle(5000);
        // The 5 s play leads to start, end, reward and close, in that order, with nothing from the
        // show call itself.
        assertEquals(List.of("onAdLoaded[null]", "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onReward", "onRewardedVideoAdClosed"), mRecorder.calls);
    }

    @Test
    public void splashShowsOverTheActivityInItsOrientationAndIsRemovedOnSkipOrTimeOver() {
        for (Object orientation : new Object[]{2, 3}) {
            mRecorder.calls.clear();
            // Resetting the log makes entry 0 this round's load line, and the later check can
            // count a single entry.
            ShadowLog.reset();
            VivoSplashAdapter splash = new VivoSplashAdapter();
            splash.setImpressionListener(mRecorder.listener(CustomSplashAdapter.ImpressionListener.class));
            Map<String, Object> extras = Recorder.extras();
            extras.put("orientation", orientation);
            load(splash, extras);
            // Orientation 2 is logged as 2, and 3 is logged as 1.
            assertEquals("load placement, orientation " + (orientation.equals(2) ? 2 : 1),
                    ShadowLog.getLogsForTag("VivoSplashAd").get(0).msg);
            assertTrue(splash.isAdReady());
            assertEquals(0, mContent.getChildCount());
            splash.show(mActivity);
            Recorder.idle(0);
            assertEquals(1, mContent.getChildCount());
            if (orientation.equals(2)) {
                Recorder.idle(5000);
            } else {
                // Orientation 3 is ended with the skip control, and orientation 2 by letting 5 s
                // pass; both paths must remove the view.
                Recorder.press(lastShown(), "skip");
            }
            assertEquals(0, mContent.getChildCount());
            assertFalse(splash.isAdReady());
            // Only the load line was logged in this round, so showing and ending the splash wrote
            // nothing under that tag.
            assertEquals(1, ShadowLog.getLogsForTag("VivoSplashAd").size());
            assertEquals(List.of("onAdLoaded[null]", "onSplashAdShow", "onSplashAdDismiss"), mRecorder.calls);
        }
    }
}
