/*
 * Hosts one of three order fragments in a single container and swaps between them when a fragment
 * calls back. The launch intent's MODE extra picks the first fragment: 1 shows a past-order
 * summary, 2 shows an order's status, and any other value, or no extras at all, shows the order
 * list. The activity implements the list and status listener interfaces, so selecting an order
 * moves to its status and cancelling one moves to its summary. The companion launchers write the
 * extras that onCreate reads back.
 */
package com.evrolor.print.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.ui.support.SupportTreeActivity
import javax.inject.Inject
import app.ui.binding3.OrderListActivityBinding
import app.order.OrderListActivityBase
import app.prisano.OrderListFragment
import app.core.fragment.OrderStatusFragment
import app.hilt.PastOrderSummaryFragment
import app.resources3.ViewIds
import app.ui.FragmentUtils

class OrderListActivity : OrderListActivityBase(), OrderListFragment.OrderListListener, OrderStatusFragment.OrderStatusListener {
    @Inject
    lateinit var intentHelper: IntentHelper
    private lateinit var binding: OrderListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate binding
        binding = OrderListActivityBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // Pick the first fragment from the launch mode
        val b: Bundle? = intent.extras
        // With no extras, b is null, so the when subject is null and falls to the list branch. For
        // example, startForOrder(activity, 42) gives MODE 2 and
        // OrderStatusFragment.newInstance(42); a missing order id reads as 0.
        val fragment: Fragment = when (b?.getInt("MODE", 0)) {
            1 -> {
                PastOrderSummaryFragment.newInstance(intent.getIntExtra(CommonConst.EXTRA_ORDER_ID, 0))
            }

            2 -> {
                OrderStatusFragment.newInstance(intent.getIntExtra(CommonConst.EXTRA_ORDER_ID, 0))
            }
            else -> {
                /* list mode */OrderListFragment.create
            }
        }
        // This runs only when savedInstanceState is null, so a restored activity keeps its
        // existing fragment.
        if (savedInstanceState == null) FragmentUtils.addFragment(supportFragmentManager, fragment, ViewIds.container)
    }

    override fun onOrderCanceled(orderId: Int) {
        val within7days = true
        val fragment: Fragment = PastOrderSummaryFragment.newInstance(orderId)
        // Swaps the container's fragment for the summary of the cancelled order, using the id
        // passed to the callback.
        FragmentUtils.replaceFragment(supportFragmentManager, fragment, ViewIds.container, true, within7days)
    }

    override fun onOrderSelected(orderId: Int) {
        val within7days = true
        val fragment: Fragment = OrderStatusFragment.newInstance(orderId)
        // Unlike onOrderCanceled, this goes through replaceFragmentIfAttached and passes the
        // activity rather than its fragment manager.
        FragmentUtils.replaceFragmentIfAttached(this, fragment, ViewIds.container, true, within7days)
    }

    override fun onTrackingClicked(url: String) {
        intentHelper.openUrl(this, url)
    }

    override fun onOrderItemClicked(orderListItem: OrderListItem) {
        startActivity(SupportTreeActivity.createIntent(this, orderListItem))
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, OrderListActivity::class.java)
            // MODE 0 matches neither numbered branch in onCreate, so the list fragment is shown.
            intent.putExtra("MODE", 0)
            activity.startActivity(intent)
        }

        fun startForOrder(activity: Activity, orderId: Int) {
            val intent = Intent(activity, OrderListActivity::class.java)
            // MODE 2 together with the order id makes onCreate open the status fragment for that
            // order.
            intent.putExtra("MODE", 2)
            intent.putExtra(CommonConst.EXTRA_ORDER_ID, orderId)
            activity.startActivity(intent)
        }
    }
}
