/*
 * Classifies the active network through ConnectivityManager.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * @return 1 on wifi, -1 with no connection, 0 on mobile data.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null result means there is no active network at all.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected network that is not wifi, ethernet included, gives 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
