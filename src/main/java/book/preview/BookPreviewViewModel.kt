/*
 * Holds preview state as read-only flows for scale, selection and inscription. setTheme publishes
 * from a view-model coroutine, so its updates arrive later, while setSelected writes its flag at
 * once.
 */
package book.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.preview.BookPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookPreviewViewModel: ViewModel() {
    private val _scaleFlow = MutableStateFlow(0f)
    val scaleFlow: StateFlow<Float> = _scaleFlow
    private val _selectedFlow = MutableStateFlow(false)
    val selectedFlow: StateFlow<Boolean> = _selectedFlow
    private val _hasInscription = MutableStateFlow(false)
    val hasInscriptionFlow: StateFlow<Boolean> = _hasInscription
    private var currentTheme: BookPreview? = null

    fun setTheme(theme: BookPreview?) {
        currentTheme = theme
        viewModelScope.launch {
            _hasInscription.emit(theme?.isFullyGenerated ?: false)
            // A null preview clears the inscription flag but leaves the last scale in place.
            theme?.let {
                // Generated over total elements, so 3 of 4 gives 0.75; the floor of 1 keeps a zero
                // count from dividing by zero.
                val scale = it.generatedCount.toFloat() / maxOf(1f, it.elementCount.toFloat())
                _scaleFlow.emit(scale)

            }
        }
    }


    fun setSelected(selected: Boolean) {
        _selectedFlow.value = selected
    }

}
