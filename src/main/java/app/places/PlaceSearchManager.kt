/*
 * Turns typed text into place suggestions and a chosen place into an address, using the Site Kit
 * search service and publishing results on two Rx subjects. initSearchService must run first,
 * because until then both search methods do nothing. fetchQuerySuggestions emits non-empty site
 * lists on sitesSubject. searchPlaceDetails refills the one shared address and emits it on
 * addressSubject. Search errors are only logged, so subscribers never get onError.
 */
package app.places

import android.content.Context
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.site.api.SearchResultListener
import com.huawei.hms.site.api.SearchService
import com.huawei.hms.site.api.SearchServiceFactory
import com.huawei.hms.site.api.model.DetailSearchRequest
import com.huawei.hms.site.api.model.DetailSearchResponse
import com.huawei.hms.site.api.model.LocationType
import com.huawei.hms.site.api.model.QuerySuggestionRequest
import com.huawei.hms.site.api.model.QuerySuggestionResponse
import com.huawei.hms.site.api.model.SearchStatus
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.autoComplete.Address
import io.reactivex.subjects.PublishSubject
import logging.AppLog

import java.net.URLEncoder
import java.util.Locale

class PlaceSearchManager {

    /**
     * Null until initSearchService runs, so earlier searches are silently skipped by the safe
     * calls.
     */
    private var searchService: SearchService? = null

    /**
     * One instance reused for every detail result, so each addressSubject emission is the same
     * object, overwritten by the next detail search.
     */
    private var address = Address()

    /**
     * A PublishSubject replays nothing, so subscribers only see lists emitted after they
     * subscribe.
     */
    val sitesSubject: PublishSubject<MutableList<Site>> = PublishSubject.create()

    val addressSubject: PublishSubject<Address> = PublishSubject.create()

    fun initSearchService(context: Context) {
        // The API key read from the AGConnect config under "client/api_key" is URL-encoded as
        // UTF-8 before the factory gets it.
        searchService = SearchServiceFactory.create(
            context,
            URLEncoder.encode(
                AGConnectOptionsBuilder().build(context).getString("client/api_key"),
                "UTF-8"
            )
        )
    }

    fun fetchQuerySuggestions(query: String) {
        val querySuggestionRequest = QuerySuggestionRequest()
        // The country code, country list and language are fixed, not taken from the device or the
        // caller.
        querySuggestionRequest.countryCode =
            "AT".lowercase(Locale.getDefault())
        querySuggestionRequest.radius = 1000
        querySuggestionRequest.strictBounds = false
        querySuggestionRequest.countries = arrayListOf("AT".lowercase(Locale.getDefault()))
        querySuggestionRequest.language = "de".lowercase(Locale.getDefault())
        // Restricts suggestions to these five location types.
        querySuggestionRequest.poiTypes = arrayListOf(
            LocationType.GEOCODE,
            LocationType.ADDRESS,
            LocationType.ESTABLISHMENT,
            LocationType.REGIONS,
            LocationType.CITIES
        )
        querySuggestionRequest.query = query

        val resultListener: SearchResultListener<QuerySuggestionResponse?> =
            object : SearchResultListener<QuerySuggestionResponse?> {
                // Return search results upon a successful search.
                override fun onSearchResult(results: QuerySuggestionResponse?) {
                    // A null response ends the callback without emitting or logging.
                    if (results == null) return
                    val sites = results.sites
                    // A null or empty site list is logged and dropped, so subscribers never
                    // receive an empty list.
                    if (sites == null || sites.size <= 0) {
                        AppLog.log("WORKING SITE KIT: sites is null")
                        return
                    } else {
                        AppLog.log("WORKING SITE KIT: number of Sites found: " + sites.size)
                    }

                    val number_of_suggestions = sites.size
                    sitesSubject.onNext(sites)
                }

                override fun onSearchError(status: SearchStatus?) {
                    // The status may be null, in which case the logged message ends in "null".
                    AppLog.log("Place not found: " + status?.errorMessage)
                }
            }

        searchService?.querySuggestion(querySuggestionRequest, resultListener)
    }

    fun searchPlaceDetails(placeId: String, placeName: String) {
        val request = DetailSearchRequest()
        request.language = "de".lowercase(Locale.getDefault())
        request.siteId = placeId
        searchService?.detailSearch(request, object : SearchResultListener<DetailSearchResponse?> {
            // Return search results upon a successful search.
            override fun onSearchResult(results: DetailSearchResponse?) {
                // analyze detail search results
                if (results == null || results.site == null) return

                // Clearing first keeps fields from an earlier result from leaking into this one.
                address.clearAddress()
                address.setAddressFromPlace(results.site)
                // Set last, so the caller's placeName is the final fulladdress whatever the
                // earlier calls wrote.
                address.fulladdress = placeName
                addressSubject.onNext(address)

            }

            override fun onSearchError(status: SearchStatus?) {
                AppLog.log("Place not found: " + status?.errorMessage)
            }
        })
    }
}
