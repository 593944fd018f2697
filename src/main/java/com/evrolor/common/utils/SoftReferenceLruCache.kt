package com.evrolor.common.utils

import android.util.LruCache
import java.lang.ref.SoftReference

/**
 * LRU cache whose values are held by soft references, so the garbage collector may reclaim them
 * under memory pressure even while their keys remain.
 */
class SoftReferenceLruCache<K : Any, V : Any> {

    private lateinit var mCache: LruCache<Any, SoftReference<*>>

    constructor(maxSize: Int, sizeOf: (K, V) -> Int) {
        mCache = object : LruCache<Any, SoftReference<*>>(maxSize) {
            override fun sizeOf(pKey: Any, pValue: SoftReference<*>?): Int {
                // A cleared reference counts as size 0, so collected values stop using the cache
                // budget.
                return pValue?.get()?.let { sizeOf(pKey as K, it as V) } ?: 0
            }
        }
    }

    fun put(pKey: K, pValue: V) {
        mCache.put(pKey, SoftReference(pValue))
    }

    fun get(pKey: K): V? {
        mCache[pKey]?.let {
            val value = it.get()
            // Evict entries whose value was collected, so the next get misses cleanly instead of
            // returning the stale reference again.
            if (value == null) {
                mCache.remove(pKey)
            }
            return it.get() as? V
        }
        return null
    }
}
