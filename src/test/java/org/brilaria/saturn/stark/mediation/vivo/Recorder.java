package org.brilaria.saturn.stark.mediation.vivo;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: listeners of any type that record (and may print) each callback, the taps that a user makes, and
 * what the mediation host hands the adapters.
 */
public class Recorder {
    public final List<String> calls = new ArrayList<>();
    /** The first argument of the last callback. */
    public Object last;
    private final boolean mPrint;

    public Recorder(boolean print) {
        mPrint = print;
    }

    public <T> T listener(Class<T> type) {
        // Every call returns null, so only methods that return void or an object fit. A primitive
        // return, such as hashCode, throws.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call with no arguments records only its name, e.g. "onBannerAdShow"; others append
            // them, e.g. "onAdLoaded[null]".
            String call = method.getName() + (args == null ? "" : Arrays.toString(args));
            calls.add(call);
            // A call without arguments resets last to null.
            last = args == null ? null : args[0];
            if (mPrint) {
                System.out.println(type.getSimpleName() + ": " + call);
            }
            return null;
        }));
    }

    /** Taps the control labelled label ("close" or "skip") inside root. */
    public static void press(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Throws if root holds no view with that content description.
        found.get(0).performClick();
    }

    /** The settings that the host hands an adapter. */
    public static Map<String, Object> extras() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("placement_id", "placement");
        extras.put("app_media_id", "media");
        return extras;
    }

    public static void idle(long millis) {
        // With 0, runs only the tasks due now, without moving the clock.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
