package extras

import android.content.Intent
import android.os.Bundle
import app.ui.DataRegistry
import kotlin.reflect.KProperty

/**
 * Returns the fixed extraName for any property, ignoring the property's own name.
 */
class ExtraKeyProvider(val extraName: String) {
    fun KProperty<*>.getValue(): String {
        return extraName
    }

    /**
     * As a Bundle or Intent property delegate the value lives in DataRegistry: the bundle or
     * intent keeps only its registry key under extraName, and null writes no key.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Bundle, property: KProperty<*>): T =
        thisRef.getString(extraName)?.let { DataRegistry.registry[it] } as T

    operator fun <T> setValue(thisRef: Bundle, property: KProperty<*>, value: T) {
        DataRegistry.registerIfNotNull(value)?.let { thisRef.putString(extraName, it) }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Intent, property: KProperty<*>): T =
        thisRef.getStringExtra(extraName)?.let { DataRegistry.registry[it] } as T

    operator fun <T> setValue(thisRef: Intent, property: KProperty<*>, value: T) {
        DataRegistry.registerIfNotNull(value)?.let { thisRef.putExtra(extraName, it) }
    }
}
