// Stand-in for the Huawei AGConnect SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.agconnect;

import java.util.HashMap;
import java.util.Map;

/**
 * The options the real SDK reads from agconnect-services.json, which this project does not ship.
 * A value is read from the Java system property "agconnect." + path (e.g. "agconnect.client/api_key")
 * when asked, else from the stand-in's own values below.
 */
public class AGConnectOptions {

    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        // No real service checks it: the stand-in site search only requires a non-blank key.
        DEFAULTS.put("client/api_key", "hms-stand-in-api-key");
    }

    AGConnectOptions() {
    }

    /** The value at the given path, or null when there is none. */
    public String getString(String path) {
        String value = System.getProperty("agconnect." + path);
        return value != null ? value : DEFAULTS.get(path);
    }
}
