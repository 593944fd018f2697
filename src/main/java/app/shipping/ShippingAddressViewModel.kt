/*
 * Drives a shipping-address form for one order, kept in a SavedStateHandle so that typed text, the
 * selected country and the order id outlive process recreation. restoreAddress runs once, stores
 * the order id and any passed address, then loads the field definitions, countries and server
 * address. Field state lives in Compose MutableState objects keyed by field key, while the text
 * the request is built from is kept in SavedStateHandle. Edits are checked locally on change or
 * blur. Submitting posts the address and maps server field errors back onto the fields, or raises
 * a success or empty-fields signal.
 */
package app.shipping

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.Country
import com.evrolor.common.bean.IValidationField
import com.evrolor.print.beans.address.Address
import app.print.api.PrintService
import app.resources6.StringIds
import com.evrolor.common.network.TalretorError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.model.AddressRequest
import app.order.checkout.CheckoutRepository
import shipping.address.AddressField2
import shipping.address.BackendSetupInputState
import shipping.address.ValidationIssue
import shipping.address.ValidationMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import analytics.EventTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@HiltViewModel
class ShippingAddressViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val printApi: PrintService,
    private val checkoutRepository: CheckoutRepository,
    private val trackingHelper: EventTracker,
) : ViewModel() {
    /**
     * Backed by the HOME_COUNTRY key, so it changes whenever populateFields writes a matching
     * country.
     */
    private val selectedCountryFlow: StateFlow<Country?> = savedStateHandle.getStateFlow(HOME_COUNTRY, null)
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val countriesState = MutableStateFlow<List<Country>?>(null)
    /**
     * A one-shot signal: set to Unit when the server reports an invalid address without any field
     * errors. The UI resets it with clearEmptyFieldsEvent.
     */
    private val emptyFieldsEvent: MutableStateFlow<Unit?> = MutableStateFlow(null)
    private val errorMessageState: MutableStateFlow<TalretorError?> = MutableStateFlow(null)
    /**
     * Stays null until a validated submit comes back valid, then becomes true.
     */
    private val submitAttempted: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * True only when restoreAddress was given a non-null address, which then takes precedence over
     * the server's address.
     */
    var hasSavedAddress = false
        private set
    /**
     * Set before the launched coroutine runs, so a second restoreAddress call returns at once even
     * while the first load is still in progress.
     */
    private var initialized = false

    fun clearEmptyFieldsEvent() {
        emptyFieldsEvent.value = null
    }

    private fun loadCountriesAndAddressNow() {
        viewModelScope.launch {
            loadingState.value = true

            // orderId must already be stored under ORDER_ID. restoreAddress writes it before
            // calling this method.
            when (val response = printApi.getOrderAddress(orderId)) {
                is TypedResult.Success -> {
                    // Blanks the server's error text in the field definitions. Errors shown on
                    // screen live only in the state's error, so a fresh load starts with no server
                    // messages.
                    response.value.fields
                        .map { state -> state.copy(error = "") }
                        .let {
                            applyFieldList(it)
                        }
                    countriesState.value = response.value.countries
                    // remove rather than get, so the passed address is used by one load only.
                    val savedAddress = savedStateHandle.remove<Address>("ADDRESS")
                    hasSavedAddress = savedAddress != null
                    // populateInitialAddress writes only on the first load for this saved state,
                    // so edits made before a reload are kept.
                    populateInitialAddress(savedAddress ?: response.value.address, response.value.countries)
                    // Copies the text stored in SavedStateHandle into each known field state, so
                    // the visible text matches what populateFields just wrote.
                    AddressField2.values().map { value -> value.key }.forEach { key ->
                        fieldStates[key]?.value?.let { state ->
                            state.copy(value = state.value.copy(text = savedStateHandle.get<String>(key) ?: ""))
                        }?.let { fieldStates[key]?.value = it }
                    }
                }

                is TypedResult.Failure -> {
                    errorMessageState.value = response.error
                }
            }
            loadingState.value = false
        }
    }

    fun trackScreenView() {
        trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_SHIPPING_ADDRESS_DETAIL)
    }

    fun getFieldState(key: AddressField2): State<BackendSetupInputState>? {
        return fieldStates[key.key]
    }

    fun getFocusRequester(key: AddressField2): FocusRequester {
        // focusRequesters has an entry for every AddressField2 key. The default is a new,
        // unattached requester.
        return focusRequesters.getOrDefault(key.key, FocusRequester())
    }

    /**
     * Throws NullPointerException if read before restoreAddress has stored the order id.
     */
    val orderId: Int
        get() = savedStateHandle.get<Int>("ORDER_ID")!!

    /**
     * Merges field definitions into fieldStates by key. New keys get a state whose text comes from
     * SavedStateHandle. Existing keys only swap the field definition and keep their text, focus
     * and error.
     */
    private fun applyFieldList(fields: List<IValidationField>) {
        fields.filterNotNull().forEach { field ->
            if (fieldStates[field.key] == null) {
                // mutableMapOf keeps insertion order, so the order of fields in the first response
                // decides which error validateAndSubmit focuses.
                fieldStates[field.key] = mutableStateOf(
                    BackendSetupInputState(
                        field = field,
                        value = TextFieldValue(savedStateHandle.get<String>(field.key) ?: ""),
                    )
                )
            } else {
                fieldStates[field.key]?.value?.copy(field = field)?.let {
                    fieldStates[field.key]?.value = it
                }
            }
        }
    }

    fun restoreAddress(address: Address?) {
        if (initialized) return
        viewModelScope.launch {
            // Suspends until the checkout repository emits its first order state, then stores that
            // order's id.
            savedStateHandle["ORDER_ID"] = checkoutRepository.getOrderState.first().orderId
            savedStateHandle["ADDRESS"] = address
            loadCountriesAndAddressNow()
        }
        initialized = true
    }


    private fun populateFields(address: Address, countries: List<Country>) {
        savedStateHandle[AddressField2.FirstName.key] = address.firstName
        savedStateHandle[AddressField2.RecipientName.key] = address.lastName
        savedStateHandle[AddressField2.Company.key] = address.company
        savedStateHandle[AddressField2.Phone.key] = address.phone
        savedStateHandle[AddressField2.Address1.key] = address.address1
        savedStateHandle[AddressField2.Address2.key] = address.address2
        savedStateHandle[AddressField2.City.key] = address.city
        savedStateHandle[AddressField2.Region.key] = address.region
        savedStateHandle[AddressField2.PostalCode.key] = address.postalCode
        savedStateHandle[AddressField2.CountryCode.key] = address.countryCode
        // first throws NoSuchElementException if no country in the list has the address's country
        // code.
        savedStateHandle[HOME_COUNTRY] = countries.first { it.code == address.countryCode }
    }

    private fun populateInitialAddress(address: Address, countries: List<Country>) {
        // The flag is kept in SavedStateHandle, so the server or passed address overwrites the
        // fields at most once per saved state.
        if (savedStateHandle["setInitialAddress"] ?: false) {
            return
        }
        savedStateHandle["setInitialAddress"] = true
        populateFields(address, countries)
    }

    /**
     * The text is stored in savedStateHandle before validation, so buildAddressRequest sees every
     * keystroke. This throws for countryCode or any key that is not an AddressField2.
     */
    fun onTextChanged(key: String, text: TextFieldValue) {
        // Runs before validation, so the stored text is updated even when the field has no state
        // yet.
        setTextForField(text = text.text, key)
        fieldStates[key]?.value?.copy(value = text)?.validate()?.let {
            fieldStates[key]?.value = it
        }
    }

    /**
     * Blur (focused going from true to false) is the only focus change that revalidates. Gaining
     * focus just records the flag.
     */
    fun onFocusChanged(key: String, focused: Boolean) {
        fieldStates[key]?.value?.let { field ->
            // only validate when we were focused and that changed
            if (!focused && field.focused) field.validate() else field
        }?.copy(focused = focused)?.let {
            fieldStates[key]?.value = it
        }
    }

    fun onCountrySelected(selectedCountry: Country) {
        // Posts the current text with the new country code and validate false, so the server
        // returns the field set for that country, which then replaces fields and address without
        // raising errors or signals.
        submitAddress(buildAddressRequest(false).copy(countryCode = selectedCountry.code.orEmpty()), false)
    }

    private fun submitAddress(request: AddressRequest, validate: Boolean) {
        viewModelScope.launch {
            loadingState.value = true
            when (val response = printApi.postOrderAddress(orderId, request)) {
                is TypedResult.Success -> {
                    // Only submits from validateAndSubmit and forceSubmit pass true. A country
                    // change skips straight to refreshing the form.
                    if (validate) {
                        // On a valid response it signals success and leaves the form untouched.
                        if (response.value.isValid) {
                            submitAttempted.update { true }
                            return@launch
                        }
                        if (response.value.fields.any { it.error.isNotEmpty() }) {
                            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_RESPONSE, CommonConst.ANALYTICS_LABEL_SHIPPING_ADDRESS_INVALID_FIELDS)
                            val validationIssues =
                                response.value.fields.filter { it.error.isNotEmpty() }
                                    .map {
                                        ValidationIssue(it.key, false, ValidationMessage.Text(it.error))
                                    }
                            for (validationIssue in validationIssues) {
                                // Server errors are never warnings. They stay on the state because
                                // the later applyFieldList call replaces only the field
                                // definition, not the state's error.
                                fieldStates[validationIssue.fieldKey]?.value?.copy(
                                    error = validationIssue
                                )?.let {
                                    fieldStates[validationIssue.fieldKey]?.value = it
                                }
                            }
                        } else {
                            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_RESPONSE, CommonConst.ANALYTICS_LABEL_SHIPPING_ADDRESS_EMPTY_FIELDS)
                            emptyFieldsEvent.value = Unit
                        }
                    }
                    // Same refresh as the initial load, except populateFields always writes the
                    // server's returned address, with no once-only flag.
                    response.value.fields
                        .map { state -> state.copy(error = "") }
                        .let {
                            applyFieldList(it)
                        }
                    countriesState.value = response.value.countries
                    populateFields(response.value.address, response.value.countries)
                    AddressField2.values().map { value -> value.key }.forEach { key ->
                        fieldStates[key]?.value?.let { state ->
                            state.copy(value = state.value.copy(text = savedStateHandle.get<String>(key) ?: ""))
                        }?.let { fieldStates[key]?.value = it }
                    }
                }

                is TypedResult.Failure -> {
                    errorMessageState.value = response.error
                }
            }
            loadingState.value = false
        }
    }


    private fun setTextForField(text: String, key: String) {

        if (key == AddressField2.CountryCode.key) {
            throw IllegalStateException("setTextForField called for countryCode, expected special country logic")
        }
        if (!AddressField2.values().map { addressField -> addressField.key }.contains(key)) {
            throw IllegalStateException("setTextForField called for unexpected $key field")
        }

        // Skips the write when the text is unchanged. A missing entry counts as empty text.
        if ((savedStateHandle.get<String>(key) ?: "") == text) return

        savedStateHandle[key] = text

    }

    fun validateAndSubmit() {
        // Revalidates every field locally first, so untouched required fields also get their
        // errors.
        fieldStates.forEach { (key: String, value: MutableState<BackendSetupInputState>) ->
            fieldStates[key]?.value = value.value.validate()
        }
        fieldStates.filter { entry ->
            val error = entry.value.value.error
            // Warnings, such as a missing house number, do not block submission. Only the first
            // blocking error in field order takes focus, and the request is not sent.
            error != null && !error.isWarning
        }.entries.firstOrNull()?.let {
            focusRequesters[it.key]?.requestFocus()
            return
        }
        submitAddress(buildAddressRequest(false), true)
    }

    fun forceSubmit() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_SHIPPING_ADDRESS_FORCE)
        // Sends force = true in the request and still validates the server's response.
        submitAddress(buildAddressRequest(true), true)
    }

    /**
     * The parameter becomes the request's force flag. Missing entries are sent as empty strings.
     */
    private fun buildAddressRequest(focused: Boolean): AddressRequest {
        return AddressRequest(
            firstName = savedStateHandle[AddressField2.FirstName.key] ?: "",
            lastName = savedStateHandle[AddressField2.RecipientName.key] ?: "",
            company = savedStateHandle[AddressField2.Company.key] ?: "",
            phone = savedStateHandle[AddressField2.Phone.key] ?: "",
            address1 = savedStateHandle[AddressField2.Address1.key] ?: "",
            address2 = savedStateHandle[AddressField2.Address2.key] ?: "",
            city = savedStateHandle[AddressField2.City.key] ?: "",
            region = savedStateHandle[AddressField2.Region.key] ?: "",
            postalCode = savedStateHandle[AddressField2.PostalCode.key] ?: "",
            countryCode = savedStateHandle[AddressField2.CountryCode.key] ?: "",
            force = focused
        )
    }

    /**
     * Local checks only: required-and-empty, else a digit check on Address1. Any other field comes
     * back with error null, which clears an earlier error, including one set by the server.
     */
    private fun BackendSetupInputState.validate(): BackendSetupInputState {
        val error: ValidationIssue? = if (field.required && this.value.text.isEmpty()) {
            ValidationIssue(
                fieldKey = field.key,
                isWarning = false,
                message = ValidationMessage.Required(
                    if (field.key == AddressField2.Phone.key) {
                        // Phone has its own required message. Every other required field shares
                        // one.
                        StringIds.shipping_phone_description
                    } else {
                        StringIds.main_required
                    }
                )
            )
        } else if (field.key == AddressField2.Address1.key) {
            // Address line must have at least a house number
            if (!this.value.text.contains(Regex("[0-9]"))) {
                // For example, "Main Street" gets this warning, while "Main Street 5" gets no
                // error.
                ValidationIssue(
                    fieldKey = field.key,
                    isWarning = true,
                    message = ValidationMessage.StringResourceId(StringIds.shipping_hint_no_house_number)
                )
            } else null
        } else {
            null
        }

        return this.copy(
            error = error
        )
    }

    /**
     * Read-only views over the private mutable flows.
     */
    val countries: StateFlow<List<Country>?> get() = countriesState
    val selectedCountry: StateFlow<Country?> get() = selectedCountryFlow
    val errorMessage: StateFlow<TalretorError?> get() = errorMessageState
    val submitAttemptedFlow: StateFlow<Boolean?> get() = submitAttempted
    val emptyFieldsEvents: StateFlow<Unit?> get() = emptyFieldsEvent
    val loading: StateFlow<Boolean> get() = loadingState

    companion object {
        /**
         * Also the SavedStateHandle key read by selectedCountryFlow.
         */
        const val HOME_COUNTRY = "country"
    }

    /**
     * Stays empty until a load or submit response supplies field definitions. Before that,
     * getFieldState returns null and text changes update only SavedStateHandle.
     */
    private val fieldStates = mutableMapOf<String, MutableState<BackendSetupInputState>>()
    /**
     * One requester per AddressField2 key, created once with the view model.
     */
    private val focusRequesters = AddressField2.values().map { it.key }.associateWith { FocusRequester() }

}
