/*
 * Drives a LawsView from a LawRepository load. fetchLaw starts a query, and the two Observer
 * fields send load-state updates to handleState and responses to handleLaws. Every view call goes
 * through retainedView with a safe call, so updates that arrive while no view is attached are
 * dropped. onCleared notifies the repository's response object before the base class clears.
 */
package app.laws

import android.content.Context
import androidx.lifecycle.Observer
import errors.ErrorUtils
import resource.LoadState
import resource.Resource
import app.task.RepoResponse
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.web.WebLawsResponse
import com.quavebex.dominos.io.repositories.web.LawQuery
import com.quavebex.dominos.io.repositories.web.LawRepository
import com.quavebex.dominos.io.repositories.web.LawRequest
import com.quavebex.dominos.ui.base.BasePresenter2

class LawsPresenter(
    private val context: Context,
    private val webRepo: LawRepository
) : BasePresenter2<LawsView>() {

    val lawsLiveData = Observer<WebLawsResponse>(::handleLaws)
    val stateLiveData = Observer<Resource<LawRequest>>(::handleState)

    /**
     * A getter, so webRepo.response is read again on each access rather than captured once.
     */
    val repoConfig: RepoResponse get() = webRepo.response

    fun fetchLaw(law: String) {
        webRepo.loadData(context, LawQuery(law))
    }

    private fun handleState(resource: Resource<LawRequest>) {
        when (resource.state) {
            // While loading, the view is stopped and the keyboard hidden.
            LoadState.LOADING -> retainedView?.run {
                onViewStopped()
                hideKeyboard()
            }
            // On failure the view is restored first. When ErrorUtils.handleError returns true, it
            // has handled the error and nothing more is shown.
            LoadState.FAILED -> retainedView?.let { view ->
                view.onViewReady()
                view.hideLoading()
                val ex = resource.error
                // Errors not handled by the common handler are shown to the view
                if (ex != null && !ErrorUtils.handleError(ex) { retryLoad(view) }) {
                    // A failure carrying no data resets the view and shows the error text.
                    if (resource.data == null) {
                        view.onViewReady()
                        view.hideLoading()
                        view.onLawsError(
                            ErrorUtils.getErrorMessage(ex, context)
                                ?: context.resources.getString(R.string.error_network_try_again)
                        )
                        return
                    }
                    retainedView?.let { errorView ->
                        val errorText = ErrorUtils.getErrorMessage(ex, context)
                            ?: context.resources.getString(R.string.error_network_try_again)
                        errorView.onLawsError(errorText)
                    }
                }
            }
            else -> retainedView?.run {
                onViewReady()
                hideLoading()
            }
        }
    }

    /**
     * Retry action passed to handleError; it only shows loading and makes no new request itself.
     */
    private fun retryLoad(view: LawsView): Unit = view.showLoading()
    private fun handleLaws(response: WebLawsResponse) {
        when {
            // An error response whose error or visible text is null shows nothing.
            response.containsError -> response.error?.visible?.let { error ->
                retainedView?.onLawsError(error)
            }
            else -> retainedView?.onLawsLoaded(response)
        }
    }

    override fun onCleared() {
        repoConfig.viewModelCleared()
        super.onCleared()
    }


}
