/*
 * Routes items into two unbounded channels and processes them with pools of coroutine workers that
 * call the subclass hooks, emitting each successfully processed item through a flow. enqueue and
 * offer record each item's key in a pending list and send the item to the primary or secondary
 * channel, listen starts the workers, and the close methods suspend until the matching backlog is
 * empty. Primary workers reset and complete the shared signal as the primary backlog fills and
 * drains, and secondary workers wait on it after taking each item. initChannels must run before
 * enqueue, listen or closeSecondary, since the channels are lateinit.
 */
package app.data.image

import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Generic dual-priority queue for async sync workers.
 *
 * Primary queue is processed immediately; secondary queue waits until the
 * primary backlog is drained.
 */
abstract class SyncQueue<T : Any> {
    companion object

    /**
     * Assigned only by initChannels; clear and closePrimary check isInitialized, but the other
     * members use them directly.
     */
    private lateinit var primaryChannel: Channel<T>
    private lateinit var secondaryChannel: Channel<T>

    /**
     * Set by the close methods to resume their suspended caller; invoked and nulled either by a
     * worker when the backlog drains or by listen when the worker pool finishes.
     */
    private var primaryCallback: (() -> Unit)? = null
    private var secondaryCallback: (() -> Unit)? = null

    /**
     * Keys of items that are enqueued but not yet handled; removeAll drops every equal entry, so
     * enqueueing two items with key "a" gives ["a","a"], and the first to finish clears both.
     */
    private val primaryJobs = Collections.synchronizedList(mutableListOf<String>())
    private val secondaryJobs = Collections.synchronizedList(mutableListOf<String>())

    // Completed while the primary queue is idle; secondary workers wait on it.
    @Volatile
    private var signal = CompletableDeferred(Unit)

    /**
     * A single-thread dispatcher, so every bookkeeping block passed to runOnSyncThread runs one at
     * a time.
     */
    private val syncScope = newSingleThreadContext("SyncThread")

    // ---------------------------------------------------------------------
    // Template methods — subclasses supply domain behaviour
    // ---------------------------------------------------------------------

    /** Key used to track pending jobs. */
    abstract fun keyOf(item: T): String

    /** Returns true if the item should be skipped. */
    abstract fun isDuplicate(item: T): Boolean

    /** Processes the item. Return true on success. */
    abstract suspend fun sendItem(item: T): Boolean

    // ---------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------

    fun initChannels() {
        // Unbounded capacity means trySend in enqueue never fails for lack of space.
        primaryChannel = Channel(Channel.UNLIMITED)
        secondaryChannel = Channel(Channel.UNLIMITED)
    }

    /** Cancels the secondary queue and purges pending jobs. */
    fun clear() {
        // cancel discards buffered items and ends the secondary workers' loops; clearing the keys
        // lets closeSecondary take its fast path.
        if (this::secondaryChannel.isInitialized) secondaryChannel.cancel()
        secondaryJobs.clear()
    }

    /**
     * Shuts down the secondary pipeline, suspending the caller until every queued
     * item has been handled.
     */
    suspend fun closeSecondary(close: Boolean) {
        withContext(syncScope) {
            // With nothing buffered or pending, no worker would ever invoke the callback, so
            // return at once.
            if (secondaryChannel.isEmpty && secondaryJobs.isEmpty()) {
                if (close) secondaryChannel.close()
                return@withContext
            }
            // Resumed by a worker when the backlog drains, or by listen once the closed channel
            // ends every secondary worker.
            suspendCancellableCoroutine<Unit> { continuation ->
                secondaryCallback = { continuation.resume(Unit) }
                if (close) secondaryChannel.close()
            }
        }
    }

    /** Shuts down the primary pipeline, waiting for the backlog to drain. */
    suspend fun closePrimary() {
        withContext(syncScope) {
            if (!this@SyncQueue::primaryChannel.isInitialized) return@withContext
            if (primaryChannel.isEmpty && primaryJobs.isEmpty()) {
                primaryChannel.close()
                return@withContext
            }
            suspendCancellableCoroutine<Unit> { continuation ->
                primaryCallback = { continuation.resume(Unit) }
                primaryChannel.close()
            }
        }
    }

