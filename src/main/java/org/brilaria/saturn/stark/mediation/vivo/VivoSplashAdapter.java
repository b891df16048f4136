/*
 * Connects a vivo unified splash ad to the mediation layer's splash-adapter interface.
 * loadMediationAd reads the placement id and orientation from serviceExtras and initializes the
 * SDK through VivoInitManager. On success, startLoadAd builds AdParams and requests an ad whose
 * listener stores the returned view and sets mLoaded. show runs on the main thread: it attaches
 * the stored view to the activity's content frame, or, if no ad is ready, requests a new one with
 * the saved params and attaches it when it arrives. Skip and time-over remove the view and report
 * a dismissal, and destroy releases the SDK ad.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.Map;

import org.brilaria.saturn.stark.core.api.InitMediation;
import org.brilaria.saturn.stark.splash.mediation.api.CustomSplashAdapter;

public class VivoSplashAdapter extends CustomSplashAdapter {

    /**
     * Stays empty until a load runs; getMediationPlacementId reports it and startLoadAd builds
     * AdParams from it.
     */
    private String mPlacementId = "";

    /**
     * Built in startLoadAd and reused by show's fallback request; it stays null when loading never
     * reached startLoadAd.
     */
    private AdParams mSplashAdParams;
    private UnifiedVivoSplashAd mSplashAd;
    /**
     * Only the load listener's onAdReady sets this to true, and its failure, skip and time-over
     * callbacks clear it; show's own listener never changes it.
     */
    private boolean mLoaded;
    /**
     * The ad view from onAdReady, which addViewToActivity and removeViewFromActivity place into or
     * take out of android.R.id.content.
     */
    View mSplashView;
    private int orientation;

    @Override
    public boolean isAdReady() {
        // mSplashAd is assigned before loadAd answers, so mLoaded is what shows whether onAdReady
        // has arrived.
        return mSplashAd != null && mLoaded;
    }

    @Override
    public String getMediationName() {
        return VivoInitManager.getInstance().getMediationName();
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getMediationSDKVersion() {
        return VivoInitManager.getInstance().getMediationVersion();
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }


    @Override
    public void loadMediationAd(final Context context, Map<String, Object> serviceExtras) {
        // The cast throws ClassCastException outside any try if the value is not a String.
        mPlacementId = (String) serviceExtras.get("placement_id");
        if (TextUtils.isEmpty(mPlacementId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
            return;
        }
        // Reset on every load so a previous call's value does not carry over. A value that is not
        // an Integer throws in the cast, the exception is swallowed, and orientation stays 0,
        // which becomes 1 below.
        orientation = 0;
        try {
            Object orientationObj = serviceExtras.get("orientation");
            if (orientationObj != null) {
                orientation = (Integer) orientationObj;
            }
        } catch (Throwable e) {
        }
        // only 1 (portrait) and 2 (landscape) are accepted; anything else falls back to portrait
        if (orientation != 1 && orientation != 2) {
            orientation = 1;
        }

        // Only SDK init gets the application context; the original context is kept for
        // startLoadAd, which needs an Activity.
        VivoInitManager.getInstance().initSDK(context.getApplicationContext(), serviceExtras, new InitMediation.InitListener() {
            @Override
            public void initSuccess() {
                startLoadAd(context);
            }

            @Override
            public void initFail(String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("5001", msg);
                }
            }
        });

    }

    private void startLoadAd(Context context) {
        // A non-Activity context returns without any callback, so the caller hears neither a
        // loaded nor an error event from this path.
        if (!(context instanceof Activity)) {
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(mPlacementId);
        // mFetchAdTimeout comes from CustomSplashAdapter.
        builder.setFetchTimeout(mFetchAdTimeout);
        // 设置窗口方向

        builder.setSplashOrientation(orientation);


       mSplashAdParams = builder.build();
        try {
                // The listener keeps the caller's context and casts it to Activity on skip and
                // time-over; the instanceof check above is what makes that cast hold.
                mSplashAd = new UnifiedVivoSplashAd((Activity) context, new UnifiedVivoSplashAdListener() {
                    @Override
                    public void onAdShow() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        mLoaded = false;
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(vivoAdError.getCode() + "", vivoAdError.getMsg());
                        }
                    }

                    @Override
                    public void onAdReady(View view) {
                        mLoaded = true;
                        mSplashView = view;
                        if (mLoadListener != null) {
                            // No extra data accompanies the loaded event; the view is held in
                            // mSplashView until show attaches it.
                            mLoadListener.onAdLoaded(null);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdClicked();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        mLoaded = false;
                        // The view is removed before mSplashView is cleared, because
                        // removeViewFromActivity does nothing once the field is null.
                        removeViewFromActivity((Activity) context);
                        mSplashView = null;
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        mLoaded = false;
                        removeViewFromActivity((Activity) context);
                        mSplashView = null;
                        if (mImpressionListener != null) {
                            mImpressionListener.onSplashAdDismiss();
                        }
                    }
                }, mSplashAdParams);
                mSplashAd.loadAd();
        } catch (Exception e) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("2004", "load error");
            }
        }

    }

    @Override
    public void destroy() {
        try {
            if (mSplashAd != null) {
                // Clearing the field makes isAdReady return false after destroy, even if mLoaded
                // is still true.
                mSplashAd.destroy();
                mSplashAd = null;
            }
        } catch (Exception e) {
        }
    }

    final void addViewToActivity(Activity context) {
        if (context == null || mSplashView == null) {
            return;
        }
        // The view is added last at MATCH_PARENT in both directions, so it covers the content
        // frame's existing children.
        FrameLayout content = context.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        content.addView(mSplashView, lp);
    }

    final void removeViewFromActivity(Activity context) {
        // The null checks turn a second removal, or a removal after the view was cleared, into a
        // no-op.
        if (context == null || mSplashView == null) {
            return;
        }
        FrameLayout content = context.findViewById(android.R.id.content);
        content.removeView(mSplashView);
    }

    @Override
    public String getMediationPlacementId() {
        return mPlacementId;
    }

    @Override
    public void show(final Activity activity) {
            // postOnMain comes from CustomSplashAdapter; adding and removing views happens inside
            // the posted runnable.
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    // Ready path: the view from the earlier load is attached and no new request is
                    // made.
                    if (isAdReady()) {
                        addViewToActivity(activity);
                        return;
                    }
                    try {
                        // Fallback path: a new ad is requested against this activity with the
                        // stored params, and its view is attached as soon as it is ready, without
                        // firing a loaded event.
                        mSplashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
                            @Override
                            public void onAdShow() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdShow();
                                }
                            }

                            @Override
                            public void onAdFailed(VivoAdError vivoAdError) {
                                // Unlike the load listener, this one leaves mLoaded unchanged and
                                // reports the error through mLoadListener.
                                if (mLoadListener != null) {
                                    mLoadListener.onAdLoadError(vivoAdError.getCode() + "", vivoAdError.getMsg());
                                }
                            }

                            @Override
                            public void onAdReady(View view) {
                                // mSplashView is replaced here but mLoaded stays as it was, so a
                                // later show call will make another request.
                                mSplashView = view;
                                addViewToActivity(activity);
                            }

                            @Override
                            public void onAdClick() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdClicked();
                                }
                            }

                            @Override
                            public void onAdSkip() {
                                // The same order applies: remove the view first, then clear the
                                // field.
                                removeViewFromActivity(activity);
                                mSplashView = null;
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdDismiss();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                removeViewFromActivity(activity);
                                mSplashView = null;
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdDismiss();
                                }
                            }
                        }, mSplashAdParams);
                        mSplashAd.loadAd();
                    } catch (Exception e) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("2004", "load error");
                        }
                    }
                }
            });
    }
}
