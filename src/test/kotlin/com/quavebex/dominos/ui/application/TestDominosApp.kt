package com.quavebex.dominos.ui.application

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * DominosApp as Robolectric starts it (it picks this class by its name): first the content
 * providers of the manifest are created, as Android does before Application.onCreate and as
 * Robolectric does not (the Facebook SDK initialises itself in its provider), and the device's
 * Android Keystore is put in place.
 */
class TestDominosApp : DominosApp() {
    override fun onCreate() {
        TestKeyStore.install()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
