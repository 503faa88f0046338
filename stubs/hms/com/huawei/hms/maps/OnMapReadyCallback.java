// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.maps;

/** Called once the map can be used. */
public interface OnMapReadyCallback {

    void onMapReady(HuaweiMap map);
}
