package com.evrolor.common.utils

import android.util.LruCache
import java.lang.ref.SoftReference
import java.util.WeakHashMap

/**
 * LRU cache whose values are held by soft references, so the garbage collector may reclaim them
 * under memory pressure even while their keys remain.
 */
class SoftReferenceLruCache<K : Any, V : Any> {

    private lateinit var mCache: LruCache<Any, SoftReference<*>>

    constructor(maxSize: Int, sizeOf: (K, V) -> Int) {
        mCache = object : LruCache<Any, SoftReference<*>>(maxSize) {
            private val mSizes = WeakHashMap<SoftReference<*>?, Int>()

            override fun sizeOf(pKey: Any, pValue: SoftReference<*>?): Int {
                // The size is taken when the value is put and kept with its reference, so a value
                // collected later still frees the budget it used when it is removed or evicted.
                return mSizes.getOrPut(pValue) { pValue?.get()?.let { sizeOf(pKey as K, it as V) } ?: 0 }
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
