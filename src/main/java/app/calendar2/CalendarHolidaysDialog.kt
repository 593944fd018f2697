/*
 * Shows a bottom sheet where the user picks a country, sees that country's holidays and imports
 * them into the calendar being edited. When the view is created, the sheet dismisses itself if the
 * order article id is 0. Otherwise it wires the buttons and calls loadHolidays with no country
 * code. loadHolidays clears the list and asks the injected CalendarViewModel for countries and
 * holidays. showCountryHolidays then fills the adapter and rebuilds the countries list that
 * showCountryPicker hands to the picker. The done button passes the adapter's items to
 * updateHolidays and dismisses once that call returns.
 */
package app.calendar2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.ui.CalendarAdapter
import app.calendar.ui.CountryAdapter
import app.print.customs.CountryPickerDialog
import app.resources3.R
import app.ui.setDebouncedClickListener
import app.ui.binding3.CalendarHolidaysBinding
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.Country
import print.model.HolidayEvent
import com.evrolor.print.beans.summary.CalendarPreviewSummary
import com.evrolor.print.ui.article.calendar.CalendarViewModel
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import ui.extensions.setupSheet
import java.util.Locale
import javax.inject.Inject

class CalendarHolidaysDialog : BottomSheetFragmentG() {
  companion object {
    fun newInstance(): CalendarHolidaysDialog = CalendarHolidaysDialog()
  }

  @Inject
  internal lateinit var calendarRepository: CalendarViewModel

  @Inject
  internal lateinit var trackingHelper: EventTracker

  @Inject
  internal lateinit var calendarPreviewSummary: CalendarPreviewSummary

  private val viewModel: CalendarViewModel2 by activityViewModels()

  private lateinit var adapter: CalendarAdapter
  private var binding: CalendarHolidaysBinding? = null
  /**
   * Only usable between onCreateView and onDestroyView; after onDestroyView sets binding to null,
   * reading this throws.
   */
  private val requireBinding: CalendarHolidaysBinding
    get() = binding!!
  /**
   * Holds no entries until the first successful load, because only showCountryHolidays fills it.
   */
  private val countries = ArrayList<Country>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.setupSheet()
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CalendarHolidaysBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_HOLIDAYS)

    if (viewModel.getOrderArticleId() == 0) {
      // The return inside also leaves onViewCreated, so no listeners or load are set up on a sheet
      // that is being dismissed.
      dismiss().also { return }
    }

    requireBinding.closeButton.setDebouncedClickListener { dismiss() }
    adapter = CalendarAdapter(requireContext(), 1)
    requireBinding.holidaysList.layoutManager = LinearLayoutManager(requireContext())
    requireBinding.holidaysList.adapter = adapter

    requireBinding.selectedCountryButton.setOnClickListener {
      showCountryPicker()
    }
    requireBinding.doneButton.setOnClickListener {
      importSelectedHolidays()
    }

    loadHolidays()
  }

  private fun showCountryPicker() {
    CountryPickerDialog.newInstance(countries).also {
      it.showsDialog = true
      it.show(parentFragmentManager, null)
      it.setListener(object : CountryAdapter.CountryClickListener {
        override fun onCountrySelected(country: Country) {
          // The placeholder entry added in showCountryHolidays is recognised by its name, and the
          // button then shows the select-country prompt; its code is still passed to loadHolidays
          // like any other.
          requireBinding.selectedCountryButton.text = if (getString(R.string.main_empty) == country.name) {
            getString(R.string.calendar_holidays_select_country)
          } else {
            country.name
          }
          loadHolidays(country.code)
          it.dismiss()
        }
      })
    }
  }

  private fun loadHolidays(countryCode: String? = null) {
    // Scoped to the view lifecycle, so the request is cancelled with the view and requireBinding
    // is not read after onDestroyView.
    viewLifecycleOwner.lifecycleScope.launch {
      requireBinding.loadingView.show()
      requireBinding.noHolidaysView.visibility = View.GONE
      // Emptied before the request so stale holidays from the previous country are not imported
      // while loading; the list is redrawn at once so no stale rows stay visible.
      adapter.items.clear()
      adapter.notifyDataSetChanged()
      val result = calendarRepository.loadCountries(countryCode)

      requireBinding.loadingView.hide()
      // On failure the list stays cleared, the loading view is hidden and noHolidaysView stays
      // gone.
      when (result) {
        is TypedResult.Success -> {
          // Destructuring is positional (selected code, other countries, holidays), so the
          // argument order to showCountryHolidays differs from the order in result.value.
          val (selectedCountryCode, otherCountries, holidays) = result.value
          showCountryHolidays(selectedCountryCode, holidays, otherCountries)
        }
        is TypedResult.Failure -> Unit
      }
    }
  }

  private fun showCountryHolidays(
    selectedCountry: String,
    holidayEvents: List<HolidayEvent>,
    availableCountries: List<Country>
  ) {
    // Locale turns the code into a display name in the default locale, e.g. "DE" shows "Germany"
    // on an English device.
    requireBinding.selectedCountryButton.text = if (selectedCountry.isEmpty()) {
      getString(R.string.calendar_holidays_select_country)
    } else {
      Locale("", selectedCountry).getDisplayCountry()
    }
    requireBinding.selectedCountryButton.visibility = View.VISIBLE
    adapter.items.clear()
    adapter.items.addAll(holidayEvents)
    adapter.notifyDataSetChanged()
    // Depends only on whether a country is selected, not on whether holidayEvents is empty.
    requireBinding.noHolidaysView.visibility = if (selectedCountry.isEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    // The empty entry lets the user go back to no selected country
    countries.apply {
      clear()
      add(Country("", getString(R.string.main_empty), 0))
    }
    countries.addAll(availableCountries)
  }

  private fun importSelectedHolidays() {
    // The cast throws if the adapter ever holds an item that is not a HolidayEvent.
    val selectedHolidays = adapter.items.map { it as HolidayEvent }
    if (selectedHolidays.isNotEmpty()) {
      // Counts events whose selected flag is false, e.g. 10 events with 3 selected reports 7;
      // tracking is skipped only for an empty list.
      val unselectedHolidays = selectedHolidays.count { !it.selected }
      calendarPreviewSummary.trackImportedCountryHolidays(unselectedHolidays)
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Every listed event is passed, selected or not, so updateHolidays receives each event's
      // selected flag.
      calendarRepository.updateHolidays(selectedHolidays)
      // Stops before dismiss if the scope was cancelled while updateHolidays was running.
      ensureActive()
      dismiss()
    }
  }
}
