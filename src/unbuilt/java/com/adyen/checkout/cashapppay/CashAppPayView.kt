/*
 * Lays out a vertical view with a single switch whose checked state is fed into a c_2 component.
 * Setup in a() attaches the listener, sets the switch's visibility from the component and pushes
 * the initial state. Each toggle then writes into the object from i0() and passes it back through
 * T. Every call casts component to c_2, so any other component type makes these casts throw.
 */
package com.adyen.checkout.cashapppay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import tb.c_2
import tb.j_2
import tb.o_2
import tb.r_2

/**
 * View for Cash App Pay that shows the store-payment-method switch and passes its state to the component.
 */
@Suppress("TooManyFunctions")
class CashAppPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : hc.a_2(
    context,
    attrs,
    defStyleAttr
),
    Observer<j_2> {

    private val binding = ub.a_2.b(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Standard margin on the left, top and right, while the bottom padding stays zero.
        val spacing = resources.getDimension(o_2.standard_margin).toInt()
        setPadding(spacing, spacing, spacing, 0)
    }

    override fun a() {
        binding.b.setOnCheckedChangeListener { button, isChecked ->
            onStorePaymentChanged(button, isChecked)
        }
        // Visibility comes from the component's l0(), and the state is pushed once below so the
        // component sees the switch's starting value before any toggle.
        binding.b.isVisible = (component as c_2).l0()
        updateComponentState()
    }

    override fun c(): Boolean = (component as c_2).b()

    override fun d() = Unit

    override fun e() = Unit

    /**
     * Applies the localized style to the store-payment switch.
     */
    override fun h(localizedContext: Context) {
        ac.b_2.b(binding.b, r_2.AdyenCheckout_CashAppPay_StorePaymentSwitch, localizedContext)
    }

    /**
     * Registers this view as an observer of the component's output data.
     */
    override fun i(lifecycleOwner: LifecycleOwner) {
        (component as c_2).a0(lifecycleOwner, this)
    }

    private fun onStorePaymentChanged(button: CompoundButton, isChecked: Boolean) {
        (component as c_2).i0().b(isChecked)
        updateComponentState()
    }

    private fun updateComponentState() {
        (component as c_2).T((component as c_2).i0())
    }

    /**
     * Output changes are only logged, and the switch is not updated from them.
     */
    override fun onChanged(cashAppPayOutputData: j_2) {
        lc.b_2.h(TAG, "CashAppPayOutputData changed")
    }

    companion object {
        private val TAG = lc.a_2.c()
    }
}
