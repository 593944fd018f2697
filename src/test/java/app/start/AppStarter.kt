package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does: the application (Robolectric creates it from the manifest), then
 * the activity of the launcher intent, then every activity that the started one sends an intent
 * for, until one sends none. Reads the texts of the screen that came up and draws it to a PNG.
 */
object AppStarter {

    /** One text on the screen and where it is (window pixels). */
    data class ScreenText(val text: String, val bounds: Rect, val color: Int = android.graphics.Color.BLACK)

    /** Returns the activities in the order they were started; the last one is on screen. */
    fun start(): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest declares no launcher activity")
        val started = ArrayList<Activity>()
        while (intent != null) {
            val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
                ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
                ?: error("No activity for $intent")
            val loaded = runCatching { Class.forName(component.className) }.getOrNull()
                ?: throw IllegalStateException("${component.className} is declared in the manifest but not in the build")
            @Suppress("UNCHECKED_CAST")
            val type = loaded as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            started += activity
            intent = shadowOf(app).nextStartedActivity
        }
        return started
    }

    /** The visible texts of the activity's window, text views and Compose text alike, top to bottom. */
    fun screenTexts(activity: Activity): List<ScreenText> {
        val out = ArrayList<ScreenText>()
        collect(activity.window.decorView, out)
        return out.sortedWith(compareBy({ it.bounds.top }, { it.bounds.left }))
    }

    private fun collect(view: View, out: MutableList<ScreenText>) {
        if (view.visibility != View.VISIBLE || !view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            out += ScreenText(view.text.toString(), boundsOf(view), view.currentTextColor)
        }
        if (view is ViewRootForTest) {
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }
    }

    private fun collect(node: SemanticsNode, out: MutableList<ScreenText>) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)
        if (texts != null && texts.isNotEmpty()) {
            val b = node.boundsInWindow
            out += ScreenText(texts.joinToString(" ") { it.text }, Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()))
        }
        node.children.forEach { collect(it, out) }
    }

    private fun boundsOf(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /**
     * Draws the window to a PNG: each view's background colour in its bounds, then the texts where
     * they stand. Robolectric's own rendering needs a native runtime that not every machine has,
     * so the picture is drawn here from the laid-out views.
     */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val image = BufferedImage(maxOf(root.width, 1), maxOf(root.height, 1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        paint(root, g)
        for (t in screenTexts(activity)) {
            val size = maxOf(10, minOf(t.bounds.height() * 3 / 4, 40))
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, size)
            g.color = Color(t.color, true)
            g.drawString(t.text, t.bounds.left, t.bounds.top + (t.bounds.height() + size) / 2)
        }
        g.dispose()
        file.absoluteFile.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
    }

    private fun paint(view: View, g: java.awt.Graphics2D) {
        if (view.visibility != View.VISIBLE) return
        val color = when (val bg = view.background) {
            is ColorDrawable -> bg.color
            is GradientDrawable -> bg.color?.defaultColor
            else -> null
        }
        if (color != null && android.graphics.Color.alpha(color) > 0) {
            val b = boundsOf(view)
            g.color = Color(color, true)
            g.fillRect(b.left, b.top, b.width(), b.height())
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) paint(view.getChildAt(i), g)
        }
    }
}
