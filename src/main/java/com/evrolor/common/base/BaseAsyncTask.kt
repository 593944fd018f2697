package com.evrolor.common.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * A background job with a result for the main thread: [doInBackground] runs on a worker thread
 * with the parameters given to [execute], and the callback set with [onPosExecute] gets its
 * result on the main thread. The context is held weakly, so the task does not keep a screen alive.
 */
abstract class BaseAsyncTask<Params, Progress, Result>(context: Context) {

    protected val context: WeakReference<Context> = WeakReference(context)

    private var onPostExecute: ((Result?) -> Unit)? = null

    abstract fun doInBackground(params: List<Params>): Result?

    /** Sets the callback that receives the result on the main thread. */
    fun onPosExecute(callback: (Result?) -> Unit): BaseAsyncTask<Params, Progress, Result> {
        onPostExecute = callback
        return this
    }

    fun execute(vararg params: Params) {
        val input = params.toList()
        executor.execute {
            val result = doInBackground(input)
            mainHandler.post { onPostExecute?.invoke(result) }
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
