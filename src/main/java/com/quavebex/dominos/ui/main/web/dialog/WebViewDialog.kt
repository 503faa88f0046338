/*
 * Shows a bottom sheet with a WebView that renders either an HTML page or an allergens document
 * opened through the Google Docs viewer. Callers set page, links and the flag on the companion
 * before showing the dialog. An explicit true flag selects the document and its title; anything
 * else selects the page. onViewCreated configures the WebView, onSheetViewCreated sets the title
 * and close button, and onResume loads the content again on every resume.
 */
package com.quavebex.dominos.ui.main.web.dialog

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class WebViewDialog : BaseBottomSheetDialogFragment<FragmentWebDialogBinding, LawsView, LawsPresenter>(),
    LawsView {
    override fun shouldExpandOnDrag(): Boolean = true

    private val presenter: LawsPresenter by viewModel()

    private fun dataTitle() = if(allergensFlag == true) { pendingLinks?.allergens?.title } else { pendingPage?.title }

    private fun setDialogData(){
    }

    private fun setContent(){
        // Missing content leaves the WebView blank.
        val html = pendingPage?.content ?: return
        binding?.webView?.loadDataWithBaseURL("", html, "text/html", "utf-8", "")
    }

    // The allergens document is shown through the Google Docs viewer
    private fun setAllergensLink() {
        // Without a link the method returns, and nothing is loaded.
        val allergensUrl = pendingLinks?.allergens?.link ?: return
        // The link is percent-encoded so that its own slashes, query and ampersands stay inside
        // the viewer's url parameter instead of splitting it.
        binding?.webView?.loadUrl("http://docs.google.com/viewer?url=${Uri.encode(allergensUrl)}")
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
        // This runs after onViewCreated has installed the settings and client, so every load uses
        // them.
        if(allergensFlag == true) {
            setAllergensLink()
        } else {
            setContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    private fun setupWebView() {
        // Only JavaScript and gesture zoom are changed here; all other settings keep the WebView
        // defaults.
        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            setDisplayZoomControls(false)
        }
        binding?.webView?.webViewClient = MyWebViewClient()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentWebDialogBinding = FragmentWebDialogBinding.inflate(
        inflater,
        parent,
        false
    )


    override fun createPresenter(): LawsPresenter = presenter

    private class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // Errors go to the default handling only, and the page is not retried.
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
         * These two fields are private, so callers reach them only through the links and page
         * properties below.
         */
        private var pendingPage: Page? = null
        private var pendingLinks: Links? = null
        var allergensFlag: Boolean? = null

        var links: Links? get() = pendingLinks; set(links) {
            pendingLinks = links
        }

        /**
         * The JvmName avoids a JVM signature clash with the setter that Kotlin generates for the
         * allergensFlag property, which would also compile to setAllergensFlag(Boolean?).
         */
        @JvmName("putAllergensFlag") fun setAllergensFlag(links: Boolean?) {
            allergensFlag = links
        }

        var page: Page? get() = pendingPage; set(page) {
            pendingPage = page
        }
    }
}
