/*
 * Presenter for an SBIS request. It wraps load-state and response observers around handlers that
 * branch on the response's error flags and reach the view through getView2. It exposes the
 * repository's response holder as actions and invokes that holder's viewModelCleared callback
 * during clearing.
 */
package app.sbis

import android.content.Context

import androidx.lifecycle.Observer

import resource.LoadState
import resource.Resource
import app.task.RepoResponse

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.sbis.SBISResponse
import com.quavebex.dominos.io.repositories.sbis.SbisRequestRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

class SbisViewModel(
    private val context: Context,
    private val sbisRepo: SbisRequestRepository
) : BasePresenter2<MvpView>() {

    /**
     * Adapters that route LiveData emissions to handleResponse and handleState.
     */
    private val observerResponse_: Observer<BaseResponse> = Observer(
        fun(t: BaseResponse) {
            handleResponse(t)
        }
    )

    private val observerState_: Observer<Resource<*>> = Observer(
        fun(t: Resource<*>) {
            handleState(t)
        }
    )

    /**
     * This is fetched from the repository on every access rather than cached.
     */
    val actions: RepoResponse
        get() = sbisRepo.getResponse()

    /**
     * Releases the response before base cleanup runs.
     */
    override fun onCleared() {
        actions.viewModelCleared.invoke()
        super.onCleared()
    }

    private fun handleState(resource: Resource<*>) {
        // Each load state, LOADING, FAILED or any other, gets its own branch.
        when (resource.loadState) {
            LoadState.LOADING -> getView2()
            LoadState.FAILED -> getView2()
            else -> getView2()
        }
    }

    private fun handleResponse(response: BaseResponse) {
        // Responses that are not SBISResponse are ignored.
        if (response is SBISResponse) {
            if (response.containsError) {
                // Error responses split on mustCall, and in either branch the view is reached only
                // when the error has a non-null visible value.
                if (response.mustCall) {
                    if (response.error?.visible != null) {
                        getView2()
                    }
                } else {
                    if (response.error?.visible != null) {
                        getView2()
                    }
                }
            } else {
                // Responses without an error reach the view unconditionally.
                getView2()
            }
        }

    }
}
