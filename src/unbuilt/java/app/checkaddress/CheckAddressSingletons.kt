/*
 * Supplies composable pieces for the check-address screen, filled from FakingUtil data rather than
 * live input. The title and introduction go into a lazy list, and contentLambda renders the form.
 * Content loads fake fields and wraps each one in a MutableStateFlow of a field model with empty
 * text. It then builds a CheckAddressState from a fake address and fake countries and passes both
 * to checkAddressScreenContentRender. Every callback it hands over leads to an empty private
 * function, so edits, focus, validity, country and button events change nothing.
 */
package app.checkaddress

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.evrolor.common.bean.Country
import com.evrolor.common.bean.IValidationField
import app.print.utils.FakingUtil
import kotlinx.coroutines.flow.MutableStateFlow
import app.resources3.StringIds
import shipping.address.AddressField2
import app.theme2.TalretorColors
import theme.JourniTypography
import ui.customviews.talretorTextWithStyle

object CheckAddressSingletons {

    /**
     * Uses a LazyItemScope receiver so it can serve directly as a lazy list item body.
     */
    val titleContent: @Composable LazyItemScope.() -> Unit = {
        talretorTextWithStyle(
            text = stringResource(StringIds.support_tree_delayed_order_check_address),
            style = JourniTypography().title
        )
    }
    /**
     * The Spacer has no size of its own, so the 16dp padding on every side is what creates the gap
     * above the text.
     */
    val introContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.padding(16.dp)
        )
        talretorTextWithStyle(
            text = stringResource(StringIds.support_tree_delayed_order_check_address_introduction),
            style = JourniTypography().body.copy(color = TalretorColors().primaryText),
        )
    }

    /**
     * Wraps Content so callers can hold it as a plain composable value.
     */
    val contentLambda: @Composable () -> Unit = { CheckAddressContent.Content() }

    object CheckAddressContent {

        private fun loadCountryFields() = FakingUtil.fakeAddressFormFields()

        @Composable
        fun Content() {
            // derivedStateOf reads no snapshot state here, so the fields are computed once and
            // kept across recompositions by remember.
            val fieldsState = remember {
                derivedStateOf {
                    loadCountryFields()
                }
            }
            val fields = fieldsState.value
            // Each element finds itself by key in the same list, so every model gets the first
            // field sharing that key, cast to IValidationField.
            val fakePrefilledFields = fields.map { previous ->
                MutableStateFlow(
                    CheckAddressFieldModel(
                        field = fields.first { it.key == previous.key } as IValidationField,
                        value = TextFieldValue(""),
                        visible = true,
                    )
                )
            }
            val address = FakingUtil.fakeAddress()
            val countries = FakingUtil.fakeCountries()
            // selectedCountry comes from the first entry of a fresh fakeCountries() call, which
            // throws if that list is empty.
            val checkAddressState = CheckAddressState(
                checkedByOps = address,
                pickableCountries = countries,
                selectedCountry = FakingUtil.fakeCountries().first(),
                fields = fields,
                countryChangesCount = 0,
                dirty = false,
            )
            // Starts at CORRECT_INCORRECT and is not changed here, because feedback clicks are
            // ignored.
            val feedback = remember { mutableStateOf(FeedbackAction.CORRECT_INCORRECT) }
            // Maps an AddressField2 to the model flow with the same key, or null when none
            // matches; remember is keyed on the model list.
            val findField = remember(fakePrefilledFields) {
                { key: AddressField2 ->
                    fakePrefilledFields.firstOrNull { it.value.field.key == key.key }
                }
            }
            checkAddressScreenContentRender(
                displayFor = null,
                checkAddressState = checkAddressState,
                findFieldModel = findField,
                feedbackAction = feedback,
                onBackClick = { onBack() },
                onContinueClick = { onNext() },
                onFocusChange = { field, value -> ignoreFocusChange(field, value) },
                onValidityChange = { field, valid -> ignoreValidChange(field, valid) },
                onCountryChange = { fields, country -> ignoreCountryChange(fields, country) },
                onFeedbackClick = { ignoreEvent() },
                onFieldValueChange = { ignoreClick() }
            )
        }

        /**
         * Does nothing, so picking a country neither changes the fields nor updates
         * countryChangesCount.
         */
        private fun ignoreCountryChange(fields: List<CheckAddressFieldModel>, country: Country) {
        }

        fun ignoreClick() {
        }


        private fun ignoreEvent() {

        }

        private fun onNext() {

        }

        private fun onBack() {

        }

        private fun ignoreFocusChange(field: AddressField2, value: TextFieldValue) {
        }

        private fun ignoreValidChange(field: AddressField2, valid: Boolean) {
        }
    }


}
