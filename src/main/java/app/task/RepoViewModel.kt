/*
 * Holds a result stream and a load-state stream and hands both out, with retry and clear
 * callbacks, as one RepoResponse built on first use. Subclasses implement loadData and report
 * outcomes through postResult or postError; an error stores a rerun of the same request, which the
 * response's retry runs once.
 */
package app.task

import android.content.Context
import resource.Resource

abstract class RepoViewModel {

    private val data = ResultLiveData<Any>()
    private val networkState = ResultLiveData<Resource<*>>()
    private val responseLazy: Lazy<RepoResponse> = lazy { createResponse(this) }
    val response: RepoResponse get() = responseLazy.value

    /** The same response object under the names the view models call it by. */
    @JvmName("responseOf")
    fun getResponse(): RepoResponse = response

    fun getState(): RepoResponse = response

    fun getSession(): RepoResponse = response

    /** Loads for the given request, as loadData does. */
    fun execute(context: Context, action: Any?) = loadData(context, action)

    /**
     * Only postError sets this and only postResult clears it, so retry reruns the last failed
     * request only while no result has arrived since then.
     */
    private var pendingAction: (() -> Unit)? = null

    protected open fun postError(context: Context, throwable: Throwable?, action: Any?) {
        pendingAction = { loadData(context, action) }
        networkState.postValue(Resource.error(throwable, action))
    }

    protected open fun postSuccess(action: Any?) = networkState.postValue(Resource.success(action))

    protected open fun postResult(result: Any?, action: Any?) {
        pendingAction = null

        // A null result reaches only the state stream; both posts go through the main looper in
        // this order.
        result?.let { data.postValue(result) }
        networkState.postValue(Resource.result(result, action))
    }

    protected abstract fun onViewModelCleared()

    abstract fun loadData(context: Context, action: Any?)

    /**
     * The slot is cleared before the call, so a rerun that fails again keeps the fresh retry it
     * stores instead of having it wiped afterwards.
     */
    private fun runPendingAction() {
        val action = pendingAction
        pendingAction = null
        action?.invoke()
    }

    companion object {
        private fun createResponse(viewModel: RepoViewModel): RepoResponse {

            return RepoResponse(
                data = viewModel.data,
                networkState = viewModel.networkState,
                retry = { onRetry(viewModel) },
                viewModelCleared = { onCleared(viewModel) }
            )
        }

        private fun onRetry(viewModel: RepoViewModel) = viewModel.runPendingAction()
        private fun onCleared(viewModel: RepoViewModel) = viewModel.onViewModelCleared()
    }
}
