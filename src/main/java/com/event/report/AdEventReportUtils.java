/*
 * Sends one Umeng event for each ad step of banner, native and splash ads, using the method name
 * as the event id. Every public method funnels into report. report drops the event with an error
 * log while EventInit holds no application, so events fired before umInit are lost rather than
 * queued. Parameters go into a fresh map under ad_id, ad_from and error, and each one is added
 * only when it is non-null.
 */
package com.event.report;

import android.app.Application;

import com.telsara.boot.ad.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告各环节的友盟打点，事件名即方法名；umInit 之前不发送
 */
public class AdEventReportUtils {
    private static final String TAG = "AdEventReportUtils";

    public static void requestStartBannerAd(String adId, String adFrom) {
        report("requestStartBannerAd", adId, adFrom, null);
    }

    public static void requestSuccessBannerAd(String adId, String adFrom) {
        report("requestSuccessBannerAd", adId, adFrom, null);
    }

    /**
     * The error text becomes the error parameter. GameAdsTest expects a banner load with an empty
     * id to report the SDK's code and description here.
     */
    public static void requestFailBannerAd(String adId, String adFrom, String error) {
        report("requestFailBannerAd", adId, adFrom, error);
    }

    public static void adClickBannerAd(String adId, String adFrom) {
        report("adClickBannerAd", adId, adFrom, null);
    }

    public static void adExposedBannerAd(String adId, String adFrom) {
        report("adExposedBannerAd", adId, adFrom, null);
    }

    public static void requestStartNativeAd(String adId, String adFrom) {
        report("requestStartNativeAd", adId, adFrom, null);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        report("requestSuccessNativeAd", adId, adFrom, null);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String error) {
        report("requestFailNativeAd", adId, adFrom, error);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        report("adClickNativeAd", adId, adFrom, null);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        report("adExposedNativeAd", adId, adFrom, null);
    }

    public static void requestStartSplashAd(String adId, String adFrom) {
        report("requestStartSplashAd", adId, adFrom, null);
    }

    public static void requestSuccessSplashAd(String adId, String adFrom) {
        report("requestSuccessSplashAd", adId, adFrom, null);
    }

    public static void requestFailSplashAd(String adId, String adFrom, String error) {
        report("requestFailSplashAd", adId, adFrom, error);
    }

    public static void adClickSplashAd(String adId, String adFrom) {
        report("adClickSplashAd", adId, adFrom, null);
    }

    public static void adExposedSplashAd(String adId, String adFrom) {
        report("adExposedSplashAd", adId, adFrom, null);
    }

    /**
     * Carries no id, source or error, so this event goes out with an empty parameter map.
     */
    public static void showSplashView() {
        report("showSplashView", null, null, null);
    }

    private static void report(String eventId, String adId, String adFrom, String error) {
        // The application stored by EventInit.umInit doubles as the initialised flag; until it is
        // set, every event is dropped here.
        Application application = EventInit.getInstance().getApplication();
        if (application == null) {
            LogUtils.e(TAG, eventId + " 未发送：友盟未初始化");
            return;
        }
        // A new map is built on every call, so no parameter carries over from one event to the
        // next.
        Map<String, Object> params = new HashMap<>();
        // Null values are left out, not sent as null. For example, requestStartBannerAd("banner",
        // "game") yields only ad_id and ad_from.
        if (adId != null) {
            params.put("ad_id", adId);
        }
        if (adFrom != null) {
            params.put("ad_from", adFrom);
        }
        if (error != null) {
            params.put("error", error);
        }
        MobclickAgent.onEventObject(application, eventId, params);
    }
}
