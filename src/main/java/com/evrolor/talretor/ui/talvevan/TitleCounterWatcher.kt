/*
 * Rewrites the title counter label on every edit to the trip name, as the current length over a
 * fixed 45, for example "12/45"; the other two callbacks do nothing.
 */
package com.evrolor.talretor.ui.talvevan

import android.text.Editable
import android.text.TextWatcher

import app.databinding.TalveVanBinding2

class TitleCounterWatcher(val binding: TalveVanBinding2) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.tripNameLabel.text =
            s.length.toString() + "/45"
    }

    override fun afterTextChanged(s: Editable) {
    }
}
