/*
 * Converts between dp and pixels by the display density, rounding to the nearest int: 16 dp at
 * density 2.0 gives 32 px.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
