package app.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.callbacks.ElementSourceAdapter
import app.image.callbacks.MelreBexItem
import app.imageedit.DecisionBottomSheetFragment
import app.ui.AppConfig
import backend.TalretorBackend
import com.evrolor.image.ImageUploadService
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.cancellation.CancellationException
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the app as Android does: the application (Robolectric creates it from the manifest), then
 * the activity of the launcher intent, then every activity that the started one sends an intent
 * for, until one sends none. Reads the texts of the screen that came up and draws it to a PNG.
 */
object AppStarter {

    /** One text on the screen and where it is (window pixels). */
    data class ScreenText(val text: String, val bounds: Rect, val color: Int = android.graphics.Color.BLACK)

    /**
     * Starts the backend stand-in on a loopback port and points the app at it; called before the
     * application is created (a test class's @BeforeClass), since the app reads the URL once.
     */
    fun startBackend(): TalretorBackend = TalretorBackend().start().also {
        System.setProperty(AppConfig.BASE_URL_PROPERTY, it.url)
        retrofitAnswersOnMainThread()
    }

    /**
     * On a device Retrofit hands the answers of `enqueue` to the main thread; it does so when it
     * sees Android's VM at its first use, which the JVM here is not. Its platform is loaded once,
     * before the app, as on Android's VM. Test classes share the loaded platform: where an earlier
     * one loaded it as the JVM's, its main-thread executor is put in as Android's would be.
     */
    private fun retrofitAnswersOnMainThread() {
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        val platform = try {
            Class.forName("retrofit2.Platform", true, AppStarter::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        val field = platform.getDeclaredField("callbackExecutor").apply { isAccessible = true }
        if (field.get(null) != null) return
        val executor = Class.forName("retrofit2.AndroidMainExecutor", true, platform.classLoader)
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), executor)
    }

