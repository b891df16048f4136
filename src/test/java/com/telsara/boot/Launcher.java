package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: plays Android's activity manager under Robolectric. It starts each activity that the app
 * starts, then stops and destroys each one that finished, as the device would.
 */
public class Launcher {
    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();

    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        Log.i("Launcher", "screen: " + activityClass.getSimpleName());
        screens.add(activityClass.getSimpleName());
        // setup() drives create, start, resume and visible, as a real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** Lets the main looper's clock run for the given time, a tenth of a second at a time. */
    public Activity run(long millis) throws Exception {
        // Time runs in whole steps, so run(150) idles 200 ms and run(0) idles nothing.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next;
            // Drains until empty, so activities started by a newly launched one during its own
            // creation are launched too.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            // Iterates over a copy because finished controllers are removed inside the loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(mControllers)) {
                if (controller.get().isFinishing()) {
                    // Torn down as the device would, so their onStop and onDestroy run.
                    controller.pause().stop().destroy();
                    mControllers.remove(controller);
                }
            }
        }
        return top();
    }

    public Activity top() {
        // This is the most recently launched activity still alive, or null once all have finished.
        return mControllers.isEmpty() ? null : mControllers.get(mControllers.size() - 1).get();
    }

    /** Sends the top activity to the background and brings it back. */
    public void backgroundAndBack() {
        // Throws IndexOutOfBoundsException when no activity is open.
        ActivityController<? extends Activity> controller = mControllers.get(mControllers.size() - 1);
        // Stopping and then restarting makes onPause, onStop, onRestart, onStart and onResume all
        // run, as on a real return.
        controller.pause().stop();
        controller.restart().resume();
    }

    /** The Umeng events sent so far, as the analytics stand-in logs them. */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        // Only the messages are kept, in the order they were logged.
        ShadowLog.getLogsForTag("MobclickAgent").forEach(log -> events.add(log.msg));
        return events;
    }

    /** The app's singletons outlive a test in Robolectric's sandbox: each test starts them anew. */
    public static void resetSingletons() throws Exception {
        String[][] fields = {
                {"com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager", "instance"},
                {"com.telsara.boot.ad.splashAd.HotSplashWrapper", "mInstance"},
                {"com.telsara.boot.ad.utils.AddImageViewUtils", "instance"},
                {"com.telsara.boot.ad.bannerAd.BannerManager", "instance"},
                {"com.telsara.boot.ad.nativeAd.NativeInsertAdManage", "mInstance"},
                {"com.event.report.EventInit", "instance"},
                {"org.brilaria.saturn.stark.mediation.vivo.VivoInitManager", "instance"},
        };
        // getDeclaredField throws if a listed class renames its field, so the reset fails loudly
        // instead of leaving stale state.
        for (String[] f : fields) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field lastClick = Class.forName("com.telsara.boot.ad.utils.CommUtils").getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        // Cleared to 0, as in a fresh process.
        lastClick.setLong(null, 0);
        // SDKContext keeps its own application, which the fields above don't reach.
        org.brilaria.saturn.stark.core.base.SDKContext.getInstance().setApplication(null);
    }
}
