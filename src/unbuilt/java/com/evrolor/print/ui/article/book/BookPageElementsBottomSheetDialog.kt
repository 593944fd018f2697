/*
 * Shows a draggable bottom sheet that hosts a Compose page-element picker and hands the chosen
 * element type back to another fragment through the fragment result API. newInstance stores an
 * image-mode flag in the arguments. onCreateView renders PageElementScreen. Picking an element
 * type posts a result bundle under a fixed request key and then dismisses the sheet.
 * setResultListener reads that bundle back on the receiving side.
 */
package com.evrolor.print.ui.article.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.print.book.BookMode
import app.bottomsheet.BaseBottomSheetDialogFragment
import com.evrolor.print.beans.elements.ElementItem
import extras.BooleanBundleExtra
import extras.ExtraKeyWrapper
import app.theme2.AppTheme

/**
 * Instances should come from newInstance, which always sets arguments.
 * That lets the fragment be recreated from its arguments.
 */
class BookPageElementsBottomSheetDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private val SelectedElementTypeKey = ExtraKeyWrapper("SelectedElementType")

        private val IsImageModeKey = BooleanBundleExtra("extra_is_image_mode")

        var Bundle.selectedElementType: ElementItem.ElementType by SelectedElementTypeKey

        var Bundle.isImageMode: Boolean by IsImageModeKey

        fun Fragment.sendElementTypeResult(
            type: ElementItem.ElementType
        ) {
            // This request key must match the one in setResultListener, or the listener never
            // fires; the bundle holds only the selected type.
            setFragmentResult("elementTypePickerRequest", Bundle(1).apply {
                selectedElementType = type
            })
        }

        /**
         * The dialog posts to its parent fragment manager, so the fragment passed here must listen
         * on that same manager to get the result.
         */
        fun setResultListener(fragment: Fragment, listener: (ElementItem.ElementType) -> Unit) {
            fragment.setFragmentResultListener("elementTypePickerRequest") { _, bundle ->
                listener(bundle.selectedElementType)
            }
        }

        fun newInstance(isImageMode: Boolean = false): BookPageElementsBottomSheetDialog {
            return BookPageElementsBottomSheetDialog().apply {
                val bundle = Bundle()
                bundle.isImageMode = isImageMode
                arguments = bundle
            }
        }
    }

    override val isDraggable: Boolean = true

    private fun selectElementType(selectedElementType: ElementItem.ElementType) {
        // The result is posted before the sheet closes. Back press dismisses without sending any
        // result.
        sendElementTypeResult(selectedElementType)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This ties the composition to the fragment's view lifecycle rather than to the
            // window, so it is disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PageElementScreen(
                        bookMode = BookMode.BOOK,
                        onPageElementSelectOpen = { selection ->
                            if (selection is PageElementSelection.ElementTypeSelection) {
                                selectElementType(selection.type)
                            }
                        },
                        onBackPress = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }
}
