package com.quavebex.dominos.io.repositories._base.repolivedata.coroutine

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.task.RepoViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Req is the request type a subclass's fetchData takes and Resp what it returns; subclasses that
 * take any request use Any? (or Any).
 */
abstract class CoroutineRepository<Req, Resp> : RepoViewModel(), CoroutineScope {

    private val job: Job = Job()

    /**
     * All loads run on IO as children of one job, so cancelling it stops every load this
     * repository started.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO


    override fun onViewModelCleared() {
        job.cancel()
    }

    override fun loadData(context: Context, args: Any?) {
        // Loads in the IO context; every callback is posted on the main thread.
        launch {
            // postSuccess fires before fetchData starts, whatever the fetch later returns.
            withContext(Dispatchers.Main) {
                postSuccess(args)
            }
            try {
                // The cast is unchecked; a request of the wrong type fails in the subclass's
                // fetchData and is posted as an error like any other.
                @Suppress("UNCHECKED_CAST")
                val result = fetchData(context, args as Req)
                withContext(Dispatchers.Main) {
                    postResult(result, args)
                }
            } catch (error: Throwable) {
                // Any Throwable from fetchData reaches postError on the main thread.
                withContext(Dispatchers.Main) {
                    postError(context, error, args)
                }
            }

        }
    }

    protected abstract suspend fun fetchData(context: Context, args: Req): Resp
}
