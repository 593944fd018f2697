/*
 * Backs a screen where the user checks an order's delivery address against the server copy, one
 * field at a time. loadOrder fetches the address, seeds the SavedStateHandle with its form values
 * and builds one state flow per field in AddressField order, with only the first field visible.
 * Edits arrive through setFieldText and setFieldEdited, which validate a field by comparing its
 * text with the loaded address and set saveStateFlow to SAVE or CORRECT_INCORRECT.
 * refreshFieldStates reveals hidden fields one by one, and buildAddress merges the field texts
 * into a copy of the loaded address.
 */
package com.evrolor.print.ui.support

import analytics.EventTracker
import analytics.Trackable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.print.api.PrintService
import app.base.SafeStateFlow
import app.checkaddress.AddressFormMapper
import app.checkaddress.CheckAddressFieldModel
import app.checkaddress.CheckAddressState
import app.checkaddress.FeedbackAction
import com.evrolor.common.bean.Country
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.startLoading
import com.evrolor.print.beans.address.Address
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.resources3.StringIds
import app.article.response.OrderAddressResponse
import shipping.address.AddressField
import shipping.address.ValidationIssue
import shipping.address.ValidationMessage

internal class CheckAddressScreenViewModel @AssistedInject constructor(
    private val printApi: PrintService,
    private val trackingHelper: EventTracker,
    @Assisted private val orderIndex: Int,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : ViewModel(), Trackable {
    @com.evrolor.print.ui.support.AssistedFactory
    interface AssistedFactory {
        fun create(savedStateHandle: SavedStateHandle, orderIndex: Int): CheckAddressScreenViewModel
    }

    companion object {
        /**
         * Passes the SavedStateHandle built for owner into the assisted factory, so field texts
         * written to it are restored with the owner's saved state; the cast is unchecked and this
         * factory only ever yields CheckAddressScreenViewModel.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            owner: SavedStateRegistryOwner,
            orderIndex: Int,
        ): ViewModelProvider.Factory =
            object : AbstractSavedStateViewModelFactory(owner, null) {
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T {
                    return assistedFactory.create(handle, orderIndex) as T
                }
            }
    }

    override val analyticsTag: String = "SupportTreeCheckAddress"
    private var fieldStates: Map<String, Any?>? = null
    /**
     * Starts as Content(null), so state.value.data is null until a load succeeds; buildAddress and
     * currentAddress return null until then.
     */
    private val mutableState = SafeStateFlow<UiState<CheckAddressState>>(UiState.Content(null))
    val state = mutableState.asStateFlow()

    private val saveState = MutableStateFlow(FeedbackAction.CORRECT_INCORRECT)
    val saveStateFlow = saveState.asStateFlow()

    /**
     * Filled only by applyOrderResult. mutableMapOf keeps insertion order, which follows
     * AddressField order, and refreshFieldStates and focusFirstInvalidField rely on that order for
     * "last visible" and "next hidden".
     */
    private val fieldFlows = mutableMapOf<String, MutableStateFlow<CheckAddressFieldModel>>()

    override val tracker: EventTracker
        get() = trackingHelper

    override val properties: Map<String, Any?>?
        get() = fieldStates

    /**
     * Fetching starts as soon as the view model is created.
     */
    init {
        loadOrder()
    }

    private fun applyOrderResult(orderAddressResponse: OrderAddressResponse) {
        saveAddressToHandle(
            address = orderAddressResponse.address,
            countries = orderAddressResponse.countries,
        )
        // Keeps the server fields in the order of the AddressField enum.
        val fields = AddressField.values()
            .mapNotNull { field -> orderAddressResponse.fields.firstOrNull { it.key == field.key } }
        fields.forEachIndexed { index, field ->
            val value = savedStateHandle.get<String>(field.key)
            // A flow is created only for a field whose saved text is non-empty, so empty fields
            // get no flow and getFieldFlow returns null for them. visible uses the index in the
            // filtered list: with fields [FirstName, Phone] and an empty FirstName, Phone sits at
            // index 1 and starts hidden. An existing flow, as on reload, keeps its text and
            // visibility and only gets the new field metadata.
            if (fieldFlows[field.key] == null && !value.isNullOrEmpty()) {
                fieldFlows[field.key] = MutableStateFlow(
                    CheckAddressFieldModel(
                        field = field,
                        value = TextFieldValue(value, TextRange(value.length)),
                        visible = index == 0,
                    ),
                )
            } else {
                fieldFlows[field.key]?.update { it.copy(field = field) }
            }
        }
    }

    fun getFieldFlow(key: AddressField): StateFlow<CheckAddressFieldModel>? =
        fieldFlows[key.key]?.asStateFlow()

    private fun fieldText(field: AddressField): String =
        getFieldFlow(field)?.value?.value?.text ?: ""

    /**
     * Fields without a flow give "", so the copy blanks those address properties.
     */
    fun buildAddress(): Address? {
        val currentAddress = state.value.data?.address ?: return null
        return currentAddress.copy(
            firstName = fieldText(AddressField.FirstName),
            recipientName = fieldText(AddressField.RecipientName),
            company = fieldText(AddressField.Company),
            phone = fieldText(AddressField.Phone),
            address1 = fieldText(AddressField.Address1),
            address2 = fieldText(AddressField.Address2),
            city = fieldText(AddressField.City),
            region = fieldText(AddressField.Region),
            postalCode = fieldText(AddressField.PostalCode),
            countryCode = fieldText(AddressField.CountryCode),
        )
    }

    private val currentAddress: Address?
        get() = state.value.data?.address

    /**
     * Before loading, both sides are null and this returns true.
     */
    fun isAddressUnchanged(): Boolean =
        currentAddress == buildAddress()

    /**
     * If the server's countries hold no entry for the address's country code, first throws before
     * any state is published.
     */
    fun loadOrder(): Job = mutableState.launchInScope(this) {
        mutableState.startLoading()
        val orderAddress = unwrap(printApi.getOrderAddress(orderIndex))
        applyOrderResult(orderAddress)
        // Publishes only if the state is unchanged since it was read; otherwise it rebuilds from
        // the same response and retries.
        while (true) {
            val current = mutableState.value
            val checkAddressState = CheckAddressState(
                address = orderAddress.address,
                countries = orderAddress.countries,
                country = orderAddress.countries.first { it.code == orderAddress.address.countryCode },
                fields = orderAddress.fields,
                orderIndex = orderIndex,
                allFieldsVisible = allFieldsVisible(),
            )
            if (mutableState.compareAndSet(current, UiState.Loaded(checkAddressState))) {
                mutableState.finishLoading()
                break
            }
        }
    }

    /**
     * With no field flows, all returns true.
     */
    private fun allFieldsVisible(): Boolean =
        fieldFlows.values.all { it.value.visible }

    // Validates the last visible field and reveals the next hidden one.
    fun refreshFieldStates() {
        // Checks the field the user has just been working on before the next one is shown.
        fieldFlows.values.lastOrNull { it.value.visible }
            ?.let { it.update { field -> field.validate() } }

        // Reveals exactly one field per call, the first hidden one in insertion order, and points
        // saveStateFlow at that field's text.
        val nextField = fieldFlows.values.find { !it.value.visible }
        if (nextField != null) {
            do {
                val current = nextField.value
                val updated = current.copy(visible = true)
                updated.updateSaveState()
            } while (!nextField.compareAndSet(current, updated))
        }

        // Recomputed after the reveal, so the flag turns true on the call that shows the last
        // hidden field.
        mutableState.update { current ->
            if (current is UiState.Loaded) {
                UiState.Loaded(current.data!!.copy(allFieldsVisible = allFieldsVisible()))
            } else {
                current
            }
        }
    }

    /**
     * Validates only on a blur, when focus goes from true to false; a field that gains focus keeps
     * its previous validity.
     */
    fun setFieldEdited(key: AddressField, edited: Boolean) {
        val current = fieldFlows[key.key] ?: return

        while (true) {
            val oldValue = current.value
            val updated = if (!edited && oldValue.focused) oldValue.validate() else oldValue
            val newValue = updated.copy(focused = edited)
            if (current.compareAndSet(oldValue, newValue)) break
        }
    }

    fun setFieldText(key: AddressField, text: TextFieldValue) {
        // Written to the handle first, even when the field has no flow; check throws
        // IllegalStateException for a key outside AddressField.
        setTextForField(text.text, key.key)
        val current = fieldFlows[key.key] ?: return

        while (true) {
            val oldValue = current.value
            val newValue = oldValue.copy(value = text)
            val validatedValue = newValue.validate()
            // saveStateFlow reflects only the field edited most recently, not the whole address.
            validatedValue.updateSaveState()
            if (current.compareAndSet(oldValue, validatedValue)) break
        }
    }

    /**
     * Focuses the last visible field, the one currently being checked, and leaves focus alone when
     * that field is the country code.
     */
    fun focusFirstInvalidField() {
        val field = fieldFlows.values.lastOrNull { it.value.visible }
        field?.value?.let {
            if (it.field.key != AddressField.CountryCode.key)
                it.focusRequester.requestFocus()
        }
    }

    fun selectCountry(selectedCountry: Country) {
        while (true) {
            val state = mutableState.value
            val updatedState = if (state is UiState.Loaded) {
                val checkAddressState = state.data!!
                // Runs inside the retry loop, so a failed compareAndSet sets the country text
                // again; when the state is not Loaded the text is left unchanged.
                setFieldText(AddressField.CountryCode, TextFieldValue(selectedCountry.code))
                UiState.Loaded(checkAddressState.copy(country = selectedCountry))
            } else {
                state
            }
            if (mutableState.compareAndSet(state, updatedState)) break
        }
    }

    fun clearError() {
        mutableState.setError(null)
    }

    /**
     * Before loading, addressValue is null, so any text counts as invalid. With a loaded city of
     * "Lyon", the text "Lyon " yields valid = false and the different-from-order message.
     */
    private fun CheckAddressFieldModel.validate(): CheckAddressFieldModel {
        val fieldKey = field.key
        val textValue = value.text
        val addressValue = currentAddress
            ?.let { AddressFormMapper.toFormFields(it)[fieldKey] }

        val validation = if (textValue != addressValue) {
            ValidationIssue(
                field = fieldKey,
                valid = false,
                message = ValidationMessage.StringResourceId(StringIds.support_tree_address_diferent_from_order),
            )
        } else {
            null
        }

        return copy(valid = textValue == addressValue, error = validation)
    }

    /**
     * Chooses SAVE when the text differs from the loaded value; for example, "Lyon" against a
     * loaded "Lyon" keeps CORRECT_INCORRECT.
     */
    private fun CheckAddressFieldModel.updateSaveState() {
        val updatedAddress = value.text
        val addressTextValue = currentAddress
            ?.let { AddressFormMapper.toFormFields(it)[field.key] }

        val state = if (updatedAddress != addressTextValue)
            FeedbackAction.SAVE
        else FeedbackAction.CORRECT_INCORRECT

        saveState.update { state }

    }

    /**
     * Existing keys are not overwritten, so restored edits outrank server values; the country is
     * stored as a Country object under "country".
     */
    private fun saveAddressToHandle(address: Address, countries: List<Country>) {
        AddressFormMapper.toFormFields(address).forEach { (key, value) ->
            if (!savedStateHandle.contains(key)) {
                savedStateHandle[key] = value
            }
        }
        savedStateHandle["country"] = countries.first { it.code == address.countryCode }
    }

    /**
     * Skips the write when the text is unchanged.
     */
    private fun setTextForField(text: String, key: String) {
        check(AddressField.values().map { it.key }.contains(key)) { "setTextForField called for unexpected $key field" }
        val oldValue = savedStateHandle.get<String>(key) ?: ""
        if (oldValue == text) return
        savedStateHandle[key] = text
    }

    /**
     * Existing flows keep their edited text on reload, because applyOrderResult only replaces
     * their field metadata and saveAddressToHandle leaves existing handle entries alone.
     */
    fun reloadOrder(): Job = loadOrder()
}
