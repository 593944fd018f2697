/*
 * Forwards taps on a PrintPageView page to the fragment's preview view model, mapping text,
 * picture and quantity taps to its matching selection calls.
 */
package app.print.editor

import com.evrolor.print.customs.PrintPageView

internal class PreviewPageListener(
    private val fragment: PrintsDetailedPreviewFragment
) : PrintPageView.PageListener {
    override fun onTextClicked() {
        fragment.previewViewModel.onChangeTextSelected()
    }

    override fun onPictureClicked(guid: String) {
        fragment.previewViewModel.onEditPhotoSelected()
    }

    override fun onQuantityClicked() {
        fragment.previewViewModel.onQuantityOrCopySelected()
    }
}
