package app.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources6.ViewIds
import app.start.AppStarter
import app.ui.DataRegistry
import app.ui.binding2.ImageEditBinding
import backend.TalretorBackend
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.ui.ImageEditActivity
import com.evrolor.print.ui.article.polaroid.PolaroidActivity
import com.evrolor.print.ui.article.polaroid.PolaroidAdapter
import com.evrolor.print.ui.article.polaroid.PolaroidDetailsFragment
import com.evrolor.talretor.ui.main.MainActivity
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
 * The crop and rotate editor: polaroids of twelve of the phone's photos open in their editor; the
 * first polaroid's Crop opens its photo in the crop editor, the user turns it a quarter twice and
 * is done; the square crop of the turned photo takes the polaroid's place on the draft.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoCropTest {

    @Test
    fun polaroidPhotoIsTurnedAndCroppedAndTheDraftUsesIt() {
        val media = TestMediaStore.install()
        (1..12).forEach { media.addImage("shore-$it", 1_700_000_000_000L + it * 60_000L, 0x204060 + it * 0x0a0a0a) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "rae@example.org", "secret-5", "Coast")
        AppStarter.signIn(AppStarter.start().last(), "rae@example.org", "secret-5")
        while (shadowOf(app).nextStartedActivity != null) Unit

        // The polaroids' info page (a push's action), its start button, the picker: all twelve photos.
        val info = AppStarter.follow(Intent(app, MainActivity::class.java)
            .putExtra("extra_action_bundle", Bundle().apply { putString("extra_action_key", "POLAROID_INFO") })).last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(info).any { it.text == "Create your polaroids" } })
        AppStarter.click(info, "ArticleInfoScreenStartButton")
        val picker = AppStarter.follow().single()
        assertTrue("no picker list", AppStarter.waitUntil { picker.findViewById<RecyclerView?>(ViewIds.rv_source) != null })
        val list = picker.findViewById<RecyclerView>(ViewIds.rv_source)
        assertTrue("no photos in the picker", AppStarter.waitUntil { AppStarter.pickerPhotoRows(list).size == 12 })
        AppStarter.pickerPhotoRows(list).forEach { it.itemView.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(ViewIds.card_select).performClick()
        assertTrue(AppStarter.waitUntil(60) { shadowOf(app).peekNextStartedActivity() != null })
        val editor = AppStarter.follow().last() as PolaroidActivity
        assertTrue(AppStarter.waitUntil { (editor.options.state.value.data?.polaroids?.size ?: 0) == 12 })
        val draft = backend.editors.articles.values.single { it.has("polaroids") }
        val guids = { draft.getAsJsonArray("polaroids").map { it.asJsonObject.getAsJsonObject("image").get("guid").asString } }
        val before = guids()

        // The user taps the first polaroid: its detailed view opens with Crop among its actions.
        lateinit var pages: RecyclerView
        assertTrue(AppStarter.waitUntil {
            AppStarter.layOut(editor.window.decorView)
            pages = findList(editor.window.decorView) { it.adapter is PolaroidAdapter } ?: return@waitUntil false
            pages.scrollToPosition(1)
            AppStarter.layOut(pages)
            pages.findViewHolderForAdapterPosition(1) != null
        })
        val page = (pages.findViewHolderForAdapterPosition(1) as PolaroidAdapter.PolaroidViewHolder).binding.bpvPrintPage
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertTrue(AppStarter.waitUntil { editor.supportFragmentManager.fragments.any { it is PolaroidDetailsFragment } })
        // From here the window is laid out at its own size only.
        val decor = editor.window.decorView
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(decor, decor.width, decor.height); runCatching { AppStarter.click(editor, "Crop") }.isSuccess })

        // The crop editor opens on the whole 4:3 photo, square crop, unturned. Its window is laid out
        // at its own size only (laid out at a second size, the rotation slider's scroll moved and was
        // read back as a new angle).
        val request = shadowOf(editor).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(ImageEditActivity::class.java, request.intent).setup().get()
        val binding = ImageEditBinding.bind(crop.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        val cropDecor = crop.window.decorView
        assertTrue(AppStarter.waitUntil { AppStarter.layOut(cropDecor, cropDecor.width, cropDecor.height); binding.cropImageView.wholeImageRect != null })
        AppStarter.waitUntil(2) { AppStarter.layOut(cropDecor, cropDecor.width, cropDecor.height); false }
        val whole = binding.cropImageView.wholeImageRect!!
        assertTrue(whole.toString(), Math.abs(whole.width() * 3 - whole.height() * 4) <= 8)
        assertEquals("0°", binding.rotationValue.text.toString())

        // Two quarter turns, then Done: the square crop of the photo turned half round comes back.
        for (angle in listOf("90°", "180°")) {
            binding.ivTileRight.performClick()
            AppStarter.waitUntil(1) { AppStarter.layOut(cropDecor, cropDecor.width, cropDecor.height); false }
            assertEquals(angle, binding.rotationValue.text.toString())
        }
        binding.tvDone.performClick()
        assertTrue(AppStarter.waitUntil { crop.isFinishing })
        val result = shadowOf(crop).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertEquals(180, result.getIntExtra("extra_selected_rotation", 0))
        val cropped = DataRegistry.registry[result.getStringExtra("extra_new")] as SystemImage
        assertEquals(cropped.width, cropped.height)

        // The polaroid takes the cropped photo: the draft holds a new photo in its place, the others
        // stay, and the details stay on the first polaroid.
        shadowOf(editor).receiveResult(request.intent, shadowOf(crop).resultCode, result)
        val details = findList(decor) { it.adapter is app.calendar.ui.PolaroidAdapter }!!
        assertTrue(AppStarter.waitUntil {
            guids()[0] != before[0] && (details.adapter as app.calendar.ui.PolaroidAdapter).getPolaroid(0).image.guid == guids()[0] &&
                !editor.options.getLoadingState().value && !details.isLayoutRequested && !details.hasPendingAdapterUpdates()
        })
        assertEquals(0, editor.options.focusedPageAndIndex.value?.data?.first)
        assertEquals(0, (details.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        assertEquals(before.drop(1), guids().drop(1))
    }

    /** The first list under [root] that [matches]. */
    private fun findList(root: View, matches: (RecyclerView) -> Boolean): RecyclerView? =
        if (root is RecyclerView && matches(root)) root
        else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it), matches) } }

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
