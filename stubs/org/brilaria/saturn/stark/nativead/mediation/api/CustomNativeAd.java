// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a loaded native ad, whose events
// are passed on to the listener that the host sets.
package org.brilaria.saturn.stark.nativead.mediation.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public abstract class CustomNativeAd {
    private NativeEventListener mNativeEventListener;

    public void setNativeEventListener(NativeEventListener listener) {
        mNativeEventListener = listener;
    }

    protected final void notifyAdVideoStart() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdVideoStart();
        }
    }

    protected final void notifyAdVideoEnd() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdVideoEnd();
        }
    }

    protected final void notifyAdImpression() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdImpression();
        }
    }

    protected final void notifyAdDislikeClick() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdDislikeClick();
        }
    }

    protected final void notifyAdClicked() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdClicked();
        }
    }

    public abstract ViewGroup getCustomAdContainer();

    public abstract View getAdMediaView(Object... args);

    public abstract void prepare(View rootView, FrameLayout.LayoutParams mainImageLayoutParams);

    public abstract void prepare(View view, List<View> clickViewList, FrameLayout.LayoutParams mainImageLayoutParams);

    public abstract void impressionTrack(View view);

    public abstract void clickTrack(View view);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void destroy();

    public interface NativeEventListener {
        void onAdVideoStart();

        void onAdVideoEnd();

        void onAdImpression();

        void onAdDislikeClick();

        void onAdClicked();
    }
}
