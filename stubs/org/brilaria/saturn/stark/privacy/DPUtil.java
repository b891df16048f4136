// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: dp to pixels.
package org.brilaria.saturn.stark.privacy;

import android.content.Context;

public class DPUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
