// Stand-in for the Huawei AGConnect SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.agconnect;

import android.content.Context;

/** Builds the app's AGConnect options. */
public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions();
    }
}
