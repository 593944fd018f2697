/*
 * Shows a Compose support menu for one order and routes each choice. Back goes to the host
 * activity, check-address is handed to the view model as an event, a damaged order opens a
 * prefilled request form in the browser, and any other problem opens the general help page. The
 * view model is scoped to the activity, so orderListItem must already be set by whoever opened
 * this dialog; the fragment only reads it, for the title and the form's order field.
 */
package com.evrolor.print.ui.support

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import app.base.BaseActivity
import app.checkaddress.BaseSupportDialog
import app.checkaddress.SupportTreeScreen
import app.resources6.StringIds
import app.theme2.AppTheme
import com.evrolor.common.helpers.IntentHelper
import javax.inject.Inject

class SupportFragment : BaseSupportDialog() {

    /**
     * Shared with the host activity, so the same instance and its orderListItem outlive this
     * dialog.
     */
    private val viewModel: SupportViewModel by activityViewModels()

    @Inject
    lateinit var intentHelper: IntentHelper

    /**
     * Fixed name reported to BaseSupportDialog for this screen.
     */
    override val screenName: String
        get() = "SupportTreeHowCanWeHelp"

    // Opens the support request form prefilled with the order id and the user's e-mail.
    private fun openDamagedOrderForm() {
        // With no cached profile the let block is skipped, so the tap does nothing and no form
        // opens.
        viewModel.ownUserProfile()?.let { profile ->
            val builder = Uri.Builder()
                .scheme("https")
                .authority("support.photobook.example")
                .path("/hc/en-us/requests/new")
                .appendQueryParameter("ticket_form_id", "12585133334685")
                .appendQueryParameter("tf_5376014395293", "${viewModel.orderListItem.orderId}")
                .appendQueryParameter("tf_anonymous_requester_email", profile.email)
                .appendQueryParameter("tf_subject", "Damaged order")

            intentHelper.openUrl(
                requireActivity() as BaseActivity,
                builder.build().toString()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    // The title reads orderListItem during composition, so an unassigned lateinit
                    // throws here when the dialog is first shown.
                    SupportTreeScreen(
                        title = stringResource(
                            StringIds.main_order_no,
                            viewModel.orderListItem.orderId
                        ),
                        onBack = {
                            requireActivity().onBackPressed()
                        },
                        onCheckAddressClick = {
                            viewModel.openCheckAddressFragment()
                        },
                        onOrderDamagedClick = {
                            openDamagedOrderForm()
                        },
                        onAnotherProblemClick = {
                            intentHelper.openUrl(
                                requireActivity() as BaseActivity,
                                "https://support.photobook.example/hc/en-us"
                            )
                        }
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; order data arrives through the shared view model rather than a
         * bundle.
         */
        fun newInstance(): SupportFragment {
            return SupportFragment()
        }
    }
}
