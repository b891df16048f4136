/*
 * Runs each Vivo adapter in turn against a plain Robolectric activity: the banner, both
 * interstitial types, both native templates, the reward video and a landscape splash. Each adapter
 * is loaded with the shared extras, shown, tapped and closed, with the main looper idled between
 * steps so that posted callbacks fire. The printing recorder writes every callback to standard
 * output, so the run reads as a log of the calls each adapter makes to the host.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.brilaria.saturn.stark.banner.mediation.api.CustomBannerAdapter;
import org.brilaria.saturn.stark.core.api.BaseAdAdapter;
import org.brilaria.saturn.stark.core.api.NovaSDK;
import org.brilaria.saturn.stark.interstitial.mediation.api.CustomInterstitialAdapter;
import org.brilaria.saturn.stark.nativead.mediation.api.CustomNativeAd;
import org.brilaria.saturn.stark.rewardvideo.mediation.api.CustomRewardVideoAdapter;
import org.brilaria.saturn.stark.splash.mediation.api.CustomSplashAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The Vivo adapters' start: `mvn -q test -Dtest=MediationExample`. Plays the stark mediation host: hands each
 * adapter listeners that print each callback, loads it, and shows what loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    /**
     * Printing is on, so every callback goes to standard output and is also kept in the calls
     * list.
     */
    private final Recorder mRecorder = new Recorder(true);
    private Activity mActivity;
    private ViewGroup mContent;

    @Test
    public void run() {
        NovaSDK.init(RuntimeEnvironment.getApplication());
        // A plain activity whose content view becomes the parent of every ad shown below.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mContent = mActivity.findViewById(android.R.id.content);

        System.out.println("--- banner");
        VivoBannerAdapter banner = new VivoBannerAdapter();
        banner.setBannerEventListener(mRecorder.listener(CustomBannerAdapter.CustomBannerEventListener.class));
        load(banner, Recorder.extras());
        mContent.addView(banner.getBannerView());
        // Running the tasks that are due now lets the banner report its show once it is attached.
        Recorder.idle(0);
        banner.getBannerView().performClick();
        // Taps the first view whose content description contains "close".
        Recorder.press(banner.getBannerView(), "close");
        Recorder.idle(0);

        for (String type : new String[]{"interstitial_normal", "interstitial_video"}) {
            System.out.println("--- " + type);
            VivoInterstitialAdapter interstitial = new VivoInterstitialAdapter();
            // The type string picks between a normal and a video interstitial; both run the same
            // steps.
            interstitial.setInterstitialType(type);
            interstitial.setInterstitialEventListener(mRecorder.listener(CustomInterstitialAdapter.CustomInterstitialEventListener.class));
            load(interstitial, Recorder.extras());
            System.out.println("ready: " + interstitial.isAdReady());
            interstitial.show(mActivity);
            // Six seconds goes past the 5 s that the tests wait, so a video interstitial has ended
            // before the tap.
            Recorder.idle(6000);
            // The shown interstitial is taken as the last child added to the content.
            View ad = mContent.getChildAt(mContent.getChildCount() - 1);
            ad.performClick();
            Recorder.press(ad, "close");
            Recorder.idle(0);
        }

        for (String type : new String[]{"native_template_1", "native_template_2"}) {
            System.out.println("--- " + type);
            VivoNativeAdapter nativeAdapter = new VivoNativeAdapter();
            nativeAdapter.setNativeType(type);
            // A one-element array, because the anonymous listener below cannot assign to a local
            // variable.
            CustomNativeAd[] loaded = new CustomNativeAd[1];
            // load() skips native adapters, so this listener, which keeps the loaded ad, is the
            // only one they get.
            nativeAdapter.setLoadListener(new BaseAdAdapter.LoadListener() {
                @Override
                public void onAdLoaded(Object ad) {
                    System.out.println("LoadListener: onAdLoaded " + ad.getClass().getSimpleName());
                    loaded[0] = (CustomNativeAd) ad;
                }

                @Override
                public void onAdLoadError(String code, String msg) {
                    System.out.println("LoadListener: onAdLoadError " + code + " " + msg);
                }
            });
            nativeAdapter.loadMediationAd(mActivity, Recorder.extras());
            Recorder.idle(0);
            // loaded[0] is set during idle(0), so this line relies on the load having succeeded
            // synchronously.
            loaded[0].setNativeEventListener(mRecorder.listener(CustomNativeAd.NativeEventListener.class));
            FrameLayout container = new FrameLayout(mActivity);
            mContent.addView(container);
            loaded[0].prepare(container, new FrameLayout.LayoutParams(600, 400));
            Recorder.idle(6000);
            View ad = mContent.getChildAt(mContent.getChildCount() - 1);
            // Template 1 fills the container, so the ad is the container's child; template 2 adds
            // its own view to the activity, which then sits last.
            ad = ad == container ? container.getChildAt(0) : ad;
            ad.performClick();
            Recorder.press(ad, "close");
            Recorder.idle(0);
            loaded[0].destroy();
        }

        System.out.println("--- reward video");
        VivoRewardVideoAdapter reward = new VivoRewardVideoAdapter();
        reward.setImpressionListener(mRecorder.listener(CustomRewardVideoAdapter.ImpressionListener.class));
        load(reward, Recorder.extras());
        reward.show(mActivity);
        Recorder.idle(6000);

        System.out.println("--- splash, landscape");
        VivoSplashAdapter splash = new VivoSplashAdapter();
        splash.setImpressionListener(mRecorder.listener(CustomSplashAdapter.ImpressionListener.class));
        Map<String, Object> splashExtras = Recorder.extras();
        // Orientation 2 is logged by the splash adapter as 2, which is the landscape case here.
        splashExtras.put("orientation", 2);
        load(splash, splashExtras);
        System.out.println("ready: " + splash.isAdReady());
        splash.show(mActivity);
        Recorder.idle(6000);
        // After the 6 s the splash has ended, so this prints false, as the splash test checks.
        System.out.println("ready after it ended: " + splash.isAdReady());
        System.out.println("mediation " + splash.getMediationName() + " " + splash.getMediationSDKVersion());
    }

    private void load(BaseAdAdapter adapter, Map<String, Object> extras) {
        // A native adapter keeps the listener set in the loop, which holds on to the loaded ad
        // instead of only recording it.
        if (!(adapter instanceof VivoNativeAdapter)) {
            adapter.setLoadListener(mRecorder.listener(BaseAdAdapter.LoadListener.class));
        }
        adapter.loadMediationAd(mActivity, extras);
        Recorder.idle(0);
    }


}
