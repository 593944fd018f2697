package premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.databinding.PremiumBinding

/**
 * The premium screen PremiumActivity hosts: the plans (SubscriptionFragment) and the basic
 * features (BasicFragment) in a pager, with the loading overlay the purchase flow shows.
 * BillingPresenter attaches itself and hands itself on to both pages.
 */
class PremiumPagerFragment : HiltPremiumPagerFragmentBase(), PremiumView {

    private var binding: PremiumBinding? = null
    private var presenter: PremiumPresenter? = null

    override val screenName: String
        get() = "Premium"

    /** Whether a purchase or restore is running; shown as the loading overlay. */
    @set:JvmName("updatePremiumState")
    var premiumState: Boolean = false
        set(value) {
            field = value
            binding?.setLoading(value)
        }

    override fun attachPresenter(presenter: Any) {
        this.presenter = presenter as PremiumPresenter
    }

    override fun setPremiumState(premium: Boolean) {
        premiumState = premium
    }

    /** Manage subscription: the store's subscription page. */
    override fun showLoading() {
        presenter?.openTerms()
    }

    /** Restore purchases: the store's purchases are sent to the server again. */
    override fun hideLoading() {
        presenter?.contactSupport()
    }

    /** The close button of the layout. */
    fun close() {
        mActivity.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PremiumBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setViewModel(this)
        binding.setLoading(premiumState)
        binding.pager.adapter = PagesAdapter()
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private inner class PagesAdapter :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            val presenter = presenter
            return if (position == 0) {
                SubscriptionFragment.newInstance().also { page -> presenter?.let { page.setPresenter(it) } }
            } else {
                BasicFragment.newInstance().also { page -> presenter?.let { page.setPresenter(it) } }
            }
        }
    }

    companion object {
        fun newInstance(): PremiumPagerFragment = PremiumPagerFragment()
    }
}
