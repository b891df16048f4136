// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: the init callback.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
