/*
 * Backs the shipping address form of the current order. It fetches the order's address and form
 * field definitions, keeps each field's typed text in the SavedStateHandle under the field's key,
 * mirrors that text into Compose field states, and posts the form back for server validation.
 * launchWith must run first, because it stores the order ID and the optional prefilled address
 * that the loading coroutine reads. Every server response is handled the same way: field
 * definitions are merged into fieldStates, the returned address is written to saved state, and
 * each field's text is refreshed from saved state.
 */
package com.evrolor.print.ui.shopping.address

import addressform.AddressField
import addressform.ErrorMessage
import addressform.FieldError
import addressform.FieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PrintApi
import checkout.CheckoutRepository
import com.evrolor.common.bean.Country
import com.evrolor.common.bean.FormField
import com.evrolor.print.beans.address.Address
import errors.ErrorDisplayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import request.AddressRequest
import resources.R
import tracking.TrackingHelper

/**
 * ViewModel for loading and editing the shipping address of an order.
 *
 * The view model keeps one [FieldState] for each of [AddressRequest]'s fields, each held in a [MutableState] that the
 * layout observes in the relevant composables.
 *
 * A field is validated locally when its text changes, when it loses focus (see [onFocusChanged]) and when the form is
 * submitted. [submitAddress] validates all fields, focuses the first field with an error and otherwise posts the
 * address, for which the server may report further field errors.
 */
