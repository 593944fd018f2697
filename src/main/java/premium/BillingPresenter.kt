/*
 * Runs the premium screen's actions against a PremiumView, a SubscriptionView that is attached
 * later, and the hosting activity. That activity must be both a PremiumActivity and a
 * LifecycleOwner, or the casts below fail. The navigation methods swap fragments into the
 * activity's container. Plan selection either opens the store account page or hands the SkuDetails
 * to the activity for purchase. contactSupport moves data from the billing client's purchase
 * query, through the API, into the profile repository and preferences, and failures from both
 * steps go to one shared AlertDialog.
 */
package premium

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import app.billing.PurchaseItem
import app.billing.PurchaseList
import app.network.api.TalretorApi
import app.profile.JournalOwnUserProfile
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.reminders.BillingManager
import app.resources6.StringIds
import app.resources6.ViewIds
import app.ui.FragmentUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.talretor.ui.premium.PremiumActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BillingPresenter(
        private val activity: Activity,
        private val mTaskView: PremiumView,
        private val iTalretorAPI: TalretorApi,
        private val spManager: AppPrefs,
        private val profileRepo: UserProfileRepository,
        private val iabHelper: BillingManager
): PremiumPresenter {

    /**
     * One dialog is reused for every error, and because its OK listener is null the button only
     * dismisses it.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setPositiveButton(StringIds.main_ok, null)
            .create()

    /**
     * Stays null until attachView runs, and the success path of contactSupport dereferences it
     * with !!, so attachView must be called before a purchase result arrives.
     */
    private var childView: SubscriptionView? = null

    init {
        // Registers with the view during construction, so the view can call back as soon as the
        // presenter exists.
        mTaskView.attachPresenter(this)
    }

    override fun attachView(proChildView: SubscriptionView) {
        childView = proChildView
    }

    private fun showAlert(title: String, message: String) {
        // If a second error arrives while the dialog is open, it is dropped instead of replacing
        // the text already shown.
        if (!dialog.isShowing() && mTaskView.isReady()) {
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.show()
        }
    }

    fun showPrices(prices: HashMap<String, SkuDetails>) {
        // Does nothing when no child view is attached or the child view is not ready.
        childView?.takeIf { it.isReady() }?.showPlans(prices)
    }

    override fun openTerms() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account"))
        activity.startActivity(intent)
    }

    override fun manageSubscription() {
        mTaskView.showLoading()
    }

    override fun restorePurchases() {
        mTaskView.hideLoading()
    }

    override fun subscribe(month: String, sixMonth: String, year: String) {
        val fragment = SubscriptionInfoFragment.newInstance(month, sixMonth, year)
        // The activity is cast to PremiumActivity to reach its fragment manager, and any other
        // host type throws here.
        val manager = (activity as PremiumActivity).supportFragmentManager
        FragmentUtils.replaceFragment(manager, fragment, ViewIds.container, true, true)
    }

    override fun setLoading(premiumBasic: Boolean) {
        val fragment = SubscriptionDetailsFragment.newInstance(premiumBasic)
        val manager = (activity as PremiumActivity?)!!.supportFragmentManager
        FragmentUtils.replaceFragment(manager, fragment, ViewIds.container, true, true)
    }

    override fun selectPlan(skuDetails: SkuDetails) {
        // Requires a loaded own profile, because a null profile throws here; premium users are
        // sent to the account page instead of buying again.
        val profile = profileRepo.ownUserProfile!!
        if (profile.isPremium) {
            openTerms()
        } else {
            (activity as PremiumActivity?)!!.buyMatchingSku(skuDetails)
        }
    }

    override fun contactSupport(): Job = (activity as LifecycleOwner).lifecycleScope.launch {
        mTaskView.setPremiumState(true)
        // The premium state flag is true only while this query runs.
        val presult = iabHelper.queryPurchases()
        mTaskView.setPremiumState(false)
        if (presult is TypedResult.Failure<*>) {
            val iabError = presult.error as BillingManager.BillingError
            // The alert uses the generic try-again title, with the billing error's own message as
            // the body.
            showAlert(activity.getString(StringIds.main_error_try_again), iabError.message)
            return@launch
        }

        // For example, a purchase with skus ["m1"] becomes PurchaseItem("m1", token, packageName,
        // orderId). Two skus throw IllegalStateException, and an empty list throws
        // NoSuchElementException from first().
        val items = (presult as TypedResult.Success).value.map { purchase ->
            val skus = purchase.skus
            if (skus.size > 1) error("Invalid sku size skus: $skus")
            PurchaseItem(skus.first(), purchase.purchaseToken, purchase.packageName, purchase.orderId)
        }

        val result = iTalretorAPI.purchase(PurchaseList(items))
        // The flag is set false again after the API call, even though it was already cleared after
        // the query.
        mTaskView.setPremiumState(false)
        when (result) {
            is TypedResult.Failure -> {
                // Assumes the API error is a TalretorError, so any other type fails the cast.
                var error = result.error as TalretorError
                showAlert(error.getTitle(activity), error.getMessage(activity))
            }
            is TypedResult.Success -> {
                val user = result.value as JournalOwnUserProfile
                // The child view is refreshed before the new profile is stored, and
                // manageSubscription then shows the loading state.
                childView!!.refreshState()
                profileRepo.setUserProfile(user)
                spManager.setHighResUploadOption(user.isPremium)
                manageSubscription()
            }
        }
    }
}
