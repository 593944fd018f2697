/*
 * Base activity that shares injected tracking, preference and debug helpers, a main-thread
 * coroutine scope, and a blocking progress dialog with a touch lock. showProgressDialog and
 * hideProgressDialog work as a pair. A hide asked for while the activity is paused is stored in
 * hidePending and replayed from onResume. The coroutine job is made on first use of the scope and
 * cancelled in onDestroy.
 */
package app.base

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import analytics.EventTracker
import app.rennorex.ShakeDebugLauncher
import app.ui.Logger
import app.ui.SessionPrefs
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var loggingHelper: AnalyticsTracker

    @Inject
    lateinit var commonSPManager: SessionPrefs

    @Inject
    lateinit var inAppDebugTools: ShakeDebugLauncher

    private var job: Job? = null

    /**
     * Dispatchers.Main plus one job, made lazily on the first read and then reused. Cancelling it
     * in onDestroy cancels every coroutine launched in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + (job ?: Job().also { job = it })

    /**
     * Created in onCreate. Show, hide and onDestroy must not run before then, because reading an
     * unset lateinit throws.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Set when a hide is asked for while paused. It is cleared by a new show or by the replay in
     * onResume.
     */
    private var hidePending = false
    // The framework jar has its own final isResumed(), so the getter takes another JVM name.
    var isResumed = false
        @JvmName("isResumedState") get
        private set

    /**
     * show progressbar dialog
     */
    fun showProgressDialog() {
        // A new show drops any hide still queued from a paused state, so the next onResume won't
        // dismiss this dialog.
        hidePending = false
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
        // Blocks touches on the whole window until hideProgressDialog clears the flag again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * hide progressbar dialog
     */
    fun hideProgressDialog() {
        // While paused nothing is dismissed; the hide is carried out on the next resume.
        if (!isResumed) {
            hidePending = true
        } else {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // Touches come back 250 ms after the dismiss rather than at once. The handler posts to
            // the looper of the calling thread.
            Handler().postDelayed({ window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) }, 250)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            loggingHelper.logText(javaClass.simpleName + " restored")
        }

        // The activity counts as resumed from creation, so a hide called before the first onResume
        // runs at once instead of being queued.
        isResumed = true
        progressDialog = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Loading...")
        }

        val activityName = javaClass.simpleName
        Logger.logWarningTagged("NavigationActivity", activityName)

        inAppDebugTools.observeActivity(this)
    }

    override fun onDestroy() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()

        // Runs after the framework teardown and cancels all coroutines of this scope.
        job?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up button behaves like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Replays a hide skipped while paused. hidePending is cleared first and isResumed is
        // already true, so the call dismisses the dialog instead of queuing the hide again.
        if (hidePending) {
            hidePending = false
            hideProgressDialog()
        }
    }
}
