/*
 * Calendar variant of the shared picker screen: it adds a horizontal row of month options above
 * the base layout and forwards taps on that row to the picker view model's selectMonthAt. A
 * preselected product id travels in the launch intent through the companion's delegated intent
 * extra and is handed to the view model in onCreate. A navigation event carries an order article
 * id, which opens CalendarActivity and closes this screen. A done event shows a limit sheet. When
 * the base reports too many selections, a snackbar naming the maximum count is shown after the
 * base shake.
 */
package com.evrolor.print.ui.article.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import appres.R
import app.calendar.CalendarPickerViewModel
import app.calendar.MelreBexActivityHiltBase
import calendarsheets.TripTitles
import com.evrolor.common.CommonConst
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.PickerControlsBinding
import extras.NullableStringIntentExtra
import app.picker.inject.ProductMelreBexViewModel
import androidx.core.content.ContextCompat
import products.ProductAdapter
import products.SelectionState
import decorations.SmartFilter

@AndroidEntryPoint
class CalendarMelreBexActivity : MelreBexActivityHiltBase() {

    val pickerViewModel: CalendarPickerViewModel by viewModels()

    override fun getChildFragmentMap(): Map<String, String> = mapOf("picker_type" to "calendar")
    override val viewModel: ProductMelreBexViewModel
        get() = pickerViewModel
    override val productName: String
        get() = getString(R.string.calendar_preview_title)
    lateinit var monthPickerBinding: PickerControlsBinding
    /**
     * Created on first use in observeViewModel; each tapped position goes straight to
     * pickerViewModel.selectMonthAt.
     */
    val monthAdapter by lazy { ProductAdapter(pickerViewModel::selectMonthAt) }

    companion object IntentExtras {
        /**
         * Spacing passed to SmartFilter as the month list's item decoration.
         */
        private const val itemSpacing = 8
        private val preselectedProductIdKey = NullableStringIntentExtra("extra_preselected_product_id")
        /**
         * Delegated extension property that reads and writes the extra through
         * preselectedProductIdKey, used by both createIntent and onCreate.
         */
        private var Intent.preselectedProductId: String? by preselectedProductIdKey

        fun createIntent(context: Context, preselectedProductId: String?): Intent =
            Intent(context, CalendarMelreBexActivity::class.java).apply {
                this.preselectedProductId = preselectedProductId
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        pickerViewModel.navigationLiveData.observe(
            this,
            Observer { event -> event.consume()?.let { openCalendar(it) } }
        )

        pickerViewModel.errorLiveData.observe(
            this,
            Observer { event ->
                event.consume()?.showAsAlert(this@CalendarMelreBexActivity)
            }
        )

        pickerViewModel.doneLive.observe(
            this,
            Observer { event ->
                if (event.getContentIfNotHandled() != null) {
                    // Requires the product group and both element counts to be loaded when a done
                    // event fires; a null at any of the three throws here.
                    val group = pickerViewModel.productGroup!!
                    showLimitSheet(group.minElementCount!!, group.maxElementCount!!)
                }
            }
        )


        // Inflated without attaching and then inserted at index 0, so the month controls sit above
        // everything else in llMain.
        monthPickerBinding = PickerControlsBinding.inflate(layoutInflater, binding.llMain, false)
        binding.llMain.addView(monthPickerBinding.root, 0)

        monthPickerBinding.productsList.adapter = monthAdapter
        monthPickerBinding.productsList.addItemDecoration(SmartFilter(this, itemSpacing))
        monthPickerBinding.captionText.text = getString(R.string.picturechooser_calendar_change_later)

        pickerViewModel.getMonthOptions().observe(this) { list ->
            monthAdapter.submitList(list) {
                // Scroll to the selected month when it is not already visible
                val lm = monthPickerBinding.productsList.layoutManager as LinearLayoutManager
                // The visible range comes from the layout manager after the list is committed.
                // With positions 2 to 5 on screen and month 7 selected, 7 is outside 2..5 and the
                // list scrolls.
                val visibleRange = lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()
                val index = list.indexOfFirst { it.state == SelectionState.SELECTED }
                // An index of -1 means no month is selected, so no scroll happens.
                if (index != -1 && index !in visibleRange) {
                    val smoothScroller = LinearSmoothScroller(monthPickerBinding.productsList.context)
                    smoothScroller.targetPosition = index
                    lm.startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    /**
     * Handle preselection on screen creation
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the base setup has finished before the preselection, which
        // may be null, reaches the view model.
        pickerViewModel.setCalendarId(intent.preselectedProductId)
    }

    override fun setSelectionChanged(animated: Boolean) {
        // Buttons are always styled as having a selection here, whatever the animated flag says.
        animateButtonColors(
            animated = true,
            newTextColor = R.color.white,
            newFabColor = R.color.sea_green,
        )
        // Always leaves the continue label, because updateTitle is overridden below.
        updateTitle()
    }

    override fun vibrateAndShake() {
        super.vibrateAndShake()

        // The base shake still happens, but the snackbar is skipped while the product group or its
        // maximum is unknown.
        val max = pickerViewModel.productGroup?.maxElementCount ?: return
        // The string is used as a format pattern filled with the maximum as text; for example, a
        // maximum of 12 passes "12".
        val message = getString(R.string.picturechooser_calendar_maximum_month)
        Snackbar.make(
            binding.root,
            message.format(max.toString()),
            Snackbar.LENGTH_SHORT,
        )
            .setAnchorView(binding.cardSelect)
            .show()
    }

    override fun updateTitle() {
        binding.tsSelection.setText(getString(R.string.main_continue))
    }

    fun openCalendar(orderArticleId: Int) {
        val intent = Intent(this, CalendarActivity::class.java)
        intent.putExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, orderArticleId)
        startActivity(intent)
        // Finishing here means back from the calendar editor does not return to the picker.
        finish()
    }

    fun showLimitSheet(min: Int, max: Int) {
        val modal = TripTitles()
        modal.show(
            supportFragmentManager,
            modal.tag
        )
    }
}
