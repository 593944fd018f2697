/*
 * Collects three flows from CheckAddressViewModel: the load state, the user's answer and the
 * per-field edits. StateLayout renders the loaded address and wires retry to loadAddress and error
 * confirmation to clearError. Answers and typed text go straight back to the view model, so what
 * the content shows is recomputed from confirmed and edits on each recomposition. confirmed has
 * three values: null while unanswered, true for correct and false for incorrect.
 */
package checkaddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.article.response.OrderAddressResponse
import app.resources3.R
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.ui.support.CheckAddressViewModel
import com.evrolor.print.ui.support.CheckAddressViewModel.Companion.valueOf
import customviews.TextFieldInput
import textfield.TextInputField
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText

/**
 * The address check of the support tree: shows the order's delivery address and asks whether it
 * is correct. A wrong address opens the address fields for the correct one; either answer leads
 * to the support button, which the host turns into the support form.
 */
@Composable
fun CheckAddressHostScreen(
    modifier: Modifier = Modifier,
    checkAddressViewModel: CheckAddressViewModel,
    onBack: () -> Unit,
    onSupportBtnClick: () -> Unit,
) {
    val uiState by checkAddressViewModel.state.collectAsStateWithLifecycle()
    val confirmed by checkAddressViewModel.confirmedFlow.collectAsStateWithLifecycle()
    val edits by checkAddressViewModel.editsFlow.collectAsStateWithLifecycle()
    // The content lambda casts the loaded data to OrderAddressResponse, so this screen relies on
    // the view model loading only that type.
    StateLayout(
        state = uiState,
        modifier = modifier,
        onRetry = { checkAddressViewModel.loadAddress() },
        onConfirm = { checkAddressViewModel.clearError() },
    ) { data ->
        CheckAddressContent(
            response = data as OrderAddressResponse,
            confirmed = confirmed,
            edits = edits,
            fields = checkAddressViewModel.editableFields(),
            onAnswer = checkAddressViewModel::setConfirmed,
            onValueChange = checkAddressViewModel::setFieldText,
            onBack = onBack,
            onSupportBtnClick = onSupportBtnClick,
        )
    }
}

/**
 * Lays out a fixed toolbar, a scrolling middle and a bottom action area. The weight on the middle
 * column keeps the buttons at the bottom however many fields are open.
 */
@Composable
private fun CheckAddressContent(
    response: OrderAddressResponse,
    confirmed: Boolean?,
    edits: Map<String, String>,
    fields: List<shipping.address.AddressField>,
    onAnswer: (Boolean) -> Unit,
    onValueChange: (String, String) -> Unit,
    onBack: () -> Unit,
    onSupportBtnClick: () -> Unit,
) {
    val address = response.address
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).padding(bottom = 16.dp)) {
        // The title fills the order number into the main_order_no string.
        AppToolbarWithBackButton(
            title = stringResource(R.string.main_order_no, address.orderId),
            onBackButtonClick = onBack,
        )
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            TalretorText(stringResource(R.string.check_address_title), talretorTypography.title)
            TalretorText(stringResource(R.string.check_address_description), talretorTypography.body)
            // Each line of formattedAddress becomes its own text line; for example "1 Main St" and
            // "Springfield" show as two lines.
            TalretorText(
                address.formattedAddress.joinToString("\n"),
                talretorTypography.body.copy(color = talretorColors.secondaryText),
            )
            // The fields open only once the user says the address is wrong; each starts with the
            // order's value.
            if (confirmed == false) {
                TalretorText(stringResource(R.string.check_address_incorrect_description), talretorTypography.body)
                fields.forEach { field ->
                    val text = edits[field.key] ?: address.valueOf(field.key)
                    // Held per field key so the cursor and selection survive recomposition; a new
                    // value starts with the cursor at its end.
                    var value by remember(field.key) { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }
                    // While the view model's text matches the local one, the local value keeps its
                    // selection. If the text changed elsewhere, the new text is shown with the
                    // cursor at its end. For example, a local "Main St" with the cursor at 2
                    // against a view model "Main St" keeps the cursor at 2.
                    val shown = if (value.text == text) value else TextFieldValue(text, TextRange(text.length))
                    TextInputField(
                        modifier = Modifier.fillMaxWidth(),
                        label = field.title,
                        input = TextFieldInput(value = shown),
                        onValueChange = {
                            value = it.value
                            onValueChange(field.key, it.value.text)
                        },
                    )
                }
            }
        }
        // Before an answer, the two answer buttons are shown. Once either answer is given they are
        // replaced by the support button, and this screen offers no way back to the unanswered
        // state.
        if (confirmed == null) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TalretorSecondaryButton(
                    text = stringResource(R.string.main_correct),
                    size = ButtonSize.SMALL,
                    onClick = { onAnswer(true) },
                )
                TalretorSecondaryButton(
                    text = stringResource(R.string.main_incorrect),
                    size = ButtonSize.SMALL,
                    onClick = { onAnswer(false) },
                )
            }
        } else {
            // Only the click is reported; the typed corrections stay in the view model for
            // whatever the host does next.
            TalretorPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.check_address_contact_support),
                size = ButtonSize.LARGE,
                onClick = onSupportBtnClick,
            )
        }
    }
}
