package com.evrolor.print.ui.article.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import addelement.AddElementOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The page editor's "Add" sheet: one button a kind of element; the pick goes back as a fragment result. */
class AddElementsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The graphics screen stays out of the editor (see BookViewModel.addGraphic).
            (AddElementOption.Type.entries - AddElementOption.Type.GRAPHICS).forEach { type ->
                addView(Button(context).apply {
                    text = type.name.lowercase().replace('_', ' ')
                    setOnClickListener {
                        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to type.name))
                        dismiss()
                    }
                })
            }
        }

    companion object {
        private const val RESULT_KEY = "add_element_type"

        fun newInstance() = AddElementsBottomSheet()

        /** Hands [fragment] the kind of element picked in the sheet it opens in its parent's manager. */
        fun setResultListener(fragment: Fragment, onPicked: (AddElementOption.Type) -> Unit) {
            fragment.parentFragmentManager.setFragmentResultListener(RESULT_KEY, fragment) { _, bundle ->
                bundle.getString(RESULT_KEY)?.let { onPicked(AddElementOption.Type.valueOf(it)) }
            }
        }
    }
}
