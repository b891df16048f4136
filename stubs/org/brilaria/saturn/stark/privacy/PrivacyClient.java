// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: the user's privacy consent, kept
// in SharedPreferences.
package org.brilaria.saturn.stark.privacy;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyClient {
    private static final String KEY_AGREED = "privacy_agreed";

    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("stark_privacy", Context.MODE_PRIVATE);
    }
}
