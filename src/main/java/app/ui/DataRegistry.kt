/*
 * Stores objects in a shared concurrent map under fresh random UUID string keys and returns the
 * key; null input stores nothing and yields null.
 */
package app.ui

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object DataRegistry {
    val registry: MutableMap<String, Any?> = ConcurrentHashMap<String, Any?>()

    fun registerIfNotNull(data: Any?): String? = data?.let { register(it) }

    fun register(data: Any): String =
        UUID.randomUUID().toString().also { id -> registry[id] = data }
}
