/*
 * Hosts the support flow for one order in a single container and keeps its own stack of fragments
 * instead of using the fragment back stack. createIntent puts the order into an intent extra, and
 * onCreate passes it to SupportViewModel. The view model's state sets the toolbar title, and its
 * events push the check-address screen. Going forward hides the visible fragment and adds a new
 * one. Going back removes the last fragment and shows the one before it, and the activity finishes
 * once only one fragment is left.
 */
package com.evrolor.print.ui.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.checkaddress.BaseSupportTreeActivity
import app.res.ViewEvent
import app.resources3.AnimationIds
import app.resources3.ViewIds
import app.ui.replaceFragmentInActivity
import app.ui.binding3.SupportTreeBinding
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.ui.support.SupportViewModel.SupportEvent
import extras.ExtraKeyProvider

class SupportTreeActivity : BaseSupportTreeActivity() {

    companion object {
        private val ORDER_EXTRA_KEY = ExtraKeyProvider("orderStatus")

        // Order shown on this screen, carried as an intent extra
        private var Intent.orderListItem: OrderListItem by ORDER_EXTRA_KEY

        fun createIntent(context: Context, orderListItem: OrderListItem): Intent {
            return Intent(context, SupportTreeActivity::class.java).apply {
                this.orderListItem = orderListItem
            }
        }

        /**
         * Sends toolbar up clicks through onBackPressed, so the up button and system back follow
         * the same fragment-popping rule.
         */
        private fun SupportTreeActivity.onNavigateUpClicked(view: View) {
            onBackPressed()
        }

        private fun SupportTreeActivity.applyTitle(title: String) {
            supportActionBar?.setTitle(title)
        }

        private fun SupportTreeActivity.onNavigationStateChanged(event: ViewEvent<SupportEvent>) {
            // A null from consume skips the event; each CheckAddressEvent adds another
            // check-address screen on top.
            event.consume()?.let { action ->
                when (action) {
                    is SupportEvent.CheckAddressEvent -> showRootScreen()
                }
            }
        }
    }

    lateinit var binding: SupportTreeBinding

    internal val viewModel by viewModels<SupportViewModel>()

    fun showRootScreen() {
        replaceVisibleFragment(CheckAddressFragment.newInstance())
    }

    fun showStartScreen() {

        replaceFragmentInActivity(
            SupportFragment.newInstance(),
            ViewIds.container
        )
    }

    /**
     * first throws when no fragment is visible, so the start screen must already be added. The
     * hidden fragment stays in the manager, which lets onBackPressed show it again later.
     */
    fun replaceVisibleFragment(fragmentToShow: Fragment) {

        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(
                AnimationIds.slide_in_right,
                AnimationIds.slide_out_left,
                AnimationIds.slide_in_left,
                AnimationIds.slide_out_right
            )
            hide(supportFragmentManager.fragments.first { it.isVisible })
            add(ViewIds.container, fragmentToShow)
            commit()
        }
    }

    override fun onBackPressed() {
        // Example: with [support, checkAddress], checkAddress is removed and support is shown
        // again; with only the start fragment left, the activity finishes.
        if (supportFragmentManager.fragments.size > 1) {

            val fragmentToDelete = supportFragmentManager.fragments.last()
            // Takes the fragment just below the top of the manager's list, which is the one
            // replaceVisibleFragment hid before it added the top one.
            val fragmentToShow = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 2]

            with(supportFragmentManager.beginTransaction()) {
                // These animations mirror replaceVisibleFragment's: the top fragment slides out to
                // the right while the previous one slides in from the left.
                setCustomAnimations(
                    AnimationIds.slide_in_left,
                    AnimationIds.slide_out_right,
                    AnimationIds.slide_in_right,
                    AnimationIds.slide_out_left
                )

                remove(fragmentToDelete)
                show(fragmentToShow)
                commit()
            }

        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SupportTreeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }

        // The extra reaches the view model before the state and event observers are attached.
        viewModel.orderListItem = intent.orderListItem

        viewModel.state.observe(this) { applyTitle(it) }
        viewModel.events.observe(this) { onNavigationStateChanged(it) }

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragments, and adding the start screen again would stack a duplicate.
        if (savedInstanceState == null) {
            showStartScreen()
        }
    }
}
