/*
 * Splits a list of images into runs of images that have no group id yet, then runs a grouping pass
 * over each run and emits the resulting groups as a flow. processGroupSubsets drives the work:
 * assignGroups builds the runs, and groupImages wraps each run in ImageItem objects and sets up
 * fresh channels. GroupEmitter then starts one sync task per item and forwards every group that
 * markBestOfGroup sends on the group channel. All shared state lives on the helper instance, so
 * one pass must finish before the next one starts: the item list, the channels, groups and
 * assignedImageCount.
 */
package facedetection

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import app.ui.Logger
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import java.util.UUID
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SmartGroupingHelper(
    override val context: Context,
    override val loggingHelper: AnalyticsTracker
) : ElementSelection<SmartGroupingHelper.ImageGroup>()
{




    class ImageGroup(private val list: List<SystemImage>)
    {
        /**
         * Get images in the group
         *
         * @return The images in the group
         */
        val images: List<SystemImage> get() = list
    }

    /**
     * Adapts a SystemImage to the Cover base class, using the image itself as the picture and its
     * date as the item date.
     */
    class ImageItem(private val item: SystemImage, syncProcess: CompletableJob, locationId: Int) : Cover(locationId, syncProcess){
        fun getImage() = item

        override fun getPicture(): Picture {
            return getImage()
        }

        override fun getDate(): Long {
            return getImage().date
        }
    }

    private inner class ImageSyncTask(private val index: Int)
    {
        suspend fun run()
        {
            syncItem(index)
        }
    }
    /**
     * Sends each item index into counterChannel before launching that item's sync task, so indexes
     * enter the channel in list order. It closes the channel once every index has been sent.
     */
    private inner class ImageLauncher(private val owner: SmartGroupingHelper)
    {
        fun launchIn(scope: CoroutineScope)
        {
            scope.launch {
                getItems().forEachIndexed { index, _ ->
                    counterChannel.send(index)
                    launch {
                        ImageSyncTask(index).run()
                    }
                }

                counterChannel.close()
            }
        }
    }

    /**
     * Starts the launcher in the given scope, then relays each group read from the group channel
     * to the flow collector. The loop ends only when that channel is closed.
     */
    private inner class GroupEmitter(private val scope: CoroutineScope, private val collector: FlowCollector<ImageGroup>)
    {
        suspend fun run()
        {
            ImageLauncher(this@SmartGroupingHelper).launchIn(scope)
            for (group in getGroupChannel())
            {
                collector.emit(group)
            }
        }
    }

    // Counts the images of every group before passing it on
    private inner class GroupSizeCounter(private val collector: FlowCollector<ImageGroup>) : FlowCollector<ImageGroup>
    {
        /**
         * Counts the images in every group before passing the group on.
         */
        override suspend fun emit(value: ImageGroup)
        {
            emitGroup(value)
        }
        suspend fun emitGroup(g: ImageGroup)
        {
            assignedImageCount += g.images.size
            collector.emit(g)
        }
    }

    /**
     * Running total of images in the groups emitted during the current processGroupSubsets call.
     * It is reset at the start of each call.
     */
    private var assignedImageCount = 0;

    override val capacityY = 16
    override val capacityA = 16
    open val capacityZ0 = 16
    override val capacityZ = 16
    open val capacityA0 = 16

    /**
     * Each channel capacity must be at least 4, otherwise construction throws
     * IllegalArgumentException.
     */
    init
    {
        require(capacityY >= 4) { "capacity can not be lower than 4" }
        require(capacityA >= 4) { "capacity can not be lower than 4" }
        require(capacityZ0 >= 4) { "capacity can not be lower than 4" }
        require(capacityZ >= 4) { "capacity can not be lower than 4" }
        require(capacityA0 >= 4) { "capacity can not be lower than 4" }
    }

    override fun assignItem(coverItem: Cover)
    {
        assignGroupId(coverItem as ImageItem)
    }

    /**
     * Wraps the images into [ImageItem]s and emits the groups built from them.
     * A single image is emitted as its own group right away.
     */
    private suspend fun groupImages(images: List<SystemImage>) = flow<ImageGroup>{
        // A lone image skips analytics, tracing and channel setup entirely. It gets a group id
        // derived from its uri, is marked best, and is emitted as its own group.
        groupCount = 0
        if(images.size == 1)
        {
            val image = images[0]
            image.groupId = computeUuid(image)
            image.isBestOfGroup = true
            emit(ImageGroup(images))
            return@flow
        }
        Bundle().apply {
            putInt("imageCount", images.size)
            getFirebaseAnalytics().logEvent("groupingStart",this)
        }
        val trace: Trace =
            FirebasePerformance.getInstance().newTrace("Grouping Process")
        trace.start()
        trace.putAttribute("imageCount", images.size.toString())




        // Replaces the shared item list, so earlier items are discarded. Each item's locationId is
        // its position in this run, and every best flag is cleared.
        getItems().clear()
            getItems().addAll(images.mapIndexed{ index, image ->
                image.isBestOfGroup = false
                ImageItem(image, syncProcess, index)
            })
        setCapacityYChannel(Channel(capacityY))
        setCapacityAChannel(Channel(capacityA))
        setCapacityZ0Channel(Channel(capacityZ0))
        setCapacityZChannel(Channel(capacityZ))
        setCapacityA0Channel(Channel(capacityA0))
        setMaxChannel(Channel(Int.MAX_VALUE))

        // coroutineScope returns only after the emitter and every coroutine it launched have
        // finished, so the trace covers the whole grouping pass.
        coroutineScope {
            GroupEmitter(this, this@flow).run()
        }
        trace.stop()
        

    }

    private val groups = mutableListOf<MutableList<SystemImage>>()
    /**
     * Groups are processed one after another. Each groupImages flow is collected fully before the
     * next one starts, because they reuse the same items and channels.
     */
    suspend fun processGroupSubsets(subsets: List<SystemImage>) = flow<ImageGroup>{
        assignedImageCount = 0
        assignGroups(subsets)
        Logger.logWithTag("SmartPickerGroupHelper","${groups.sumOf{ g ->  g.size }} images have group assigned")
        for (group in groups)
        {
            groupImages(group).collect(GroupSizeCounter(this))
        }
    }

    /**
     * Builds runs of consecutive images whose groupId is null, and an image that already has a
     * groupId ends the current run. For example, ids [null, null, X, null] give the groups [[a,
     * b], [d]]. Each run is copied into groups so the buffer can be cleared and reused.
     */
    private suspend fun assignGroups(subsets: List<SystemImage>)
    {
        groups.clear()
        val currentGroup = mutableListOf<SystemImage>()
        subsets.forEachIndexed { index, image ->
            when (subsets.size - 1 == index)
            {
                true -> {
                    when (image.groupId == null)
                    {
                        true -> {
                            currentGroup.add(image)
                            groups.add(ArrayList(currentGroup))
                            currentGroup.clear()
                        }
                        false -> {
                            if (currentGroup.isNotEmpty())
                            {
                                groups.add(ArrayList(currentGroup))
                                currentGroup.clear()
                            }
                        }
                    }
                }
                else -> {
                    when (image.groupId == null)
                    {
                        true -> currentGroup.add(image)
                        else -> {
                            if (currentGroup.isNotEmpty())
                            {
                                groups.add(ArrayList(currentGroup))
                                currentGroup.clear()
                            }
                        }
                    }
                }
            }
        }
        val addedCount = 0
        runGroupCounter {
            groupCount += addedCount
        }
    }

    /**
     * With moveGroup set, every item from startId to endId ends up with the group id of the item
     * at endId. Item endId gets a fresh id, and walking down, each earlier item copies the id of
     * the item after it. For startId 2 and endId 4, item 4 is assigned, then 3 copies 4, then 2
     * copies 3.
     */
    override suspend fun markBestOfGroup(bestIndex: Int, startId: Int, endId: Int, moveGroup: Boolean)
    {
        if(moveGroup && startId <= endId)
        {
            for(i in endId downTo startId)
            {
                if(i == endId)
                    assignGroupId(getItems()[i] as ImageItem)
                else
                    (getItems()[i] as ImageItem).getImage().groupId = (getItems()[i + 1] as ImageItem).getImage().groupId
                if(i == startId)
                    break
            }
        }
        (getItems()[bestIndex] as ImageItem).getImage().isBestOfGroup = true
        getItems()[bestIndex].setCachedData(null)
        // The range is inclusive of endId, hence endId + 1. The group goes to the channel that
        // GroupEmitter is reading.
        getGroupChannel().send(ImageGroup(getItems().subList(startId, endId + 1).map { (it as ImageItem).getImage() }))
        // Completes the best item's processed and grouped signals only after its group has been
        // sent.
        getItems()[bestIndex].getProcessedSignal().complete(Unit)
        getItems()[bestIndex].getGroupedSignal().complete(Unit)
    }

    /**
     * Resets every current item and clears its cached data and cached result.
     */
    fun clearItems()
    {
        getItems().forEach { item ->
            item.reset()
            item.setCachedData(null)
            item.setCachedResult(null)
        }
    }
    /**
     * Builds a name-based UUID from the bytes of the uri string, so the same uri always gives the
     * same id.
     */
    private fun computeUuid(image: SystemImage) =
        UUID.nameUUIDFromBytes(image.uri.toString().toByteArray()).toString()


    /**
     * Assigns the image a group id derived from its uri
     *
     * @param item The image item to assign group to
     */
    open fun assignGroupId(item: ImageItem)
    {
        item.getImage().groupId = computeUuid(item.getImage())
    }

    companion object
    {
        val TAG = "Smart_GroupingHelper"
    }


}
