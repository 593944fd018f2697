/*
 * Shows a bottom sheet of actions for one print size, which comes from the fragment arguments.
 * onViewCreated builds the title and subtitle from the product's title text. It then wires three
 * buttons, and each one calls a single method of the activity-scoped PrintsPreviewViewModel with
 * that product and dismisses the sheet. Because the view model is shared with the hosting
 * activity, the sheet only forwards the choice and keeps no state beyond its view binding.
 */
package app.bottomsheet2

import analytics.EventTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.res2.StringResourceIds as StringIds
import app.ui.binding3.PrintsSizeOptionsSheetBinding
import app.ui.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.print.beans.PrintProduct
import com.evrolor.print.ui.article.prints.preview.PrintsPreviewViewModel
import extras.ParcelableBundleExtra
import javax.inject.Inject
import ui.extensions.setupSheet

class PrintSizeOptionsDialog : InjectedSizeOptionsBottomSheetFragment() {
    /**
     * Valid only from onCreateView until onDestroyView; reading binding outside that span throws.
     */
    private var _binding: PrintsSizeOptionsSheetBinding? = null
    val binding get() = _binding!!

    private val viewModel: PrintsPreviewViewModel by activityViewModels()
    @set:Inject
    lateinit var trackingHelper: EventTracker

    companion object Args {
        /**
         * Both newInstance and onViewCreated go through this key, so the product written into the
         * arguments is the one read back.
         */
        private val PRODUCT_KEY = ParcelableBundleExtra<PrintProduct>("PrintProduct")

        var Bundle.printProduct by PRODUCT_KEY

        fun newInstance(printProduct: PrintProduct) : PrintSizeOptionsDialog {
            return PrintSizeOptionsDialog().apply {
                arguments = Bundle().apply {
                    this.printProduct = printProduct
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the base class returns a dialog that is not a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PrintsSizeOptionsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreenWithProperties("PrintsSizeOptions", mapOf("mode" to viewModel.mode))
        // requireArguments throws if the fragment lacks arguments, which newInstance always sets.
        val printProduct: PrintProduct = requireArguments().printProduct
        val title = printProduct.titleText(requireContext())
        // Joins the title and the edit-details string with a hyphen. For example, a title T gives
        // "T - " followed by that string.
        binding.titleText.text = String.format("%s - %s", title, requireContext().getString(StringIds.main_edit_details))
        // The subtitle resource serves as a format pattern, with the title as its only argument.
        binding.subtitleText.text = String.format(requireContext().getString(StringIds.prints_preview_size_options_text), title)
        binding.addMorePhotosButton.setDebouncedClickListener {
            onAddMorePhotos(printProduct)
        }
        binding.changeSizeButton.setDebouncedClickListener {
            onChangeSize(printProduct)
        }
        binding.deleteSizeButton.setDebouncedClickListener {
            onDeleteSize(printProduct)
        }
    }

    /**
     * Each handler dismisses right after its view model call, so the sheet closes whichever action
     * is chosen.
     */
    private fun onAddMorePhotos(printProduct: PrintProduct) {
        viewModel.openAddMorePicker(printProduct)
        dismiss()
    }

    /**
     * This is the same view model call that the switch option in PrintDeleteSizeDialog makes.
     */
    private fun onChangeSize(printProduct: PrintProduct) {
        viewModel.openDestinationPicker(printProduct)
        dismiss()
    }

    private fun onDeleteSize(printProduct: PrintProduct) {
        // Calls openDeletionOptions rather than onConfirmDeleteSize, which
        // PrintDeleteSizeDialog uses.
        viewModel.openDeletionOptions(printProduct)
        dismiss()
    }
}