internal class AddressViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val printAPI: PrintApi,
    private val checkoutRepository: CheckoutRepository,
    private val trackingHelper: TrackingHelper
) : ViewModel() {
    /**
     * Written by populateFields under the same key, so the selected country survives process
     * recreation along with the field texts.
     */
    private val country = savedStateHandle.getStateFlow<Country?>("country", null)

    private val loading = MutableStateFlow(true)
    private val countries = MutableStateFlow<List<Country>?>(null)
    /**
     * One-shot event, set to Unit when the server reports neither validity nor field errors and
     * reset by clearEmptyFieldsEvent; a StateFlow does not emit a value equal to its current one,
     * so without the reset a second event would not reach collectors.
     */
    private val emptyFields = MutableStateFlow<Unit?>(null)
    private val error = MutableStateFlow<ErrorDisplayable?>(null)
    private val addressValid = MutableStateFlow<Boolean?>(null)
    /**
     * Keyed by field key and filled only by mergeFields; as a LinkedHashMap it keeps the order in
     * which keys were first merged, which decides which failing field submitAddress focuses.
     */
    private val fieldStates = mutableMapOf<String, MutableState<FieldState>>()
    /**
     * One requester per AddressField key, built at construction, so requesters exist even for
     * fields the server has not listed yet.
     */
    private val fieldFocusRequesters: Map<String, FocusRequester> = AddressField.values().map { it.key }.associateWith {
        FocusRequester()
    }

    fun getAddressValidFlow(): StateFlow<Boolean?> = addressValid

    fun getErrorFlow(): StateFlow<ErrorDisplayable?> = error

    fun getCountryFlow(): StateFlow<Country?> = country

    fun getCountries2(): StateFlow<List<Country>?> = countries

    internal fun getEmptyFieldsFlow(): StateFlow<Unit?> = emptyFields

    internal fun getLoadingFlow(): StateFlow<Boolean> = loading

    fun getFieldFocusRequester(key: AddressField): FocusRequester =
        fieldFocusRequesters.getOrDefault(key.key, FocusRequester())

    /**
     * Null until mergeFields has created a state for this key, that is, until a server response
     * has listed the field.
     */
    internal fun getFieldState(key: AddressField): State<FieldState>? = fieldStates[key.key]

    /**
     * Throws if called before launchWith's coroutine has stored the order ID.
     */
    internal fun getOrderId2() = savedStateHandle.get<Int>("ORDER_ID")!!

    internal fun hasSavedAddress() = this.hasSavedAddress

    /**
     * Set synchronously right after starting the coroutine, so repeated calls start loading only
     * once; it is a plain field, not saved state, so a recreated view model loads again.
     */
    internal var launched = false
    private var hasSavedAddress = false

    internal fun launchWith(address: Address) {
        if (launched) return
        viewModelScope.launch {
            // When launched, always refresh order ID for current order
            savedStateHandle["ORDER_ID"] = checkoutRepository.getOrderAsync().first().orderId
            // Store the passed address so that it is picked up when the fields are loaded
            savedStateHandle["ADDRESS"] = address
            loadAddressAndFields()
        }
        launched = true
    }

    // Required fields must not be empty; the first address line only gets a hint when it has no house number
    private fun FieldState.validate(): FieldState {
        // Checks run in order, so an empty required Address1 gets the blocking required message
        // rather than the house number hint. Example: Phone required and empty gives isWarning
        // false with the phone description; Address1 "Main Street" gives a warning hint; "Main
        // Street 5" contains a digit, so the error becomes null.
        val fieldError = when {
            field.required && value.text.isEmpty() ->
                FieldError(
                    field.key,
                    false,
                    ErrorMessage.Resource(
                        if (field.key == AddressField.Phone.key) R.string.shipping_phone_description else R.string.main_required
                    )
                )
            field.key == AddressField.Address1.key && !value.text.contains(Regex("[0-9]")) -> FieldError(
                field.key,
                true,
                ErrorMessage.Hint(R.string.shipping_hint_no_house_number)
            )
            else -> null
        }
        // A null result clears any earlier error, including one set from a server response.
        return copy(error = fieldError)
    }

    private fun loadAddressAndFields() {
        viewModelScope.launch {
            loading.value = true
            when (val addressResult = printAPI.getOrderAddress(getOrderId2())) {
                is ApiResult.Success -> {
                    mergeFields(addressResult.data.fields.map {
                        it.copy(error = "") // Ensure we don't show errors when we load the form for the first time
                    })

                    // Store countries and selected address
                    countries.value = addressResult.data.countries

                    // An address passed in through launchWith is taken out of the saved state once
                    val newAddress = savedStateHandle.remove<Address>("ADDRESS")

                    // True when launchWith supplied an address, which then takes precedence over
                    // the one the server returned.
                    hasSavedAddress = newAddress != null

                    // Only the first load writes this address to saved state; later loads keep
                    // whatever the user has typed.
                    populateInitialAddress(newAddress ?: addressResult.data.address, addressResult.data.countries)

                    // Ensure we populate the form again
                    AddressField.values().map { it.key }.forEach {
                        // Needed because mergeFields keeps the text of states that already
                        // existed, while the saved values may have just changed.
                        fieldStates[it]?.let { state ->
                            state.value =
                                state.value.copy(value = state.value.value.copy(text = savedStateHandle.get<String>(it) ?: ""))
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Field states and countries stay as they were; only the error flow changes.
                    error.value = addressResult.error
                }
                else -> {}
            }
            loading.value = false
        }
    }

    fun forceSubmitAddress() {
        trackingHelper.trackEvent("button", "shipping_address_force")
        // Unlike submitAddress, local validation is not rerun before posting; the force flag is
        // the only difference in the request.
        postAddress(buildAddressRequest(force = true), validate = true)
    }

    fun submitAddress() {
        fieldStates.values.forEach {
            it.value = it.value.validate()
        }
        // Only blocking errors stop submission; the house number hint has isWarning true. Example:
        // with all required fields filled and Address1 lacking a digit, the address is still
        // posted.
        val errorFieldEntry = fieldStates.entries.firstOrNull { it.value.value.error?.isWarning == false }
        if (errorFieldEntry != null) {
            // Nothing is posted in this branch; focus moves to the first failing field instead.
            fieldFocusRequesters[errorFieldEntry.key]?.requestFocus()
        } else {
            postAddress(buildAddressRequest(force = false), validate = true)
        }
    }

    fun onFocusChanged(key: String, focused: Boolean) {
        val state = fieldStates[key] ?: return
        state.value = with(state.value) {
            // Validation runs only on the change from focused to unfocused, so merely focusing a
            // field never shows an error.
            if (!focused && this.focused) {
                this.validate()
            } else {
                this
            }.copy(focused = focused)
        }
    }

    fun onCountrySelected(selectedCountry: Country) {
        // The request carries the current saved texts with only the country code replaced;
        // validate = false leaves server field errors and addressValid untouched, and the response
        // then rewrites all fields and the country.
        postAddress(buildAddressRequest(force = false).copy(countryCode = selectedCountry.code), validate = false)
    }

    internal fun postAddress(request: AddressRequest, validate: Boolean) {
        viewModelScope.launch {
            loading.value = true
            when (val addressResult = printAPI.postOrderAddress(getOrderId2(), request)) {
                is ApiResult.Success -> {
                    if (validate) {
                        when {
                            // A valid address is reported through addressValid and the coroutine
                            // ends here, so nothing from this response is merged into the form.
                            addressResult.data.isValid -> {
                                addressValid.update { true }
                                return@launch
                            }
                            // Each error the server reports becomes a blocking FieldError on the
                            // matching state; keys without a state are ignored.
                            addressResult.data.fields.any { it.error.isNotEmpty() } -> {
                                trackingHelper.trackEvent("response", "shipping_address_invalid_fields")
                                addressResult.data.fields.filter { it.error.isNotEmpty() }
                                    .map {
                                        FieldError(it.key, false, ErrorMessage.Text(it.error))
                                    }.forEach {
                                        fieldStates[it.fieldKey]?.let { state ->
                                            state.value = state.value.copy(error = it)
                                        }
                                    }
                            }
                            else -> {
                                trackingHelper.trackEvent("response", "shipping_address_empty_fields")
                                emptyFields.value = Unit
                            }
                        }
                    }
                    // Set new fields if they come back, so that invalid ones are cleared
                    mergeFields(addressResult.data.fields.map {
                        it.copy(error = "") // Ensure we don't show errors when fields are automatically set
                    })

                    this@AddressViewModel.countries.value = addressResult.data.countries

                    // mergeFields above replaced only each state's field definition, so
                    // FieldErrors set from this response survive. populateFields, unlike
                    // populateInitialAddress, always overwrites the saved texts and the country
                    // with the server's address.
                    populateFields(addressResult.data.address, addressResult.data.countries)

                    // Show the updated address in the form as well
                    AddressField.values().map { it.key }.forEach {
                        fieldStates[it]?.let { state ->
                            state.value =
                                state.value.copy(value = state.value.value.copy(text = savedStateHandle.get<String>(it) ?: ""))
                        }
                    }
                }
                is ApiResult.Error -> {
                    error.value = addressResult.error
                }
                else -> {}
            }
            loading.value = false
        }
    }

    internal fun onFieldTextChanged(key: String, text: TextFieldValue) {
        // Writes saved state first, which throws for countryCode or keys outside AddressField; the
        // state then receives the whole TextFieldValue, so cursor and selection are kept, and it
        // is validated on every keystroke.
        this.setTextForField(text.text, key)

        fieldStates[key]?.let {
            it.value = it.value.copy(value = text).validate()
        }
    }

    // Creates a state for each new field key and only updates the field of an existing state
    internal fun mergeFields(fields: List<FormField>) {
        // distinct drops only equal duplicates; two entries with the same key but different
        // content are both applied, and the later one wins. New states start from the saved text,
        // so a field that first appears in a later response still shows what was stored for it.
        fields.distinct().forEach {
            val state = fieldStates[it.key]
            if (state == null) {
                fieldStates[it.key] = mutableStateOf(
                    FieldState(it, TextFieldValue(text = savedStateHandle.get<String>(it.key) ?: ""))
                )
            } else {
                // Value, focus and error are kept; only the definition changes, such as required,
                // and the next validate uses it.
                state.value = state.value.copy(field = it)
            }
        }
    }

    internal fun clearEmptyFieldsEvent() {
        emptyFields.value = null
    }

    private fun setTextForField(text: String, key: String) {
        when {
            // Unchanged text returns early without writing to saved state.
            key == AddressField.CountryCode.key -> error("setTextForField called for countryCode, expected special country logic")
            key !in AddressField.values().map { it.key } -> error("setTextForField called for unexpected $key field")
            (savedStateHandle.get<String>(key) ?: "") == text -> return
            else -> savedStateHandle[key] = text
        }
    }

    internal fun buildAddressRequest(force: Boolean): AddressRequest {
        return with(savedStateHandle) {
            // Missing keys become empty strings; the RecipientName value is sent as lastName,
            // mirroring populateFields.
            AddressRequest(
                firstName = get<String>(AddressField.FirstName.key) ?: "",
                lastName = get<String>(AddressField.RecipientName.key) ?: "",
                company = get<String>(AddressField.Company.key) ?: "",
                phone = get<String>(AddressField.Phone.key) ?: "",
                address1 = get<String>(AddressField.Address1.key) ?: "",
                address2 = get<String>(AddressField.Address2.key) ?: "",
                city = get<String>(AddressField.City.key) ?: "",
                region = get<String>(AddressField.Region.key) ?: "",
                postalCode = get<String>(AddressField.PostalCode.key) ?: "",
                countryCode = get<String>(AddressField.CountryCode.key) ?: "",
                force = force
            )
        }
    }

    internal fun trackScreenView() {
        trackingHelper.trackScreen("ShippingAddressDetail")
    }

    private fun populateFields(address: Address, countries: List<Country>) {
        savedStateHandle[AddressField.FirstName.key] = address.firstName
        savedStateHandle[AddressField.RecipientName.key] = address.lastName
        savedStateHandle[AddressField.Company.key] = address.company
        savedStateHandle[AddressField.Phone.key] = address.phone
        savedStateHandle[AddressField.Address1.key] = address.address1
        savedStateHandle[AddressField.Address2.key] = address.address2
        savedStateHandle[AddressField.City.key] = address.city
        savedStateHandle[AddressField.Region.key] = address.region
        savedStateHandle[AddressField.PostalCode.key] = address.postalCode
        savedStateHandle[AddressField.CountryCode.key] = address.countryCode
        // first throws if no country in the list has the address's country code, so the server's
        // country list must include it.
        savedStateHandle["country"] = countries.first {
            it.code == address.countryCode
        }
    }

    private fun populateInitialAddress(address: Address, countries: List<Country>) {
        // The flag lives in saved state, so it survives process recreation and keeps restored user
        // edits from being overwritten on reload.
        if (savedStateHandle.get<Boolean>("setInitialAddress") == true) return
        savedStateHandle["setInitialAddress"] = true
        populateFields(address, countries)
    }

    companion object
}
