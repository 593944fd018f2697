/*
 * Shows a draggable full-screen bottom sheet of book themes, drawn with Compose and backed by the
 * activity-scoped BookViewModel. When its view is created, it records the screen, starts listening
 * to the view model's events and asks for the theme list. The Compose content reads themesState
 * and calls back into the fragment to refetch, open a detail sheet or apply a theme. The close
 * icon closes the sheet, and so does any view model event that yields a value.
 */
package app.quanorio.ui

import analytics.EventTracker
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import app.gallery.UserProfileRepository
import app.res.ViewEvent
import app.resources3.DrawableIds
import app.resources3.R.string as StringIds
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.print.beans.BookThemeListModel
import com.evrolor.print.ui.article.book.BookViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.customviews.fullScreenBottomSheet
import ui.extensions.observe
import ui.extensions.setDraggable

@AndroidEntryPoint
class QuanoRioBottomSheetFragment : QuanoRioSheetHiltBase() {

    /**
     * Scoped to the host activity, so the theme state and events outlive this sheet and are shared
     * with other fragments there that use activityViewModels.
     */
    private val viewModel: BookViewModel by activityViewModels()

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var profileRepo: UserProfileRepository

    @Inject
    lateinit var flagsProvider: FeatureFlagsProvider

    companion object {
        fun newInstance() = QuanoRioBottomSheetFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to build a BottomSheetDialog; any other dialog type
        // throws ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setDraggable(draggable = true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // collectAsState makes the content recompose each time themesState emits.
        return fullScreenBottomSheet(
            title = StringIds.book_preview_settings_themes_styles_title,
            icon = DrawableIds.ic_close,
            onDismissClicked = ::onClose,
            dismissible = flagsProvider.isDarkModeEnabled,
            content = { QuanoRio(viewModel.themesState.collectAsState().value, ::getThemes, ::onThemeSelected, ::onThemeApplied, isThemesSurveyEnabled = flagsProvider.isThemesSurveyEnabled) },
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Give orientation control back to the device sensor once the sheet closes
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreen("QuanoRio")
        // Bound to viewLifecycleOwner, so collection stops when the sheet's view is destroyed.
        viewModel.eventFlow.observe(viewLifecycleOwner, ::handleEvent)
        // Runs each time the view is created, including after recreation.
        getThemes()
    }

    private fun getThemes() = viewModel.fetchThemes()

    private fun onThemeApplied(theme: BookThemeListModel) {
        // Applying a theme does not close the sheet by itself; it closes only if the view model
        // then emits an event.
        viewModel.selectTheme(theme.id)
        trackingHelper.trackNonInteractionEventWithProperties(
            action = CommonConst.ANALYTICS_ACTION_BUTTON,
            label = "book_theme_applied",
            properties = mapOf("theme_id" to theme.id)
        )
    }

    private fun onThemeSelected(theme: BookThemeListModel) {
        // Shown on parentFragmentManager, so the detail sheet is a sibling of this one rather than
        // a child.
        val bookThemeSheet = BookThemeDetailBottomSheetFragment.newInstance(theme)
        bookThemeSheet.show(parentFragmentManager, bookThemeSheet.tag)
    }

    private fun handleEvent(event: ViewEvent<Unit>) {
        // A null result from consume leaves the sheet open.
        if (event.consume() != null) dismiss()
    }

    private fun onClose() {
        dismiss()
    }
}
