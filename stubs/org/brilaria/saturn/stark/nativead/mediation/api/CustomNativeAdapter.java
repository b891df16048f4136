// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a native adapter, with the native
// type that the host asks for and the ad size (unset: -1).
package org.brilaria.saturn.stark.nativead.mediation.api;

import org.brilaria.saturn.stark.core.api.BaseAdAdapter;

public abstract class CustomNativeAdapter extends BaseAdAdapter {
    protected String mNativeType;
    protected int mAdWidth = -1;
    protected int mAdHeight = -1;

    public void setNativeType(String nativeType) {
        mNativeType = nativeType;
    }
}
