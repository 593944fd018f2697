package app.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.TalretorBackend
import com.google.android.material.shape.MaterialShapeDrawable
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens on a phone of 360 by 740 dp, drawn as Android draws them: from the first screen a
 * user signs in and goes through the tabs and the screens they open, each by a touch at the
 * control's place. On each screen every control and text that is shown must have a size, lie on
 * the screen and (a control) be the view that a touch at its middle reaches. With
 * `-Dscreens=DIR` each screen is drawn to DIR/<n>-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {

    private val faults = ArrayList<String>()
    private var shot = 0

    @Test
    fun screensWithinThreeTouchesOfTheStartAreUsable() {
        AppStarter.createUserWithTrip(backend, "kim@example.org", "secret-1", "Summer in Lisbon")
        val onboarding = AppStarter.start().last()
        look(onboarding, "onboarding")
        tap(onboarding, "I already have an account")
        AppStarter.waitUntil { AppStarter.semanticsNodes(onboarding.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == "SignInScreenEmail" } }
        look(onboarding, "sign-in")
        AppStarter.type(onboarding, "SignInScreenEmail", "kim@example.org")
        AppStarter.type(onboarding, "SignInScreenPassword", "secret-1")
        tap(onboarding, "SignInScreenContinueButton")
        AppStarter.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val main = AppStarter.follow().last()
        AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Summer in Lisbon" } }
        AppStarter.decisionSheet(main, "Our terms have changed")
        AppStarter.waitUntil(2) { false }
        look(main, "terms")
        tap(main, "Accept")
        AppStarter.waitUntil(2) { false }
        look(main, "play services")
        tap(view(main, "button1"))
        look(main, "trips")
        tap(main, "JournalListItem")
        visit(AppStarter.follow().last(), "timeline")
        for (tab in listOf("ll_friends", "ll_add_moment", "ll_notifications", "ll_profile")) {
            tap(view(main, tab))
            AppStarter.waitUntil(3) { false }
            look(main, tab)
        }
        tap(views(top(main)).first { it.javaClass.simpleName == "OverflowMenuButton" && onScreen(it) })
        look(main, "profile menu")
        tap(views(top(main)).first { it is TextView && it.text == "Settings" })
        visit(AppStarter.follow().last(), "settings")
        tap(view(main, "ll_friends"))
        tap(main, "Find friends")
        visit(AppStarter.follow().last(), "user search")
        tap(view(main, "ll_profile"))
        tap(main, "Print shop")
        visit(AppStarter.follow().last(), "print shop")
        tap(view(main, "ll_my_trips"))
        tap(main, "Add first entry")
        visit(AppStarter.follow().last(), "new entry")
        assertEquals("", faults.joinToString("\n"))
    }

    /** Waits for [activity] to show something, checks and draws it, then goes back from it. */
    private fun visit(activity: Activity, name: String) {
        AppStarter.waitUntil(5) { false }
        look(activity, name)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The shown view with the id [name] in the window on top of [activity]. */
    private fun view(activity: Activity, name: String): View =
        views(top(activity)).first { onScreen(it) && it.id > 0 && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name }

    private fun onScreen(view: View) = view.isShown && Rect(0, 0, view.rootView.width, view.rootView.height).contains(AppStarter.boundsOf(view))

    private fun belongsTo(view: View, activity: Activity) =
        generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }

    /** The window on top: the activity's, or a dialog's or popup's shown over it. */
    private fun top(activity: Activity): View =
        WindowInspector.getGlobalWindowViews().lastOrNull { it.isShown && belongsTo(it, activity) }
            ?: activity.window.decorView

    /** Checks the screen on top of [activity] and draws it where -Dscreens asks for it. */
    private fun look(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = top(activity)
        root.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        check(root, name)
        System.getProperty("screens")?.let { dir ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir).mkdirs()
            File(dir, "${++shot}-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(dir, "$shot-$name.txt").writeText(dump(root, 0))
        }
    }

    /** Taps [view] at its middle, as a finger would: the touch goes to whatever is on top there. */
    private fun tap(view: View) {
        val at = middle(view)
        val root = view.rootView
        val hit = reached(root, at[0], at[1])
        check(hit != null && (within(hit, view) || within(view, hit))) { "A touch at ${name(view)} reaches ${hit?.let { name(it) }}" }
        touch(root, at[0], at[1])
    }

    /** Taps the Compose control that shows [text] or is tagged with it, at its middle. */
    private fun tap(activity: Activity, text: String) {
        val root = top(activity)
        val node = AppStarter.semanticsNodes(root).first { node -> node.config.getOrNull(SemanticsProperties.TestTag) == text ||
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val at = node.boundsInWindow.center
        touch(root, at.x, at.y)
    }

    /** A finger put down and lifted at [x], [y] of the window [root]; a list's click follows the lift a moment later. */
    private fun touch(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun middle(view: View): FloatArray {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return floatArrayOf(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    private fun name(view: View) = (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
        ?: (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "\"$it\"" } ?: (view.javaClass.simpleName + " in " + (view.parent as? View)?.let { p ->
            if (p.id > 0) runCatching { p.resources.getResourceEntryName(p.id) }.getOrNull() else null } )

    private fun scrolls(view: View) = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
        view is RecyclerView || view is AbsListView || view is ViewPager

    /** The view that a touch at [x], [y] of the window reaches under [view]: the topmost that takes it. */
    private fun reached(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || !AppStarter.boundsOf(view).contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }
            for (child in children.asReversed()) reached(child, x, y)?.let { return it }
        }
        return if (view.isClickable || view.isLongClickable) view else null
    }

    /** The colour behind [view]: its own background's or the nearest one's around it; the window's is white. */
    private fun background(view: View): Int = generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull {
        when (val bg = it.background) {
            is ColorDrawable -> bg.color
            is GradientDrawable -> bg.color?.defaultColor
            is MaterialShapeDrawable -> bg.fillColor?.defaultColor
            else -> (it as? CardView)?.cardBackgroundColor?.defaultColor
        }?.takeIf { c -> Color.alpha(c) > 200 }
    } ?: Color.WHITE

    /** Whether two colours are too close for a text in one to be read on the other. */
    private fun alike(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 90

    /** Whether [view] or a view in it draws something: a word, an image, a background or Compose content. */
    private fun draws(view: View): Boolean = view.visibility == View.VISIBLE && (view.background != null ||
        view is TextView && (view.text.isNotBlank() || view.compoundDrawables.any { it != null }) ||
        view is ImageView && view.drawable != null || view is ViewRootForTest ||
        view is ViewGroup && (0 until view.childCount).any { draws(view.getChildAt(it)) })

    /** The views under [view] that are shown, in the order they are drawn, each with the nearest list, pager or scroll view that holds it. */
    private fun drawn(view: View, scroller: View?, out: MutableList<Pair<View, View?>>) {
        if (view.visibility != View.VISIBLE) return
        out += view to scroller
        if (view is ViewGroup && view !is ViewRootForTest) (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }
            .forEach { drawn(it, if (scrolls(view)) view else scroller, out) }
    }

    /** The part of the window that [view]'s lists, pagers and scroll views show, or null if none. */
    private fun shownPart(view: View, window: Rect): Rect? {
        val part = Rect(window)
        for (outer in generateSequence(view.parent as? View) { it.parent as? View }) if (scrolls(outer) && !part.intersect(AppStarter.boundsOf(outer))) return null
        return part
    }

    private fun within(view: View, outer: View) = generateSequence(view) { it.parent as? View }.any { it === outer }

    /**
     * Checks each shown text, image and control of the window [root]. One that a list or scroll
     * view holds is checked where it is scrolled into the window, and only against what that list holds.
     */
    private fun check(root: View, screen: String) {
        val window = Rect(0, 0, root.width, root.height)
        val views = ArrayList<Pair<View, View?>>().also { drawn(root, null, it) }
        for ((index, entry) in views.withIndex()) {
            val (view, scroller) = entry
            val bounds = AppStarter.boundsOf(view)
            if (scroller != null && shownPart(view, window)?.let { Rect.intersects(it, bounds) } != true) continue
            if (view is ViewRootForTest) check(view.semanticsOwner.unmergedRootSemanticsNode, window, screen, scroller != null)
            val text = view is TextView && view.text.isNotBlank()
            val control = view.isClickable && view.isEnabled && view.width * view.height < window.width() * window.height()
            if (!(text || control || view is ImageView && view.drawable != null)) continue
            val over = if (!text && !control) null else views.drop(index + 1).firstOrNull { (other, otherScroller) ->
                otherScroller === scroller && !within(other, view) && !within(view, other) && other !is ViewRootForTest && other.alpha > 0f &&
                    (other.background != null || other is TextView && other.text.isNotBlank() || other is ImageView && other.drawable != null) &&
                    Rect(bounds).let { it.intersect(AppStarter.boundsOf(other)) && it.width() * it.height() * 4 > bounds.width() * bounds.height() }
            }?.first
            val middle = middle(view)
            val fault = when {
                view.width == 0 || view.height == 0 -> "is 0 px (${view.width} x ${view.height})"
                scroller == null && !window.contains(bounds) -> "lies off the screen at $bounds"
                over != null -> "is covered by ${name(over)}"
                control && window.contains(middle[0].toInt(), middle[1].toInt()) && reached(root, middle[0], middle[1]).let { it == null || !within(it, view) && !(scroller != null && within(scroller, it)) } ->
                    "does not take a touch at its middle (${reached(root, middle[0], middle[1])?.let { name(it) }} does)"
                control && !draws(view) -> "is a control with no image or word"
                text && alike(background(view), (view as TextView).currentTextColor) -> "has the colour of its background"
                else -> null
            }
            if (fault != null) faults += "$screen: ${name(view)} $fault"
        }
    }

    private fun check(node: SemanticsNode, window: Rect, screen: String, inScroller: Boolean) {
        val scroller = inScroller || node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null ||
            node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) {
            val b = node.boundsInWindow
            val label = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                ?: node.config.getOrNull(SemanticsProperties.TestTag) ?: "a Compose control"
            fun words(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { words(it) }
            if (b.width < 1 || b.height < 1) faults += "$screen: $label is 0 px"
            else if (words(node).let { it.isNotEmpty() && it.all { w -> w.isBlank() } } && node.config.getOrNull(SemanticsProperties.ContentDescription) == null)
                faults += "$screen: a Compose button has an empty word"
            else if (!inScroller && (b.left < -1 || b.top < -1 || b.right > window.right + 1 || b.bottom > window.bottom + 1)) faults += "$screen: $label lies off the screen at $b"
        }
        node.children.forEach { check(it, window, screen, scroller) }
    }

    private fun dump(view: View, depth: Int): String {
        val b = AppStarter.boundsOf(view)
        val d = view.resources.displayMetrics.density
        val line = "  ".repeat(depth) + view.javaClass.simpleName + (if (view.id > 0) " @" + name(view) else "") +
            " [${(b.left / d).toInt()},${(b.top / d).toInt()} ${(b.width() / d).toInt()}x${(b.height() / d).toInt()}dp]" +
            (if (view.visibility == View.VISIBLE) "" else if (view.visibility == View.GONE) " GONE" else " INVISIBLE") +
            ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.take(30)}\"" } ?: "") + "\n"
        return line + if (view is ViewGroup && view.visibility == View.VISIBLE) (0 until view.childCount).joinToString("") { dump(view.getChildAt(it), depth + 1) } else ""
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
