package com.evrolor.print.ui.support

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.article.response.OrderAddressResponse
import app.print.api.PrintService
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setState
import com.evrolor.print.beans.address.Address
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shipping.address.AddressField
import shipping.address.AddressField2

/**
 * The address check of a delayed order: loads the order's delivery address, lets the user confirm
 * it or correct it field by field, and gives the support form the original and the correct
 * address. The edits are kept in the saved state, so they survive a recreated process.
 */
class CheckAddressViewModel @AssistedInject constructor(
    private val printApi: PrintService,
    @Assisted private val orderId: Int,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    @AssistedFactory
    interface CheckAddressViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle, orderId: Int): CheckAddressViewModel
    }

    companion object {
        /** The address form keys of the server's fields, with the address property each edits. */
        private val addressKeys = AddressField2.entries.map { it.key }

        private const val KEY_CONFIRMED = "address_confirmed"

        fun create(
            factory: CheckAddressViewModelFactory,
            owner: SavedStateRegistryOwner,
            orderId: Int,
        ): ViewModelProvider.Factory =
            object : AbstractSavedStateViewModelFactory(owner, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    factory.create(handle, orderId) as T
            }

        /** The value of an address form key in [address]; recipientName is the last name. */
        fun Address.valueOf(key: String): String = when (key) {
            AddressField2.FirstName.key -> firstName
            AddressField2.RecipientName.key -> lastName
            AddressField2.Company.key -> company
            AddressField2.Phone.key -> phone
            AddressField2.Address1.key -> address1
            AddressField2.Address2.key -> address2
            AddressField2.PostalCode.key -> postalCode
            AddressField2.City.key -> city
            AddressField2.Region.key -> region
            AddressField2.CountryCode.key -> countryCode
            else -> throw IllegalArgumentException("No address field $key")
        }
    }

    private val mutableState = MutableStateFlow<UiState<OrderAddressResponse>>(UiState.Content(null))
    val state: StateFlow<UiState<OrderAddressResponse>> = mutableState.asStateFlow()

    /** Null until the user answers; true when the address is confirmed, false when it is wrong. */
    private val confirmed = MutableStateFlow(savedStateHandle.get<Boolean>(KEY_CONFIRMED))
    val confirmedFlow: StateFlow<Boolean?> = confirmed.asStateFlow()

    /** The edited value of each address form key; a key not edited keeps the order's value. */
    private val edits = MutableStateFlow(
        addressKeys.mapNotNull { key -> savedStateHandle.get<String>(key)?.let { key to it } }.toMap()
    )
    val editsFlow: StateFlow<Map<String, String>> = edits.asStateFlow()

    init {
        loadAddress()
    }

    fun loadAddress(): Job = viewModelScope.launch {
        mutableState.setLoading()
        mutableState.setState(printApi.getOrderAddress(orderId))
    }

    fun clearError() {
        mutableState.resetState(null)
    }

    /** The server's fields that edit an address property, in the server's order. */
    fun editableFields(): List<AddressField> =
        state.value.data?.fields?.filter { it.key in addressKeys } ?: emptyList()

    fun setConfirmed(correct: Boolean) {
        savedStateHandle[KEY_CONFIRMED] = correct
        confirmed.value = correct
    }

    fun setFieldText(key: String, text: String) {
        savedStateHandle[key] = text
        edits.update { it + (key to text) }
    }

    /** The address of the order as loaded, null before it is loaded. */
    val originalAddress: Address?
        get() = state.value.data?.address

    /**
     * The address the order should go to: the order's address with the user's edits, or the
     * order's address itself when the user confirmed it.
     */
    val correctAddress: Address?
        get() {
            val address = originalAddress ?: return null
            if (confirmed.value != false) return address
            val values = edits.value
            fun value(field: AddressField2) = values[field.key] ?: address.valueOf(field.key)
            return address.copy(
                firstName = value(AddressField2.FirstName),
                lastName = value(AddressField2.RecipientName),
                company = value(AddressField2.Company),
                phone = value(AddressField2.Phone),
                address1 = value(AddressField2.Address1),
                address2 = value(AddressField2.Address2),
                postalCode = value(AddressField2.PostalCode),
                city = value(AddressField2.City),
                region = value(AddressField2.Region),
                countryCode = value(AddressField2.CountryCode),
            )
        }

    /** True when the corrected address is the order's address, as after confirming it. */
    fun isAddressCorrect(): Boolean = correctAddress == originalAddress
}
