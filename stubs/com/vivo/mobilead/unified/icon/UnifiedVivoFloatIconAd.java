// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: a float icon, a small
// placeholder floating over the activity's content.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdPlaceholder;

public class UnifiedVivoFloatIconAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdParams mParams;
    private final UnifiedVivoFloatIconAdListener mListener;
    private FrameLayout mIconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (AdPlaceholder.checkPlacement(mParams, mHandler, mListener::onAdFailed)) {
            mHandler.post(mListener::onAdReady);
        }
    }

    public void showAd(Activity activity) {
        destroy();
        mIconView = AdPlaceholder.make(new FrameLayout(activity), AdPlaceholder.ICON_COLOR,
                mListener::onAdClick, "close", () -> {
            destroy();
            mListener.onAdClose();
        });
        AdPlaceholder.onShown(mIconView, mHandler, mListener::onAdShow);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mIconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        AdPlaceholder.remove(mIconView);
        mIconView = null;
    }
}
