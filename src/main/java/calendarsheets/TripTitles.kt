package calendarsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.R

/**
 * The calendar picker's limit sheet, shown when Done can't make the calendar yet: every month
 * needs its photos first.
 */
class TripTitles : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setText(R.string.caldet_calendar_limit_text)
            setPadding(padding, padding, padding, padding)
        }
    }
}
