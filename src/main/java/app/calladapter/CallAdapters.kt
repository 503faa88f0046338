package app.calladapter

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.CallAdapter

/**
 * The call adapters the Retrofit clients install.
 */
object CallAdapters {

    /**
     * Adapts Deferred<T> and Deferred<Response<T>> return types: the call starts at once and is
     * cancelled with the Deferred. For Deferred<T> a non-2xx answer completes it with an
     * HttpException; Deferred<Response<T>> gets every answer.
     */
    object Default {
        fun create(): CallAdapter.Factory = CoroutineCallAdapterFactory()
    }
}
