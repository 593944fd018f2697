/*
 * Hosts the calendar editing flow in a single fragment container and drives it from one-shot UI
 * events of the activity-scoped CalendarViewModel2. In onCreate the order article id from the
 * launch intent goes to both the injected preview summary and the view model, and only after that
 * is the preview browser added. Each event either swaps the container's fragment, opens a modal
 * sheet or dialog, shows a snackbar, or finishes the flow by opening the shopping cart. Errors
 * from the view model appear as alerts. Pressing back with an empty back stack reports a
 * cancellation before the activity closes.
 */
package com.evrolor.print.ui.article.calendar

import android.os.Bundle
import androidx.activity.viewModels
import appres.R
import androidx.core.view.WindowCompat
import app.article.options.ArticleOptionProvider
import app.article.options.ArticleOptionsFragment
import app.calendar.CalendarActivityHiltBase
import calendarsheets.CalendarBottomSheetFragment
import app.calendar2.CalendarHolidaysDialog
import app.calendar2.CalendarSettingsFragment
import app.calendar2.ColorPickerFragment
import app.calendar2.FontPickerFragment
import app.calendar2.SpecialDatesFragment
import app.calendar2.TextStyleDialog
import com.evrolor.common.CommonConst
import com.google.android.material.snackbar.Snackbar
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.summary.CalendarPreviewSummary
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiEvent
import core.R as CoreR
import dagger.hilt.android.AndroidEntryPoint
import app.ui.addFragmentToActivity
import app.ui.replaceFragmentInActivity
import javax.inject.Inject
import preview.setupPreview
import app.weekstart.WeekStartDialog

@AndroidEntryPoint
class CalendarActivity : CalendarActivityHiltBase(), ArticleOptionProvider {

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var previewSummary: CalendarPreviewSummary

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    /**
     * Activity-scoped, so it survives configuration changes, and it is the same instance returned
     * through the ArticleOptionProvider options property below.
     */
    private val viewModel by viewModels<CalendarViewModel2>()

    override val options: CalendarViewModel2
        get() = viewModel

    private fun showMainFragment() {
        // Opens the article options screen in embedded mode (standAlone = false) for the current
        // order article, with the view model's articleId as the product group.
        val fragment = ArticleOptionsFragment.newInstance(
            standAlone = false,
            orderArticleId = options.getOrderArticleId(),
            productGroup = options.articleId
        )
        replaceFragmentInActivity(
            fragment = fragment,
            containerViewId = R.id.fragment_container_view
        )
    }

    fun showBrowseFragment() {
        // Called only when there is no saved state (see onCreate), so a recreated activity keeps
        // its restored fragment instead of getting a second preview on top.
        val fragment = CalendarPreviewFragment.newInstance(0)
        addFragmentToActivity(
            fragment = fragment,
            containerViewId = R.id.fragment_container_view
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_fragment_container_view)
        // A missing extra yields 0, which is passed on unchanged to the summary and the view
        // model.
        val orderArticleId = intent.getIntExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, 0)
        previewSummary.articleId = orderArticleId
        options.setOrderArticleId(orderArticleId)
        if (savedInstanceState == null) showBrowseFragment()
        setupPreview(
            triggerPreviewLoad = { options.onSessionEnded() }
        )
        // Only a non-null result of consume() is shown, so an error that was already shown is not
        // alerted again after re-observation.
        options.getErrors().observe(this) { event ->
            event.consume()?.also { errorDisplayable ->
                errorDisplayable.showAsAlert(this)
            }
        }
        // Each UiEvent maps to exactly one screen action; a null event or an already handled one
        // falls through to the null branch and does nothing.
        // Adding photos or text and moving elements are handled by the page editor fragment itself.
        options.uiEvents.observe(this) { event ->
            when (event?.getContentIfNotHandled()) {
                is UiEvent.CloseCalendar -> closeWithSuccess()
                UiEvent.OpenSettings -> showSettingsSheet()
                UiEvent.EditPage -> showPresentFragment()
                UiEvent.EditEvents -> showSpecialDatesSheet()
                UiEvent.ChangeStartDate -> showInfoSheet()
                UiEvent.ChangeColors -> showColorPickerSheet()
                UiEvent.ChangeLanguage -> showCalendarBottomSheet()
                UiEvent.EditTitle -> showTextStyleSheet()
                UiEvent.ChangeFonts -> showFontPickerSheet()
                UiEvent.EditHolidays -> showHolidaysSheet()
                UiEvent.NoCoverPhotos -> showEmptyCoverSnackbar()
                UiEvent.ChangeFormat -> showMainFragment()
                UiEvent.AddPhotos, UiEvent.AddText, UiEvent.MoveElements, null -> Unit
            }
        }
    }

    /**
     * An empty back stack means this press leaves the activity, so the view model is told about
     * the cancellation before super closes it.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) options.onCancelled()
        super.onBackPressed()
    }

    /**
     * Unlike the modal sheets, this replaces the container content and adds a back stack entry, so
     * back pops to the previous screen using the pop animations.
     */
    fun showPresentFragment() {
        val fragment = CalendarDetailsFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // Lets the fragment manager optimise the replace and back-stack operations of this
        // transaction together.
        transaction.setReorderingAllowed(true)
        transaction.setCustomAnimations(
            CoreR.anim.present_enter,
            CoreR.anim.present_exit,
            CoreR.anim.present_pop_enter,
            CoreR.anim.present_pop_exit,
        )
        transaction.replace(R.id.fragment_container_view, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun showSpecialDatesSheet() {
        val modal = SpecialDatesFragment.newInstance()
        // The fragment has not been added yet, so modal.tag is still null and the sheet is shown
        // without a tag; the other sheet methods below follow the same pattern.
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }

    fun showCalendarBottomSheet() {
        val modal = CalendarBottomSheetFragment.create()
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }

    fun showFontPickerSheet() {
        val modal = FontPickerFragment.newInstance()
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }

    fun showHolidaysSheet() {
        val modal = CalendarHolidaysDialog.newInstance()
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }

    fun showTextStyleSheet() {
        val modal = TextStyleDialog.newInstance()
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }

    fun showColorPickerSheet() {
        val modal = ColorPickerFragment.newInstance()
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }

    fun showEmptyCoverSnackbar() {
        // Anchored to the fragment container view and shown briefly; triggered by the
        // NoCoverPhotos event.
        Snackbar.make(
            /* view = */ findViewById(R.id.fragment_container_view),
            /* text = */ getString(R.string.calendar_detail_cover_empty_info_text),
            /* duration = */ Snackbar.LENGTH_SHORT
        ).show()
    }

    fun showInfoSheet() {
        // Shown for the ChangeStartDate event.
        val weekStartDialog = WeekStartDialog()
        weekStartDialog.show(
            supportFragmentManager,
            weekStartDialog.tag
        )
    }

    fun showSettingsSheet() {
        val modal = CalendarSettingsFragment.create()
        modal.show(supportFragmentManager, modal.tag)
        // Tracked only after the sheet has been asked to show.
        previewSummary.trackOpenSettings()
    }

    fun closeWithSuccess() {
        intentHelper.openShoppingCart(
            activity = this
        )
        // Finishing after starting the cart removes the editor from the task, so back from the
        // cart does not return here.
        this.finish()
    }
}
