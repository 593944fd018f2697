package book.preview

import analytics.EventTracker
import app.base.BaseActivity

/**
 * Base of the book preview: the screen is reported with its parameters, and the preview reaches
 * its host activity and the tracker through it.
 */
abstract class BasePreviewFragment : BookPreviewFragmentHiltBase() {

    /** Sent with the screen's tracking; null values are left out. */
    open val screenParams: Map<String, Any?> get() = emptyMap()

    override val analyticsParams: Map<String, Any>?
        get() = screenParams.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    fun requireBaseActivity(): BaseActivity = mActivity

    fun getTracker(): EventTracker = trackingHelper
}
