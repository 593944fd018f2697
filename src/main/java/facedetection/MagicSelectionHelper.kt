/*
 * Runs a batch of picker elements through the inherited channel-based selection pipeline and marks
 * the elements that come out of it as magic-selected. selectMagicItems skips the pipeline for
 * exactly one element or more than 500. Otherwise it wraps each element in a SelectionItem,
 * creates fresh channels, feeds indices to the bitmap extraction channel while launching
 * processItem per index, and collects items from the processed channel within a time budget.
 * onItemProcessed is the hook that forwards a finished item and completes its signals. The
 * returned list is the instance's selectedItems, which is cleared and refilled on every call.
 */
package facedetection

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import com.google.firebase.perf.FirebasePerformance
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import dagger.hilt.android.qualifiers.ApplicationContext
import facedetection.pipeline.ElementSelection
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.ui.Logger.logWarningTagged

class MagicSelectionHelper @Inject constructor(
        @ApplicationContext private val context: Context, private val loggingHelper: AnalyticsTracker
) : ElementSelection<MagicSelectionHelper.SelectionItem>() {

    companion object {
        val TAG = "MagicSelectionHelper"
    }

    override fun getFirstChannelCapacity(): Int = firstChannelCapacity
    override fun getSecondChannelCapacity(): Int = secondChannelCapacity
    fun getThirdChannelCapacity(): Int = thirdChannelCapacity
    override fun getFourthChannelCapacity(): Int = fourthChannelCapacity
    fun getFifthChannelCapacity(): Int = fifthChannelCapacity

    override fun provideContext() = context
    override fun provideLoggingHelper() = loggingHelper

    private val firstChannelCapacity = 64

    private val secondChannelCapacity = 64

    private val thirdChannelCapacity = 64

    private val fourthChannelCapacity = 64

    private val fifthChannelCapacity = 64

    private val selectedItems = mutableListOf<PickerElement>()

    /**
     * Clears the bitmap so the forwarded item no longer references it. It then completes
     * processed, which is what the timeout branch counts as finished.
     */
    override suspend fun onItemProcessed(index: Int, width: Int, height: Int, inputWidth: Boolean) {
        getItems()[index].bitmap = null
        getProcessedChannel().send(getItems()[index])
        getItems()[index].getDone().complete(Unit)
        getItems()[index].getProcessed().complete(Unit)
    }

    override fun onItemReady(item: SelectionItem) {
    }

    suspend fun selectMagicItems(items: List<PickerElement>) = withContext(Dispatchers.Default) {
        setProgress(0)
        selectedItems.clear()
        // One element is selected directly, with no analytics event or trace.
        if (items.size == 1) {
            items.first().isMagicSelected = true
            selectedItems.add(items.first())
            return@withContext selectedItems
        } else if (items.size > 500) {
            for (item in items) {
                item.isMagicSelected = true
            }
            selectedItems.addAll(items)
            return@withContext selectedItems
        }

        val bundleStart = Bundle()
        bundleStart.putInt("elementCount", items.size)
        getEventLogger().logEvent("magicSelectionStart", bundleStart)
        val trace = FirebasePerformance.getInstance().newTrace("Magic Selection Process")
        trace.start()
        trace.putAttribute("elementCount", items.size.toString())

        getItems().clear()
        getItems().addAll(items.mapIndexed { index, item ->
            item.isMagicSelected = false
            SelectionItem(
                    item, index, getSyncProcess()
            )
        })

        // New channels are created for each call, since the previous run closes at least the
        // extraction channel.
        setFirstChannel(Channel(getFirstChannelCapacity()))
        setSecondChannel(Channel(getSecondChannelCapacity()))
        setThirdChannel(Channel(getThirdChannelCapacity()))
        setFourthChannel(Channel(getFourthChannelCapacity()))
        setFifthChannel(Channel(getFifthChannelCapacity()))
        // The sixth channel is effectively unbounded, so sends to it never wait for space.
        setSixthChannel(Channel(Int.MAX_VALUE))

        // 10 seconds base time plus 20 ms per element
        val timeout = items.size * 20L + 10_000L

        var successful = withTimeoutOrNull(timeout) {
            val tag = TAG

            // send suspends while the extraction channel's 64 slots are full, which limits how far
            // this loop launches processItem coroutines ahead. The channel is closed only after
            // every index has been sent.
            launch {
                for (index in getItems().indices) {
                    getBitmapExtractionChannel().send(index)
                    launch {
                        processItem(index)
                    }
                }
                logWarningTagged(TAG, "channelBitmapExtraction.close()")
                getBitmapExtractionChannel().close()
            }

            val localSelectedSortingHat = mutableListOf<SelectionItem>()
            consumeResults {
                for (processedItem in getProcessedChannel()) {
                    processedItem.getItem().isMagicSelected = true
                    localSelectedSortingHat.add(processedItem)
                }
            }
            // Items arrive in completion order, so sorting by the inherited sort key gives a
            // result order that does not depend on processing speed.
            val sorted = localSelectedSortingHat.sortedBy { it.getSortKey() }

            selectedItems.addAll(sorted.map { it.getItem() })
            true
        }

        // withTimeoutOrNull returns null on timeout and cancels the pipeline coroutines. The
        // fallback then selects everything and logs how many items had completed processing.
        if (successful != true) {
            // If unsuccessful, select all
            val completedItems = getItems().count {
                it.getProcessed().isCompleted
            }
            bundleStart.putLong("timeout", timeout)
            bundleStart.putInt("processedCount", completedItems)
            getEventLogger().logEvent("magicSelectionTimeout", bundleStart)
            trace.putAttribute("timeout", "$completedItems/${items.size} in $timeout ms")
            // Drops any partial results before the full list is added.
            selectedItems.clear()
            for (item in items) {
                item.isMagicSelected = true
            }
            selectedItems.addAll(items)
        }
        trace.stop()

        return@withContext selectedItems
    }

    /**
     * Adapts a PickerElement for the pipeline base class by exposing its image and creation date,
     * and keeps the element so results can be mapped back.
     */
    class SelectionItem(
            private val item: PickerElement, index: Int, syncProcess: CompletableJob
    ) : ElementSelection.Cover(index, syncProcess) {
        override fun getPicture(): Picture? = item.protoElement.image
        override fun getCreateDate(): Long = item.protoElement.createDate

        fun getItem() = item
    }

    /**
     * Runs after the capacity fields above are initialised, because property initialisers and init
     * blocks run in declaration order.
     */
    init {
        if (getFirstChannelCapacity() < 4) {
            throw IllegalArgumentException("capacity can not be lower than 4")
        }
        if (getSecondChannelCapacity() < 4) {
            throw IllegalArgumentException("capacity can not be lower than 4")
        }
        if (getThirdChannelCapacity() < 4) {
            throw IllegalArgumentException("capacity can not be lower than 4")
        }
        if (getFourthChannelCapacity() < 4) {
            throw IllegalArgumentException("capacity can not be lower than 4")
        }
        if (getFifthChannelCapacity() < 4) {
            throw IllegalArgumentException("capacity can not be lower than 4")
        }
    }
}
