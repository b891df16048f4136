/*
 * Runs the hot-start splash without an activity of its own, showing the ad over an activity held
 * weakly from the first getInstance call. A close, error, click, or 6 seconds without a show
 * destroys the splash and releases the ActivityLifeCycleManager lock. When the splash shows, it
 * cancels the timer and, on the main thread, removes the icon image and destroys the banner,
 * native and icon ad placements.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.nativeAd.DiggingNativeAdManage;
import com.telsara.boot.ad.nativeAd.IconNativeManager;
import com.telsara.boot.ad.nativeAd.NativeInsertAdManage;
import com.telsara.boot.ad.utils.AddImageViewUtils;
import com.telsara.boot.ad.utils.CommUtils;

import java.lang.ref.WeakReference;

public class HotSplashWrapper  {

    private static HotSplashWrapper mInstance;
    private WeakReference<Activity> mRef;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SplashManager mSplashManager;
    private String mAdType;

    private HotSplashWrapper(Activity context){
        mRef = new WeakReference<>(context);
    }

    /**
     * Only the first caller's activity is kept; activities passed later are ignored for the rest
     * of the process.
     */
    public static synchronized HotSplashWrapper getInstance(Activity context){
        if(mInstance == null){
            mInstance = new HotSplashWrapper(context);
        }
        return mInstance;

    }

    /**
     * With ads off nothing happens at all, including no releaseLock.
     */
    public void loadAndShow(String adType){
        this.mAdType = adType;
        if (CommUtils.isAdOpen()) {
            if(mHandler == null){
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.postDelayed(this::gotoNext, 6000);
            // One SplashManager is reused until finish clears it.
            if(mSplashManager == null){
                mSplashManager = new SplashManager();
            }
            mSplashManager.loadShowVerticalSplash(mRef.get(),
                    "YOUR_HOT_SPLASH_AD_ID",
                    "hot_splash", new SplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            // Unlike the splash activities, a click ends the splash at once.
                            gotoNext();
                        }

                        @Override
                        public void onAdClose() {
                            gotoNext();
                        }

                        @Override
                        public void onAdError() {
                            gotoNext();
                        }

                        @Override
                        public void onAdShow() {
                            // The handler is cleared before destroyAllAd posts to it; in the
                            // reverse order the removal would also drop that posted runnable.
                            destroyHandler();
                            destroyAllAd();
                        }
                    });
        }
    }

    private void gotoNext() {
        // Repeated calls are harmless because finish only destroys the splash when mSplashManager
        // is still set.
        destroyHandler();
        finish();
    }

    private void finish(){
        if (mSplashManager != null) {
            mSplashManager.destroyAd(mRef.get());
            mSplashManager = null;
        }
        // Every path that reaches finish releases the lock, whether or not a splash was still
        // held.
        ActivityLifeCycleManager.getInstance().releaseLock();
    }

    private void destroyAllAd(){
        // Posted to the main looper so the view removals run on the UI thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AddImageViewUtils.getInstance(mRef.get()).removeLocalIcon();
                DiggingNativeAdManage.getInstance().destroy();
                BannerManager.getInstance().destroy();
                NativeInsertAdManage.getInstance().destroy();
                IconNativeManager.getInstance().destroy();

            }
        });
    }

    private void destroyHandler(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
