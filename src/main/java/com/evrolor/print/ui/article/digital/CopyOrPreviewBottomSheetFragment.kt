/*
 * Shows a bottom sheet where the user chooses whether a shared digital article carries copy
 * permission, then starts sharing it. All state lives in the activity-scoped
 * DigitalArticleViewModel: the switch reads and writes isCopyMode there, the button label comes
 * from its shareLabel, and the button asks it to generate a preview URL. A tap on the button first
 * sends an analytics event built from the view model's loaded data, then triggers URL generation.
 * The dialog is set up through setupSheet and holds a ComposeView themed with AppTheme.
 */
package com.evrolor.print.ui.article.digital

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.di.article.DigitalArticleViewModel
import app.di.article.HiltBottomSheetFragment
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.customviews.ActionButtons
import ui.customviews.BottomSheetContent
import ui.customviews.TalretorText
import ui.customviews.SwitchRow
import ui.extensions.setupSheet
import javax.inject.Inject
import ui.extensions.locale
import strings.R
import app.theme2.AppTheme
import app.theme2.talretorTypography
import analytics.EventTracker

internal class CopyOrPreviewBottomSheetFragment : HiltBottomSheetFragment() {

    companion object {
        /**
         * Takes no arguments, because every value the sheet needs is read from the shared view
         * model.
         */
        fun newInstance(): CopyOrPreviewBottomSheetFragment {
            return CopyOrPreviewBottomSheetFragment()
        }
    }

    @Inject
    lateinit var trackingHelper: EventTracker

    /**
     * Scoped to the host activity, so the activity and its other fragments see the same isCopyMode
     * and whatever generatePreviewUrl produces.
     */
    private val viewModel: DigitalArticleViewModel by activityViewModels()

    @Composable
    fun CopyOrPreviewContent() {
        BottomSheetContent {

            TalretorText(
                text = stringResource(R.string.digital_article_sharing_options),
                style = talretorTypography.title,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            // The switch shows whatever isCopyMode holds and writes each change straight back to
            // the view model.
            SwitchRow(
                text = stringResource(R.string.digital_article_sharing_permissions),
                checked = viewModel.isCopyMode,
                onCheckedChange = { checked -> viewModel.isCopyMode = checked },
                modifier = Modifier.padding(top = 16.dp),
                subtitle = stringResource(R.string.digital_article_sharing_permissions_subtitle)
            )

            // shareLabel holds a string resource id; the resolved text is uppercased with the
            // context's locale.
            ActionButtons.CtaButton(
                text = stringResource(id = viewModel.shareLabel.value)
                    .uppercase(requireContext().locale),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 40.dp),
                onClick = {
                    val trackingData = mapOf(
                        "print_product_type" to viewModel.previewState.value.data!!.productGroup,
                        "token" to viewModel.token!!,
                        "article_id" to viewModel.orderArticleId!!,
                        "has_copy_permission" to viewModel.isCopyMode
                    )
                    trackingHelper.trackNonInteractionEventWithProperties(
                        CommonConst.ANALYTICS_ACTION_SHARE_BUTTON,
                        "share_digital_article",
                        trackingData
                    )
                    viewModel.generatePreviewUrl()
                }
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the superclass returning a BottomSheetDialog; anything else throws
        // ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme { CopyOrPreviewContent() }
            }
        }
    }
}
