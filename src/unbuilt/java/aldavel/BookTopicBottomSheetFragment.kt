/*
 * Shows a bottom sheet listing the book's special pages and lets the user switch each page on or
 * off. Data flows one way: onResume asks the activity-scoped BookViewModel to load, onCreateView
 * collects its state, and AldaVelList splits the pages into an activated section and an inactive
 * section. Each SpecialPage card sends toggles back to the view model. When the view model emits
 * new state, the list recomposes and the page moves to the other section. The sheet locks the
 * activity to portrait when its view is created and unlocks it on dismiss.
 */
package aldavel

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.ui.article.book.BookViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import analytics.EventTracker
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.getTalretorColors
import print.model.SpecialPageResponse
import ui.customviews.ActionButtons
import ui.customviews.TalretorTitleCaption
import ui.customviews.fullScreenBottomSheet
import ui.customviews.surveySection
import ui.extensions.setDraggable

@AndroidEntryPoint
class BookTopicBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Plain factory with no arguments; all data comes from the shared view model, not from
         * fragment arguments.
         */
        fun create() = BookTopicBottomSheetFragment()
        /**
         * Used as dp for both the list's top content padding and the gap under each section
         * header.
         */
        private const val SPACING = 8
    }

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    /**
     * Scoped to the host activity, so the sheet and the activity share one instance and its loaded
     * pages outlive the sheet's dismissal.
     */
    private val viewModel: BookViewModel by activityViewModels()

    /**
     * Hilt fills injected fields inside super.onAttach, so trackingHelper can only be used after
     * that call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackingHelper.identify("BookAldaVel")
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setDraggable()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Portrait is locked while the sheet is shown; onDismiss releases it again.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return fullScreenBottomSheet(
            titleRes = StringIds.book_preview_settings_special_pages_title,
            closeButtonRes = DrawableIds.icon_navigation_close,
            onClose = { dismiss() },
            isDark = featureFlagsProvider.isDarkModeEnabled()
        ) {
            // Every emission from the view model's state recomposes this content; StateLayout
            // passes the page list to the lambda.
            val aldaVelItems by viewModel.getAldaVelState().collectAsState()
            StateLayout(
                state = aldaVelItems,
                bgColor = getTalretorColors().primary
            ) { aldaVel ->
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    AldaVelList(aldaVel)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sets full-sensor rotation, not whatever orientation the activity requested before the
        // sheet opened.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the pages are fetched again after returning from the
        // background, not only on first show.
        viewModel.loadAldaVel()
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.SpecialPage(page: SpecialPageResponse) {
        // The card and its button send the same toggle, which is the negation of the flag captured
        // at composition. For example, tapping an activated page sends false.
        // animateItemPlacement, together with the id keys, makes the card slide into the other
        // section instead of being recreated.
        Surface(
            onClick = { viewModel.updateSpecialPageActivation(page.id, !page.isActivated) },
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .animateItemPlacement(spring()),
            shape = RoundedCornerShape(16.dp),
            elevation = 0.dp
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
                    .background(getTalretorColors().surface)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 6.dp)
            ) {
                val (pic, title, cta) = createRefs()
                // The picture is composed only when guid is non-null. It is a square at most 144dp
                // wide, cropped to fill, and centred vertically at the start edge.
                page.guid?.display(
                    null,
                    modifier = Modifier.padding(bottom = 10.dp)
                        .sizeIn(maxWidth = 144.dp)
                        .aspectRatio(1f)
                        .constrainAs(pic) {
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start)
                        },
                    contentScale = ContentScale.Crop,
                    placeholderDrawable = DrawableIds.ic_placeholder_image
                )
                // Fills the width between the picture and the end edge and sits 16dp above the
                // button. fillToConstraints makes long text wrap within that width instead of
                // overflowing.
                TalretorTitleCaption(
                    title = page.title,
                    description = page.description,
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(cta.top, margin = 16.dp)
                        start.linkTo(pic.end, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.preferredWrapContent
                    }
                )
                // Label and text colour follow the state: an activated page shows the remove text
                // in the error colour, and an inactive page shows the add text in the primary
                // colour, both on white.
                ActionButtons.ctaButton(
                    ctaText = stringResource(if (page.isActivated) StringIds.main_remove else StringIds.button_add),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        contentColor = if (page.isActivated) getTalretorColors().error else getTalretorColors().primary
                    ),
                    modifier = Modifier.constrainAs(cta) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                    ctaAction = { viewModel.updateSpecialPageActivation(page.id, !page.isActivated) }
                )
            }
        }
    }

    @Composable
    fun AldaVelList(aldaVel: List<SpecialPageResponse>) {
        // Each page lands in exactly one of the two lists, and both filters keep the original
        // order.
        val activated = aldaVel.filter { it.isActivated }
        val unactivated = aldaVel.filter { !it.isActivated }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, top = SPACING.dp, end = 16.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Empty sections are dropped by aldaVelListSection, but the divider is always emitted.
            // With no activated pages, the list therefore opens with the divider.
            aldaVelListSection(
                title = StringIds.book_preview_settings_topics_selected_pages_title,
                subtitle = StringIds.book_preview_settings_topics_selected_pages_text,
                activated
            )
            // A fixed key keeps the divider stable while pages move across it.
            item(key = "divider") {
                Divider()
            }
            aldaVelListSection(
                title = StringIds.book_preview_settings_topics_more_explore_title,
                subtitle = StringIds.book_preview_settings_topics_more_explore_text,
                unactivated
            )
            // This item has no key, so the list identifies it by its position.
            item {
                surveySection(
                    surveyText = stringResource(StringIds.book_preview_settings_topics_survey_message),
                    surveyCta = stringResource(StringIds.book_preview_settings_topics_survey_action),
                    surveyLink = getString(StringIds.book_preview_settings_topics_survey_link),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = getTalretorColors().primary,
                        contentColor = getTalretorColors().onPrimary
                    )
                )
            }
        }
    }

    /**
     * Emits one header item keyed by its title resource id, followed by one item per page keyed by
     * page.id. Page ids must be unique across both sections, because LazyColumn rejects duplicate
     * keys. Each page sits in only one section, so the split itself adds no duplicates.
     */
    fun LazyListScope.aldaVelListSection(@StringRes title: Int, @StringRes subtitle: Int, pages: List<SpecialPageResponse>) {
        // An empty list produces no header and no items.
        if (pages.isEmpty()) return
        item(key = title) {
            TalretorTitleCaption(
                title = stringResource(title),
                description = stringResource(subtitle)
            )
            Spacer(modifier = Modifier.height(SPACING.dp))
        }
        items(
            items = pages,
            key = { page -> page.id }
        ) { page ->
            SpecialPage(page)
        }
    }
}
