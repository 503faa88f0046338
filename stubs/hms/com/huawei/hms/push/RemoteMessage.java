// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A push message: who sent it and its data (key/value pairs). */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public String getFrom() {
        return from;
    }

    /** The data as a map. */
    public Map<String, String> getDataOfMap() {
        return data;
    }

    /** The data as a JSON object text. */
    public String getData() {
        return new JSONObject(data).toString();
    }
}
