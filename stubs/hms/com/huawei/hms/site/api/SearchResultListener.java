// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api;

import com.huawei.hms.site.api.model.SearchStatus;

/** Receives the result of a search, or why it failed. */
public interface SearchResultListener<T> {

    void onSearchResult(T results);

    void onSearchError(SearchStatus status);
}
