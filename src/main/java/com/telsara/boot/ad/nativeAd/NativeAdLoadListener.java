/*
 * Result of a native ad load: either the ready express view or a failure message.
 */
package com.telsara.boot.ad.nativeAd;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public interface NativeAdLoadListener {
    void onNativeAdLoaded(VivoNativeExpressView adView);

    void onNativeAdLoadFail(String msg);
}
