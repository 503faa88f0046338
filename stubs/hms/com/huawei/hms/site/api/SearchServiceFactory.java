// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api;

import android.content.Context;

/** Creates the site search for an API key. */
public final class SearchServiceFactory {

    private SearchServiceFactory() {
    }

    public static SearchService create(Context context, String apiKey) {
        return new LocalSearchService(apiKey);
    }
}
