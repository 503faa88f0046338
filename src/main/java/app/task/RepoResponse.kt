package app.task

import androidx.lifecycle.B_2
import androidx.lifecycle.y_2
import app.network.Resource

/**
 * retry is private, so holders of this object cannot call it.
 */
data class RepoResponse(
    val data: B_2<Any>,
    val networkState: y_2<Resource<*>>,
    private val retry: () -> Unit,
    val viewModelCleared: () -> Unit
)
