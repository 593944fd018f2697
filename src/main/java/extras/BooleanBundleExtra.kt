/*
 * Delegates a Boolean Bundle property to the bundle entry under extraName, so reading or writing
 * the property reads or writes that entry.
 */
package extras

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanBundleExtra(
        private val extraName: String
) : ReadWriteProperty<Bundle, Boolean> {
    /**
     * A missing key reads as false, the Bundle.getBoolean default.
     */
    override fun getValue(thisRef: Bundle, property: KProperty<*>) =
            thisRef.getBoolean(extraName)

    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: Boolean) =
            thisRef.putBoolean(extraName, value)
}
