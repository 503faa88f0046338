// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api.model;

import java.util.List;

/** A suggestion query: the text typed plus where and what to look for. */
public class QuerySuggestionRequest {

    private String query;
    private String countryCode;
    private Integer radius;
    private Boolean strictBounds;
    private List<String> countries;
    private String language;
    private List<LocationType> poiTypes;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public Boolean getStrictBounds() {
        return strictBounds;
    }

    public void setStrictBounds(Boolean strictBounds) {
        this.strictBounds = strictBounds;
    }

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<LocationType> getPoiTypes() {
        return poiTypes;
    }

    public void setPoiTypes(List<LocationType> poiTypes) {
        this.poiTypes = poiTypes;
    }
}
