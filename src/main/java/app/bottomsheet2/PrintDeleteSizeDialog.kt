/*
 * Shows a bottom sheet for removing one print size, which comes from the fragment arguments, and
 * offers other ways to handle that size before deleting it. onViewCreated reads the current sizes
 * selection once from the activity-scoped PrintsPreviewViewModel. It then inflates one option row
 * for each alternative and inserts the rows above the delete button. Every row and the delete
 * button pass the chosen action to the view model and then dismiss the sheet, so the sheet keeps
 * no state of its own beyond its view binding.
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
import app.ui.binding3.DeleteSizeOptionBinding
import app.ui.binding3.PrintsDeleteSizeBinding
import app.ui.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.print.beans.PrintProduct
import com.evrolor.print.ui.article.prints.preview.PrintsPreviewViewModel
import extras.ParcelableBundleExtra
import javax.inject.Inject
import ui.extensions.setupSheet

class PrintDeleteSizeDialog : InjectedTripBottomSheetFragment() {
    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws if it is read
     * outside that span.
     */
    private var _binding: PrintsDeleteSizeBinding? = null
    val binding get() = _binding!!

    val viewModel: PrintsPreviewViewModel by activityViewModels()
    @set:Inject
    lateinit var trackingHelper: EventTracker

    companion object Args {
        /**
         * newInstance writes the product into the arguments Bundle under this key, and
         * onViewCreated reads it back through the same delegate.
         */
        private val PRODUCT_KEY = ParcelableBundleExtra<PrintProduct>("PrintProduct")

        var Bundle.printProduct by PRODUCT_KEY

        fun newInstance(printProduct: PrintProduct) : PrintDeleteSizeDialog {
            return PrintDeleteSizeDialog().apply {
                arguments = Bundle().apply {
                    this.printProduct = printProduct
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base class ever returns a dialog that is not a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PrintsDeleteSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingHelper.trackScreenWithProperties("PrintsDeleteSize", mapOf("mode" to viewModel.mode))
        // requireArguments throws if the fragment was created without arguments; newInstance
        // always supplies them.
        val printProduct: PrintProduct = requireArguments().printProduct
        binding.tvTitle.text = String.format(requireContext().getString(StringIds.prints_preview_delete_size_title),
            printProduct.titleText(requireContext())
        )
        // Takes the flow's current value once, so later changes to the selection do not rebuild
        // the option rows; a null state is treated as an empty list.
        val printPreview = viewModel.sectionsStateFlow.value.data
        val splits = printPreview?.sizesSelection.orEmpty()
        // The switch option is shown when no sizes are listed or when at least one size is
        // unselected. For example, it is shown for three sizes with two selected, and hidden when
        // all three are selected.
        val showOption1 = splits.isEmpty() || !splits.all { it.isSelected }
        // Chosen sizes other than the one being deleted
        val otherSizes = splits.filter { it.isSelected && it.product != printProduct }
        val sizes = otherSizes.map { it.product }
        if (showOption1) {
            val optionBinding = DeleteSizeOptionBinding.inflate(layoutInflater)
            optionBinding.root.text = getString(StringIds.prints_preview_delete_size_option1)
            optionBinding.root.setDebouncedClickListener {
                switchSize(printProduct)
            }
            // Inserting at the delete button's current index puts the row just above it, which
            // keeps the delete button below every added row.
            binding.root.addView(optionBinding.root, binding.root.indexOfChild(binding.btDelete))
        }
        // Adds one row for each other selected size. Each row passes the deleted size and that
        // size to onConfirmMovePrints.
        sizes.forEach { product ->
            val optionBinding = DeleteSizeOptionBinding.inflate(layoutInflater)
            optionBinding.root.text = String.format(
                requireContext().getString(StringIds.prints_preview_delete_size_option2),
                product.titleText(requireContext())
            )
            optionBinding.root.setDebouncedClickListener {
                replaceSize(printProduct, product)
            }
            // Each new row is inserted at the delete button's new index, so the rows appear in the
            // same order as sizes.
            binding.root.addView(optionBinding.root, binding.root.indexOfChild(binding.btDelete))
        }
        binding.btDelete.setDebouncedClickListener {
            deleteSize(printProduct)
        }
    }

    private fun switchSize(printProduct: PrintProduct) {
        viewModel.openDestinationPicker(printProduct)
        dismiss()
    }

    private fun replaceSize(from: PrintProduct, to: PrintProduct) {
        viewModel.onConfirmMovePrints(from, to)
        dismiss()
    }

    private fun deleteSize(printProduct: PrintProduct) {
        viewModel.onConfirmDeleteSize(printProduct)
        dismiss()
    }
}
