/*
 * Receives the print service through Hilt injection and exposes orderSummary, which is built once
 * when the view model is created.
 */
package app.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import app.print.api.PrintService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PastOrderSummaryViewModel @Inject constructor(
    private val printAPI: PrintService
) : ViewModel() {

    val orderSummary = l0_2()

}
