/*
 * Shows a bottom sheet that presents a Decision with accept and deny buttons and reports the
 * user's choice through the callback given to newInstance. On first creation, onViewCreated tracks
 * the screen and runs bindDecision, which fills the emoji, the Compose buttons, the style colors
 * and icons, the title and the HTML body. The sheet starts hidden, collapsed and with zero peek
 * height, and expandSheet reveals it either at once or after the WebView finishes loading. A deny
 * tap goes through showConfirmation, which asks first if a confirmation is configured and
 * otherwise rejects at once.
 */
package app.imageedit

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.bean.Condition
import com.evrolor.image.beans.ButtonStyle
import com.evrolor.image.beans.CoverBackground
import com.evrolor.image.beans.Decision
import com.evrolor.image.stickers.Emoji
import app.ui.binding2.BottomSheetDecisionBinding
import app.resource.R
import app.theme2.AppTheme as TalretorTheme
import analytics.EventTracker
import ui.extensions.setInvisible
import ui.extensions.show
import app.ui.DimensionUtils
import androidx.core.content.ContextCompat as ColorUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DecisionBottomSheetFragment : HiltBottomSheetFragment() {

	// region Variables

	private var binding: BottomSheetDecisionBinding? = null
	/**
	 * Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
	 */
	private val b get() = binding!!

	/**
	 * When true, onResume dismisses the sheet before calling super.
	 */
	private var dismissOnResume: Boolean = false

	@Inject
	lateinit var trackingHelper: EventTracker

	/**
	 * Both lateinit fields are assigned only in newInstance, and reading them before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var decision: Decision
	private lateinit var onDecision: (isAccepted: Boolean, dialog: DecisionBottomSheetFragment) -> Unit

	// endregion

	// region Companion Objects

	companion object {

		fun newInstance(decision: Decision, onDecision: (isAccepted: Boolean, dialog: DecisionBottomSheetFragment) -> Unit): DecisionBottomSheetFragment {

			return DecisionBottomSheetFragment().apply {
				this.decision = decision
				this.onDecision = onDecision
			}
		}
	}

	// endregion

	// region Buttons

	@Composable
	private fun decisionButton(text: String?, style: ButtonStyle, tag: String?, onClick: () -> Unit) {
		// Null or blank text renders nothing, so a condition without denyText or acceptText has no
		// such button.
		if(text.isNullOrBlank()) return
		// Keeps a 48dp minimum height, and a non-blank tag becomes the semantics content
		// description.
		Button(
			modifier = Modifier
				.heightIn(min = 48.dp)
				.let { modifier ->
					if (tag.isNullOrBlank()) modifier
					else modifier.semantics { this.contentDescription = tag }
				},
			onClick = onClick,
			colors = ButtonDefaults.buttonColors(
				backgroundColor = style.getBgColor(),
				contentColor = style.getTextColor()
			)
		) {
			Text(text = text)
		}
	}

	@Composable
	private fun renderDenyButton(condition: Condition) {
		// Falls back to NEGATIVE_DEFAULT when the decision has no style or the style has no
		// negativeButton.
		val negativeBtnStyle: ButtonStyle = decision.style?.negativeButton ?: ButtonStyle.NEGATIVE_DEFAULT
		// Deny does not reject directly; showConfirmation decides whether to ask first.
		decisionButton(condition.denyText, negativeBtnStyle, "btnDeny") {
			showConfirmation()
		}
	}

	@Composable
	private fun renderAcceptButton(condition: Condition) {
		val positiveBtnStyle: ButtonStyle = decision.style?.positiveButton ?: ButtonStyle.POSITIVE_DEFAULT
		decisionButton(condition.acceptText, positiveBtnStyle, "btnUpgradePlan") {
			acceptDecision()
		}
	}

	// endregion

	// region Style

	private fun applyRoundedOutline(imageView: ImageView) {
		// Converts a 24dp corner radius to pixels once, for use in every outline request.
		val cornerPx = DimensionUtils.dpToPx(requireContext(), 24f).toFloat()
		imageView.outlineProvider = object : ViewOutlineProvider() {
			override fun getOutline(view: View, outline: Outline) {
				// Uses the view's current size on each call, so the rounded rectangle follows
				// later resizes.
				outline.setRoundRect(0, 0, view.width, view.height, cornerPx)
			}
		}
		// Without this flag the outline only shapes the shadow, and the image would not be
		// clipped.
		imageView.clipToOutline = true
	}

	// endregion

	// region Lifecycle Callbacks

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply {
			// The dialog is made non-cancelable, so the sheet closes only through code.
			setCancelable(false)
			setOnShowListener { configureBottomSheet(it) }
		}
	}

	private fun configureBottomSheet(dialog: DialogInterface) {
		val d = dialog as BottomSheetDialog
		val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
		val behavior = BottomSheetBehavior.from(bottomSheet)

		// Hidden, collapsed and with peek 0, the sheet stays out of sight until expandSheet shows
		// it and sets it to expanded.
		bottomSheet.setInvisible()
		behavior.state = BottomSheetBehavior.STATE_COLLAPSED
		behavior.peekHeight = 0

		behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// Keep the sheet from being dragged away
				if (newState == BottomSheetBehavior.STATE_DRAGGING) {
					// Forcing the expanded state whenever a drag starts keeps the user from
					// swiping the sheet down.
					behavior.state = BottomSheetBehavior.STATE_EXPANDED
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {}
		})
		// Clearing the listener makes this setup run only on the first show.
		d.setOnShowListener(null)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = BottomSheetDecisionBinding.inflate(inflater, container, false)
		return b.root
	}

	override fun onDestroyView() {
		// The chrome client's callback reads b, so it is removed before binding becomes null.
		b.webView.webChromeClient = null
		super.onDestroyView()
		binding = null
	}

	override fun onResume() {
		if (dismissOnResume) {
			dismiss()
		}
		super.onResume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// On a restored instance, both tracking and binding are skipped, and decision is not read
		// here.
		if (savedInstanceState != null) {
			return
		}

		decision.tracking?.screen?.let { trackingHelper.trackScreen(it) }

		bindDecision()
	}

	// endregion

	// region Layout

	private fun bindDecision(): Any {
		val condition = decision.condition
		if (condition.emoji?.isNotEmpty() == true) {
			b.emojiView.apply {
				showEmoji(Emoji(condition.emoji))
				show()
			}
		}

		// Each button is its own Compose view wrapped in the app theme.
		b.btnDeny.setContent {
			TalretorTheme {
				renderDenyButton(condition)
			}
		}

		b.btnAccept.setContent {
			TalretorTheme {
				renderAcceptButton(condition)
			}
		}

		decision.style?.let { style ->
			style.titleColorResId?.let {
				b.tvTitle.setTextColor(ColorUtils.getColor(requireContext(), it))
			}

			style.backgroundColorResId?.let { resId ->
				b.ivBackground.setImageResource(resId)
				applyRoundedOutline(b.ivBackground)
			}

			style.icon?.let { cover ->

				when (cover) {
					is CoverBackground.DrawableBackground -> {
						b.ivIcon.setImageResource(cover.drawableResId)
						b.ivIcon.show()
					}
					is CoverBackground.LottieBackground -> {
						b.lavAnimationView.setAnimation(cover.lottieAnimationResId)
						b.lavAnimationView.show()
					}
				}

				// The background color and rounded clipping apply to ivIconBackground, not to the
				// icon itself.
				cover.backgroundColorResId?.let { resId ->
					b.ivIconBackground.setBackgroundResource(resId)
					applyRoundedOutline(b.ivIconBackground)
					b.ivIconBackground.show()
				}

				// The size is applied only to ivIcon, so a Lottie cover keeps its own layout size.
				cover.size?.let { size ->
					val layoutParams = b.ivIcon.layoutParams
					layoutParams.height = DimensionUtils.dpToPx(requireContext(), size.heightDp)
					layoutParams.width = DimensionUtils.dpToPx(requireContext(), size.widthDp)
					b.ivIcon.layoutParams = layoutParams
				}
			}
		}

		// The icon and its tint are set only when the title is present.
		if (!condition.title.isNullOrEmpty()) {
			condition.icon?.let {
				val drawable = ColorUtils.getDrawable(requireContext(), it)
				val size = DimensionUtils.dpToPx(requireContext(), 24)
				drawable?.setBounds(0, 0, size, size)
				// Relative placement puts the 24dp icon on the start side of the title.
				b.tvTitle.setCompoundDrawablesRelative(drawable, null, null, null)
				condition.iconColor?.let {
					TextViewCompat.setCompoundDrawableTintList(
						b.tvTitle,
						ColorStateList.valueOf(ColorUtils.getColor(requireContext(), it))
					)
				}
			}

			b.tvTitle.text = condition.title
			b.tvTitle.show()
		}

		return if (condition.mainContent.isNotEmpty()) {
			with(b.webView.settings) {
				cacheMode = WebSettings.LOAD_NO_CACHE
				setGeolocationEnabled(false)
				setNeedInitialFocus(false)
			}
			b.webView.setBackgroundColor(Color.TRANSPARENT)
			b.webView.settings.defaultFontSize = resources.getInteger(R.integer.webview_text_size_15_sp)
			b.webView.settings.standardFontFamily = "sans-serif-medium"
			// The mask drops the alpha byte, so a color of 0xFF333333 becomes "#333333" for the
			// HTML font tag.
			val color = String.format("#%06X", 0xFFFFFF and ColorUtils.getColor(requireContext(), R.color.very_dark_gray))
			// mainContent is placed into the markup as is, so any HTML it contains is rendered.
			val data = """<div style="text-align:center;"><span style="font-size: 15px;"><font color='$color'>${condition.mainContent}</font></span></div>"""
			b.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
			b.webView.show()

			// The sheet is revealed only at 100% progress, and the client then removes itself so
			// this happens once.
			b.webView.webChromeClient = object : WebChromeClient() {
				override fun onProgressChanged(view: WebView, newProgress: Int) {
					if (newProgress == 100) {
						expandSheet()
						b.webView.webChromeClient = null
					}
				}
			}
			// This Unit gives the branch a value, because bindDecision returns Any.
			Unit
		} else {
			// With no body content, nothing needs to load, so the sheet is revealed at once.
			expandSheet()
		}
	}

	/**
	 * Launched in the view lifecycle scope, so the job is cancelled if the view is destroyed
	 * during the delay.
	 */
	private fun expandSheet() = viewLifecycleOwner.lifecycleScope.launch {
		val dialog = dialog as BottomSheetDialog
		// Returns silently if the dialog has no bottom sheet frame.
		val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@launch

		delay(100)

		bottomSheet.show()

		BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
	}

	// endregion

	// region Actions

	private fun acceptDecision() {
		// Tracks the event before calling the callback, which receives this fragment and is left
		// to close it.
		decision.tracking?.positive?.let { trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, it) }
		onDecision(true, this)
	}

	private fun rejectDecision() {
		decision.tracking?.negative?.let { trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, it) }
		onDecision(false, this)
	}

	// endregion

	// region Dialogs

	private fun showConfirmation() {
		// With a confirmation, only the alert's negative button rejects, and the positive button
		// just closes the alert. Without one, the choice is rejected at once, and the negative
		// button text is colored red.
		decision.confirmation?.let { confirm ->
			AlertDialog.Builder(requireContext())
				.setTitle(confirm.titleResId)
				.setMessage(confirm.contentResId)
				.setPositiveButton(confirm.positiveButtonResId, null)
				.setNegativeButton(
					confirm.negativeButtonResId
				) { _: DialogInterface?, _: Int ->
					rejectDecision()
				}
				.show()
				.getButton(DialogInterface.BUTTON_NEGATIVE)
				.setTextColor(ColorUtils.getColor(requireContext(), R.color.red_primary_dark))
		}
			?: rejectDecision()
	}

	// endregion
}