    // ---------------------------------------------------------------------
    // Producer/consumer executor container
    // ---------------------------------------------------------------------

    private suspend fun runOnSyncThread(block: suspend () -> Unit) =
        withContext(syncScope) { block() }

    /**
     * Checked again at processing time; a skipped item takes the failure path, so its key is
     * removed but it is not emitted.
     */
    private suspend fun processIfNeeded(item: T): Boolean {
        if (isDuplicate(item)) return false
        return sendItem(item)
    }

    /**
     * Returns a cold [Flow] that runs [count] primary and [count] secondary
     * workers and emits every item that was processed successfully.
     */
    open suspend fun listen(count: Int = 4): Flow<T> = channelFlow {
        // coroutineScope keeps the flow open until both pools finish, which happens when their
        // channels are closed and drained or cancelled.
        coroutineScope {
            launch {
                val primaryWorkers = (0 until count).map { index ->
                    async(CoroutineName("Worker $index")) { runPrimaryWorker(this@channelFlow) }
                }

                val secondaryWorkers = (0 until count).map { index ->
                    async(CoroutineName("Worker $index")) { runSecondaryWorker(this@channelFlow) }
                }

                // A child launch lets the primary callback fire as soon as the primary pool ends,
                // without waiting for the secondary pool.
                launch {
                    primaryWorkers.awaitAll()
                    primaryCallback?.invoke()
                    primaryCallback = null
                }

                secondaryWorkers.awaitAll()
                secondaryCallback?.invoke()
                secondaryCallback = null
            }
        }
    }

    private suspend fun CoroutineScope.runPrimaryWorker(producer: SendChannel<T>) {
        for (item in primaryChannel) {
            // sendItem runs in an async child outside the sync thread; the bookkeeping block
            // suspends on its result.
            val accepted = async { processIfNeeded(item) }
            runOnSyncThread {
                // Reset to incomplete while primary work is in flight; for example, it is
                // completed again once the last key is removed and the channel is empty.
                if (signal.isCompleted) signal = CompletableDeferred()
                if (accepted.await()) {
                    this@SyncQueue.primaryJobs.removeAll { it == this@SyncQueue.keyOf(item) }
                    if (this@SyncQueue.primaryJobs.isEmpty() && primaryChannel.isEmpty) signal.complete(Unit)
                    producer.send(item)
                } else {
                    this@SyncQueue.primaryJobs.removeAll { it == this@SyncQueue.keyOf(item) }
                    if (this@SyncQueue.primaryJobs.isEmpty() && primaryChannel.isEmpty) signal.complete(Unit)
                }
            }
        }
    }

    private suspend fun CoroutineScope.runSecondaryWorker(producer: SendChannel<T>) {
        for (item in secondaryChannel) {
            // The item is already taken from the channel; processing waits until the primary
            // backlog signal is complete.
            signal.await()
            val accepted = async { processIfNeeded(item) }
            runOnSyncThread {
                if (accepted.await()) {
                    this@SyncQueue.secondaryJobs.removeAll { it == this@SyncQueue.keyOf(item) }
                    producer.send(item)
                    // Resumes a closeSecondary caller as soon as the backlog drains, even when the
                    // channel was not closed; nulling keeps it to one call.
                    if (secondaryChannel.isEmpty && this@SyncQueue.secondaryJobs.isEmpty()) {
                        secondaryCallback?.invoke()
                        secondaryCallback = null
                    }
                } else {
                    this@SyncQueue.secondaryJobs.removeAll { it == this@SyncQueue.keyOf(item) }
                    if (secondaryChannel.isEmpty && this@SyncQueue.secondaryJobs.isEmpty()) {
                        secondaryCallback?.invoke()
                        secondaryCallback = null
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------

    fun enqueue(item: T, primary: Boolean) {
        // Duplicates are neither recorded nor queued.
        if (isDuplicate(item)) return
        if (primary) {
            primaryJobs.add(keyOf(item))
            primaryChannel.trySend(item)
        } else {
            secondaryJobs.add(keyOf(item))
            secondaryChannel.trySend(item)
        }
    }

    /**
     * Items go to the secondary queue unless primary is set.
     */
    fun offer(items: List<T>, primary: Boolean = false) {
        items.forEach { item -> enqueue(item, primary) }
    }
}
