/*
 * Shows a support bottom sheet whose Compose check-address screen, on the support button, opens a
 * prefilled web support request. The order comes from the activity-scoped SupportViewModel, and
 * its id seeds the fragment-scoped CheckAddressViewModel, built lazily through the injected
 * factory. Injection must finish before the view model is first read in setContent.
 */
package com.evrolor.print.ui.support

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkaddress.BaseSupportBottomSheet
import checkaddress.CheckAddressHostScreen
import app.base.BaseActivity
import com.evrolor.common.helpers.IntentHelper
import javax.inject.Inject
import app.resources6.StringIds
import app.theme2.AppTheme

class CheckAddressFragment : BaseSupportBottomSheet() {

    companion object {
        fun newInstance() = CheckAddressFragment()
    }

    /**
     * The type Nothing? allows only null as the value.
     */
    override val screenName: Nothing? = null

    @Inject
    lateinit var checkAddressScreenViewModelFactory: CheckAddressViewModel.CheckAddressViewModelFactory

    @Inject
    lateinit var intentHelper: IntentHelper

    private val orderViewModel: SupportViewModel by activityViewModels()

    /**
     * The factoryProducer runs on first access, so the factory and the shared order must both be
     * available by then.
     */
    private val checkAddressViewModel: CheckAddressViewModel by viewModels(
        factoryProducer = {
            CheckAddressViewModel.create(checkAddressScreenViewModelFactory, this, orderViewModel.orderListItem.orderId)
        }
    )

    // Opens the support request form prefilled with the order and address details.
    private fun openCheckAddressForm() {
        // A when over a Boolean with both branches is exhaustive, so it needs no else.
        val subject = when (checkAddressViewModel.isAddressCorrect()) {
            true -> "Delayed Order with a correct address"
            false -> "Delayed Order with an incorrect address"
        }
        // With no own profile the method returns and no request opens.
        val profile = orderViewModel.ownUserProfile() ?: return
        val description = StringBuilder().apply {
            appendLine()
            appendLine()
            appendLine()
            appendLine(getString(StringIds.support_tree_email_intro))
            appendLine("____________________________________")
            if (!checkAddressViewModel.isAddressCorrect()) {
                appendLine("Original address:")
                // If either address is null, appendLine writes the text "null" into the
                // description.
                appendLine(checkAddressViewModel.originalAddress?.backOfficeFormatted)
                appendLine()
                appendLine()
                appendLine("Correct address:")
                appendLine(checkAddressViewModel.correctAddress?.backOfficeFormatted)
            } else {
                appendLine("Address:")
                appendLine(checkAddressViewModel.correctAddress?.backOfficeFormatted)
            }
        }

        val orderIdField = orderViewModel.orderListItem.orderId.toString()
        // The address field always takes the correct address, whichever branch the description
        // took, plus one trailing newline.
        val addressBuilder = StringBuilder().apply {
            append(checkAddressViewModel.correctAddress?.backOfficeFormatted)
            appendLine()
        }
        // appendQueryParameter percent-encodes each value, so the multi-line description and
        // address pass intact in the query string.
        val uri = Uri.Builder()
            .scheme("https")
            .authority("support.photobook.example")
            .path("/hc/en-us/requests/new")
            .appendQueryParameter("ticket_form_id", "14850939627549")
            .appendQueryParameter("tf_5376014395293", orderIdField)
            .appendQueryParameter("tf_5376097247389", addressBuilder.toString())
            .appendQueryParameter("tf_description", description.toString())
            .appendQueryParameter("tf_anonymous_requester_email", profile.email)
            .appendQueryParameter("tf_subject", subject)
            .build()
        // The cast throws if the host activity is not a BaseActivity.
        intentHelper.openUrl(requireActivity() as BaseActivity, uri.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detach, so it does not outlive the sheet's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    CheckAddressHostScreen(
                        checkAddressViewModel = checkAddressViewModel,
                        onBack = { requireActivity().onBackPressed() },
                        onSupportBtnClick = ::openCheckAddressForm
                    )
                }
            }
        }
        return composeView
    }
}
