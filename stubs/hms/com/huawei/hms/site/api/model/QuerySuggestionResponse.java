// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api.model;

import java.util.List;

/** The places suggested for a query. */
public class QuerySuggestionResponse {

    private final List<Site> sites;

    public QuerySuggestionResponse(List<Site> sites) {
        this.sites = sites;
    }

    public List<Site> getSites() {
        return sites;
    }
}
