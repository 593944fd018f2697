package app.layoutpicker

import app.article.response.LayoutPicker
import com.evrolor.common.network.TalretorError
import com.evrolor.common.TypedResult

/**
 * Where the layout picker gets its layouts from: the first page of them, and the next ones.
 */
interface LayoutPickerLoader {
    suspend fun loadLayouts(): TypedResult<LayoutPicker, TalretorError>

    suspend fun loadMore(): TypedResult<LayoutPicker, TalretorError>
}
