/*
 * Shows a fixed-width dialog whose title and text come from string resources. Which action rows
 * are visible depends on the page and on how many guids are passed. Each row's click calls the
 * listener, if one is set, and then dismisses the dialog. The listener is read at click time, so
 * it can be assigned after construction.
 */
package app.print.customs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import app.ui.DimensionUtils
import app.ui.binding3.DialogBookPageWarningBinding
import com.evrolor.print.beans.PageModel
import ui.extensions.setVisible

class PageActionDialog(
    context: Context,
    @StringRes titleId: Int,
    @StringRes descriptionId: Int,
    page: PageModel,
    guids: List<String>,
) : AppCompatDialog(context) {

    private val binding = DialogBookPageWarningBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(
            binding.root,
            ViewGroup.LayoutParams(DimensionUtils.dpToPx(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT),
        )

        binding.run {
            tvDialogTitle.setText(titleId)
            tvSupportingTextFeedback.setText(descriptionId)

            // Exclude appears only for exactly one guid on a non-cover page. Add-more is hidden
            // for full pages and covers. Select appears only on covers.
            groupExcludePhoto.setVisible(guids.size == 1 && !page.isCover())
            groupUndoFullPage.setVisible(page.isFullPage)
            groupAddMorePhotos.setVisible(!page.isFullPage && !page.isCover())
            groupSelectPhotos.setVisible(page.isCover())

            tvAddMorePhotos.setOnClickListener {
                listener?.onSecondaryAction()
                dismiss()
            }

            tvExcludePhoto.setOnClickListener {
                listener?.onFirstGuidAction(guids[0])
                dismiss()
            }

            tvUndoFullPage.setOnClickListener {
                // This row shows for any full page and passes the first guid, so guids must not be
                // empty when the page is full.
                listener?.onSecondGuidAction(guids[0])
                dismiss()
            }

            tvSelectPhotos.setOnClickListener {
                listener?.onPrimaryAction()
                dismiss()
            }
        }
    }

    var listener: PageActionListener? = null

    interface PageActionListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onFirstGuidAction(guid: String)
        fun onSecondGuidAction(guid: String)
    }
}
