package app.start

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): `mvn -o test -Dtest=StartApp [-Dscreenshot=FILE]` starts the app as
 * Android would and prints what the screen shows; the screenshot goes to FILE
 * (target/start-screen.png by default). Its name keeps it out of the plain `mvn test` run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val started = AppStarter.start()
        val screen = started.last()
        println("Started: " + started.joinToString(" -> ") { it.javaClass.name })
        println("On screen (${screen.javaClass.simpleName}):")
        AppStarter.screenTexts(screen).forEach { println("  " + it.text) }
        val file = File(System.getProperty("screenshot") ?: "target/start-screen.png")
        AppStarter.screenshot(screen, file)
        println("Screenshot: " + file.absolutePath)
    }
}
