/*
 * Sealed root of the argument types that HuaweiRepository dispatches on by subtype.
 */
package com.quavebex.dominos.io.repositories.huawei

sealed class HuaweiArgs
