/*
 * Keeps arbitrary objects in a process-wide concurrent map under random UUID keys. A caller stores
 * a value with putData and passes the returned key along, and a receiver later takes the value out
 * with popDataHolder or discards it with dropData.
 */
package com.evrolor.common.utils

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object IntentDataHolder {
    /**
     * ConcurrentHashMap rejects null keys and values; putData returns early on null data, so nulls
     * are never stored through it.
     */
    val dataHolder: MutableMap<String, Any> = ConcurrentHashMap<String, Any>()

    @JvmOverloads
    fun popDataHolder(key: String?, defVal: Any? = null): Any? {
        // A null or empty key yields defVal. Otherwise a stored value wins over defVal, and the
        // entry is removed either way, so popping the same key a second time returns defVal.
        if (key.isNullOrEmpty()) return defVal
        val data = dataHolder[key] ?: defVal
        dataHolder.remove(key)
        return data
    }

    fun putData(data: Any?): String? {
        data ?: return null
        val dataKey = UUID.randomUUID().toString()
        dataHolder[dataKey] = data
        return dataKey
    }

    private inline fun <reified T> getDataHolder(key: String?): T? {
        if (key.isNullOrEmpty()) return null
        return dataHolder[key] as? T
    }

    private inline fun <reified T> popData(key: String?): T? {
        if (key.isNullOrEmpty()) return null
        val data = dataHolder[key] as? T
        dataHolder.remove(key)
        return data
    }

    private inline fun <reified T> Map<String, *>.asDataOf(key: String?): T? {
        if (key.isNullOrEmpty()) return null
        return this[key] as? T
    }

    fun dropData(key: String?) {
        key ?: return
        dataHolder.remove(key)
    }

    fun hasData(key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        return dataHolder.containsKey(key)
    }
}
