// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: what every stand-in ad shares.
// An ad is a placeholder view in one plain colour for each kind: a tap on it is a click, its close (or skip)
// control a close.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdPlaceholder {
    /** How long a stand-in video plays, and a splash counts down. */
    public static final long PLAY_MILLIS = 5000;
    /** The placeholders' colours, one for each kind of ad, light enough for their grey close label. */
    public static final int BANNER_COLOR = 0xFFFFF59D, NATIVE_COLOR = 0xFFA5D6A7, SPLASH_COLOR = 0xFF90CAF9,
            INTERSTITIAL_COLOR = 0xFFCE93D8, ICON_COLOR = 0xFFFFCC80, REWARD_VIDEO_COLOR = 0xFFF48FB1;

    private AdPlaceholder() {
    }

    /** Posts onAdFailed when the placement id is empty; true when the load may go on. */
    public static boolean checkPlacement(AdParams params, Handler handler, Consumer<VivoAdError> onFailed) {
        if (!TextUtils.isEmpty(params.getPlacementId())) {
            return true;
        }
        handler.post(() -> onFailed.accept(new VivoAdError(402116, "placementId is empty")));
        return false;
    }

    /** Makes the view a placeholder ad in color, with a control labelled closeLabel ("close" or "skip") for onClose. */
    public static <T extends FrameLayout> T make(T view, int color, Runnable onClick, String closeLabel,
            Runnable onClose) {
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(view.getContext());
        close.setText(closeLabel);
        close.setContentDescription(closeLabel);
        close.setOnClickListener(v -> onClose.run());
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    /** Runs onShow once the view is on screen, as an exposure. */
    public static void onShown(View view, Handler handler, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                handler.post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows a full-screen ad of the SDK's own over the activity. */
    public static void showOver(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
