/*
 * Wraps two Vivo ad formats behind the mediation layer's CustomNativeAd: an express native view
 * and a floating icon, chosen by the native type string. Callers set the type and optional size,
 * then call loadAd with an Activity. The matching Vivo ad object reports readiness or failure
 * through LoadListener, which is then cleared so later SDK callbacks cannot report again. After
 * success, prepare either adds the loaded express view to the caller's layout or shows the float
 * icon on the view's Activity. Impression, click, close and video events flow from the Vivo
 * listeners into the inherited notify methods, and destroy releases whichever ad was created.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

import org.brilaria.saturn.stark.nativead.mediation.api.CustomNativeAd;

public class VivoNativeAd extends CustomNativeAd {

    private final String mPlacementId;
    private Context mContext;
    /**
     * Set in the constructor and nulled after the first success or failure, so each load reports
     * at most once; destroy also clears it.
     */
    private LoadListener mCustomNativeListener;

    /**
     * The default is not one of the names loadAd handles, so a load without setting one of the two
     * template names ends in onFail.
     */
    private String mNativeType = "native_normal";

    /**
     * A value of -1 marks the size as unset; the size is passed to the express ad only when both
     * values are positive.
     */
    private int mAdWidth = -1;
    private int mAdHeight = -1;

    public VivoNativeAd(Context context, String placementId, LoadListener loadListener) {
        // Only the application context is kept here; loading uses the context passed to loadAd
        // instead.
        mContext = context.getApplicationContext();
        mPlacementId = placementId;
        mCustomNativeListener = loadListener;
    }

    // The media ratio argument is accepted but not used
    public VivoNativeAd(Context context, String mediaRatio, String placementId, LoadListener loadListener) {
        this(context, placementId, loadListener);
    }

    public void setNativeType(String nativeType) {
        // Empty or null input keeps the current type.
        if (!TextUtils.isEmpty(nativeType)) {
            mNativeType = nativeType;
        }
    }

    public void setAdWidth(int mAdWidth) {
        this.mAdWidth = mAdWidth;
    }

    public void setAdHeight(int mAdHeight) {
        this.mAdHeight = mAdHeight;
    }

    public void loadAd(Context context) {
        // Only the two template names start a Vivo load; any other value fails at once and drops
        // the listener.
        switch (mNativeType) {
            case "native_template_1":
                loadTemplate1(context);
                break;

            case "native_template_2":
                loadTemplate2(context);
                break;

            default:
                if (mCustomNativeListener != null) {
                    mCustomNativeListener.onFail("", "nativeType " + mNativeType + " is not supported.");
                }
                mCustomNativeListener = null;
                break;
        }
    }


    private UnifiedVivoNativeExpressAd mNativeTemplateAd;
    private VivoNativeExpressView mNativeTemplateView;


    /**
     * Builds an express native ad request and starts it; the SDK later calls onAdReady with the
     * view that prepare and getCustomAdContainer hand out.
     */
    private void loadTemplate1(Context context) {

        // The Vivo express ad is constructed with an Activity, so any other context returns here
        // with no request made.
        if(!(context instanceof Activity)) {
            return;
        }

        AdParams.Builder adParamsBuilder = new AdParams.Builder(mPlacementId);
        adParamsBuilder.setVideoPolicy(1);
        // For example 600 by 400 is passed to the builder, while 600 by -1 leaves the builder
        // without an express size.
        if (mAdWidth > 0 && mAdHeight > 0) {
            adParamsBuilder.setNativeExpressWidth(mAdWidth);
            adParamsBuilder.setNativeExpressHegiht(mAdHeight);
        }
        AdParams adParams = adParamsBuilder.build();

        mNativeTemplateAd = new UnifiedVivoNativeExpressAd((Activity) context, adParams, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                // Kept for prepare, getCustomAdContainer, onPause, onResume and destroy.
                mNativeTemplateView = adView;

                // Only video start and completion are forwarded; the other media events are
                // ignored.
                mNativeTemplateView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                        notifyAdVideoStart();
                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoPlay() {

                    }

                    @Override
                    public void onVideoCompletion() {
                        notifyAdVideoEnd();
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {

                    }

                    @Override
                    public void onVideoCached() {

                    }
                });

                if (mCustomNativeListener != null) {
                    mCustomNativeListener.onSuccess(VivoNativeAd.this);
                }
                mCustomNativeListener = null;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (mCustomNativeListener != null) {
                    mCustomNativeListener.onFail(String.valueOf(vivoAdError.getCode()), vivoAdError.getMsg());
                }
                mCustomNativeListener = null;
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                notifyAdImpression();
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                // Closing the express ad is reported to the mediation layer as a dislike click.
                notifyAdDislikeClick();
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                notifyAdClicked();
            }
        });

        mNativeTemplateAd.loadAd();
    }


    private UnifiedVivoFloatIconAd mUnifiedVivoFloatIconAd;

    /**
     * Loads a floating icon ad with no size or video policy; the icon is not displayed until
     * prepare calls showAd.
     */
    private void loadTemplate2(Context context) {

        if(!(context instanceof Activity)) {
            return;
        }

        AdParams adParams = new AdParams.Builder(mPlacementId).build();
        mUnifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd((Activity) context, adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdShow() {
                notifyAdImpression();
            }

            @Override
            public void onAdReady() {
                if (mCustomNativeListener != null) {
                    mCustomNativeListener.onSuccess(VivoNativeAd.this);
                }
                mCustomNativeListener = null;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (mCustomNativeListener != null) {
                    mCustomNativeListener.onFail(String.valueOf(vivoAdError.getCode()), vivoAdError.getMsg());
                }
                mCustomNativeListener = null;
            }

            @Override
            public void onAdClick() {
                notifyAdClicked();
            }

            @Override
            public void onAdClose() {
                notifyAdDislikeClick();
            }
        });

        mUnifiedVivoFloatIconAd.loadAd();

    }


    /**
     * Only the express type exposes a container, and it stays null until onAdReady has run.
     */
    @Override
    public ViewGroup getCustomAdContainer() {
        if (mNativeType.equals("native_template_1")) {
            return mNativeTemplateView;
        }
        return null;
    }

    @Override
    public View getAdMediaView(Object... args) {
        return null;
    }

    /**
     * Delegates with a null click list; the three-argument form does not use that list either.
     */
    @Override
    public void prepare(View rootView, FrameLayout.LayoutParams mainImageLayoutParams) {
        prepare(rootView, null, mainImageLayoutParams);
    }

    @Override
    public void prepare(View view, List<View> clickViewList, FrameLayout.LayoutParams mainImageLayoutParams) {

        // For the express type the loaded view is added to the given root, which must be a
        // ViewGroup; any other root is left untouched.
        if (mNativeType.equals("native_template_1")) {
            if (view instanceof ViewGroup) {
                if (mNativeTemplateView != null) {
                    ((ViewGroup) view).addView(mNativeTemplateView, mainImageLayoutParams);
                }
            }
        } else if (mNativeType.equals("native_template_2")) {
            if (mUnifiedVivoFloatIconAd != null && view != null) {
                // The cast requires the view's context to be an Activity; any other context type
                // throws ClassCastException.
                mUnifiedVivoFloatIconAd.showAd((Activity)view.getContext());
            }
        }
    }


    @Override
    public void impressionTrack(View view) {

    }

    @Override
    public void clickTrack(View view) {

    }

    /**
     * Pause and resume reach only the express view; the float icon is not affected here.
     */
    @Override
    public void onPause() {
        if (mNativeTemplateView != null) {
            mNativeTemplateView.pause();
        }
    }

    @Override
    public void onResume() {
        if (mNativeTemplateView != null) {
            mNativeTemplateView.resume();
        }

    }

    @Override
    public void destroy() {
        // The express ad object is only dereferenced, while the view and the float icon are
        // destroyed through the SDK before being cleared.
        if (mNativeTemplateAd != null) {
            mNativeTemplateAd = null;
        }
        if (mNativeTemplateView != null) {
            mNativeTemplateView.destroy();
            mNativeTemplateView = null;
        }

        if (mUnifiedVivoFloatIconAd != null) {
            mUnifiedVivoFloatIconAd.destroy();
            mUnifiedVivoFloatIconAd = null;
        }

        mCustomNativeListener = null;

        mContext = null;
    }


    /**
     * Callback from this ad to the adapter that created it; a load calls at most one of these
     * methods, once.
     */
    protected interface LoadListener {

        void onFail(String errorCode, String errorMsg);

        void onSuccess(CustomNativeAd customNativeAd);
    }

}
