package extras

import android.content.Intent
import app.ui.DataRegistry
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for values too large or not parcelable for an intent: the value is kept in the
 * [DataRegistry] and the intent carries only its registry key. A missing key, or a key whose entry
 * is gone or of another type, reads as null.
 */
class StoredObjectIntentExtra<T : Any>(
        private val extraName: String
) : ReadWriteProperty<Intent, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T? =
            thisRef.getStringExtra(extraName)?.let { DataRegistry.registry[it] as? T }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: T?) {
        thisRef.putExtra(extraName, DataRegistry.registerIfNotNull(value))
    }
}
