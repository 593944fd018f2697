/*
 * Delegates a nullable Boolean Bundle property to extraName, using whether the key exists to tell
 * null apart from false.
 */
package extras

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableBooleanBundleExtra(
        private val extraName: String
) : ReadWriteProperty<Bundle, Boolean?> {

    /**
     * containsKey is checked first because getBoolean alone returns false for a missing key.
     */
    override fun getValue(thisRef: Bundle, property: KProperty<*>) =
            if (thisRef.containsKey(extraName)) {
                thisRef.getBoolean(extraName)
            } else {
                null
            }


    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: Boolean?) {
        // Null writes nothing, so any value already stored stays and is read back.
        value?.let { thisRef.putBoolean(extraName, it) }
    }
}
