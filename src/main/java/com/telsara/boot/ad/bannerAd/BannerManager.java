/*
 * Keeps at most one banner ad attached over an activity's window and reports each step of its
 * life: load start, success or failure, exposure and click. A call to loadBanner cancels any
 * pending reload, tears down the previous banner, builds a new one at the top or bottom edge and
 * starts loading. Clicking or closing the banner destroys it and schedules the same loadBanner
 * call one minute later on the main thread. The singleton, its single bannerView and the
 * main-looper handler are the state shared across these calls.
 */
package com.telsara.boot.ad.bannerAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.LogUtils;
import com.telsara.boot.ad.utils.NotchUtil;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.brilaria.saturn.stark.banner.api.NVBannerEventListener;
import org.brilaria.saturn.stark.banner.api.NVBannerLoadListener;
import org.brilaria.saturn.stark.banner.api.NVBannerView;
import org.brilaria.saturn.stark.core.api.AdError;
import org.brilaria.saturn.stark.core.api.CacheAdInfo;

public class BannerManager {
    private static final String TAG = "BannerManager";

    /**
     * 1 × 60 × 1000 = 60,000 ms, the wait before a clicked or closed banner is loaded again.
     */
    private static final int DELAY_TIME = 1 * 60 * 1000;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile BannerManager instance;

    /**
     * Its queue only ever holds the delayed reloads posted by delayTimeShowBanner.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The one live banner; null after destroy.
     */
    private NVBannerView bannerView;


    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }

        return instance;
    }

    public void loadBanner(Activity activity, String adId, String adFrom, boolean isShowTop) {
        // Runs before the null check so any reload scheduled earlier is cancelled and cannot
        // replace this banner a minute later.
        mHandler.removeCallbacksAndMessages(null);

        if (activity == null) return;

        // Detaches and destroys the previous banner so only one is ever attached.
        destroy();

        bannerView = new NVBannerView(activity);
        // The banner is added straight to the decor view, so it overlays the window content.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (isShowTop) {
            // 有刘海时，用状态栏高度作为 top margin
            boolean isScreen = NotchUtil.getScreenType(activity);

            // On a notched screen the status bar height becomes the top margin; otherwise the
            // banner sits flush at the top edge.
            if (isScreen) {
                int top = CommUtils.getStatusBarHeight(activity);
                layoutParams.setMargins(0, top, 0, 0);
            }

            layoutParams.gravity = Gravity.TOP;
        } else {

            layoutParams.gravity = Gravity.BOTTOM;
        }
        ViewGroup group = (ViewGroup) bannerView.getParent();
        if (group != null) {
            group.removeView(bannerView);
        }
        decorView.addView(bannerView, layoutParams);
        bannerView.setUnitId(adId);
        bannerView.setBannerLoadListener(new NVBannerLoadListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.e(TAG, "onBannerLoaded");

                AdEventReportUtils.requestSuccessBannerAd(adId, adFrom);
            }

            @Override
            public void onBannerFailed(AdError error) {
                LogUtils.e(TAG, "onBannerFailed=" + error.toString());

                String detail = error.toString();

                // Falls back to a fixed message so the failure report always carries some detail.
                if (CommUtils.isEmptyStr(detail)) {
                    detail = "上游没有返回广告错误信息";
                }

                AdEventReportUtils.requestFailBannerAd(adId, adFrom, detail);
            }
        });

        bannerView.setBannerEventListener(new NVBannerEventListener() {

            @Override
            public void onBannerClicked(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onBannerClicked");
                AdEventReportUtils.adClickBannerAd(adId, adFrom);
                // Click and close both tear the banner down and schedule a reload with the same
                // arguments.
                destroy();
                delayTimeShowBanner(activity, adId, adFrom, isShowTop);
            }

            @Override
            public void onBannerShow(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onBannerShow");

                AdEventReportUtils.adExposedBannerAd(adId, adFrom);
            }

            @Override
            public void onBannerClose(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onBannerClose");
                destroy();
                delayTimeShowBanner(activity, adId, adFrom, isShowTop);
            }
        });
        // The start event is reported before the request is issued.
        AdEventReportUtils.requestStartBannerAd(adId, adFrom);
        bannerView.loadAd();
    }

    /**
     * Does nothing when there is no banner, so repeated calls are harmless.
     */
    public void destroy() {
        if (bannerView != null) {
            ViewGroup parent = (ViewGroup) bannerView.getParent();
            if (parent != null) {
                parent.removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
    }


    /**
     * The worker only posts to the main-looper handler, so loadBanner runs on the main thread
     * after DELAY_TIME unless another loadBanner call clears it first.
     */
    private void delayTimeShowBanner(Activity activity, String adId, String adFrom, boolean isShowTop) {
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                mHandler.postDelayed(() -> {
                    loadBanner(activity, adId, adFrom, isShowTop);
                }, DELAY_TIME);
            }
        });
    }
}
