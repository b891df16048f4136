/*
 * Counts started activities and reacts when the count goes from zero to one after the first
 * launch. On that return to the foreground it locks, then loads and shows a hot splash with source
 * "hot_splash", unless a lock is already held. Releasing the lock is left to callers of
 * releaseLock. Per AppFlowTest, the lock is held while SplashActivity is up and is released before
 * the game runs.
 */
package com.telsara.boot.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telsara.boot.ad.splashAd.HotSplashWrapper;
import com.telsara.boot.ad.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 统计已启动的页面，从后台回到前台时展示热启动开屏；开屏页展示期间加锁
 */
public class ActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifeCycleManager";

    private static volatile ActivityLifeCycleManager instance;

    /**
     * Activities between onActivityStarted and onActivityStopped. A size of one right after an add
     * means the app has just come to the foreground.
     */
    private final Set<Activity> mStartedActivities = new HashSet<>();
    /**
     * Skips the first foreground entry, the cold start, so it gets no hot splash.
     */
    private boolean mFirstStart = true;
    private boolean mLocked;

    private ActivityLifeCycleManager() {
    }

    public static ActivityLifeCycleManager getInstance() {
        if (instance == null) {
            synchronized (ActivityLifeCycleManager.class) {
                if (instance == null) {
                    instance = new ActivityLifeCycleManager();
                }
            }
        }
        return instance;
    }

    public void lock() {
        mLocked = true;
    }

    public void releaseLock() {
        mLocked = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedActivities.add(activity);
        // When moving between activities, the new one starts before the old one stops, so the size
        // is two and nothing fires.
        if (mStartedActivities.size() != 1) {
            return;
        }
        if (mFirstStart) {
            mFirstStart = false;
            return;
        }
        if (mLocked) {
            return;
        }
        // Locking before the load stops a second return to the foreground from starting another
        // hot splash until releaseLock is called.
        lock();
        LogUtils.e(TAG, "回到前台，展示热启动开屏");
        HotSplashWrapper.getInstance(activity).loadAndShow("hot_splash");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Removing here is what brings the count back to zero when every activity goes to the
        // background.
        mStartedActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
