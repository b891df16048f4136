/*
 * Loads a splash ad through the ad SDK in one of two orientations and lays its view over the
 * calling activity's content area at full size. Each load first calls destroyAd, which tears down
 * both the portrait and the landscape ad objects and removes the current splash view, so one
 * manager holds at most one splash at a time. SDK callbacks drive the rest: onAdReady stores the
 * view in mSplashView and attaches it, while skip or time-over detaches it and calls onAdClose.
 * Load start, success, failure, exposure and click are each reported to AdEventReportUtils, tagged
 * with the slot id and adFrom.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.LogUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashManager {
    private final static String TAG = "SplashManager";

    /**
     * Portrait and landscape ad objects are kept in separate fields so destroyAd can release
     * whichever one exists.
     */
    private UnifiedVivoSplashAd vivoSplashAd;
    private UnifiedVivoSplashAd mLandVivoSplashAd;
    /**
     * View delivered by onAdReady and shared by both orientations; removing it from the layout
     * does not clear this field.
     */
    private View mSplashView;

    /**
     * 加载显示开屏广告(竖屏)
     * splashId  广告位id
     * adFrom    调用的位置
     */
    public void loadShowVerticalSplash(final Activity mActivity, final String splashId, final String adFrom
            , final SplashAdListener splashAdListener) {
        // A missing activity or an empty slot id returns silently, with no report and no listener
        // callback.
        if (mActivity == null || TextUtils.isEmpty(splashId)) {
            return;
        }

        // Releases any earlier ad and its view before building a new one, whether that ad was
        // portrait or landscape.
        destroyAd(mActivity);
        try {
            AdParams.Builder builder = new AdParams.Builder(splashId);
            //设置广告加载超时间隔
            builder.setFetchTimeout(5000);
            // Orientation value 1 here; the landscape method passes 2 and otherwise follows the
            // same flow.
            builder.setSplashOrientation(1);
            AdParams adParams = builder.build();
            // The callbacks capture this call's arguments, so each load reports with its own
            // splashId and adFrom.
            vivoSplashAd = new UnifiedVivoSplashAd(mActivity, new UnifiedVivoSplashAdListener() {
                @Override
                public void onAdShow() {
                    LogUtils.e(TAG + adFrom, "onAdShow=");
                    if (splashAdListener != null)
                        splashAdListener.onAdShow();
                    AdEventReportUtils.adExposedSplashAd(splashId,adFrom);
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    // If CommUtils.isEmptyStr treats the error text as empty, a fixed fallback
                    // message is reported instead, so the failure report still carries a reason.
                    String errorMessage = vivoAdError.toString();
                    if (CommUtils.isEmptyStr(errorMessage))
                        errorMessage = "上游没有返回广告错误信息";
                    LogUtils.e(TAG + adFrom, "onAdFailed=" + errorMessage);
                    // Failure is only logged and reported; splashAdListener is not called on this
                    // path.
                    AdEventReportUtils.requestFailSplashAd(splashId,adFrom,errorMessage);
                }

                @Override
                public void onAdReady(View view) {
                    LogUtils.e(TAG + adFrom, "onAdReady=" + view.toString());
                    // The view is stored before attaching because addShowSplashView reads it from
                    // the field, not from a parameter.
                    mSplashView = view;
                    addShowSplashView(mActivity);
                    AdEventReportUtils.requestSuccessSplashAd(splashId,adFrom);
                }

                @Override
                public void onAdClick() {
                    LogUtils.e(TAG + adFrom, "onAdClick");
                    AdEventReportUtils.adClickSplashAd(splashId,adFrom);
                    if (splashAdListener != null)
                        splashAdListener.onAdClicked();
                }

                @Override
                public void onAdSkip() {
                    LogUtils.e(TAG + adFrom, "onAdSkip");
                    // Skip and time-over both detach the view first and then report onAdClose to
                    // the caller.
                    removeSplashView(mActivity);
                    if (splashAdListener != null)
                        splashAdListener.onAdClose();
                }

                @Override
                public void onAdTimeOver() {
                    removeSplashView(mActivity);
                    if (splashAdListener != null)
                        splashAdListener.onAdClose();
                }
            }, adParams);
            // loadAd only starts the request; results arrive later through the callbacks above.
            vivoSplashAd.loadAd();
            LogUtils.e(TAG + adFrom, "startSplash");
            AdEventReportUtils.requestStartSplashAd(splashId,adFrom);
        } catch (Exception e) {
            LogUtils.e(TAG + adFrom, "Exception==" + e.toString());
            AdEventReportUtils.requestFailSplashAd(splashId,adFrom,e.toString());
            removeSplashView(mActivity);
        }
    }

    public void loadShowLandSplash(final Activity mActivity, final String splashId, final String adFrom, final SplashAdListener splashAdListener) {
        // Same guards as the portrait method, written as two checks.
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(splashId)) {
            return;
        }
        destroyAd(mActivity);
        try {
            AdParams.Builder builder = new AdParams.Builder(splashId);
            //设置广告加载超时间隔
            builder.setFetchTimeout(5000);
            builder.setSplashOrientation(2);
            AdParams adParams = builder.build();
            mLandVivoSplashAd = new UnifiedVivoSplashAd(mActivity, new UnifiedVivoSplashAdListener() {
                @Override
                public void onAdShow() {
                    LogUtils.e(TAG + adFrom, "onAdShow");
                    if (splashAdListener != null)
                        splashAdListener.onAdShow();
                    AdEventReportUtils.adExposedSplashAd(splashId,adFrom);
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    String errorMessage = vivoAdError.toString();
                    if (CommUtils.isEmptyStr(errorMessage))
                        errorMessage = "上游没有返回广告错误信息";
                    LogUtils.e(TAG + adFrom, "onAdFailed=" + errorMessage);
                    AdEventReportUtils.requestFailSplashAd(splashId,adFrom,errorMessage);
                }

                @Override
                public void onAdReady(View view) {
                    // Unlike the portrait path, this reports success before attaching the view and
                    // writes no log line.
                    AdEventReportUtils.requestSuccessSplashAd(splashId,adFrom);
                    mSplashView = view;
                    addShowSplashView(mActivity);
                }

                @Override
                public void onAdClick() {
                    LogUtils.e(TAG + adFrom, "onAdClick");
                    AdEventReportUtils.adClickSplashAd(splashId,adFrom);
                    if (splashAdListener != null)
                        splashAdListener.onAdClicked();
                }

                @Override
                public void onAdSkip() {
                    LogUtils.e(TAG + adFrom, "onAdSkip");
                    removeSplashView(mActivity);
                    if (splashAdListener != null)
                        splashAdListener.onAdClose();
                }

                @Override
                public void onAdTimeOver() {
                    LogUtils.e(TAG + adFrom, "onAdTimeOver");
                    removeSplashView(mActivity);
                    if (splashAdListener != null)
                        splashAdListener.onAdClose();
                }
            }, adParams);
            mLandVivoSplashAd.loadAd();
            AdEventReportUtils.requestStartSplashAd(splashId,adFrom);
        } catch (Exception e) {
            LogUtils.e(TAG + adFrom, "Exception==" + e.toString());
            AdEventReportUtils.requestFailSplashAd(splashId,adFrom,e.toString());
            removeSplashView(mActivity);
        }

    }

    /**
     * 销毁广告
     *
     * @param activity
     */
    public void destroyAd(Activity activity) {
        // Both ad objects are destroyed and nulled, so a repeat call skips them; view removal
        // comes last and needs a non-null activity.
        if (vivoSplashAd != null) {
            vivoSplashAd.destroy();
            vivoSplashAd = null;
        }
        if (mLandVivoSplashAd != null) {
            mLandVivoSplashAd.destroy();
            mLandVivoSplashAd = null;
        }
        removeSplashView(activity);
    }

    /**
     * 给当前Activity 添加 开屏广告view
     *
     * @param activity
     */
    private void addShowSplashView(Activity activity) {
        if (activity != null && mSplashView != null) {
            // Relies on android.R.id.content being a FrameLayout; the splash is added as the last
            // child, so it draws above the existing content at full width and height.
            FrameLayout mContentView = activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentView.addView(mSplashView, lp);
        }
    }

    /**
     * 移除 开屏广告view
     *
     * @param activity
     */
    private void removeSplashView(Activity activity) {
        if (activity != null && mSplashView != null) {
            // Removal leaves mSplashView set, so the destroyAd at the start of the next load tries
            // to remove the same view again.
            FrameLayout rl = activity.findViewById(android.R.id.content);
            rl.removeView(mSplashView);
        }
    }
}
