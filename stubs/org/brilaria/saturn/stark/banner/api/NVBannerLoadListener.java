// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: banner load callbacks.
package org.brilaria.saturn.stark.banner.api;

import org.brilaria.saturn.stark.core.api.AdError;

public interface NVBannerLoadListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);
}
