package typepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.journal.element.JournalElement
import com.evrolor.common.Either
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.R

/**
 * The sheet that offers the element types a calendar page can take. The pick reaches the fragment
 * given to [setResultListener]: Left with the picked type, or Right when the add photos row was
 * tapped. Dismissing the sheet sends nothing.
 */
class ElementTypePickerDialog : BottomSheetDialogFragment() {

    companion object {
        private const val REQUEST_KEY = "elementTypePickerRequest"
        private const val EXTRA_TYPE = "extra_element_type"

        /** The types a calendar page offers, in the order of the sheet. */
        private val CALENDAR_TYPES = listOf(
            JournalElement.ElementType.PICTURE to R.string.caldet_element_picture,
            JournalElement.ElementType.PICTURE_DROP_IN to R.string.caldet_element_picture_drop_in,
            JournalElement.ElementType.TEXT to R.string.caldet_element_text,
            JournalElement.ElementType.TITLE to R.string.caldet_element_title,
            JournalElement.ElementType.DATE to R.string.caldet_element_date,
            JournalElement.ElementType.STICKER to R.string.caldet_element_sticker,
            JournalElement.ElementType.WEATHER to R.string.caldet_element_weather,
            JournalElement.ElementType.FLIGHT to R.string.caldet_element_flight,
        )

        fun newInstance() = ElementTypePickerDialog()

        /**
         * The listener is kept by the fragment's FragmentManager, so the sheet must be shown with
         * that same manager (the fragment's parentFragmentManager).
         */
        fun setResultListener(fragment: Fragment, listener: (Either<JournalElement.ElementType, Unit>) -> Unit) {
            fragment.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
                val type = bundle.getString(EXTRA_TYPE)
                listener(if (type == null) Either.Right(Unit) else Either.Left(JournalElement.ElementType.valueOf(type)))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        fun addRow(label: Int, result: Bundle) {
            list.addView(TextView(requireContext()).apply {
                setText(label)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The result is sent before dismiss so the listener still receives it.
                    setFragmentResult(REQUEST_KEY, result)
                    dismiss()
                }
            })
        }
        addRow(R.string.caldet_element_add_photos, Bundle())
        CALENDAR_TYPES.forEach { (type, label) -> addRow(label, bundleOf(EXTRA_TYPE to type.name)) }
        return list
    }
}
