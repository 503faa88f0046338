/*
 * Opens a classpath resource as a stream, or returns null when the resource isn't found.
 */
package io.resources

import java.io.InputStream

class ResourceLoader {

    fun openResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        }
        val resource = classLoader.getResource(path) ?: return null
        val urlConnection = resource.openConnection()
        // Asks the connection not to serve cached data.
        urlConnection.useCaches = false
        return urlConnection.getInputStream()
    }
}
