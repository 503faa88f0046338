package app.task

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import resource.Resource

/**
 * The repository's result stream and its load state. The screens name the stream by several
 * names (data, response, success()) and the state by several (networkState, state, failure()); the
 * clean-up callback likewise (viewModelCleared, onClear, dispose, onCleared()).
 */
data class RepoResponse(
    val data: ResultLiveData<Any>,
    val networkState: ResultLiveData<Resource<*>>,
    val retry: () -> Unit,
    val viewModelCleared: () -> Unit
) {
    val response: ResultLiveData<Any> get() = data

    val state: ResultLiveData<Resource<*>> get() = networkState

    val onClear: () -> Unit get() = viewModelCleared

    val dispose: () -> Unit get() = viewModelCleared

    fun success(): ResultLiveData<Any> = data

    fun failure(): ResultLiveData<Resource<*>> = networkState

    fun onCleared() = viewModelCleared()
}

/**
 * Results (and load states) of any request go through one stream; each screen observes it with an
 * observer of the type it expects (the repository posts that type for the requests the screen
 * sends). Every posted value reaches the observers, in order: answers to two requests that arrive
 * together are both delivered.
 */
class ResultLiveData<V> : MutableLiveData<V>() {

    override fun postValue(value: V) {
        Handler(Looper.getMainLooper()).post { setValue(value) }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("observeTyped")
    fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) =
        super.observe(owner, observer as Observer<in V>)
}
