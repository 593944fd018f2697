/*
 * Shows the editor component's aspect ratios in a bottom sheet, highlights the current one, and on
 * a tap hands the chosen ratio back and closes. The activity is locked to portrait while the view
 * is built, and full-sensor rotation returns on dismiss. The list comes from the callbacks flow
 * through StateLayout, and the selection comes from the provider flow. Both are collected as
 * Compose state, so the list redraws when either changes. The sheet behavior is read lazily from
 * the dialog, so it is first touched in onViewCreated, after the dialog exists.
 */
package com.evrolor.image.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.imageedit.AspectRatio
import app.imageedit.EditorComponent
import app.res2.DimensionResources
import app.res2.StringResourceIds
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.customviews.handleBottomSheet
import ui.customviews.TalretorText
import com.evrolor.common.ui.state.StateLayout

abstract class AspectRatioPickerBottomSheet : BottomSheetDialogFragment() {

    abstract val viewModel: EditorComponent

    /**
     * Lazy because the dialog is only set after onCreateDialog, so reading it at construction
     * would fail.
     */
    private val sheetBehavior by lazy { resolveSheetBehavior(this) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast makes the dialog a BottomSheetDialog, which resolveSheetBehavior casts to again
        // when it reads the behavior.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fit-to-contents sizes the expanded sheet to the list height, and the peek height comes
        // from a dimension resource.
        sheetBehavior.isFitToContents = true
        sheetBehavior.setPeekHeight(resources.getDimensionPixelSize(DimensionResources.aspect_ratio_dialog_peek_height))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Portrait is requested before the content is built and stays until onDismiss switches
        // back to full sensor.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return handleBottomSheet {
            val state by viewModel.callbacks.collectAsState()

            StateLayout(state) { ratios ->
                val currentAspectRatio by viewModel.provider.collectAsState()

                LazyColumn(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                ) {
                    // Each row is marked selected by equality with the ratio collected from the
                    // provider.
                    items(ratios as List<AspectRatio>) { aspectRatio ->
                        AspectRatioItem(aspectRatio, aspectRatio == currentAspectRatio)
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    @Composable
    private fun AspectRatioItem(aspectRatio: AspectRatio, isSelected: Boolean) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(height = 48.dp)
                .fillMaxWidth()
                .clickable { selectRatioAndDismiss(aspectRatio) },
        ) {
            val label = aspectRatio.formatRatioLabel()

            val typographyStyle = talretorTypography.body
            // The selected row uses textPrimary and every other row uses secondaryText; the
            // typography is the same body style.
            val contentColor = if (isSelected) talretorColors.textPrimary else talretorColors.secondaryText
            TalretorText(label, typographyStyle.copy(color = contentColor))
        }
    }

    /**
     * ORIGINAL and SQUARE use localized strings, and every other case is a fixed width-to-height
     * label; for example, A9x16 shows "9:16".
     */
    private fun AspectRatio.formatRatioLabel() = when (this) {
        AspectRatio.ORIGINAL -> getString(StringResourceIds.main_original)
        AspectRatio.SQUARE -> getString(StringResourceIds.book_shape_square)
        AspectRatio.A2x3 -> "2:3"
        AspectRatio.A3x4 -> "3:4"
        AspectRatio.A3x5 -> "3:5"
        AspectRatio.A4x5 -> "4:5"
        AspectRatio.A5x7 -> "5:7"
        AspectRatio.A9x16 -> "9:16"
    }

    /**
     * The ratio is passed to the view model before dismiss, which triggers onDismiss and restores
     * rotation.
     */
    private fun selectRatioAndDismiss(aspectRatio: AspectRatio) {
        viewModel.setAspectRatio(aspectRatio)
        dismiss()
    }


    /**
     * The dialog must already exist here, because the cast to BottomSheetDialog is made without a
     * null check.
     */
    private fun resolveSheetBehavior(aspectRatioPickerBottomSheet: AspectRatioPickerBottomSheet) =
        (aspectRatioPickerBottomSheet.dialog as BottomSheetDialog).behavior
}
