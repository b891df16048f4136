// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: a failed load.
package org.brilaria.saturn.stark.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    @Override
    public String toString() {
        return "code=" + mCode + ", desc=" + mDesc;
    }
}
