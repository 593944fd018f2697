/*
 * Holds the order shown by the support screens and passes user actions out as one-shot events for
 * whatever observes events to act on; the user profile comes straight from the repository.
 */
package com.evrolor.print.ui.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gallery.UserProfileRepository
import app.print.api.PrintService
import app.res.ViewEvent
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.print.beans.OrderListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class SupportViewModel @Inject constructor(
    private val printAPI: PrintService,
    private val userRepo: UserProfileRepository
) : ViewModel() {

    sealed class SupportEvent {

        object CheckAddressEvent : SupportEvent()
    }

    private val stateLiveData = MutableLiveData<String>()

    private val eventLiveData = MutableLiveData<ViewEvent<SupportEvent>>()

    private val errorLiveData = MutableLiveData<Any>()

    val state: LiveData<String>
        get() = stateLiveData

    val events: LiveData<ViewEvent<SupportEvent>>
        get() = eventLiveData

    /**
     * Set by the caller before any screen reads it; reading it unassigned throws.
     */
    lateinit var orderListItem: OrderListItem

    fun ownUserProfile(): OwnUserProfile? {
        return userRepo.ownUserProfile
    }

    fun openCheckAddressFragment() {
        // Each call posts a fresh ViewEvent wrapper; setting value directly requires the main
        // thread.
        eventLiveData.value = ViewEvent(SupportEvent.CheckAddressEvent)
    }
}
