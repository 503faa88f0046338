// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.location;

/** What a location request asks for. */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private String countryCode;
    private String language;
    private int numUpdates = Integer.MAX_VALUE;
    private int priority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public LocationRequest setLanguage(String language) {
        this.language = language;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("numUpdates must be greater than 0: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    int getNumUpdates() {
        return numUpdates;
    }
}
