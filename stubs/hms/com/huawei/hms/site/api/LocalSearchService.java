// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.site.api;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.site.api.model.AddressDetail;
import com.huawei.hms.site.api.model.Coordinate;
import com.huawei.hms.site.api.model.DetailSearchRequest;
import com.huawei.hms.site.api.model.DetailSearchResponse;
import com.huawei.hms.site.api.model.QuerySuggestionRequest;
import com.huawei.hms.site.api.model.QuerySuggestionResponse;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.Site;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Searches a small local list of places in Vienna instead of Huawei's site service. A suggestion
 * matches when every word of the query occurs in its name, address or district (case and accents
 * ignored). Results arrive on the main thread, as the SDK's do.
 */
final class LocalSearchService implements SearchService {

    /**
     * Only the query and country code of a request are read here: radius, strict bounds,
     * countries, language and POI types are ignored, while the SDK sends them on to Huawei's
     * service. Any country code other than empty or "at" gives an empty result.
     */
    private static final List<Site> SITES = Arrays.asList(
            site("AT-W-0001", "Stephansdom", "Stephansplatz", "3", "1010", "Innere Stadt", 48.2084, 16.3731),
            site("AT-W-0002", "Schloss Schönbrunn", "Schönbrunner Schloßstraße", "47", "1130", "Hietzing", 48.1849, 16.3122),
            site("AT-W-0003", "MuseumsQuartier", "Museumsplatz", "1", "1070", "Neubau", 48.2033, 16.3584),
            site("AT-W-0004", "Wien Hauptbahnhof", "Am Hauptbahnhof", "1", "1100", "Favoriten", 48.1851, 16.3752),
            site("AT-W-0005", "Wiener Riesenrad", "Riesenradplatz", "1", "1020", "Leopoldstadt", 48.2166, 16.3959),
            site("AT-W-0006", null, "Mariahilfer Straße", "120", "1070", "Neubau", 48.1970, 16.3420),
            site("AT-W-0007", "TU Wien", "Karlsplatz", "13", "1040", "Wieden", 48.1990, 16.3700),
            site("AT-W-0008", "DC Tower 1", "Donau-City-Straße", "7", "1220", "Donaustadt", 48.2327, 16.4130)
    );

    private final String apiKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    LocalSearchService(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void querySuggestion(QuerySuggestionRequest request, SearchResultListener<QuerySuggestionResponse> listener) {
        String query = request == null ? null : request.getQuery();
        // The key is only checked for being blank here, while the SDK's service checks it on
        // Huawei's server.
        if (!hasKey() || query == null || query.trim().isEmpty()) {
            fail(listener, hasKey() ? "INVALID_REQUEST" : "REQUEST_DENIED");
            return;
        }
        List<Site> found = new ArrayList<>();
        String countryCode = request.getCountryCode();
        if (countryCode == null || countryCode.isEmpty() || countryCode.equalsIgnoreCase("at")) {
            String[] words = fold(query).split("[\\s,]+");
            for (Site site : SITES) {
                String text = fold(site.getName() + " " + site.getFormatAddress() + " " + site.getAddress().getSubLocality());
                boolean all = true;
                for (String word : words) {
                    if (!word.isEmpty() && !text.contains(word)) {
                        all = false;
                        break;
                    }
                }
                if (all) found.add(site);
            }
        }
        QuerySuggestionResponse response = new QuerySuggestionResponse(found);
        handler.post(() -> listener.onSearchResult(response));
    }

    @Override
    public void detailSearch(DetailSearchRequest request, SearchResultListener<DetailSearchResponse> listener) {
        String siteId = request == null ? null : request.getSiteId();
        if (!hasKey() || siteId == null || siteId.isEmpty()) {
            fail(listener, hasKey() ? "INVALID_REQUEST" : "REQUEST_DENIED");
            return;
        }
        for (Site site : SITES) {
            if (site.getSiteId().equals(siteId)) {
                DetailSearchResponse response = new DetailSearchResponse(site);
                handler.post(() -> listener.onSearchResult(response));
                return;
            }
        }
        fail(listener, "NOT_FOUND");
    }

    private boolean hasKey() {
        return apiKey != null && !apiKey.trim().isEmpty();
    }

    private void fail(SearchResultListener<?> listener, String message) {
        SearchStatus status = new SearchStatus(message);
        handler.post(() -> listener.onSearchError(status));
    }

    /** Lower case, "ß" as "ss", accents dropped. */
    private static String fold(String text) {
        String lower = text.toLowerCase(Locale.ROOT).replace("ß", "ss");
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private static Site site(String id, String name, String street, String number, String postalCode,
                             String district, double lat, double lng) {
        String line = street + " " + number + ", " + postalCode + " Wien, Österreich";
        AddressDetail address = new AddressDetail("Österreich", "Wien", "Wien", district, street, number, postalCode);
        return new Site(id, name != null ? name : street + " " + number, line, address, new Coordinate(lat, lng));
    }
}
