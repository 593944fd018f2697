/*
 * Lets the user change the quantity of the previewed print or copy it, from a sheet that must sit
 * under a PrintsDetailedPreviewFragment and shares its view model. The view model's content flow
 * drives the stepper: bindState shows the quantity and enables the minus and plus buttons. Clicks
 * read the latest quantity from the same flow and send a new value through changeSize. Duplicating
 * sends updateSelectedFormat(null). Copying to another size opens a size picker as a child dialog;
 * its fragment result forwards the chosen format id and dismisses this sheet.
 */
package app.print.borderstyle

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import analytics.EventTracker
import app.print.editor.PrintsDetailedPreviewFragment
import app.print.editor.PrintsPreviewDetailedViewModel
import app.print.editor.PreviewDetail
import app.resources3.ColorResourceIds
import app.res2.StringResourceIds as StringIds
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog.Companion.moveDestination
import app.ui.setDebouncedClickListener
import app.ui.binding3.PrintsQuantityOrCopyBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog
import javax.inject.Inject
import androidx.core.content.ContextCompat as ColorUtils
import ui.customviews.StyledNumberPicker
import ui.extensions.setupSheet

class PrintsQuantityOrCopyDialog : BaseDialogFragment() {

    @Inject
    lateinit var trackingHelper: EventTracker
    private var _binding: PrintsQuantityOrCopyBinding? = null
    private val binding: PrintsQuantityOrCopyBinding get() = _binding!!

    private val viewModel by viewModels<PrintsPreviewDetailedViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PrintsQuantityOrCopyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireParentFragment() !is PrintsDetailedPreviewFragment) {
            throw IllegalStateException()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on childFragmentManager in onCreate, so the listener exists before the size
        // picker on that same manager can deliver a result, and again after recreation. Passing
        // this as the lifecycle owner removes the listener once the fragment is destroyed.
        childFragmentManager.setFragmentResultListener(
            PrintsSizePickerBottomSheetDialog.getResultKey(),
            this
        ) { _, bundle ->
            val args = bundle.moveDestination
            // Forwards the picked format id to the shared view model and then closes this sheet
            // too.
            viewModel.updateSelectedFormat(args.formatId)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackingHelper.trackScreenWithProperties(
            "PrintsQuantityOrCopy",
            mapOf("mode" to viewModel.printsSource)
        )

        binding.stepper.itemMinus.setDebouncedClickListener {
            onMinusClick()
        }
        binding.stepper.itemPlus.setDebouncedClickListener {
            onPlusClick()
        }
        binding.stepper.articleQuantity.setDebouncedClickListener {
            onQuantityClick()
        }
        binding.tvDuplicate.setDebouncedClickListener { onDuplicateClick() }
        binding.tvCopyToAnotherSize.setDebouncedClickListener { onCopyToAnotherSizeClick() }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and bindState
        // never runs against a cleared binding.
        viewModel.contentFlow.asLiveData().observe(viewLifecycleOwner, ::bindState)
    }

    private fun bindState(state: UiState<*>) {
        val printsState = state as UiState<PreviewDetail>
        // Null while the content carries no print; the quantity text then keeps its previous
        // value, and only the loading flag sets the buttons.
        val quantity = printsState.value?.page?.print?.quantity

        var minusEnabled = !printsState.isLoading()
        val plusEnabled = !printsState.isLoading()

        if (quantity != null) {
            // Quantity can't be lowered below 1
            minusEnabled = minusEnabled && quantity > 1
            binding.stepper.articleQuantity.text = quantity.toString()
        }

        // The tint follows the enabled flag: white when usable, middle gray otherwise.
        with(binding.stepper.itemMinus) {
            isEnabled = minusEnabled
            setColorFilter(
                ColorUtils.getColor(
                    requireContext(),
                    if (minusEnabled) ColorResourceIds.white else ColorResourceIds.middle_gray
                )
            )
        }

        with(binding.stepper.itemPlus) {
            isEnabled = plusEnabled
            setColorFilter(
                ColorUtils.getColor(
                    requireContext(),
                    if (isEnabled) ColorResourceIds.white else ColorResourceIds.middle_gray
                )
            )
        }
    }

    private fun onMinusClick() {
        // Reads the view model's latest value rather than the displayed text, and throws if the
        // content has no quantity.
        val quantity = viewModel.contentFlow.value.value
            ?.page
            ?.print
            ?.quantity
            ?: throw IllegalStateException("Clicked - button when there was no quantity")

        // For example, quantity 3 sends changeSize(2).
        viewModel.changeSize(quantity - 1)
    }

    private fun onPlusClick() {
        val quantity = viewModel.contentFlow.value.value
            ?.page
            ?.print
            ?.quantity
            ?: throw IllegalStateException("Clicked + button when there was no quantity")

        // For example, quantity 3 sends changeSize(4).
        viewModel.changeSize(quantity + 1)
    }

    private fun onQuantityClick() {
        showQuantityPicker()
    }

    private fun onDuplicateClick() {
        // Passes null where the size-picker result passes a chosen format id, then closes the
        // sheet.
        viewModel.updateSelectedFormat(null)
        dismiss()
    }

    private fun onCopyToAnotherSizeClick() {
        // The products must already be loaded; an empty list throws instead of opening a picker
        // with nothing to choose.
        val products = viewModel.productsFlow.value
            .takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("Clicked copy to another size button before products loaded")

        val dialog = PrintsSizePickerBottomSheetDialog
            .newDuplicateDialog(products, viewModel.printsSource)
        // Shown on childFragmentManager so that its result reaches the listener registered in
        // onCreate.
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun showQuantityPicker() {
        val quantity = viewModel.contentFlow.value.value
            ?.page
            ?.print
            ?.quantity
            ?: throw IllegalStateException("Clicked quantity field when there was no quantity")

        // The picker limits input to 1 through 100 and opens at the current quantity; for example,
        // a quantity of 5 opens at 5.
        val numberPicker = StyledNumberPicker.Builder(requireActivity())
            .minValue(1)
            .maxValue(100)
            .value(quantity)
            .separatorColor(ColorUtils.getColor(requireActivity(), ColorResourceIds.very_light_gray))
            .build()

        AlertDialog.Builder(requireActivity())
            .setTitle(getString(StringIds.main_quantity))
            .setView(numberPicker)
            .setPositiveButton(getString(android.R.string.ok), { _, _ ->
                val value = numberPicker.value
                // Only OK applies the picked number; dismissing the alert leaves the quantity
                // unchanged.
                viewModel.changeSize(value)
            })
            .show()
    }

    companion object {
        fun newInstance(): PrintsQuantityOrCopyDialog {
            return PrintsQuantityOrCopyDialog()
        }
    }
}
