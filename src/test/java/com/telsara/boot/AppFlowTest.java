/*
 * Robolectric tests of the launch flow through SplashActivity. Agreeing to privacy initialises
 * NovaSDK's context and Umeng at once, then leads through the health notice and the second splash
 * to the game. Disagreeing finishes with nothing initialised, and a returning user is initialised
 * by BootApplication itself. The tests also check the hot splash lock: it is held while
 * SplashActivity is up and released by the time the game returns from the background. Singletons
 * are reset before each test so that state does not leak between tests.
 */
package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.event.report.EventInit;
import com.telsara.boot.ad.splashAd.SplashActivity;

import org.brilaria.saturn.stark.core.base.SDKContext;
import org.brilaria.saturn.stark.privacy.PrivacyClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    private final Launcher mLauncher = new Launcher();

    @Before
    public void setUp() throws Exception {
        Launcher.resetSingletons();
    }

    /**
     * Launches as the launcher would, and asserts no dialog has appeared after run(1900). It then
     * runs 200 more, past the point where the first-run tests expect the privacy dialog.
     */
    private SplashActivity launchSplash() throws Exception {
        SplashActivity splash = mLauncher.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        mLauncher.run(1900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        mLauncher.run(200);
        return splash;
    }

    /**
     * Clicks a dialog button, then idles the main looper so the button's listener and any work it
     * posted run before the assertions.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunAgreeInitialisesThenShowsSplashNoticeSecondSplashAndGame() throws Exception {
        SplashActivity splash = launchSplash();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PrivacyClient.isPrivacyAgreed(splash));
        // Both SDKs must be initialised in the same step as agreeing, without waiting for a
        // restart.
        assertNotNull(SDKContext.getInstance().getApplication());
        assertNotNull(EventInit.getInstance().getApplication());
        mLauncher.run(200);
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        // Steps 100 at a time until the game is on top, so the test does not depend on each
        // screen's exact delay.
        while (!(mLauncher.top() instanceof MainActivity)) {
            mLauncher.run(100);
        }
        // The full order of screens is checked only after the loop has reached the game.
        assertEquals(List.of("SplashActivity", "HealthyActivity", "SecondaryActivity", "MainActivity"), mLauncher.screens);
        // SecondaryActivity has released the lock: the game's return from the background shows the hot splash
        mLauncher.backgroundAndBack();
        // The hot splash is identified by its request event, whose ad_from is the "hot_splash"
        // source that ActivityLifeCycleManager passes.
        assertTrue(Launcher.events().contains("requestStartSplashAd {ad_id=YOUR_HOT_SPLASH_AD_ID, ad_from=hot_splash}"));
    }

    @Test
    public void firstRunDisagreeFinishesAndInitialisesNothing() throws Exception {
        // leaving before the privacy dialog: it is not shown on the destroyed activity
        mLauncher.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).onBackPressed();
        mLauncher.run(2100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SplashActivity splash = launchSplash();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyClient.isPrivacyAgreed(splash));
        // Both stay null after disagreeing, so AdEventReportUtils would drop every event.
        assertNull(SDKContext.getInstance().getApplication());
        assertNull(EventInit.getInstance().getApplication());
    }

    @Test
    public void returningUserIsInitialisedByTheApplicationAndGoesStraightToTheSplash() throws Exception {
        // The agreement is stored before onCreate is called so BootApplication takes the
        // returning-user branch.
        PrivacyClient.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(SDKContext.getInstance().getApplication());
        assertNotNull(EventInit.getInstance().getApplication());
        SplashActivity splash = launchSplash();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        // SplashActivity holds the lock: no hot splash while it is up
        mLauncher.backgroundAndBack();
        mLauncher.run(200);
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
    }
}
