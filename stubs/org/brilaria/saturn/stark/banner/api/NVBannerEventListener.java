// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: banner event callbacks.
package org.brilaria.saturn.stark.banner.api;

import org.brilaria.saturn.stark.core.api.CacheAdInfo;

public interface NVBannerEventListener {
    void onBannerClicked(CacheAdInfo cacheAdInfo);

    void onBannerShow(CacheAdInfo cacheAdInfo);

    void onBannerClose(CacheAdInfo cacheAdInfo);
}
