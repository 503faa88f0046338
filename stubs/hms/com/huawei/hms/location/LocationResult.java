// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

/** The fixes delivered to a LocationCallback. */
public class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The newest fix, or null when there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
