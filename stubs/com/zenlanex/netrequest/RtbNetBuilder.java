/*
 * Stand-in for the network library's RtbNetBuilder, which is not served here: it only keeps the
 * application Context that the app hands in.
 */
package com.zenlanex.netrequest;

import android.content.Context;

public class RtbNetBuilder {
    private static Context mConetxt;

    public static void setmConetxt(Context context) {
        mConetxt = context.getApplicationContext();
    }

    public static Context getmConetxt() {
        return mConetxt;
    }
}
