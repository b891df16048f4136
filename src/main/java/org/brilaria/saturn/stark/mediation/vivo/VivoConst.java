/*
 * Holds the Vivo SDK entry class name, display name and adapter version string.
 */
package org.brilaria.saturn.stark.mediation.vivo;

public class VivoConst {
    static final String MEDIATION_SDK_CLASS = "com.vivo.mobilead.manager.VivoAdManager";
    static final String MEDIATION_NAME = "Vivo";

    public static String getMediationVersion() {
        return "5.6.6.3";
    }
}
