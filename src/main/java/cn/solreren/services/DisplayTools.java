/*
 * Converts dp lengths to whole screen pixels using the display density.
 */
package cn.solreren.services;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class DisplayTools {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
