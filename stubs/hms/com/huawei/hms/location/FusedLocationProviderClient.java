// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Delivers the position set by the Java system property "hms.location" ("lat,lng", read when a
 * request is made). With no (or no valid) setting there is no fix and the callback is never
 * called, as on a device that cannot find its position. A request gets one fix per
 * requestLocationUpdates call, at most numUpdates, and none after removeLocationUpdates.
 */
public class FusedLocationProviderClient {

    /** The callbacks registered, with how many more fixes each may get. */
    private final Map<LocationCallback, Integer> active = new HashMap<>();

    FusedLocationProviderClient(Context context) {
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        active.put(callback, request.getNumUpdates());
        Location fix = currentFix();
        if (fix == null) return;
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            Integer left = active.get(callback);
            if (left == null) return;
            if (left <= 1) active.remove(callback); else active.put(callback, left - 1);
            callback.onLocationResult(new LocationResult(Collections.singletonList(fix)));
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        active.remove(callback);
    }

    private static Location currentFix() {
        String setting = System.getProperty("hms.location");
        if (setting == null) return null;
        String[] parts = setting.split(",");
        if (parts.length != 2) return null;
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) return null;
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
