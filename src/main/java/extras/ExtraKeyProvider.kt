package extras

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
     * As a Bundle property delegate the value lives in DataRegistry: the bundle keeps only its
     * registry key under extraName, and null writes no key.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Bundle, property: KProperty<*>): T? =
        thisRef.getString(extraName)?.let { DataRegistry.registry[it] as T? }

    operator fun <T> setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
        DataRegistry.registerIfNotNull(value)?.let { thisRef.putString(extraName, it) }
    }
}
