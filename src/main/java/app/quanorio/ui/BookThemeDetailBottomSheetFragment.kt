/*
 * Shows a bottom sheet describing one book theme: its title, its descriptions, a swipeable pager
 * of its images with a page indicator, and a button to apply it. The theme travels in the fragment
 * arguments, put there by newInstance and read back in onCreateView and onViewCreated. Applying
 * passes the theme id to the activity-scoped BookViewModel, records an analytics event and
 * dismisses the sheet. A screen view is tracked once the view exists.
 */
package app.quanorio.ui

import app.theme2.talretorTypography
import app.theme2.talretorColors
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.image.glide.ImageUtil
import app.res.R
import com.evrolor.common.CommonConst
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.print.beans.BookThemeListModel
import com.evrolor.print.ui.article.book.BookViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.extensions.setupSheet
import extras.ExtraKeyRef
import javax.inject.Inject
import analytics.EventTracker
import ui.customviews.ActionButtons
import ui.customviews.TalretorText
import ui.customviews.handleBottomSheet

@AndroidEntryPoint
class BookThemeDetailBottomSheetFragment : BookThemeDetailSheetHiltBase() {

    /**
     * Scoped to the host activity, so the theme chosen here reaches the same BookViewModel that
     * the activity's other screens use.
     */
    private val viewModel: BookViewModel by activityViewModels()

    @Inject
    lateinit var trackingHelper: EventTracker

    @Inject
    lateinit var themeHelper: ImageUtil

    @Inject
    lateinit var flagsProvider: FeatureFlagsProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the base class builds a BottomSheetDialog. The cast throws ClassCastException
        // otherwise, before setupSheet can configure the dialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = handleBottomSheet(flagsProvider.isDarkModeEnabled) {
        Content(requireArguments().theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a screen view tagged with the theme id each time the view is created, including
        // after recreation.
        trackingHelper.trackScreenWithProperties("BookThemeDetail", mapOf("theme_id" to requireArguments().theme.id))
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun Content(model: BookThemeListModel) {
        Column {
            TalretorText(
                model.title,
                talretorTypography.title.copy(textAlign = TextAlign.Center),
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 16.dp)
                    .padding(horizontal = 32.dp),
            )
            // listOfNotNull drops missing descriptions, so description1 "A" with description2 null
            // shows "A", and two nulls show empty text.
            TalretorText(
                listOfNotNull(model.description1, model.description2).joinToString("\n"),
                talretorTypography.body.copy(textAlign = TextAlign.Center),
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 32.dp),
            )
            // Thin rounded divider between the text and the image pager
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(talretorColors.unselected)
                    .height(2.dp)
                    .fillMaxWidth()
            )
            // The pager and the indicator below share this state, so the indicator dot follows the
            // page being shown.
            val pagerState = rememberPagerState()
            // Shows one page per image guid, and an empty list gives no pages. The 64dp horizontal
            // content padding leaves room for the neighbouring pages at the sides.
            HorizontalPager(
                count = model.imageGuids.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 4.dp),
                state = pagerState,
                itemSpacing = 16.dp,
                contentPadding = PaddingValues(horizontal = 64.dp),
            ) { page ->
                model.imageGuids[page].applyFormat(ImageUtil.ImageFormat.FORMAT_RET_PNG)
                // Each image fills a square cell and is cropped to fit, with the journal
                // placeholder passed as extra.
                model.imageGuids[page].Display(
                    null,
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop,
                    extra = R.drawable.journal_placeholder_bg,
                )
            }
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .height(16.dp)
                    .align(Alignment.CenterHorizontally),
                activeColor = talretorColors.accent.main,
                inactiveColor = talretorColors.unselected,
            )
            // The apply button appears only when the theme is not already selected.
            if (!model.isSelected) {
                ActionButtons.CtaButton(
                    stringResource(R.string.book_preview_settings_themes_apply_theme, model.title),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    textColor = talretorColors.accent.onMain,
                    backgroundColor = talretorColors.accent.main,
                ) {
                    applyTheme(model)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Stores the selection in the shared view model first, then logs the apply event, then closes
     * the sheet. dismissAllowingStateLoss still dismisses if the state was already saved.
     */
    private fun applyTheme(theme: BookThemeListModel) {
        viewModel.selectTheme(theme.id)
        trackingHelper.trackEventWithProperties(CommonConst.ANALYTICS_ACTION_BUTTON, "book_theme_applied", mapOf("theme_id" to theme.id))
        dismissAllowingStateLoss()
    }

    companion object {

        /**
         * The key named "theme" under which the delegated Bundle.theme property reads and writes
         * the model.
         */
        private val themeKey = ExtraKeyRef<BookThemeListModel>("theme")

        // The theme shown by the sheet, kept in the fragment arguments
        private var Bundle.theme: BookThemeListModel by themeKey

        /**
         * Builds the sheet with the theme stored in a fresh arguments Bundle, which onCreateView
         * and onViewCreated read back through requireArguments.
         */
        fun newInstance(theme: BookThemeListModel): BookThemeDetailBottomSheetFragment =
            BookThemeDetailBottomSheetFragment().apply {
                this.arguments = Bundle().also {
                    it.theme = theme
                }
            }
    }
}
