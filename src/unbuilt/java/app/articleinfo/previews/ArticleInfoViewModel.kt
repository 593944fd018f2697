/*
 * Holds a print service and a private UI state holder, which is put into its progress state as
 * soon as it is created.
 */
package app.articleinfo.previews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import app.print.api.PrintService
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setProgress

class ArticleInfoViewModel(
    private val printAPI: PrintService,
) : ViewModel() {
    private val uiState: l0_2<UiState> = l0_2<UiState>().apply { setProgress() }
}
