package facedetection

import com.evrolor.image.beans.Picture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob

/**
 * One item of a grouping run: its place in the list, what was cached to compare it with its
 * neighbours, and the signals that tell when it was processed and grouped. The signals are
 * children of the run's job, so cancelling the run cancels the ones still open.
 */
abstract class Cover(val locationId: Int, private val syncProcess: CompletableJob) {

    private var cachedData: Any? = null
    private var cachedResult: Any? = null
    private var processedSignal = CompletableDeferred<Unit>(syncProcess)
    private var groupedSignal = CompletableDeferred<Unit>(syncProcess)

    abstract fun getPicture(): Picture

    abstract fun getDate(): Long

    fun getCachedData(): Any? = cachedData

    fun setCachedData(data: Any?) {
        cachedData = data
    }

    fun getCachedResult(): Any? = cachedResult

    fun setCachedResult(result: Any?) {
        cachedResult = result
    }

    fun getProcessedSignal(): CompletableDeferred<Unit> = processedSignal

    fun getGroupedSignal(): CompletableDeferred<Unit> = groupedSignal

    /**
     * Gives the item fresh signals for another run; open ones of the last run are cancelled.
     */
    fun reset() {
        processedSignal.cancel()
        groupedSignal.cancel()
        processedSignal = CompletableDeferred(syncProcess)
        groupedSignal = CompletableDeferred(syncProcess)
    }
}
