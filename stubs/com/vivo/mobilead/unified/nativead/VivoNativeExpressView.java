// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: a native express ad, a coloured
// placeholder whose video plays for a few seconds once it is on screen.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdPlaceholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaListener mMediaListener;

    VivoNativeExpressView(Context context) {
        super(context);
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    void play() {
        if (mMediaListener != null) {
            mMediaListener.onVideoStart();
            mHandler.postDelayed(() -> mMediaListener.onVideoCompletion(), AdPlaceholder.PLAY_MILLIS);
        }
    }

    public void pause() {
        if (mMediaListener != null) {
            mMediaListener.onVideoPause();
        }
    }

    public void resume() {
        if (mMediaListener != null) {
            mMediaListener.onVideoPlay();
        }
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
