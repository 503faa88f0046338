/*
 * Shows web content in a bottom sheet, either by loading a URL or by fetching a law text through
 * LawsPresenter and rendering its HTML. onSheetViewCreated connects the presenter's LiveData to
 * this fragment, sets up the close button and reads the arguments. onViewCreated configures the
 * WebView, and onResume chooses between the URL and the law fetch. Fetched laws come back through
 * onLawsLoaded and errors through onLawsError. A private WebViewClient toggles the loading view
 * and intercepts navigation and key events.
 */
package com.quavebex.dominos.ui.main.web.bottomSheet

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
import app.laws.LawsPresenter
import app.laws.LawsView
import app.util.setThrottledClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavebex.dominos.io.models.web.WebLawsResponse
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentBottomSheetWebViewBinding

class WebViewBottomSheetFragment() : BaseBottomSheetDialogFragment<FragmentBottomSheetWebViewBinding, LawsView, LawsPresenter>(), LawsView {

    /**
     * Filled from arguments in onSheetViewCreated. onResume loads webUrl when webOpenUrl is true,
     * otherwise fetches webLaw.
     */
    private var webUrl: String? = ""
    /**
     * Nullable, but onSheetViewCreated falls back to false when there are no arguments.
     */
    private var webOpenUrl: Boolean? = false
    private var webLaw: String? = null
    /**
     * createPresenter returns this same lazily created instance, so observeViewModel and onResume
     * work on one presenter.
     */
    private val viewModel: LawsPresenter by viewModel()

    /**
     * Uses the fragment as the lifecycle owner, so the presenter's observers receive repository
     * data and network state only while the fragment is active.
     */
    private fun observeViewModel() {
        with(createPresenter()){
            repoConfig.data.observe(this@WebViewBottomSheetFragment, lawsLiveData)
            repoConfig.networkState.observe(this@WebViewBottomSheetFragment, stateLiveData)
        }
    }

    /**
     * Renders the HTML string directly as UTF-8 text/html; does nothing while binding is null.
     */
    private fun loadHtml(content: String) =
        binding?.webView?.loadDataWithBaseURL(
            "",
            content,
            "text/html",
            "utf-8",
            ""
        )

    private fun loadUrl(link: String) {
        binding?.webView?.loadUrl(link)
    }

    /**
     * Content and title are handled separately, and a null response or field skips only its own
     * part.
     */
    override fun onLawsLoaded(laws: WebLawsResponse?) {
        laws?.content?.let { loadHtml(it) }
        laws?.title?.let { onMessage(it) }
    }

    override fun onLawsError(error: String) = showError(error)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomSheetWebViewBinding =
        FragmentBottomSheetWebViewBinding.inflate(inflater, container, false)

    override fun createPresenter(): LawsPresenter = viewModel

    private fun setupCloseButton() {
        val fr = this
        binding?.closeButton?.setThrottledClick { fr.dismiss() }
    }

    override fun onResume() {
        super.onResume()

        // The comparison with true is needed because the flag is nullable. This branch runs on
        // every resume, so the page is reloaded or the law fetched again each time the sheet
        // returns.
        if (webOpenUrl == true) {
            webUrl?.let {
                loadUrl(it)
            }
        } else {
            webLaw?.let {
                createPresenter().fetchLaw(it)
            }
        }
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()

        observeViewModel()
        setupCloseButton()

        webUrl = arguments?.getString("web_url")
        webLaw = arguments?.getString("web_law")
        // Without arguments webUrl and webLaw become null and the flag false, so onResume loads
        // nothing.
        webOpenUrl = arguments?.getBoolean("web_open_url") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    private fun setupWebView() {
        /**
         * setup web view
         **/
        binding?.webView?.settings?.apply {
            // Pages rely on these settings; JavaScript and DOM storage stay enabled for both URL
            // and HTML content.
            javaScriptEnabled = true

            /**
             * allow zooming without on-screen zoom controls
             **/
            builtInZoomControls = true
            displayZoomControls = false

            domStorageEnabled = true
        }

        /**
         * show loading view
         **/
        binding?.loadingView?.visibility = View.VISIBLE

        // The client keeps the loadingView reference taken at this point.
        binding?.webView?.webViewClient =
            WebViewClientImpl(
                binding?.loadingView
            )
    }

    /**
     * Page start shows the loading view and page finish hides it.
     */
    private class WebViewClientImpl(

        private var loadingView: View?

    ) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            loadingView?.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            loadingView?.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        /**
         * Applies to every request, whatever its URL.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return true // block navigation to other pages
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return true // key events are not passed to the web view
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }
    }
}
