package app.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.imageedit.DecisionBottomSheetFragment
import backend.TalretorBackend
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Terms re-acceptance: a user who has not accepted the updated terms is asked on the main screen;
 * declining leads to the delete-account question, from which "Back to the terms" asks again, and
 * accepting is sent to the backend and closes the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    /**
     * The sheet that shows [title]. The sheet stays hidden until its web view has loaded the
     * terms' text; Robolectric's web view loads nothing, so the test reports the page as loaded,
     * as the browser engine would.
     */
    private fun sheet(main: Activity, title: String): DecisionBottomSheetFragment {
        var found: DecisionBottomSheetFragment? = null
        assertTrue("No sheet '$title'", AppStarter.waitUntil {
            found = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DecisionBottomSheetFragment>()
                .lastOrNull { it.dialog?.isShowing == true && it.view?.let { v -> webView(v) }?.webChromeClient != null }
            found != null
        })
        val page = webView(found!!.view!!)!!
        page.webChromeClient!!.onProgressChanged(page, 100)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(found!!.dialog!!.window!!.decorView).any { it.text == title } })
        return found!!
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun updatedTermsAreAskedUntilAccepted() {
        AppStarter.createUserWithTrip(backend, "liv@example.org", "secret-7", "Bergen")
        val main = AppStarter.signIn(AppStarter.start().last(), "liv@example.org", "secret-7").last()
        val profile = backend.accounts.values.first { it.email == "liv@example.org" }.profile

        AppStarter.click(sheet(main, "Our terms have changed").dialog!!, "Decline")
        AppStarter.click(sheet(main, "Delete your account?").dialog!!, "Back to the terms")
        assertFalse(profile.get("acceptedTerms").asBoolean)
        val terms = sheet(main, "Our terms have changed")
        AppStarter.click(terms.dialog!!, "Accept")
        assertTrue(AppStarter.waitUntil { profile.get("acceptedTerms").asBoolean })
        assertTrue(AppStarter.waitUntil { !terms.isAdded })
    }

    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
