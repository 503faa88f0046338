package app.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import resource.Resource

/**
 * retry is private, so holders of this object cannot call it.
 */
data class RepoResponse(
    val data: MutableLiveData<Any>,
    val networkState: LiveData<Resource<*>>,
    private val retry: () -> Unit,
    val viewModelCleared: () -> Unit
)
