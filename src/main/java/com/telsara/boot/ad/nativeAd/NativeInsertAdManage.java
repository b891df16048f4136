/*
 * Loads a vivo native express ad through one shared instance and hands the ready view back to the
 * caller, who later passes it to showAd to be placed centred over the Unity player inside an
 * inflated layout with a close image added. Load results go to a NativeAdLoadListener and display
 * events to a NativeAdShowListener, and most callbacks also report an event through
 * AdEventReportUtils with the stored ad id and source. The instance keeps at most one shown view
 * and one wrapper layout: every load first calls destroy, and a click or close tears the shown ad
 * down as well.
 */
package com.telsara.boot.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.boot.faker.MainActivity;
import com.event.report.AdEventReportUtils;
import com.telsara.boot.R;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.LogUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.lang.ref.WeakReference;

public class NativeInsertAdManage {

    private static final String TAG = "NativeAdvanceManage";
    /**
     * volatile together with the double-checked locking in getInstance makes every thread see the
     * single instance once it has been published.
     */
    private static volatile NativeInsertAdManage mInstance;
    /**
     * Held weakly so this process-long singleton does not keep a finished activity alive; init
     * reads it right away to build the ad.
     */
    private WeakReference<Activity> mActivity;
    /**
     * The view last passed to showAd; destroy detaches it, destroys it and clears this field, so a
     * second destroy does nothing.
     */
    private VivoNativeExpressView mVivoNativeExpressView;
    private UnifiedVivoNativeExpressAd mUnifiedVivoNativeExpressAd;
    private NativeAdLoadListener mNativeAdLoadListener;
    private NativeAdShowListener mNativeAdShowListener;

    /**
     * Overwritten by each loadNativeAd call and read by the SDK callbacks when they fire, so
     * callbacks from an earlier ad report under the latest id and source.
     */
    private String adId, adFrom;
    private NativeInsertAdManage() {}

    public static NativeInsertAdManage getInstance(){
        if(mInstance == null){
            synchronized (NativeInsertAdManage.class){
                // Second check inside the lock, so two threads that both saw null still create
                // only one instance.
                if(mInstance == null){
                    mInstance = new NativeInsertAdManage();
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载广告，结果通过回调传出去，自己做展示逻辑
     */
    public void loadNativeAd(Activity activity, String adId, String adFrom, NativeAdLoadListener mNativeAdLoadListener){
        // adId must be set before init, because init builds the request from it.
        this.adId = adId;
        this.adFrom = adFrom;
        mActivity = new WeakReference<>(activity);
        // init destroys whatever is showing and builds a new ad object; with an empty adId it
        // leaves none, so the start event below is still reported but loadAd never runs and the
        // listener hears nothing.
        init();
        this.mNativeAdLoadListener = mNativeAdLoadListener;
        LogUtils.e(TAG, "startLoad");
        AdEventReportUtils.requestStartNativeAd(adId, adFrom);
        if (mUnifiedVivoNativeExpressAd != null) {
            mUnifiedVivoNativeExpressAd.loadAd();
        }
    }

    private void init() {
        destroy();
        mUnifiedVivoNativeExpressAd = null;
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(adId);
        builder.setVideoPolicy(2);
        // The anonymous listener reads the manager's fields at callback time, not values captured
        // at load time.
        mUnifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity.get(), builder.build(), new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                // Without a load listener the ready view is dropped, though success is still
                // reported below.
                if(mNativeAdLoadListener != null){
                    if(adView != null){
                        LogUtils.e(TAG, "onAdSuccess：回调到外部去显示");
                        mNativeAdLoadListener.onNativeAdLoaded(adView);
                    } else {
                        // A null view is reported to the caller as a failure, while the line after
                        // this block still reports success.
                        mNativeAdLoadListener.onNativeAdLoadFail("广告数据对象为空了！");
                    }
                }
                AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                String msg = vivoAdError.getMsg();
                // An empty SDK message is replaced by a fixed text before it is logged, passed on
                // and reported.
                if(CommUtils.isEmptyStr(msg)){
                    msg = "上游没有对应错误码";
                }
                LogUtils.e(TAG, "onAdFailed：" + msg);
                if(mNativeAdLoadListener != null){
                    mNativeAdLoadListener.onNativeAdLoadFail(msg);
                }
                AdEventReportUtils.requestFailNativeAd(adId, adFrom, msg);
            }

            @Override
            public void onAdClick(VivoNativeExpressView adView) {
                // The ad is removed and destroyed before the show listener is told, so by then it
                // is already off screen.
                destroy();
                if(mNativeAdShowListener != null){
                    mNativeAdShowListener.onAdClicked();
                }
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
            }

            @Override
            public void onAdShow(VivoNativeExpressView adView) {
                LogUtils.e(TAG, "onShow");
                if(mNativeAdShowListener != null){
                    mNativeAdShowListener.onAdShow();
                }
                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
            }

            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                // Close tears down the same way as a click, but no event is reported for it.
                destroy();
                if(mNativeAdShowListener != null){
                    mNativeAdShowListener.onClose();
                }
            }
        });
    }