    /** Signs up a user on the backend through its API and creates a trip with [tripTitle] for them; returns the session cookie. */
    fun createUserWithTrip(backend: TalretorBackend, email: String, password: String, tripTitle: String): String {
        val client = OkHttpClient()
        fun post(path: String, json: String, cookie: String? = null) = client.newCall(
            Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
                .apply { cookie?.let { header("Cookie", it) } }.build()
        ).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.header("Set-Cookie") }
        val cookie = post("api/v8.0/user/signup", """{"email":"$email","password":"$password","firstName":"Ada","lastName":"Lee"}""")
        val now = System.currentTimeMillis()
        post("api/v8.0/trip", """{"id":0,"title":"$tripTitle","create":$now,"start":$now,"visibility":1}""", cookie!!.substringBefore(';'))
        return cookie.substringBefore(';')
    }

    /** Returns the activities in the order they were started; the last one is on screen. */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun start(): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        // Compose animations that repeat forever (the journal-created screen's stars) are stopped,
        // as Compose's own test rule does: with one running, the main looper is never idle.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(StopInfiniteAnimations) }
        // Robolectric empties the main looper between tests: a dispatch of Compose's that the last
        // test left queued is lost with it, and Compose's main dispatcher, still marked as scheduled,
        // would never dispatch again in this JVM. The marks are cleared, as in a new process.
        val composeMain = AndroidUiDispatcher.Main[ContinuationInterceptor]
        for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(composeMain, false)
        }
        // Android's runtime has a handler of uncaught exceptions (it logs them and ends the app);
        // without one, Crashlytics' handler ends the JVM. Here they are printed.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}:"); e.printStackTrace() }
        // The device is online (the backend answers on this machine); Robolectric's active
        // network has no capabilities until given some.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Android creates the manifest's content providers (Firebase's init provider) as the
        // process starts; Robolectric creates one only when it is first asked for.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest declares no launcher activity"))
    }

    private object StopInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("An animation that repeats forever is stopped")
    }

    /** Binds the app's upload service, which the cart asks how far the photos' upload is, as Android would. */
    fun bindUploadService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ImageUploadService::class.java),
            Robolectric.buildService(ImageUploadService::class.java).create().get().onBind(null))
    }

    /**
     * Starts [first] (by default the next intent the app sent) and every activity the started one
     * sends an intent for, until one sends none.
     */
    fun follow(first: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        var intent = first
        val started = ArrayList<Activity>()
        while (intent != null) {
            val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
                ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
                ?: error("No activity for $intent")
            val loaded = runCatching { Class.forName(component.className) }.getOrNull()
                ?: throw IllegalStateException("${component.className} is declared in the manifest but not in the build")
            @Suppress("UNCHECKED_CAST")
            val type = loaded as Class<out Activity>
            // Android hands an intent for a single-top activity (by its launch mode or the intent's
            // flag) that is on top of the task to that instance instead of starting another;
            // Robolectric applies no launch modes. On top it is paused, gets the intent and is
            // resumed; where others covered it (since finished), it was stopped there, so it is
            // restarted (which starts it) before the intent.
            val task = stack.mapNotNull { it.get() }.filter { it.application === app }
            val top = task.lastOrNull { !it.isFinishing && !it.isDestroyed }
            val activity = if (top != null && top.componentName == component && (singleTop(component) || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)) {
                top.also { val controller = controllers[it]!!.pause(); if (it !== task.last()) controller.stop().restart(); controller.newIntent(intent).resume() }
            } else {
                val controller = Robolectric.buildActivity(type, intent).setup()
                controller.get().also { controllers[it] = controller; stack += java.lang.ref.WeakReference(it) }
            }
            shadowOf(Looper.getMainLooper()).idle()
            started += activity
            intent = shadowOf(app).nextStartedActivity
        }
        return started
    }

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<out Activity>>()

    /** The started activities in the order they were started; the last one still running is on top. */
    private val stack = ArrayList<java.lang.ref.WeakReference<Activity>>()

    private fun singleTop(component: android.content.ComponentName) =
        RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP

    /**
     * Android's navigate-up from [from] to the parent that [up] names, which Robolectric's activity
     * manager answers with false and nothing else. The activities above the parent are finished; a
     * single-top parent, or one that [up] clears the top to, then gets [up] through [follow], any
     * other is finished and [up] starts it anew. Without the parent in the task only [from] is
     * finished, and the answer is false.
     */
    fun navigateUp(from: Activity, up: Intent): Boolean {
        val task = stack.mapNotNull { it.get() }.filter { it.application === from.application && !it.isFinishing && !it.isDestroyed }
        val parent = task.lastOrNull { it !== from && it.componentName == up.component } ?: return false.also { from.finish() }
        task.drop(task.indexOf(parent) + 1).forEach { it.finish() }
        val takesIntent = singleTop(parent.componentName) || up.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
        if (!takesIntent) parent.finish()
        from.startActivity(if (takesIntent) Intent(up).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) else up)
        return true
    }

    /**
     * Takes [activity] to the background while [whileAway] runs (another screen of the app on top),
     * then back to the foreground, as Android does when that screen finishes.
     */
    fun leaveAndReturn(activity: Activity, whileAway: () -> Unit) {
        val controller = checkNotNull(controllers[activity]) { "$activity was not started by AppStarter" }
        controller.pause().stop()
        whileAway()
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs in through the app's screens, from the onboarding's first screen: "I already have an
     * account", email, password, sign in; then follows the activities that opens.
     */
    fun signIn(onboarding: Activity, email: String, password: String): List<Activity> {
        click(onboarding, "I already have an account")
        check(waitUntil { runCatching { node(onboarding, "SignInScreenEmail") }.isSuccess }) { "No sign-in screen" }
        type(onboarding, "SignInScreenEmail", email)
        type(onboarding, "SignInScreenPassword", password)
        click(onboarding, "SignInScreenContinueButton")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        check(waitUntil { app.peekNextStartedActivity() != null }) { "Not signed in: " + screenTexts(onboarding).map { it.text } }
        return follow()
    }

    /**
     * Clicks the Compose node that shows [text] or is tagged with it (or the clickable around it);
     * [occurrence] picks among several such nodes, in the window's order.
     */
    fun click(activity: Activity, text: String, occurrence: Int = 0) {
        val action = generateSequence(node(activity, text, occurrence)) { it.parent }
            .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        checkNotNull(action) { "Nothing to click at '$text'" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the Compose text field labelled or tagged [field]. */
    fun type(activity: Activity, field: String, value: String) {
        val action = generateSequence(node(activity, field)) { it.parent }
            .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText)?.action }
        checkNotNull(action) { "No text field at '$field'" }.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the Compose node that shows [text] in [dialog]'s own window (a bottom sheet's, say). */
    fun click(dialog: android.app.Dialog, text: String) {
        val action = generateSequence(node(dialog.window!!.decorView, text) { screenTexts(dialog.window!!.decorView) }) { it.parent }
            .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        checkNotNull(action) { "Nothing to click at '$text'" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun node(activity: Activity, text: String, occurrence: Int = 0) = node(activity.window.decorView, text, occurrence) { screenTexts(activity) }

    /**
     * The Compose semantics nodes under [root] (an activity's or a dialog's window), each tree in
     * order, once each Compose view has measured what changed in it, as its next frame would.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun semanticsNodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun all(node: SemanticsNode) { out += node; node.children.forEach { all(it) } }
        fun find(view: View) {
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(root)
        return out
    }

    private fun node(root: View, text: String, occurrence: Int = 0, texts: () -> List<ScreenText>): SemanticsNode {
        return semanticsNodes(root).filter { node ->
            node.config.getOrNull(SemanticsProperties.TestTag) == text ||
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }.drop(occurrence).firstOrNull() ?: error("No '$text' on screen: " + texts().map { it.text })
    }

    /**
     * Answers "allow" in the system's permission dialog that [activity] asked for last (Robolectric
     * shows none): the dialog's intent is taken, the permissions granted and the answer handed back.
     */
    fun allowAskedPermissions(activity: Activity) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val request = shadowOf(activity).lastRequestedPermission
        app.nextStartedActivity
        app.grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Lets the main looper and the clock run (frames, animations, delays) while background work
     * (network, database) goes on, until [done] holds or [seconds] pass; returns whether it held.
     */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return true
    }

    /**
     * Measures and lays out [root] at [width] x [height], as a frame would: Robolectric never draws
     * a window, so Compose content and recycler rows appear only after this.
     */
    fun layOut(root: View, width: Int = 1080, height: Int = 4000) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
    }

    /** The photo rows of a photo picker's list (not its group headings), laid out; none before its adapter is set. */
    fun pickerPhotoRows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        val adapter = list.adapter as? ElementSourceAdapter ?: return emptyList()
        layOut(list)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filter { adapter.getElementOrGroup(it.bindingAdapterPosition) is MelreBexItem.ElementItem }
    }

    /** The visible texts of the activity's window, text views and Compose text alike, top to bottom. */
    fun screenTexts(activity: Activity): List<ScreenText> = screenTexts(activity.window.decorView)

    /** The visible texts under [root] (a dialog's window, say). */
    fun screenTexts(root: View): List<ScreenText> {
        val out = ArrayList<ScreenText>()
        collect(root, out)
        return out.sortedWith(compareBy({ it.bounds.top }, { it.bounds.left }))
    }

    /**
     * A Compose view measures what changed inside it (a list's new rows) when it is drawn, which
     * Robolectric never does: its texts are read once it has done so.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun collect(view: View, out: MutableList<ScreenText>) {
        if (view.visibility != View.VISIBLE || !view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            out += ScreenText(view.text.toString(), boundsOf(view), view.currentTextColor)
        }
        if (view is ViewRootForTest) {
            view.measureAndLayoutForTest()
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

    /** Where [view] lies in its window. */
    fun boundsOf(view: View): Rect {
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

    /**
     * The decision sheet on [activity] that shows [title]. The sheet stays hidden until its web view
     * has loaded its text; Robolectric's web view loads nothing, so the page is reported loaded, as
     * the browser engine would.
     */
    fun decisionSheet(activity: Activity, title: String): DecisionBottomSheetFragment {
        var found: DecisionBottomSheetFragment? = null
        check(waitUntil {
            found = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DecisionBottomSheetFragment>()
                .lastOrNull { it.dialog?.isShowing == true && it.view?.let { v -> webView(v) }?.webChromeClient != null }
            found != null
        }) { "No sheet '$title'" }
        val page = webView(found!!.view!!)!!
        page.webChromeClient!!.onProgressChanged(page, 100)
        check(waitUntil { screenTexts(found!!.dialog!!.window!!.decorView).any { it.text == title } }) {
            "No sheet '$title': ${screenTexts(found!!.dialog!!.window!!.decorView).map { it.text }}"
        }
        return found!!
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
