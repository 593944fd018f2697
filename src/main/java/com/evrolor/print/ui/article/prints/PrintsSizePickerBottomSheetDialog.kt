/*
 * Shows a bottom sheet that lists print products as buttons and returns the one the user picks to
 * the caller as a fragment result. One of three factory functions puts a mode, the option list and
 * the category ordinal into the arguments bundle. onViewCreated reads them back to log a screen
 * event, set the subtitle and add one button per option. A tap calls sendSizeResult, which writes
 * the chosen destination (plus the source, for a size move) under the result key and dismisses the
 * sheet.
 */
package com.evrolor.print.ui.article.prints

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import analytics.EventTracker
import app.ui.binding3.PrintsMoveToSizeBinding
import app.ui.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.ui.TalretorOptionButton
import com.evrolor.print.beans.PrintProduct
import ui.extensions.setupSheet
import extras.ExtraKeyProvider
import extras.IntBundleExtra
import app.image.glide.ImageUtil
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.print.preview.BasePrintsSizePickerDialog
import app.print.preview.PrintCategory
import app.resources3.ColorResourceIds
import app.resources6.StringIds

class PrintsSizePickerBottomSheetDialog : BasePrintsSizePickerDialog() {
    companion object {
        private val modeKey                          = ExtraKeyProvider("Mode")
        /**
         * Keeps the sealed Mode in the bundle as one Parcelable, so the subclass and any source it
         * holds come back when the fragment reads its arguments.
         */
        private var Bundle.mode: Mode by modeKey


        private val optionsKey                          = ExtraKeyProvider("Options")

        /**
         * Wraps the list in PrintProductOptions so the whole list goes into the bundle as one
         * Parcelable value.
         */
        private var Bundle.options: PrintProductOptions by optionsKey

        // Stores the ordinal of the PrintCategory
        private val productTypeKey                          = IntBundleExtra("productType")

        /**
         * onViewCreated turns this int back into a category by indexing PrintCategory.values(), so
         * it only gives back the same category while the enum order is unchanged.
         */
        private var Bundle.productType: Int by productTypeKey



        fun newDuplicateDialog(
            options : List<PrintProduct>,
            productType : PrintCategory) : PrintsSizePickerBottomSheetDialog {
            return PrintsSizePickerBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    mode = Mode.Duplicate()
                    this.options = PrintProductOptions(options)
                    this.productType = productType.ordinal
                }
            }

        }
        /**
         * Only this mode stores a source product, which is later used in both the subtitle and the
         * result bundle.
         */
        fun newMoveSizeDialog(
            source : PrintProduct,
            options : List<PrintProduct>,
            productType : PrintCategory) : PrintsSizePickerBottomSheetDialog {
            return PrintsSizePickerBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    mode = Mode.MoveSize(source)
                    this.options = PrintProductOptions(options)
                    this.productType = productType.ordinal
                }
            }

        }
        fun newMovePrintDialog(
            options : List<PrintProduct>,
            productType : PrintCategory) : PrintsSizePickerBottomSheetDialog {
            return PrintsSizePickerBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    mode = Mode.MovePrint()
                    this.options = PrintProductOptions(options)
                    this.productType = productType.ordinal
                }
            }

        }

        @Parcelize
        sealed class Mode : Parcelable {
            /**
             * Duplicate and MovePrint have no fields, so the code tells modes apart with type
             * checks rather than equality.
             */
            @Parcelize class Duplicate() : Mode()
            @Parcelize data class MoveSize(val source : PrintProduct) : Mode()
            @Parcelize class MovePrint() : Mode()
        }

        @Parcelize
        data class PrintProductOptions(
            val options : List<PrintProduct>
        ) : Parcelable


        private val sourceKey = ExtraKeyProvider("source")

        /**
         * Public so the code that receives the result can read the source and destination with the
         * same keys used to write them.
         */
        var Bundle.moveSource: PrintProduct by sourceKey


        private val destinationKey = ExtraKeyProvider("destination")

        var Bundle.moveDestination: PrintProduct by destinationKey

        /**
         * The caller must listen for fragment results on this same key to receive the picked
         * product.
         */
        fun getResultKey() = "pickSizeResult"


    }


    @Inject lateinit var trackingHelper: EventTracker

    @Inject lateinit var imageUtil : ImageUtil

    private var binding: PrintsMoveToSizeBinding? = null



    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    fun getBinding() = binding!!

    fun sendSizeResult(destinationOption : PrintProduct) {
        val arguments = requireArguments()
        // The when covers every subclass of the sealed Mode, so each mode sends exactly one
        // result.
        when(val mode = arguments.mode) {
            is Mode.Duplicate -> {
                setFragmentResult(getResultKey(), Bundle(1).apply {
                    moveDestination = destinationOption
                })
            }
            is Mode.MoveSize -> {
                // The result holds both products only for a size move; the other modes send just
                // the destination.
                setFragmentResult(getResultKey(), Bundle(2).apply {
                    moveSource = mode.source
                    moveDestination = destinationOption
                })
            }
            is Mode.MovePrint -> {
                setFragmentResult(getResultKey(), Bundle(1).apply {
                    moveDestination = destinationOption
                })
            }
        }
        // Closing after the result is set means each sheet reports at most one pick.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrintsMoveToSizeBinding.inflate(inflater, container, false)
            return getBinding().root
    }
    override fun onDestroyView() {
        // Drops the binding so the fragment does not keep the destroyed view hierarchy in memory.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val mode = arguments.mode
        // Indexing throws if the stored ordinal is outside the range of PrintCategory.values().
        val productType = PrintCategory.values().get(requireArguments().productType)

        // All three modes log the same screen name, and the "mode" property holds the product
        // category, not the Mode.
        trackingHelper.let {
            when (mode) {
                is Mode.MovePrint,
                is Mode.Duplicate,
                is Mode.MoveSize -> it.trackScreenWithProperties(
                    "PrintsChangeSize", mapOf(
                        "mode" to productType
                    )
                )
            }
        }
        with(getBinding()) {
            // Duplicate and MovePrint share a generic text, while MoveSize formats the source
            // product's title into its string.
            tvSubtitle.text = when(mode) {
                    is Mode.Duplicate -> requireContext().getString(StringIds.prints_editor_change_size_text)
                    is Mode.MovePrint ->requireContext().getString(StringIds.prints_editor_change_size_text)
                    is Mode.MoveSize -> String.format(
                        requireContext().getString(StringIds.prints_preview_change_size_text),
                        mode.source.titleText(requireContext())
                        )
            }

            val options = arguments.options
            // Adds buttons in list order; an empty list leaves only the subtitle and no way to
            // send a result.
            options.options.forEach { option ->
                llContainer.addView(TalretorOptionButton(requireContext()).apply {
                    text = String.format(requireContext().getString(StringIds.prints_preview_change_size_change_to), option.titleText(requireContext()))
                    // Each listener captures its own option, so a tap sends the product shown on
                    // that button.
                    setDebouncedClickListener {
                        sendSizeResult(option)
                    }
                    tint = ContextCompat.getColor(requireContext(), ColorResourceIds.light_purple)
                    // The icon loads asynchronously, so the button can appear without an icon
                    // until the callback assigns the drawable.
                    imageUtil.loadBitmapCallback(option.icon) { drawable ->
                        icon = drawable
                    }
                })
            }
        }


    }

}
