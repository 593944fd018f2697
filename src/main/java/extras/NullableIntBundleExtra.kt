/*
 * Delegates a nullable Int Bundle property to extraName, using whether the key exists to tell null
 * apart from 0.
 */
package extras

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableIntBundleExtra(
        private val extraName: String
) : ReadWriteProperty<Bundle, Int?> {
    /**
     * containsKey is checked first because getInt alone returns 0 for a missing key.
     */
    override fun getValue(thisRef: Bundle, property: KProperty<*>) =
            if (thisRef.containsKey(extraName)) {
                thisRef.getInt(extraName)
            } else {
                null
            }

    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: Int?) {
        // Null writes nothing, so any value already stored stays and is read back.
        value?.let { thisRef.putInt(extraName, it) }
    }
}
