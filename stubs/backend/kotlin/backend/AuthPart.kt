/* The backend stand-in's endpoints of sign-in, sign-up, onboarding, debug tools and the forced update. */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

internal class AuthPart(backend: TalretorBackend) : BackendPart(backend) {

    /**
     * The lowest app version the backend still serves ("2.0.0"); an app below it is told to update.
     * Null lets every version in. It starts from the `talretor.minVersion` property, and a test may set it.
     */
    @Volatile
    var minimumVersion: String? = System.getProperty(MIN_VERSION_PROPERTY)

    /**
     * The feature flags of the server's dashboard (the keys the app checks, each with the name of
     * its test), and the ones the dashboard turns on for an account (their "Auto" value), by id.
     */
    private val dashboard = linkedMapOf(
        "tester" to "Testers' tools", "android_dark_mode" to "Dark mode", "android_aesthetics" to "Photo aesthetics",
        "android_video_support" to "Video entries", "android_smart_suggestions" to "Smart suggestions",
        "android_smart_photo_picker" to "Smart photo picker", "android_picker_suggestions" to "Picker suggestions",
        "android_capture_tasks" to "Capture tasks", "android_blog_add_moment_tab" to "Add moment tab",
        "android_blog_add_entries_suggestions" to "Entry suggestions", "android_blog_extended_onboarding" to "Extended onboarding",
        "android_blog_hide_shop" to "Hide the shop", "android_journiui_checkout" to "New checkout",
        "avoid_face_cropping" to "Avoid face cropping", "book_cover_background_colors" to "Book cover colours",
        "enable_sub_shop" to "Sub-shops", "googlePhotos" to "Google Photos", "plus_collaborate" to "Collaborate",
        "special_pages" to "Book special pages", "themes_survey" to "Themes survey",
    )
    private val autoFeatures = ConcurrentHashMap<Int, MutableSet<String>>()

    /** The addresses a password reset link went to, in order (the mails the backend would send). */
    val passwordResetMails: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    override fun publicRoute(call: Call): MockResponse? = when (call.route) {
        "GET /api/v1.0/check-version" -> checkVersion(call)
        "POST /api/v8.0/user/lost-password" -> lostPassword(call)
        "POST /api/v2.1/user/validate-email" -> validateEmail(call)
        else -> null
    }

    /** Sign-up's first step: whether the address is one ("a@b.c") and whether an account has it already. */
    private fun validateEmail(call: Call): MockResponse {
        val email = call.json.get("email")?.asString?.trim().orEmpty()
        return backend.ok(JsonObject().apply {
            addProperty("isValid", EMAIL.matches(email))
            addProperty("hasBeenTaken", backend.accounts.values.any { it.email.equals(email, ignoreCase = true) })
        })
    }

    /** A reset link goes to an address that has an account; another one is refused. */
    private fun lostPassword(call: Call): MockResponse {
        val email = call.json.get("email")?.asString?.trim().orEmpty()
        val account = backend.accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: return backend.error(404, "There is no account with the e-mail address $email.")
        passwordResetMails += account.email!!
        return backend.ok(JsonObject().apply { addProperty("status", "We sent a link to reset your password to $email.") })
    }

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? = when (call.route) {
        "GET /api/v9.3/user/feature-flags" -> backend.ok(JsonObject().apply {
            add("features", JsonArray().apply {
                dashboard.forEach { (key, testName) -> add(JsonObject().apply { addProperty("key", key); addProperty("testName", testName) }) }
            })
        })
        else -> null
    }

    /** The dashboard's switch: turns [key] on for the account of [email] (its "Auto" value). */
    fun turnOnFeature(email: String, key: String) {
        val account = backend.accounts.values.first { it.email.equals(email, ignoreCase = true) }
        autoFeatures.getOrPut(account.id) { ConcurrentHashMap.newKeySet() } += key
        applyFeatureOverrides(account)
    }

    /**
     * The flags in effect for the account, its profile's `features`: the ones the dashboard turns on,
     * with the user's own overrides (`enabledFeatureFlags`, `disabledFeatureFlags`) over them.
     */
    internal fun applyFeatureOverrides(account: TalretorBackend.Account) {
        fun list(key: String) = account.profile.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val enabled = list("enabledFeatureFlags")
        val disabled = list("disabledFeatureFlags")
        val features = (autoFeatures[account.id].orEmpty() + enabled).filter { it !in disabled || it in enabled }
        account.profile.add("features", JsonArray().apply { features.distinct().forEach { add(it) } })
    }

    /**
     * The app names its version in its User-Agent ("talretor/1.0.0 (model; Android 15)"); below the
     * minimum the answer carries the update to show, otherwise no `forceUpdate`.
     */
    private fun checkVersion(call: Call): MockResponse {
        val version = call.request.getHeader("User-Agent")?.substringAfter('/', "")?.substringBefore(' ') ?: ""
        val minimum = minimumVersion
        val answer = JsonObject()
        if (minimum != null && compareVersions(version, minimum) < 0) {
            answer.add("forceUpdate", JsonObject().apply {
                addProperty("title", "Update required")
                addProperty("message", "Version $version is no longer supported. Please update to $minimum or later.")
            })
        }
        return backend.ok(answer)
    }

    /** Compares dotted versions number by number ("1.10.0" > "1.9.2"); a missing number counts as 0. */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    companion object {
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        /** The start command's way to set [minimumVersion]: `-Dtalretor.minVersion=2.0.0`. */
        const val MIN_VERSION_PROPERTY = "talretor.minVersion"
    }
}
