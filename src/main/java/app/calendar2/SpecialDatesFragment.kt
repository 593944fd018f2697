/*
 * Shows a bottom sheet that lists special dates held by a CalendarViewModel2 shared with the host
 * activity, and lets the user edit or add one through an editor activity, delete one, or import
 * birthdays from the contacts provider. Every change builds a complete list from the adapter's
 * current items plus any new ones and passes it to viewModel.saveEvents. The list is redrawn when
 * the view model's calendarEvents flow emits back into setEvents. A speed-dial floating button
 * offers the import and add actions. parseEventDate reads contact birthdays stored in many
 * formats, and they are reduced to month-day strings.
 */
package app.calendar2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.ui.CalendarAdapter
import app.resources3.ColorResourceIds
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.ui.PermissionRequester
import app.ui.binding3.CalendarEventSheetBinding
import analytics.EventTracker
import androidx.core.content.ContextCompat
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.print.beans.SpecialEvent
import com.evrolor.print.beans.summary.CalendarPreviewSummary
import com.evrolor.print.ui.article.calendar.CalendarViewModel2
import com.evrolor.print.ui.article.calendar.settings.EventEditorActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uk.co.markormesher.android_fab.FloatingActionButton
import uk.co.markormesher.android_fab.SpeedDialMenuAdapter
import uk.co.markormesher.android_fab.SpeedDialMenuCloseListener
import uk.co.markormesher.android_fab.SpeedDialMenuItem
import uk.co.markormesher.android_fab.SpeedDialMenuOpenListener
import ui.extensions.setupSheet
import javax.inject.Inject

class SpecialDatesFragment : BottomSheetFragmentE(), CalendarAdapter.EventActionListener {

