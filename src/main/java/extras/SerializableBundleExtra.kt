package extras

import android.os.Bundle
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Serializable bundle extra (fragment arguments of enums and element contents); the property's
 * type says whether it may be null: a missing key reads as null.
 */
class SerializableBundleExtra<T : Serializable?>(
        private val extraName: String
) : ReadWriteProperty<Bundle, T> {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun getValue(thisRef: Bundle, property: KProperty<*>): T =
            thisRef.getSerializable(extraName) as T
    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) {
        thisRef.putSerializable(extraName, value)
    }
}
