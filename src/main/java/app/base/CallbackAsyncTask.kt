/*
 * AsyncTask that runs the abstract process step in the background and hands its result to an
 * optional callback on the main thread. An optional pre-execute hook runs first. The infix setters
 * return the task itself, so they can be chained before execute.
 */
package app.base

import android.content.Context
import android.os.AsyncTask
import java.lang.ref.WeakReference

abstract class CallbackAsyncTask(mContext: Context) : AsyncTask<Any, Any, Any>() {

    private var onPostExecuteCallback: ((Any?) -> Unit)? = null
    private var onPreExecuteCallback: (() -> Unit)? = null

    /**
     * A weak reference, so the running task does not keep the context alive. Subclasses get null
     * once the context has been collected.
     */
    val contextRef: WeakReference<Context> = WeakReference(mContext)

    infix fun withPostExecute(consumer: ((Any?) -> Unit)): CallbackAsyncTask {
        onPostExecuteCallback = consumer
        return this
    }

    infix fun withPreExecute(runnable: (() -> Unit)): CallbackAsyncTask {
        onPreExecuteCallback = runnable
        return this
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Any): Any? {
        // Passes the varargs on as a List. The returned value goes to onPostExecute.
        return process(params.map { it })
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Any?) {
        onPostExecuteCallback?.invoke(result)
    }

    @Deprecated("Deprecated in Java")
    override fun onPreExecute() {
        onPreExecuteCallback?.invoke()
    }

    abstract fun process(params: List<Any>): Any?
}
