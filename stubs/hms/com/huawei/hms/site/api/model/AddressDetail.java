// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address of a Site; also parsed by Gson from the site REST API ("address": {...}), so the
 * fields carry the API's JSON names.
 */
public class AddressDetail implements Parcelable {

    /**
     * Only seven address fields are kept, while the SDK's AddressDetail has more, such as
     * countryCode and adminArea. Gson skips the JSON fields of the REST reply that have no field
     * here.
     */
    private String country;
    private String tertiaryAdminArea;
    private String locality;
    private String subLocality;
    private String thoroughfare;
    private String streetNumber;
    private String postalCode;

    public AddressDetail() {
    }

    public AddressDetail(String country, String tertiaryAdminArea, String locality, String subLocality,
                         String thoroughfare, String streetNumber, String postalCode) {
        this.country = country;
        this.tertiaryAdminArea = tertiaryAdminArea;
        this.locality = locality;
        this.subLocality = subLocality;
        this.thoroughfare = thoroughfare;
        this.streetNumber = streetNumber;
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getTertiaryAdminArea() {
        return tertiaryAdminArea;
    }

    public String getLocality() {
        return locality;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public String getThoroughfare() {
        return thoroughfare;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(tertiaryAdminArea);
        dest.writeString(locality);
        dest.writeString(subLocality);
        dest.writeString(thoroughfare);
        dest.writeString(streetNumber);
        dest.writeString(postalCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel in) {
            return new AddressDetail(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public AddressDetail[] newArray(int size) {
            return new AddressDetail[size];
        }
    };
}
