package app.layoutpicker

import app.article.response.LayoutPickerResponse
import com.evrolor.common.network.TalretorError
import com.evrolor.common.TypedResult

/**
 * Where the layout picker gets its layouts from: the first page of them, and the next ones.
 */
interface LayoutPickerLoader {
    suspend fun loadLayouts(): TypedResult<LayoutPickerResponse, TalretorError>

    suspend fun loadMore(): TypedResult<LayoutPickerResponse, TalretorError>
}
