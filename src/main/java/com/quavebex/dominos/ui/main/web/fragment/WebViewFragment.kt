/*
 * Shows a page in a WebView, either by loading a URL directly or by asking the LawsPresenter view
 * model for content and rendering the HTML it returns. Callers choose the mode and its input
 * through companion fields before the fragment resumes. onResume reads those fields on every
 * resume, so coming back to the fragment loads the page again. The WebView settings and the
 * loading client are attached in onViewCreated, which runs before onResume, so they are in place
 * for the first load. onLawsLoaded and onLawsError are the LawsView callbacks that render the
 * content or show the error.
 */
package com.quavebex.dominos.ui.main.web.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.web.WebLawsResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import databinding.FragmentWebViewBinding
import app.laws.LawsPresenter
import app.laws.LawsView
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewFragment : BaseFragment<FragmentWebViewBinding, LawsView, LawsPresenter>(), LawsView {

    companion object {
        /**
         * Companion fields are shared by every instance of the fragment, so whichever instance
         * resumes next uses the values set last.
         */
        private var htmlContent: String? = null
        private var pageUrl: String? = ""
        /**
         * A null useUrl is treated like false, so onResume takes the fetchLaw branch.
         */
        private var useUrl: Boolean? = false

        /**
         * lawName reads and writes htmlContent, but onResume passes this value to fetchLaw rather
         * than rendering it directly.
         */
        var lawName: String? get() = htmlContent; set(html) { htmlContent = html }
        var isFromUrl: Boolean? get() = useUrl; set(enabled) { useUrl = enabled }
        var lawUrl: String? get() = pageUrl; set(url) { pageUrl = url }
    }

    private val viewModel: LawsPresenter by viewModel<LawsPresenter>()

    override fun onBindFinished() {
        super.onBindFinished()
        setToolbarIcon(null)
        setSubtitle(getString(R.string.WebView_title))
        setTitle("")
    }

    override fun onViewInit() {
        super.onViewInit()
        bindViewModelObservers()
        setupDefaults()
    }

    /**
     * Content and title are applied independently: a response with a title but null content only
     * changes the subtitle, and a null response changes nothing.
     */
    override fun onLawsLoaded(laws: WebLawsResponse?) {
        laws?.content?.let { content ->
            loadHtmlContent(content)
        }
        laws?.title?.let { title ->
            setSubtitle(title)
        }
    }

    override fun onLawsError(error: String) {
        showError(error)
    }

    override fun onResume() {
        super.onResume()
        // Example: isFromUrl = true with lawUrl = null loads nothing, and isFromUrl = false with
        // lawName = null also loads nothing.
        if (useUrl == true) {
            pageUrl?.let { loadPageUrl(it) }
        } else {
            htmlContent?.let { content ->
                val presenter = createPresenter()
                presenter.fetchLaw(content)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWebView()
    }

    private fun bindViewModelObservers() {
        val presenter = createPresenter()
        // Both sources are observed with the fragment as lifecycle owner, so the presenter's
        // observers stop receiving updates once the fragment is destroyed.
        presenter.repoConfig.let {
            it.data.observe(this, presenter.lawsLiveData)
            it.networkState.observe(this, presenter.stateLiveData)
        }
    }

    private fun loadHtmlContent(content: String) {
        // Renders the string as an HTML document decoded as UTF-8, passing empty strings for the
        // base and history URLs.
        binding?.webView?.loadDataWithBaseURL("", content, "text/html", "utf-8", "")
    }

    private fun loadPageUrl(url: String) {
        binding?.webView?.loadUrl(url)
    }

    private fun setupDefaults() {

    }

    private fun configureWebView() {
        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
        }
        binding?.webView?.webViewClient = WebViewLoadingClient(binding?.progressView)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebViewBinding {
        return FragmentWebViewBinding.inflate(inflater, container, false)
    }

    /**
     * The viewModel delegate is lazy, so every createPresenter call returns the same instance;
     * that is why bindViewModelObservers and onResume can each call it and share one presenter.
     */
    override fun createPresenter(): LawsPresenter = viewModel

    // Keeps navigation and key events inside the page from being handled by the WebView
    private class WebViewLoadingClient(private val loadingView: View?) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The progress view is shown here and hidden in onPageFinished, and a null view turns
            // both into no-ops.
            loadingView?.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return true
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            loadingView?.visibility = View.GONE
            super.onPageFinished(view, url)
        }
    }
}
