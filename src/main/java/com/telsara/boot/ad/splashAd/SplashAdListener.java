/*
 * Callbacks a splash ad reports to its caller: click, close, error and show.
 */
package com.telsara.boot.ad.splashAd;

public interface SplashAdListener {
    void onAdClicked();

    void onAdClose();

    void onAdError();

    void onAdShow();
}