    @Inject
    lateinit var trackingHelper: EventTracker
    @Inject
    lateinit var permissionHelper: PermissionRequester
    @Inject
    lateinit var calendarPreviewSummary: CalendarPreviewSummary
    /**
     * Scoped to the activity, so events and mainState are the same instance the activity and its
     * other fragments see.
     */
    private val viewModel by viewModels<CalendarViewModel2>(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Registered at construction because result launchers must exist before the fragment is
     * started; a null result reaches onSpecialEventAdded and is ignored there.
     */
    private val contactPickerLauncher = registerForActivityResult(EventEditorActivity.SpecialEventContract()) {
        onSpecialEventAdded(it)
    }

    private var binding : CalendarEventSheetBinding? = null
    /**
     * Throws if read before onCreateView has assigned binding.
     */
    val requireBinding : CalendarEventSheetBinding
        get() =  binding!!

    private fun onSpecialEventAdded(it: SpecialEvent?) {
        // A null result means the editor returned no event, so nothing is tracked or saved.
        it?: return
        calendarPreviewSummary.trackAddedSpecialDate(it)
        updateEvents(listOf(it))
    }

    /**
     * Replaces the adapter contents wholesale; the empty view is visible exactly when the new list
     * has no items.
     */
    private fun setEvents(events: List<SpecialEvent>) {
        adapter.items.clear()
        adapter.items.addAll(events)
        adapter.notifyDataSetChanged()
        requireBinding.emptyView.isVisible = events.isEmpty()

    }

    override fun onEventClick(position: Int) {
        // The cast holds because setEvents only ever fills the adapter with SpecialEvent items.
        openEditor(adapter.items[position] as SpecialEvent)
    }

    override fun onEventDelete(position: Int) {
        // The item is removed locally first so that updateEvents(null) saves the remaining list
        // without it; notifyDataSetChanged then redraws before the view model emits.
        adapter.items.removeAt(position)
        updateEvents(null)
        adapter.notifyDataSetChanged()
        calendarPreviewSummary.trackRemovedSpecialDate()
    }

    /**
     * The contacts query runs on the IO dispatcher inside the view lifecycle scope, so it is
     * cancelled if the view is destroyed; the result is awaited back on the main thread. Without
     * READ_CONTACTS it asks for the permission instead of importing.
     */
    private fun importBirthdays() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_IMPORTED_BIRTHDAYS)
        if (permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.READ_CONTACTS)) {
            viewLifecycleOwner.lifecycleScope.launch {
                val newEvents = async(Dispatchers.IO) {
                    val events = ArrayList<SpecialEvent>()
                    val projection = arrayOf(
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Data.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Event.START_DATE)
                    // The MIME type is bound through selectionArgs, while the birthday type
                    // constant is written directly into the clause.
                    val whereClause = ContactsContract.Data.MIMETYPE + "= ?" +
                        " AND " + ContactsContract.CommonDataKinds.Event.TYPE + "=" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                    val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)

                    @SuppressLint("Recycle")
                    val cursor = requireActivity().contentResolver.query(
                        ContactsContract.Data.CONTENT_URI, projection, whereClause, selectionArgs, null)
                    cursor?.use {
                        if (it.moveToFirst()) {
                            // Only month and day survive: a START_DATE of "1990-03-07" parses to 7
                            // March 1990 and is stored as "03-07". One formatter serves every row
                            // of the query.
                            val sdf = SimpleDateFormat("MM-dd", Locale.US)
                            sdf.timeZone = TimeZone.getDefault()
                            do {
                                val name = it.getString(it.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                                val date = parseEventDate(it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)))
                                // Rows whose date cannot be parsed are skipped rather than
                                // aborting the import.
                                date?. let {
                                    events.add(SpecialEvent(sdf.format(date), name, 1))
                                }
                            } while (it.moveToNext())
                        }
                    }
                    events
                }
                // Duplicates of events already in the list are removed later, in updateEvents.
                addImportedEvents(newEvents.await())
            }
        } else {
            permissionHelper.requestPermissions()
        }
    }

    /**
     * Passed as the grant callback to requestPermission in onViewCreated, so a grant leads
     * straight into an import.
     */
    private fun onContactsGranted() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_SYNC_CONTACTS_GRANTED)
        importBirthdays()
    }

    private fun onContactsDenied() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_SYNC_CONTACTS_DENIED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Anonymous subclass so the back key can be intercepted by the sheet.
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // An open speed-dial menu consumes the back press; the null check covers back
                // presses before the view is inflated.
                if (binding !=  null && requireBinding.fab.speedDialMenuOpen)
                    requireBinding.fab.closeSpeedDialMenu()
                else
                    super.onBackPressed()
            }
        }
        dialog.setupSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        binding = CalendarEventSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_CALENDAR_SPECIAL_DATES)

        if (viewModel.getOrderArticleId() == 0) {
            // No order article: close the screen.
            dismiss()
            return
        }
        // adapter is lateinit and assigned only here, so anything touching it after the early
        // dismiss above would throw.
        adapter = CalendarAdapter(requireContext(), 2)
        adapter.listener = this
        requireBinding.eventsList.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.eventsList.adapter = adapter

        requireBinding.fab.buttonIconResource = DrawableIds.ic_add
        requireBinding.fab.openButtonIconResource = DrawableIds.ic_close
        requireBinding.fab.contentCoverColour = ContextCompat.getColor(
            requireContext(),
            ColorResourceIds.white_90
        )
        requireBinding.fab.setOnSpeedDialMenuOpenListener(SpeedDialOpenListener())
        requireBinding.fab.setOnSpeedDialMenuCloseListener(SpeedDialCloseListener())
        // Menu positions are passed to onSpeedDialItemSelected and matched against the INDEX
        // constants.
        requireBinding.fab.setSpeedDialMenuAdapter(SpecialDatesAdapter(::onSpeedDialItemSelected))
        // Issued on every view creation; the answer goes to onContactsGranted or onContactsDenied.
        permissionHelper.requestPermission(
            this, Manifest.permission.READ_CONTACTS,
            { onContactsGranted() }, { onContactsDenied() })

        // The flow is observed through LiveData bound to the view lifecycle; a null emission shows
        // the empty view.
        viewModel.calendarEvents.asLiveData().observe(viewLifecycleOwner) {
            setEvents(it ?: emptyList())
        }

        // Loading is expected to make calendarEvents emit, which fills the list through setEvents.
        viewModel.loadEvents()
    }

    /**
     * Returns true for every id; ids other than the two constants do nothing.
     */
    private fun onSpeedDialItemSelected(itemId: Int): Boolean {
        when (itemId) {
            INDEX_IMPORT_BIRTHDAYS -> importBirthdays()
            INDEX_ADD_SPECIAL_DATE -> openEditor(null)
        }
        return true
    }

    private fun openEditor(specialEvent: SpecialEvent?) {
        // The editor needs the calendar's start date; if settings are not loaded the sheet is
        // dismissed instead. A null specialEvent opens the editor for a new date.
        val firstDate = viewModel.mainState.value.data?.settings?.startDateTime
        if (firstDate == null) {
            dismiss()
            return
        }
        contactPickerLauncher.launch(EventEditorActivity.SpecialEventContract.Input(firstDate, specialEvent))
    }

    private fun addImportedEvents(newEvents: List<SpecialEvent>) {
        // An empty import shows a toast and saves nothing.
        if (newEvents.isEmpty()) {
            Toast.makeText(requireContext(), StringIds.calendar_no_birthdays, Toast.LENGTH_LONG).show()
        } else {
            calendarPreviewSummary.trackImportSpecialDates(newEvents)
            updateEvents(newEvents)
        }
    }

    /**
     * With items [A, B] and newEvents [B, C], the saved list is [A, B, C]; B is dropped by equals.
     * New events are checked only against existing items, not against each other. A null argument
     * saves the current items unchanged.
     */
    private fun updateEvents(newEvents: List<SpecialEvent>?) {
        val events = ArrayList<SpecialEvent>()
        events.addAll(adapter.items.map { it as SpecialEvent })
        if (newEvents != null) {
            events.addAll(newEvents.filter { !adapter.items.contains(it) })
        }
        viewModel.saveEvents(events)
    }

    /**
     * Parse a date string in one of several formats (such as yyyy-MM-dd or --MM-dd)
     * or as a unix timestamp.
     */
    private fun parseEventDate(eventDateString: String?): Date? {
        // Formats are tried in a fixed order and the first success wins, so the order decides
        // ambiguous strings: month-first patterns are tried before day-first ones. yyyyMMdd is
        // only tried on 8-character strings.
        var date: Date? = null

        if (eventDateString != null) {
            date = parseDate(eventDateString, "yyyy-MM-dd", false)
            if (date == null)
                date = parseDate(eventDateString, "--MM-dd", true)
            if (date == null && eventDateString.length == 8)
                date = parseDate(eventDateString, "yyyyMMdd", false)
            if (date == null) {
                try {
                    // Any string that is a whole number is read as milliseconds since the epoch.
                    date = Date(eventDateString.toLong())
                } catch (nex: NumberFormatException) {
                }
            }
            if (date == null)
                date = parseDate(eventDateString, "dd.MM.yyyy", false)
            if (date == null)
                date = parseDate(eventDateString, "yyyy.MM.dd", false)
            if (date == null)
                date = parseDate(eventDateString, "MM/dd/yyyy", false)
            // US MM/DD format.
            if (date == null)
                date = parseDate(eventDateString, "MM/dd", true)
            // UK DD/MM format
            if (date == null)
                date = parseDate(eventDateString, "dd/MM/yyyy", false)
            if (date == null)
                date = parseDate(eventDateString, "dd/MM", true)
            if (date == null) {
                // Nothing matched, so null is returned and the importer skips the row.
                Log.e("CalendarEvents", "Event Date String $eventDateString could NOT be parsed! returning null!")
            }
        }
        return date
    }

    /**
     * While the menu is open, tapping the main button closes the menu.
     */
    class SpeedDialOpenListener : SpeedDialMenuOpenListener {
        override fun onOpen(floatingActionButton: FloatingActionButton) {
            floatingActionButton.setOnClickListener { v -> collapseMenu(floatingActionButton, v) }
        }

        private fun collapseMenu(floatingActionButton: FloatingActionButton, v: View) {
            floatingActionButton.closeSpeedDialMenu()
        }
    }

    class SpeedDialCloseListener : SpeedDialMenuCloseListener {
        override fun onClose(floatingActionButton: FloatingActionButton) {
            // Clears the label and removes the click listener installed by SpeedDialOpenListener.
            floatingActionButton.mainLabel = 0
            floatingActionButton.setOnClickListener(null)
        }
    }

    private lateinit var adapter: CalendarAdapter

    companion object {

        /**
         * Positions in SpecialDatesAdapter.items; changing the item order there requires changing
         * these.
         */
        private const val INDEX_IMPORT_BIRTHDAYS = 0
        private const val INDEX_ADD_SPECIAL_DATE = 1

        fun newInstance() = SpecialDatesFragment()

        /**
         * @param eventDateString the string.
         * @param format          the format (such as yyyy-MM-dd or --MM-dd)
         * @return null if parse fails
         */
        private fun parseDate(eventDateString: String, format: String, overrideYear: Boolean): Date? {
            var date: Date? = null
            // A new formatter is built per call, so no formatter is shared between calls.
            val formatter: DateFormat = SimpleDateFormat(format, Locale.US)
            formatter.timeZone = TimeZone.getDefault()
            try {
                date = formatter.parse(eventDateString)
                // Yearless formats get year 1700, so "--03-07" becomes 7 March 1700 in the default
                // time zone. A ParseException leaves date null.
                if (overrideYear) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar[Calendar.YEAR] = 1700
                    date = calendar.time
                }
            } catch (ex: ParseException) { /* ignore */
            }
            return date
        }

    }

    /**
     * Inner so its items can call requireActivity and requireContext; it must be built while the
     * fragment is attached.
     */
    inner class SpecialDatesAdapter(val onItemSelected: (Int) -> Boolean) : SpeedDialMenuAdapter() {

        /**
         * Array order must match the INDEX constants: position 0 imports birthdays and position 1
         * adds a date.
         */
        val items = arrayOf(
            SpeedDialMenuItem(
                requireActivity(), DrawableIds.ic_special_dates,
                StringIds.calendar_special_dates_import_birthdays,
                ContextCompat.getColor(
                    requireContext(),
                    ColorResourceIds.disabled_color
                )
            ),
            SpeedDialMenuItem(
                requireActivity(), DrawableIds.ic_import_birthday,
                StringIds.calendar_special_dates_add_date,
                ContextCompat.getColor(
                    requireContext(),
                    ColorResourceIds.disabled_color
                )
            )
        )

        override fun getBackgroundColour(i: Int): Int {
            // A missing colour falls back to -1.
            return items[i].colour ?: -1
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun fabRotationDegrees(): Float {
            // Zero keeps the main button from rotating when the menu opens.
            return 0F
        }

        override fun getMenuItem(context: Context, i: Int): SpeedDialMenuItem {
            return items[i]
        }

        override fun onMenuItemClick(i: Int): Boolean {
            // Forwards the clicked position; the returned Boolean comes from
            // onSpeedDialItemSelected.
            return onItemSelected(i)
        }
    }
}
