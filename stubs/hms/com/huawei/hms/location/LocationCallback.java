// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.location;

/** Receives location fixes. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
