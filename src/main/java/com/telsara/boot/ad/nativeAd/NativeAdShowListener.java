/*
 * Callbacks for a shown native ad's click, exposure and close.
 */
package com.telsara.boot.ad.nativeAd;

public interface NativeAdShowListener {
    void onAdClicked();

    void onAdShow();

    void onClose();
}
