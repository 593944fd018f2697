/*
 * Shows a bottom-sheet warning about print quality. It can only be hosted inside a
 * PrintsDetailedPreviewFragment, whose view model it shares. When its view is created it logs a
 * screen event tagged with that view model's prints source. Each of its two actions dismisses the
 * sheet and then asks the shared view model to show either other formats or the border picker.
 */
package app.print.borderstyle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.EventTracker
import app.print.editor.PrintsDetailedPreviewFragment
import app.print.editor.PrintsPreviewDetailedViewModel
import app.ui.setDebouncedClickListener
import app.ui.binding3.PrintsQualityWarningBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import ui.extensions.setupSheet

class PrintsQualityWarningDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var trackingHelper: EventTracker
    /**
     * Scoped to the parent fragment, so the sheet reads and drives the same view model instance as
     * the preview screen instead of a private one.
     */
    private val viewModel by viewModels<PrintsPreviewDetailedViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private var _binding: PrintsQualityWarningBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: PrintsQualityWarningBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PrintsQualityWarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the parent is any other fragment, or if there is no parent
        // fragment at all. This keeps the parent-scoped view model lookup from silently binding to
        // the wrong owner.
        if (requireParentFragment() !is PrintsDetailedPreviewFragment) {
            throw IllegalStateException()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupSheet()
        return dialog
    }

    override fun onDestroyView() {
        // Cleared so that the fragment instance does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackingHelper.trackScreenWithProperties(
            "PrintsQualityWarning",
            mapOf("mode" to viewModel.printsSource)
        )

        binding.tvChangeSize.setDebouncedClickListener {
            dismiss()
            viewModel.showOtherFormats()
        }
        binding.tvReplacePhoto.setDebouncedClickListener {
            dismiss()
            viewModel.showBorderPicker()
        }
    }

    companion object {
        fun newInstance(): PrintsQualityWarningDialog {
            return PrintsQualityWarningDialog()
        }
    }
}
