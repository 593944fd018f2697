package ui.customviews

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable

/**
 * A dialog with a clock to pick a time; the positive button hands over the picked hour and minute,
 * the negative button and a tap outside close it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveClick: (TimePickerState) -> Unit,
    onNegativeClick: () -> Unit,
) {
    val state = rememberTimePickerState()
    AlertDialog(
        onDismissRequest = onNegativeClick,
        confirmButton = {
            TalretorTextButton(text = positiveButtonText, onClick = { onPositiveClick(state) })
        },
        dismissButton = {
            TalretorTextButton(text = negativeButtonText, onClick = onNegativeClick)
        },
        text = { TimePicker(state = state) },
    )
}
