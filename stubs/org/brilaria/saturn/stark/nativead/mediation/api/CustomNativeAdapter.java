// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a native adapter, with the native
// type and the size that the host asks for.
package org.brilaria.saturn.stark.nativead.mediation.api;

import org.brilaria.saturn.stark.core.api.BaseAdAdapter;

public abstract class CustomNativeAdapter extends BaseAdAdapter {
    protected String mNativeType;
    protected int mAdWidth = -1;
    protected int mAdHeight = -1;

    public void setNativeType(String nativeType) {
        mNativeType = nativeType;
    }

    public void setAdSize(int width, int height) {
        mAdWidth = width;
        mAdHeight = height;
    }
}
