/*
 * Draws the book preview's bottom action row: a settings button, a rearrange button and a slot.
 * The slot shows layout-creation progress until showNextButton turns true, then crossfades to the
 * next-step button. Every click handler is passed through Throttled rather than wired to the
 * button directly. The caller owns progress, showNextButton and nextButtonEnabled; this composable
 * only reads them and reports clicks back.
 */
package book.preview

import accessibility.setEnabledSemantics
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources3.R
import app.theme2.ButtonSize
import app.theme2.Radius
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorPrimaryButton
import ui.customviews.Throttled
import ui.customviews.SmallProgressBar
import ui.customviews.TalretorText
import book.preview.BookPreviewButtonsComposables.settingsButtonContent
import book.preview.BookPreviewButtonsComposables.upDownButtonContent

@Composable
fun BookPreviewButtons(
	modifier: Modifier = Modifier,
	progress: Float,
	onSettingClick: () -> Unit,
	onRearrangeClick: () -> Unit,
	onNextClick: () -> Unit,
	showNextButton: Boolean,
	nextButtonEnabled: Boolean
) {
	// IntrinsicSize.Max gives the row the height of its tallest child, so the Crossfade's
	// fillMaxHeight and the progress Column's fillMaxSize measure against a bounded height.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.height(IntrinsicSize.Max)
			.background(talretorColors.background)
			.padding(horizontal = 16.dp, vertical = 8.dp),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Both small buttons take fixed content from BookPreviewButtonsComposables and differ only
		// in the handler they forward.
		Throttled(
			onClick = onSettingClick,
			content = settingsButtonContent
		)

		Throttled(
			onClick = onRearrangeClick,
			content = upDownButtonContent
		)

		// Shows the layout creation progress until the next button is shown
		Crossfade(
			targetState = showNextButton,
			modifier = Modifier.fillMaxHeight(),
			label = "Next button"
		) { isNextButtonShown ->
			if (!isNextButtonShown) {
				Column(
					modifier = Modifier.fillMaxSize(),
					verticalArrangement = Arrangement.Center,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					TalretorText(
						stringResource(R.string.book_preview_creating_layouts),
						talretorTypography.body
					)
					// A height spacer inside a Column adds the vertical gap between text and bar.
					Spacer(Modifier.height(8.dp))
					// The bar height is given in sp and converted to dp with the current density,
					// so it grows with the user's font scale like the label above it.
					val barHeight = with(LocalDensity.current) { 6.sp.toDp() }
					// The bar receives progress times 100, so a progress of 0.35 is sent as 35.
					SmallProgressBar(
						Modifier
							.fillMaxWidth()
							.padding(horizontal = 16.dp)
							.height(barHeight),
						100 * progress,
						cornerRadius = Radius.S.dp
					)
				}
			} else {
				// The primary button receives the click handler from Throttled as it, so
				// onNextClick reaches it through that wrapper.
				Throttled(
					onClick = onNextClick,
					content = {
						TalretorPrimaryButton(
							modifier = Modifier
								.fillMaxWidth()
								.testTag("PreviewNextButton")
								.semantics {
									// The enabled state goes into semantics as well as into
									// enabled, so accessibility services report the same state the
									// button uses.
									setEnabledSemantics(this, nextButtonEnabled)
								},
							text = stringResource(R.string.main_navigation_next_step),
							size = ButtonSize.LARGE,
							enabled = nextButtonEnabled,
							onClick = it
						)
					}
				)
			}
		}
	}
}
