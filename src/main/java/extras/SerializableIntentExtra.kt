package extras

import android.content.Intent
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Nullable Serializable delegate over an intent's extras; a missing key, or a value of another
 * type, reads as null.
 */
class SerializableIntentExtra<T : Serializable>(
        private val extraName: String
) : ReadWriteProperty<Intent, T?> {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T? =
            thisRef.getSerializableExtra(extraName) as? T

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: T?) {
        thisRef.putExtra(extraName, value)
    }
}
