// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api.model;

/** The place a detail search found. */
public class DetailSearchResponse {

    private final Site site;

    public DetailSearchResponse(Site site) {
        this.site = site;
    }

    public Site getSite() {
        return site;
    }
}
