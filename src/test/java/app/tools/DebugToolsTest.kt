package app.tools

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.base.BaseActivity
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.inappdebugtools.ui.InAppDebugToolsActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/**
 * The in-app debug tools: a tester (the backend's dashboard turns the "tester" flag on) shakes the
 * phone on the main screen, the debug tools open on their feature flag editor, which lists the
 * backend's flags; turning "tester" off there is saved to the profile, and the shake check reads
 * it: the tools may no longer open.
 */
@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {

    @Test
    fun testerShakesOpensFeatureFlagsAndTurnsTesterOff() {
        AppStarter.createUserWithTrip(backend, "tess@example.org", "secret-2", "Test trip")
        backend.auth.turnOnFeature("tess@example.org", "tester")
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val main = AppStarter.signIn(AppStarter.start().last(), "tess@example.org", "secret-2").last() as BaseActivity
        AppStarter.waitUntil(2) { false }
        shake(sensors)
        val tools = AppStarter.follow().last()
        assertTrue(tools is InAppDebugToolsActivity)
        assertTrue(AppStarter.waitUntil { drawFrame(tools); texts(tools).contains("android_aesthetics") })
        clickInRow(tools, "tester", "Off")
        assertTrue(AppStarter.waitUntil { !main.inAppDebugTools.canLaunch() })
        assertFalse(backend.accounts.values.first { it.email == "tess@example.org" }.profile.getAsJsonArray("features").any { it.asString == "tester" })
    }

    /** A second of strong movement on every axis, as the accelerometer reports a shake. */
    private fun shake(sensors: SensorManager) {
        val start = System.nanoTime()
        for (i in 0 until 20) {
            val event = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(floatArrayOf(20f, 20f, 20f)).setTimestamp(start + i * 50_000_000L).build()
            shadowOf(sensors).sendSensorEventToListeners(event)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Draws the window as the display does for each frame: Compose lays out what changed (the
     * flag list's rows) when it is drawn, and Robolectric draws no frames itself.
     */
    private fun drawFrame(activity: Activity) {
        val root = activity.window.decorView
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    private fun texts(activity: Activity) = AppStarter.screenTexts(activity).map { it.text }

    /** Scrolls the list to its end and clicks the node showing [text] in the row that shows [row]. */
    private fun clickInRow(activity: Activity, row: String, text: String) {
        val roots = ArrayList<SemanticsNode>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        fun shows(node: SemanticsNode, s: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == s } == true
        roots.asSequence().flatMap { all(it) }.firstNotNullOf { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }.invoke(0f, 100_000f)
        shadowOf(Looper.getMainLooper()).idle()
        roots.clear()
        find(activity.window.decorView)
        val nodes = roots.flatMap { all(it).toList() }
        val title = nodes.first { shows(it, row) }
        val target = nodes.filter { shows(it, text) }.minBy { Math.abs(it.boundsInWindow.center.y - title.boundsInWindow.center.y) }
        val action = generateSequence(target) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        action.invoke()
        shadowOf(Looper.getMainLooper()).idle()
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
