package app.start

import android.app.Activity
import backend.TalretorBackend
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): `mvn -o test -Dtest=StartApp [-Dscreenshot=FILE]` starts the backend
 * stand-in with a demo user who has one trip, starts the app as Android would and prints what the
 * screen shows; a new user lands on the onboarding, so the demo user then signs in through the
 * app's screens and the main screen that follows is printed too. The screenshot of the last screen
 * goes to FILE (target/start-screen.png by default). Its name keeps it out of the plain `mvn test` run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        AppStarter.createUserWithTrip(backend, "demo@example.org", "demo-password", "Summer in Lisbon")
        var started = AppStarter.start()
        show(started)
        if (started.last().javaClass.simpleName == "OnboardingActivity") {
            started = AppStarter.signIn(started.last(), "demo@example.org", "demo-password")
            AppStarter.waitUntil(20) { AppStarter.screenTexts(started.last()).any { it.text == "Summer in Lisbon" } }
            show(started)
        }
        val file = File(System.getProperty("screenshot") ?: "target/start-screen.png")
        AppStarter.screenshot(started.last(), file)
        println("Screenshot: " + file.absolutePath)
    }

    private fun show(started: List<Activity>) {
        val screen = started.last()
        println("Started: " + started.joinToString(" -> ") { it.javaClass.name })
        println("On screen (${screen.javaClass.simpleName}):")
        AppStarter.screenTexts(screen).forEach { println("  " + it.text) }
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
