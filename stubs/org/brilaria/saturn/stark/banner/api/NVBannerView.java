// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a banner slot. On this vivo channel
// its banner comes from vivo, so it loads the unit through the vivo banner (itself a stand-in) and passes on
// its callbacks.
package org.brilaria.saturn.stark.banner.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.brilaria.saturn.stark.core.api.AdError;
import org.brilaria.saturn.stark.core.api.CacheAdInfo;

public class NVBannerView extends FrameLayout {
    private String mUnitId;
    private NVBannerLoadListener mLoadListener;
    private NVBannerEventListener mEventListener;
    private UnifiedVivoBannerAd mBannerAd;

    public NVBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerLoadListener(NVBannerLoadListener listener) {
        mLoadListener = listener;
    }

    public void setBannerEventListener(NVBannerEventListener listener) {
        mEventListener = listener;
    }

    public void loadAd() {
        destroy();
        mBannerAd = new UnifiedVivoBannerAd((Activity) getContext(), new AdParams.Builder(mUnitId).build(),
                new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdReady(View view) {
                        addView(view);
                        if (mLoadListener != null) {
                            mLoadListener.onBannerLoaded();
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        if (mLoadListener != null) {
                            mLoadListener.onBannerFailed(new AdError(String.valueOf(error.getCode()), error.getMsg()));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (mEventListener != null) {
                            mEventListener.onBannerShow(new CacheAdInfo());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (mEventListener != null) {
                            mEventListener.onBannerClicked(new CacheAdInfo());
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mEventListener != null) {
                            mEventListener.onBannerClose(new CacheAdInfo());
                        }
                    }
                });
        mBannerAd.loadAd();
    }

    public void destroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        removeAllViews();
    }
}
