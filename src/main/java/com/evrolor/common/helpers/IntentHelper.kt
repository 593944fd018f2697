/*
 * Defines the app's navigation calls. Implementations supply the screen-opening methods, and the
 * default methods here build on them. dispatchAction reads an action key from a Bundle and routes
 * it to the matching open method. openMainScreen rebuilds the main intent and carries the token
 * forward, and every link helper passes through CustomTabsHelper.openUrl. The defaults read only
 * logger, emailSender and appUrl from an implementation, besides its open methods and
 * createMainIntent.
 */
package com.evrolor.common.helpers

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.share2.SupportHelper
import app.share.SnackbarHelper
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.ActionKey
import com.evrolor.common.bean.UserItem

interface IntentHelper {

    val logger: AnalyticsTracker
    val emailSender: SupportHelper
    val appUrl: String

    fun openAccount(activity: BaseActivity)
    fun openDefault(activity: BaseActivity, bundle: Bundle?)
    fun openDiscounts(activity: Activity, bundle: Bundle?)
    fun openOrder(activity: BaseActivity, bundle: Bundle?)
    fun openTreeInfo(activity: Activity, bundle: Bundle?)
    fun openPolaroidOrder(activity: BaseActivity, bundle: Bundle?)
    fun openCalendarOrder(activity: BaseActivity, bundle: Bundle?)
    fun openPelrorixOrder(activity: BaseActivity, bundle: Bundle?)
    fun openPrintsOrder(activity: BaseActivity, bundle: Bundle?)
    fun openPrint(activity: BaseActivity)
    fun openExternalUrl(context: Context, url: String)
    fun openPreview(activity: BaseActivity, bundle: Bundle?)
    fun openOrderStatus(activity: BaseActivity, orderId: Int)
    fun openSettings(activity: BaseActivity)
    fun openNewsletterRequest(activity: BaseActivity)
    fun openSubShop(activity: BaseActivity, bundle: Bundle?)
    fun createMainIntent(context: Context): Intent
    fun openOrderShipped(activity: BaseActivity)
    fun openBookInfo(activity: BaseActivity, tripId: Int?)
    fun openPrintsInfo(activity: BaseActivity, tripId: Int?)
    fun openCalendarInfo(activity: BaseActivity, tripId: Int?)
    fun openPelrorixInfo(activity: BaseActivity, tripId: Int?)
    fun openShoppingCart(activity: BaseActivity, skipOrderReview: Boolean = false)
    fun openDigitalPreview(activity: BaseActivity, token: String?, articleId: Int? = null)
    /**
     * Brings an existing main screen to the front through CLEAR_TOP and hands it the bundle under
     * the extra_action_bundle key.
     */
    fun openProfile(activity: Activity, bundle: Bundle) {
        val intent = createMainIntent(activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("extra_action_bundle", bundle)
        activity.startActivity(intent)
    }
    /**
     * createAccount defaults to false. AnonymousLoginGate.LoginResultContract passes its own flag
     * here.
     */
    fun getAnonymousLoginOptionsIntent(context: Context, createAccount: Boolean = false): Intent
    fun openPolaroidInfo(activity: BaseActivity, tripId: Int?)
    fun openReferralCredit(activity: BaseActivity)
    fun openDrafts(activity: BaseActivity)
    fun openNotifications(activity: BaseActivity)
    fun openUserProfile(activity: BaseActivity, userId: Int, userItem: UserItem?)
    fun openTripList(activity: BaseActivity)

    fun openContactUs(activity: BaseActivity, message: String? = null) =
            emailSender.sendFeedback(activity, message)

    fun openAppUrl(activity: Activity) = openUrl(activity, appUrl)

    fun openHomeWebsite(activity: BaseActivity) =
            openUrl(activity, "https://www.evrolor.com")

    fun openMainScreen(activity: BaseActivity, action: String?, clearTop: Boolean = false) {
        val intent = createMainIntent(activity)
        // keep token
        val token = activity.intent.getStringExtra(CommonConst.EXTRA_TOKEN)
        // Only a token that is present on the calling intent is copied, so the main screen keeps
        // it across the switch.
        if (token != null) {
            intent.putExtra(CommonConst.EXTRA_TOKEN, token)
        }
        // collect other extras for logs
        val extras = activity.intent.extras
        if (extras != null) {
            // Keys other than the token are joined into one log line. With extras token, a and b
            // the message is MainActivityExtras: a,b, and with only the token nothing is logged.
            val keys = extras.keySet()
                    ?.filter { it != CommonConst.EXTRA_TOKEN }
                    ?.takeIf { it.isNotEmpty() }
            val extrasStr = keys?.joinToString(",")
            if (extrasStr != null) {
                logger.logMessage("MainActivityExtras: $extrasStr")
            }
        }
        // prepare transition
        if (clearTop) {
            // Clearing the task leaves the main screen as the only one. RESULT_OK tells any caller
            // waiting for a result from this activity how it ended.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.setResult(Activity.RESULT_OK)
        } else {
            // Only this path sets the action string. CLEAR_TOP reuses a main screen already in the
            // stack, whereas the clearTop path sends no action at all.
            intent.action = action
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(intent)
    }

    fun openPrivacyPolicy(activity: BaseActivity) =
            openUrl(activity, "https://www.evrolor.com/privacy")

    fun openTerms(activity: BaseActivity) =
            openUrl(activity, "https://www.evrolor.com/terms")

    /**
     * Needs an Activity context, which the WebView fallback in CustomTabsHelper casts for its
     * transition.
     */
    fun openUrl(activity: Activity, url: String) =
            CustomTabsHelper.openUrl(activity, url)

    fun dispatchAction(activity: BaseActivity, bundle: Bundle) {
        // A non-blank message is shown as a snackbar before routing, even when the bundle has no
        // action key.
        bundle.getString("message")
                ?.takeIf { it.isNotBlank() }
                ?.also { SnackbarHelper.show(activity, it) }

        // Without an action key nothing is opened.
        val action = bundle.getString(CommonConst.EXTRA_ACTION_KEY) ?: return
        // Any key not listed, including an unknown one, falls through to openDefault with the
        // whole bundle.
        when (action) {
            ActionKey.OPEN_URL -> {
                bundle.getString(CommonConst.EXTRA_URL)?.also {
                    openUrl(activity, it)
                }
            }
            ActionKey.PRINTS_ORDER -> openPrintsOrder(activity, bundle)
            ActionKey.POLAROID_ORDER -> openPolaroidOrder(activity, bundle)
            ActionKey.CALENDAR_ORDER -> openCalendarOrder(activity, bundle)
            // Several keys share a screen. Both photo card keys open openPelrorixOrder, and both
            // order keys open openOrder.
            ActionKey.PHOTO_CARDS_ORDER -> openPelrorixOrder(activity, bundle)
            ActionKey.SHOW_PHOTO_CARD_OPTIONS -> openPelrorixOrder(activity, bundle)
            ActionKey.TRIP_ORDER -> openOrder(activity, bundle)
            ActionKey.ORDER -> openOrder(activity, bundle)
            ActionKey.PRINT -> openPrint(activity)
            ActionKey.SETTINGS -> openSettings(activity)
            ActionKey.DISCOUNTS -> openDiscounts(activity, bundle)
            // Nothing opens when the order id is absent, since getInt would otherwise return 0.
            ActionKey.ORDER_STATUS -> if (bundle.containsKey(CommonConst.EXTRA_ORDER_ID)) {
                val orderId = bundle.getInt(CommonConst.EXTRA_ORDER_ID)
                openOrderStatus(activity, orderId)
            }
            ActionKey.DIGITAL_PREVIEW -> openPreview(activity, bundle)
            ActionKey.OPEN_SUB_SHOP -> {
                openSubShop(activity, bundle)
                return
            }
            ActionKey.OPEN_TREE_INFO -> openTreeInfo(activity, bundle)
            ActionKey.REQUEST_NEWSLETTER -> openNewsletterRequest(activity)
            ActionKey.ORDER_SHIPPED -> openOrderShipped(activity)
            ActionKey.BOOK_INFO -> {
                // getInt returns 0 for a missing key, so absent or non-positive ids become null. A
                // tripId of 42 is passed on, while 0 or -1 becomes null.
                val tripId = bundle.getInt(CommonConst.EXTRA_TRIP_ID)
                openBookInfo(activity, if (tripId > 0) tripId else null)
            }
            ActionKey.PRINTS_INFO -> {
                val tripId = bundle.getInt(CommonConst.EXTRA_TRIP_ID)
                openPrintsInfo(activity, if (tripId > 0) tripId else null)
            }
            ActionKey.CALENDAR_INFO -> {
                val tripId = bundle.getInt(CommonConst.EXTRA_TRIP_ID)
                openCalendarInfo(activity, if (tripId > 0) tripId else null)
            }
            ActionKey.PHOTO_CARDS_INFO -> {
                val tripId = bundle.getInt(CommonConst.EXTRA_TRIP_ID)
                openPelrorixInfo(activity, if (tripId > 0) tripId else null)
            }
            ActionKey.POLAROID_INFO -> {
                val tripId = bundle.getInt(CommonConst.EXTRA_TRIP_ID)
                openPolaroidInfo(activity, if (tripId > 0) tripId else null)
            }
            ActionKey.SHOPPING_CART -> openShoppingCart(activity)
            ActionKey.DRAFTS -> openDrafts(activity)
            ActionKey.REFERRAL_CREDIT -> openReferralCredit(activity)
            else -> openDefault(activity, bundle)
        }
    }
}
