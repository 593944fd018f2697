/*
 * Base fragment that holds injected tracking and preference helpers and casts its host to
 * BaseActivity. On attach it reports a screen view when screenName is non-null. It keeps a resumed
 * flag so that isReady can tell whether the fragment is added and not paused.
 */
package app.base

import analytics.AnalyticsTracker
import analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.Logger
import app.ui.SessionPrefs
import javax.inject.Inject

abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var loggingHelper: AnalyticsTracker

    @Inject
    lateinit var commonSPManager: SessionPrefs

    protected var resumed = false

    lateinit var mActivity: BaseActivity

    open val analyticsParams: Map<String, Any>? = null

    override fun onAttach(context: Context) {
        // resumed also turns true at attach and at view creation, not only in onResume. So isReady
        // can be true before the first onResume.
        resumed = true
        super.onAttach(context)
        // Throws ClassCastException if the host is not a BaseActivity.
        mActivity = context as BaseActivity

        screenName?.let { trackingHelper.trackScreenWithProperties(it, analyticsParams) }
    }

    /**
     * screen name reported to tracking; null skips the screen tracking.
     */
    abstract val screenName: String?

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val fragmentName = javaClass.simpleName
        Logger.logWarningTagged("NavigationFragment", fragmentName)
        resumed = true
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * True only while added and not paused since the last attach, view creation or resume.
     */
    fun isReady(): Boolean {
        return isAdded && resumed
    }
}
