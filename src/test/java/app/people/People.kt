package app.people

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.start.AppStarter
import backend.TalretorBackend
import com.android.vending.billing.BillingStandIn
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.settings.SettingsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ways into this part's screens that its tests share. */
object People {

    /** Signs a new user with one trip up on the backend, signs in through the app and returns the main screen. */
    fun signIn(backend: TalretorBackend, email: String, tripTitle: String): Activity {
        AppStarter.createUserWithTrip(backend, email, "secret-2", tripTitle)
        val main = AppStarter.signIn(AppStarter.start().last(), email, "secret-2").last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == tripTitle } })
        return main
    }

    /** Another user's action: [email] signs in on the backend's API and posts [json] to [path]. */
    fun post(backend: TalretorBackend, email: String, path: String, json: String) {
        val client = OkHttpClient()
        fun call(path: String, json: String, cookie: String?) = client.newCall(Request.Builder().url(backend.url + path)
            .post(json.toRequestBody("application/json".toMediaType())).apply { cookie?.let { header("Cookie", it) } }.build())
            .execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.header("Set-Cookie") }
        val cookie = call("api/v8.0/user/login", """{"email":"$email","password":"secret-2"}""", null)!!.substringBefore(';')
        call(path, json, cookie)
    }

    /**
     * Puts the Play Store's billing service (its stand-in) on the device, where the billing library
     * finds and binds it; returns it, for a test's own purchases.
     */
    fun playStore(): BillingStandIn {
        val app = RuntimeEnvironment.getApplication()
        val store = BillingStandIn(app)
        val component = ComponentName(BillingStandIn.PACKAGE, "com.android.vending.billing.InAppBillingService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = BillingStandIn.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = BillingStandIn.PACKAGE }
        })
        packages.addServiceIfNotPresent(component)
        packages.addIntentFilterForService(component, IntentFilter(BillingStandIn.ACTION))
        // With the store installed, AppsFlyer asks Google Play services for the advertising id,
        // which this device lacks.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BillingStandIn.ACTION).setPackage(BillingStandIn.PACKAGE).setComponent(component), component, store)
        return store
    }

    /** The profile tab's toolbar settings item; the settings screen shows the profile once it is loaded. */
    fun openSettings(main: Activity): Activity {
        main.findViewById<View>(R.id.ll_profile)!!.performClick()
        assertTrue(AppStarter.waitUntil { profileToolbar(main)?.menu?.findItem(R.id.action_settings)?.isVisible == true })
        // The user looks at the profile for a moment (the profile is cached meanwhile).
        AppStarter.waitUntil(5) { false }
        profileToolbar(main)!!.menu.performIdentifierAction(R.id.action_settings, 0)
        val settings = AppStarter.follow().last()
        assertTrue(settings is SettingsActivity)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(settings).any { it.text.contains("@") } })
        return settings
    }

    private fun profileToolbar(main: Activity) = views<Toolbar>(main).firstOrNull { it.menu.findItem(R.id.action_settings) != null }

    /** The shown views of [T] on the activity's window, in layout order. */
    inline fun <reified T : View> views(activity: Activity): List<T> = shown(activity.window.decorView).filterIsInstance<T>()

    fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /**
     * Clicks the Compose control that follows the one showing [text] among its siblings: a button
     * without a word of its own, such as a trip task's dismiss button.
     */
    fun clickAfter(activity: Activity, text: String) {
        val roots = ArrayList<SemanticsNode>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        val label = roots.asSequence().flatMap { all(it) }.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val button = generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }
        val siblings = button.parent!!.children
        val next = siblings.drop(siblings.indexOfFirst { it.id == button.id } + 1).first { SemanticsActions.OnClick in it.config }
        next.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
