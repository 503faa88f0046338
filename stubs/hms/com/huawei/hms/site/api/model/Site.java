// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place found by the site search; also parsed by Gson from the site REST API ("sites": [...]),
 * so the fields carry the API's JSON names.
 */
public class Site implements Parcelable {

    private String siteId;
    private String name;
    private String formatAddress;
    private AddressDetail address;
    private Coordinate location;

    public Site() {
    }

    public Site(String siteId, String name, String formatAddress, AddressDetail address, Coordinate location) {
        this.siteId = siteId;
        this.name = name;
        this.formatAddress = formatAddress;
        this.address = address;
        this.location = location;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public AddressDetail getAddress() {
        return address;
    }

    public Coordinate getLocation() {
        return location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siteId);
        dest.writeString(name);
        dest.writeString(formatAddress);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Site> CREATOR = new Creator<Site>() {
        @Override
        public Site createFromParcel(Parcel in) {
            return new Site(in.readString(), in.readString(), in.readString(),
                    in.readParcelable(AddressDetail.class.getClassLoader()),
                    in.readParcelable(Coordinate.class.getClassLoader()));
        }

        @Override
        public Site[] newArray(int size) {
            return new Site[size];
        }
    };
}
