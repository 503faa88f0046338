// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.location;

import android.content.Context;

/** Entry point of the location kit. */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
