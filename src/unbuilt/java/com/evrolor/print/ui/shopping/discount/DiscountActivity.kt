/*
 * Lets the user type a discount code or pick one from a list and apply it to an order, with all
 * loading, applying and removing done by DiscountViewModel. onCreate subscribes to the view
 * model's loading, error, codeApplied and codes streams, builds the list, then calls loadCodes.
 * List rows call back through the Listener methods into the same view model calls that the submit
 * button uses. A successful apply closes the screen, and a rejected code shows a dialog and keeps
 * the screen open.
 */
package com.evrolor.print.ui.shopping.discount

import adapters.DiscountCodeAdapter
import alerts.AlertHelper
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivityDiscountBinding
import resources.R
import ui.BaseActivity
import ui.DiscountViewModel
import ui.DiscountViewModelFactory

/**
 * Activity that lets users manage discount codes, wiring the entry field,
 * the list of codes, and submission flow through `DiscountViewModel`.
 */
class DiscountActivity: BaseActivity(), DiscountCodeAdapter.Listener {

    private lateinit var binding: ActivityDiscountBinding

    /**
     * The order id comes from the launching intent's "extra_order_id" extra and falls back to 0
     * when it is absent.
     */
    private val viewModel by viewModels<DiscountViewModel> { DiscountViewModelFactory(intent.getIntExtra("extra_order_id", 0), applicationContext) }
    private var adapter: DiscountCodeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDiscountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tracker.trackScreen("DiscountCode")

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.book_navigation_code)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.loading.observe(this) { setLoading(it) }
        viewModel.error.observe(this) { e ->
            if (!isUiActive()) return@observe
            // The loading overlay stays up while an alert is shown, and each alert's dismiss
            // callback hides it again.
            setLoading(true)
            // Without a connection a generic alert is shown instead of the error's own one
            if (!AlertHelper.hasConnection(this)) {
                AlertHelper.showAlert(this) { setLoading(false) }
            } else {
                e.showAsAlert(this) { setLoading(false) }
            }
        }
        viewModel.codeApplied.observe(this) { applied ->
            if (applied) {
                finish()
            } else {
                AlertDialog.Builder(this)
                    .setTitle(R.string.main_error_try_again)
                    .setMessage(R.string.book_shopping_cart_invalid_code)
                    .setPositiveButton(R.string.main_ok, null)
                    .show()
            }
        }
        viewModel.codes.observe(this) { codes ->
            adapter?.codes = codes
        }

        // Appends AllCaps to the filters already on the field rather than replacing them, so
        // filters set elsewhere still apply and typed codes become upper case.
        binding.etInputCode.filters = binding.etInputCode.filters + InputFilter.AllCaps()

        adapter = DiscountCodeAdapter(this, this)

        binding.rvCodes.layoutManager = LinearLayoutManager(this)
        binding.rvCodes.adapter = adapter

        viewModel.loadCodes()

        binding.btnSubmit.setOnClickListener {
            applyEnteredCode()
        }
    }

    override fun onPause() {
        super.onPause()

        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard on pause so it does not stay open over the next screen.
        im.hideSoftInputFromWindow(binding.etInputCode.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.showSoftInput(binding.etInputCode, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun applyEnteredCode(){
        val code = binding.etInputCode.text.toString()
        // Empty input is ignored without a message, but whitespace-only text is not empty and is
        // still sent.
        if (!TextUtils.isEmpty(code)) {
            viewModel.applyCode(code)
        }
    }

    override fun onRemoveCode(code: String) {
        viewModel.removeCode(code)
    }

    /**
     * Tapping a listed code uses the same applyCode as typed input, so a success there also closes
     * the screen.
     */
    override fun onApplyCode(code: String) {
        viewModel.applyCode(code)
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }
}
