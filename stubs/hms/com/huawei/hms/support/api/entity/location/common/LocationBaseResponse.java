// Stand-in for the Huawei HMS SDK (not served by any public Maven repository, so it can't be had here).
package com.huawei.hms.support.api.entity.location.common;

/** Base class of the HMS location responses. */
public class LocationBaseResponse {
}
