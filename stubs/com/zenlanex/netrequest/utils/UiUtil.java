/*
 * Stand-in for the network library's UiUtil, which is not served here: the screen values this
 * library reads, from the system display metrics.
 */
package com.zenlanex.netrequest.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UiUtil {
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static final int SCREEN_HEIGHT = METRICS.heightPixels;
    public static final int SCREEN_WIDTH = METRICS.widthPixels;
    public static final int DENSITY_DPI = METRICS.densityDpi;
    public static final float SCALED_DENSITY = METRICS.scaledDensity;
}
