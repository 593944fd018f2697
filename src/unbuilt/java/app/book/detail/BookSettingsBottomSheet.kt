/*
 * Shows a book's settings as a Compose screen inside an expanded bottom sheet and routes its
 * callbacks to sibling sheets or to photo adding. onCreate loads the activity-scoped BookViewModel
 * and hands its article state to a photos view model owned by this fragment. The screen is locked
 * to portrait in onCreateView and released to full sensor in onDismiss. Adding photos follows one
 * path: a type picked in the page-elements dialog starts the photo picker, and the picked photos
 * go through a placement dialog. They are then tagged and added to the book, and the sheet closes.
 */
package app.book.detail

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.quanorio.ui.QuanoRioBottomSheetFragment
import app.melrebex.MelreBexContract
import app.journal.element.JournalElement
import app.picker.SourceType
import app.resources3.StringIds
import app.theme2.TalretorTheme
import app.ui.AlertUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.route.MaxElementCount
import com.evrolor.print.ui.article.book.BookPageElementsBottomSheetDialog
import com.evrolor.print.ui.article.book.BookViewModel
import aldavel.BookTopicBottomSheetFragment
import analytics.EventTracker
import ui.extensions.setupBehavior
import javax.inject.Inject

class BookSettingsBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var intentHelper: IntentHelper

    /**
     * Activity scope lets this sheet share one BookViewModel with the sheets it opens, while
     * photosViewModel lives only as long as this fragment.
     */
    private val bookViewModel: BookViewModel by activityViewModels()
    private val photosViewModel: PhotosViewModel by viewModels(ownerProducer = { this })

    /**
     * Registered as a property initializer so it exists during construction, before the fragment
     * starts, as the Activity Result API requires.
     */
    private val pickPhotosLauncher = registerForActivityResult(MelreBexContract()) { photos ->
        onPicturesPicked(photos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // load() runs before articleState is read, so the photos view model gets the state of a
        // book already being loaded.
        bookViewModel.load()
        photosViewModel.setArticleState(bookViewModel.articleState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog, and any other dialog type
        // would throw ClassCastException here.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setupBehavior()
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Lock to portrait while the sheet is open.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        return ComposeView(requireContext()).apply {
            setContent {
                TalretorTheme {
                    BookSettingsScreen(
                        bookViewModel = bookViewModel,
                        bookSettingsViewModel = photosViewModel,
                        intentHelper = intentHelper,
                        dismiss = ::dismiss,
                        openThemes = ::openThemes,
                        openAldaVel = ::openAldaVel,
                        openFontSettings = ::openFontSettings,
                        openLanguageSelector = ::openLanguageSelector,
                    )
                }
            }
        }
    }

    /**
     * Undoes the portrait lock from onCreateView, whether the sheet is closed by the user or by
     * dismiss() after photos are added.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Let the sensor rotate the screen freely again once the sheet closes.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun openThemes() {
        val fragment = QuanoRioBottomSheetFragment.create()
        // Shown on parentFragmentManager, so each sheet is a sibling of this one and not its
        // child; tag is read before show and is still null for a new fragment.
        fragment.show(parentFragmentManager, fragment.tag)
    }

    private fun openAldaVel() {
        val fragment = BookTopicBottomSheetFragment.create()
        fragment.show(parentFragmentManager, fragment.tag)
    }

    private fun openFontSettings() {
        val fragment = FontSettingsSheet.create()
        fragment.show(parentFragmentManager, fragment.tag)
    }

    private fun openLanguageSelector() {
        val fragment = BookPhotoSheet.create()
        fragment.show(parentFragmentManager, fragment.tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.identify("BookSettings")

        // Each element type chosen in the page-elements dialog comes back here and starts the
        // photo picker.
        BookPageElementsBottomSheetDialog.setOnTypeSelectedListener(this) { type ->
            addPictureElements(type)
        }
    }

    /**
     * Records the tap, tags the photos for the book, then adds them: with atEnd true through
     * addArticleElements, otherwise through addElements with false. The sheet is dismissed
     * afterwards in both cases.
     */
    private fun addSelectedPictures(
        selectedProtoElements: List<BookPageElementsSelectedProtoElement>,
        atEnd: Boolean,
    ) {
        trackingHelper.trackEventWithLabel("button", "book_detail_add_picture")
        val protoElements =
            bookViewModel.tagElementsForBook(
                selectedProtoElements,
            )
        if (atEnd) {
            bookViewModel.addArticleElements(protoElements)
        } else {
            bookViewModel.addElements(protoElements, false)
        }

        dismiss()
    }

    private fun addPicturesAtEnd(selectedProtoElements: List<BookPageElementsSelectedProtoElement>) {
        addSelectedPictures(selectedProtoElements, true)
    }

    private fun addPicturesChronologically(selectedProtoElements: List<BookPageElementsSelectedProtoElement>) {
        addSelectedPictures(selectedProtoElements, false)
    }

    private fun placeSelectedPictures(selectedProtoElements: List<BookPageElementsSelectedProtoElement>) {
        // A titled dialog with no message and two buttons, where one adds the photos at the end
        // and the other adds them chronologically.
        AlertUtil.showDialog(
            requireContext(),
            getString(StringIds.book_previewdetail_photos_placement_title),
            null,
            AlertUtil.Button2(
                StringIds.book_previewdetail_photos_placement_end,
            ) {
                addPicturesAtEnd(selectedProtoElements)
            },
            AlertUtil.Button2(
                StringIds.book_previewdetail_photos_placement_chronologically,
            ) {
                addPicturesChronologically(selectedProtoElements)
            },
        )
    }

    private fun onPicturesPicked(photos: List<BookPageElementsSelectedProtoElement>?) {
        // A null result is ignored, so nothing is added and the sheet stays open.
        photos?.let {
            placeSelectedPictures(it)
        }
    }

    private fun addPictureElements(type: JournalElement.ElementType) {
        // Both picture types launch the same picker with a limit built from the current
        // pictureCount(); the drop-in variant only adds SourceType.INDEX_DROP.
        when (type) {
            JournalElement.ElementType.PICTURE -> {
                pickPhotosLauncher.launch(
                    MelreBexContract.MelreBexInput(
                        MaxElementCount.Limited(
                            bookViewModel.pictureCount(),
                            false,
                        ),
                    ),
                )
            }

            JournalElement.ElementType.PICTURE_DROP_IN -> {
                pickPhotosLauncher.launch(
                    MelreBexContract.MelreBexInput(
                        MaxElementCount.Limited(
                            bookViewModel.pictureCount(),
                            false,
                        ),
                        sourceType = SourceType.INDEX_DROP,
                    ),
                )
            }

            else -> {
                // Any other element type ends in an IllegalStateException that names the type
                // received.
                throw IllegalStateException("Settings should only have picture type. Received type:$type")
            }
        }
    }

    companion object {
        fun create() = BookSettingsBottomSheet()
    }
}
