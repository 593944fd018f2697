package extras

import android.content.Intent
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Serializable intent extra (enums travel this way); the property's type says whether it may be
 * null: a missing key reads as null.
 */
class SerializableIntentExtra<T : Serializable?>(
        private val extraName: String
) : ReadWriteProperty<Intent, T> {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T =
            thisRef.getSerializableExtra(extraName) as T

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: T) {
        thisRef.putExtra(extraName, value)
    }
}
