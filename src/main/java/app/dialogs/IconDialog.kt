/*
 * Shows a dialog without a title bar, built from DialogPrintBinding. It holds an icon, a title,
 * body text, a required primary button, an optional secondary button and a close icon. The
 * constructor inflates the layout, sets it as the content and wires the close icon. setContent
 * then fills the views, sets colours and attaches the button actions. Each action button dismisses
 * the dialog before running its callback.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.res.ColorResources
import app.ui.binding.DialogPrintBinding
import com.airbnb.lottie.LottieAnimationView

class IconDialog(val activity: BaseActivity) : Dialog(activity) {
    private val binding = DialogPrintBinding.inflate(this.layoutInflater)
    private val root: View = binding.vPopupBgColor
    private val iconView: ImageView = binding.ivPopupImage
    private val lottieView: LottieAnimationView = binding.lavAnimationView
    private val titleView: TextView = binding.tvPopupTitle
    private val textView: TextView = binding.tvPopupDesc

    /**
     * The names cross over: the secondary action uses the layout's positive view, and the primary
     * action uses its negative view.
     */
    private val secondaryButton: TextView =
        binding.tvPopupPositive
    private val primaryButton: TextView =
        binding.tvPopupNegative
    /**
     * setContent always hides this view.
     */
    private val extraButton: TextView =
        binding.tvPopupNeutral

    private val closeContainer: View =
        binding.rlInviteLoading
    private val closeButton: AppCompatImageView =
        binding.ivInviteClose


    init {
        // requestFeature must come before setContentView; Android throws if a window feature is
        // requested after content has been added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(binding.root)

        closeButton.setOnClickListener{
            dismiss()
        }
    }

    sealed class Icon {
        data class AndroidDrawable(val drawable: Drawable) : Icon()
    }

    /**
     * A null colour keeps the layout's background, and a null closeButtonTint falls back to the
     * white_90 resource. closeOnUserAction only controls the close icon: when false, the icon is
     * made invisible and keeps its space in the layout.
     */
    fun setContent(
        closeOnUserAction: Boolean = true,
        closeButtonTint: Int? = null,
        icon: Icon,
        colour: Int?,
        title: String,
        text: String,
        primaryAction: Pair<String, () -> Unit>,
        secondaryAction: Pair<String, () -> Unit>?,
    ) {
        colour?.let {
            root.setBackgroundColor(it)
        }
        if (closeButtonTint != null) {
            closeButton.setColorFilter(closeButtonTint)
        } else {
            closeButton.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    ColorResources.white_90
                )
            )
        }

        // The when is exhaustive over the sealed Icon class, so adding a subtype requires a new
        // branch here.
        when (icon) {
            is Icon.AndroidDrawable -> iconView.setImageDrawable(icon.drawable)
        }
        iconView.isVisible = true
        titleView.text = title
        textView.text = text
        if (secondaryAction != null) {
            secondaryButton.isVisible = true
            secondaryButton.text = secondaryAction.first

            // Dismisses before the callback, so a callback that opens another dialog or screen
            // does so with this one already closed.
            secondaryButton.setOnClickListener {
                dismiss()
                secondaryAction.second()
            }
        } else {
            secondaryButton.isGone = true
        }
        primaryButton.text = primaryAction.first
        primaryButton.setOnClickListener {
            dismiss()
            primaryAction.second()
        }
        extraButton.isGone = true

        if (closeOnUserAction) {
            closeButton.isVisible = true
        }else{
            closeButton.isInvisible = true
        }

        // Sets the same dismiss listener as init, replacing it.
        closeButton.setOnClickListener {
            dismiss()
        }
    }
}
