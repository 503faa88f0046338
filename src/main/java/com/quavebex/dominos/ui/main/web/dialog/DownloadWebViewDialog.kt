/*
 * Shows a bottom sheet with a WebView that renders either an HTML page or an allergens link, and
 * passes any file the link offers to the system DownloadManager. Callers fill the shared companion
 * fields before showing the dialog. An explicit true flag selects the link and its title; any
 * other value selects the page. onViewCreated configures the WebView and starts loading, while
 * onSheetViewCreated sets the title and the close button.
 */
package com.quavebex.dominos.ui.main.web.dialog

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavebex.dominos.io.models.profile.Links
import com.quavebex.dominos.io.models.profile.Page
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentWebDialogBinding
import app.laws.LawsPresenter
import app.laws.LawsView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.setClickAction
import java.io.File

class DownloadWebViewDialog : BaseBottomSheetDialogFragment<FragmentWebDialogBinding, LawsView, LawsPresenter>(),
    LawsView {
    override fun shouldExpandOnDrag(): Boolean = true

    private val presenter: LawsPresenter by viewModel()

    /**
     * Only an explicit true selects the allergens title, so null and false both fall back to the
     * page title. Either branch yields null when its data is missing.
     */
    private fun dataTitle() = if (allergensFlag == true) { pendingLinks?.allergens?.title } else { pendingPage?.title }

    private fun setDialogData(){
    }

    private fun setContent(){
        val html = pendingPage?.content ?: return
        binding?.webView?.loadDataWithBaseURL("", html, "text/html", "utf-8", "")
    }

    // Loads the link and hands any file download to the system DownloadManager
    private fun setDownloadingLink() {
        // A missing link becomes an empty string, and that string is still passed to loadUrl.
        val downloadUrl = pendingLinks?.allergens?.link ?: ""

        binding?.webView?.loadUrl(downloadUrl)
        // The listener runs when the WebView receives a response to download rather than render.
        // It gets that response's URL and MIME type.
        binding?.webView?.setDownloadListener { url, userAgent, contentDisposition,
            mimeType, _ ->

            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
            // The name comes from the last path segment of the URL treated as a file path. For a
            // URL ending in /docs/menu.pdf, both the notification title and the saved file are
            // named menu.pdf.
            val fileToDownload = File(url)

            val request = DownloadManager.Request(Uri.parse(url))
                .apply {
                    setMimeType(mimeType)
                    setDescription("Downloading...")
                    setTitle(
                        Uri.fromFile(fileToDownload).lastPathSegment
                    )
                    allowScanningByMediaScanner()
                    setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        Uri.fromFile(fileToDownload).lastPathSegment
                    )
                }

            // requireContext throws if the fragment is no longer attached when the download
            // starts.
            val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE)
                    as DownloadManager

            // enqueue returns at once. The DownloadManager then performs the transfer and keeps
            // its notification visible after completion.
            downloadManager.enqueue(
                request
            )
        }
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        setDialogData()
        val title = dataTitle()
        if (title!=null) {
            binding?.titleView?.text = title
        }
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding?.closeButton?.setClickAction { dismiss() }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // File and file-URL access stay off, while DOM storage and saved form data stay on. Zoom
        // works by gesture because the on-screen controls are hidden.
        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            setDisplayZoomControls(false)
            allowFileAccess = false
            domStorageEnabled = true
            saveFormData = true
            allowContentAccess = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            setSupportZoom(true)
        }
        // The client is installed before loading begins, so its error and finish callbacks also
        // cover the first load.
        binding?.webView?.webViewClient = MyWebViewClient()

        if(allergensFlag == true) {
            setDownloadingLink()
        } else {
            setContent()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentWebDialogBinding = FragmentWebDialogBinding.inflate(
        inflater,
        parent,
        false
    )


    override fun createPresenter(): LawsPresenter = presenter

    private class MyWebViewClient : WebViewClient() {
        // Reloads when the page finished without a title
        override fun onPageFinished(view: WebView?, url: String?) {
            // A null title fails the equals check, so only an exactly empty title triggers the
            // reload.
            if (view?.title.equals("") && view != null) {
                view.reload()
            }
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            view?.reload()
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean = super.shouldOverrideUrlLoading(view, request)

    }

    // Data handed in before the dialog is shown
    companion object {
        /**
         * These static fields outlive each dialog instance. Values from one showing remain for the
         * next unless the caller overwrites them.
         */
        var pendingPage: Page? = null
        var pendingLinks: Links? = null
        var allergensFlag: Boolean? = null
    }
}
