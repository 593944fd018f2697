package app.auth

import android.app.Activity
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.destination.DestinationActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new user's past trip on the onboarding: "Where did you go?" opens the destination search,
 * where typing "tuga" offers Portugal before any account exists, searched on the backend, or
 * offline in the app's own country list; the picked country comes back to the onboarding, and the
 * journal made at sign-up keeps its code.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingDestinationTest {

    private fun shows(activity: Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    /** The destination search's suggestions, as the list shows them. */
    private fun suggestions(destination: Activity): List<String> {
        AppStarter.layOut(destination.window.decorView)
        return AppStarter.screenTexts(destination.findViewById(R.id.rv_search_suggestion)).map { it.text }
    }

    /** Searches [query] on the past trip's "Where did you go?", picks the one [country] offered and returns to the onboarding. */
    private fun pick(query: String, country: String, code: String, online: Boolean): Activity {
        val accounts = backend.accounts.size
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "A past trip"))
        AppStarter.click(onboarding, "A past trip")
        assertTrue(shows(onboarding, "Where did you go?"))
        if (!online) {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        }
        AppStarter.click(onboarding, "Somewhere")
        val request = shadowOf(onboarding).nextStartedActivityForResult
        val destination = Robolectric.buildActivity(DestinationActivity::class.java, request.intent).setup().get()
        destination.findViewById<TextView>(R.id.et_search_destination).setText(query)
        assertTrue(AppStarter.waitUntil { suggestions(destination) == listOf(country) })
        assertEquals(accounts, backend.accounts.size)
        val list = destination.findViewById<RecyclerView>(R.id.rv_search_suggestion)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_destination).performClick()
        // The place's country code, then the country's stamp, come from the backend.
        assertTrue(AppStarter.waitUntil { backend.journal.stamps.containsKey(code) })
        AppStarter.waitUntil(2) { false }
        destination.findViewById<TextView>(R.id.btn_process).performClick()
        assertTrue(destination.isFinishing)
        val result = DestinationActivity.DestinationContract().parseResult(shadowOf(destination).resultCode, shadowOf(destination).resultIntent)!!
        assertEquals(code, result.getCountryCode())
        assertEquals(backend.journal.stamps.getValue(code).get("coverGuid").asString, result.getCoverGuid())
        shadowOf(onboarding).receiveResult(request.intent, shadowOf(destination).resultCode, shadowOf(destination).resultIntent)
        assertTrue(shows(onboarding, country))
        return onboarding
    }

    @Test
    fun pastTripFindsItsCountryBeforeSignUp() {
        val onboarding = pick("tuga", "Portugal", "PT", online = true)
        // The journal made at sign-up keeps the country's code.
        AppStarter.click(onboarding, "Continue")
        assertTrue(shows(onboarding, "When did your trip start?"))
        AppStarter.click(onboarding, "Continue")
        assertTrue(shows(onboarding, "Next"))
        AppStarter.click(onboarding, "Next")
        // The system's notification permission dialog, answered "allow".
        AppStarter.allowAskedPermissions(onboarding)
        assertTrue(shows(onboarding, "Sign up with e-mail"))
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "Your journal is ready"))
        assertTrue(AppStarter.waitUntil { backend.trips.values.singleOrNull()?.get("countryCode")?.takeIf { !it.isJsonNull }?.asString == "PT" })
    }

    @Test
    fun offlineTheAppsCountryListOffersIt() { pick("zeal", "New Zealand", "NZ", online = false) }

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
