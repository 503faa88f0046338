/*
 * Download request argument carrying the target URL, consumed by DownloadRepository.
 */
package com.quavebex.dominos.io.repositories.download

open class DownloadArgs(val url: String) : DownloadRequest()
