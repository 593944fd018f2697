/*
 * FragmentContent builds its Fragment only when its provider is called.
 */
package app.rennorex

import androidx.fragment.app.Fragment

sealed class TabContent {
    class FragmentContent(val fragmentProvider: () -> Fragment) : TabContent()
}