    /**
     * Wrapper layout from the last showAd; showAd and destroy both detach it from its parent and
     * clear it.
     */
    private View convertView;

    /**
     * 展示广告，可以在需要的地方自行调用
     */
    public void showAd(Activity activity, VivoNativeExpressView adView, NativeAdShowListener mNativeAdShowListener) {
        // With a null view or activity nothing is shown and the show listener is left unchanged.
        if (adView == null || activity == null) {
            return;
        }
        mVivoNativeExpressView = adView;
        this.mNativeAdShowListener = mNativeAdShowListener;
        FrameLayout mainContainer = new FrameLayout(activity);
        // The cast requires a MainActivity; any other activity throws ClassCastException. Each
        // call adds a new full-size container to the Unity player.
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.getUnityPlayer().addViewToPlayer(mainContainer, false);
        FrameLayout.LayoutParams mainLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mainLayoutParams.gravity = Gravity.CENTER;
        // Detaches the layout from an earlier show so only one copy stays on screen.
        if (convertView != null && convertView.getParent() != null) {
            ((ViewGroup) convertView.getParent()).removeView(convertView);
            convertView = null;
        }

        convertView = View.inflate(activity, R.layout.aap_native_centre_layout, null);
        RelativeLayout adContent = convertView.findViewById(R.id.ad_content_div);
        if (adContent != null) {
            // Clears earlier children so the ad view becomes the only child of the content area.
            adContent.removeAllViews();
            // 加入到布局广告布局中展示
            adContent.addView(adView);
        }
        ///////// 关闭按钮 ///////////////
        View closeView = View.inflate(activity, R.layout.aap_native_close_layout, null);
        ImageView adClose = closeView.findViewById(R.id.iv_close);
        // Whether the close image shows is decided by CommUtils.isClickValid().
        if(CommUtils.isClickValid()){
            adClose.setVisibility(View.VISIBLE);
        } else {
            adClose.setVisibility(View.GONE);
        }
        // The listener only logs and returns false, so the touch is not consumed by it.
        adClose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.e(TAG, "adClose下载广告");
                return false;
            }
        });
        // The close layout is added inside the ad view, not the wrapper, so it is removed along
        // with the ad view.
        adView.addView(closeView);
        mainContainer.addView(convertView, mainLayoutParams);

        // An empty click listener still makes the wrapper clickable, so taps on it are consumed
        // there instead of reaching the views underneath.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Every media callback is empty, so video events are ignored.
        adView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
            }

            @Override
            public void onVideoCached() {

            }
        });
    }

    /**
     * 移除并销毁当前展示的广告视图
     */
    public void destroy() {
        if (mVivoNativeExpressView != null) {
            ViewGroup parent = (ViewGroup) mVivoNativeExpressView.getParent();
            if (parent != null) {
                parent.removeView(mVivoNativeExpressView);
            }
            mVivoNativeExpressView.destroy();
            mVivoNativeExpressView = null;
        }

        // The wrapper has its own parent and is removed separately from the ad view.
        if (convertView != null && convertView.getParent() != null) {
            ((ViewGroup) convertView.getParent()).removeView(convertView);
            convertView = null;
        }
    }

}
