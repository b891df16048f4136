// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: what the app lets the SDK use.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUseWifiState();

    public abstract String getImei();

    public abstract boolean isCanUseWriteExternal();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();
}
