/*
 * Holds screen data for a support flow tied to one order. It keeps a title and a view state,
 * exposed read-only as LiveData, plus a load state for address and order responses. The caller
 * sets the order item. The current profile is fetched from the repository on every read.
 */
package com.evrolor.print.ui.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2

import api.PrintApi

import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.address.Address

import core.Event

import model.AddressOrderResponse

class SupportTreeViewModel (private val printAPI: PrintApi, private val userRepo : ProfileRepo<OwnUserProfile>) : ViewModel() {

    private val title = h0_2<String>()
    private val state = h0_2<Event<ViewState>>()
    private val loadState = h0_2<UiState<AddressOrderResponse>>()
    /**
     * Must be assigned by the caller before any read, or the access throws.
     */
    lateinit var orderListItem: OrderListItem

    /**
     * Not cached, so each read can return a different profile, or null.
     */
    val profile: OwnUserProfile?
        get() = userRepo.getCurrentProfile()

    fun setTitle(title: String) {
        this.title.q(title)
    }

    fun getTitle(): LiveData<String> {
        return title
    }

    fun getState(): LiveData<Event<ViewState>> {
        return state
    }

    /**
     * Each call wraps Empty in a new Event rather than reusing one.
     */
    fun resetState() {
        state.q(Event(ViewState.Empty))
    }

    sealed class ViewState {
        object Empty : ViewState()
        class SelectedAddresses: ViewState() {
            private var firstAddress: Address? = null
            private var secondAddress: Address? = null

            fun getFirstAddress(): Address? {
                return firstAddress
            }

            fun getSecondAddress(): Address? {
                return secondAddress
            }
        }
    }
}
