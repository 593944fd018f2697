/*
 * Delegates an Int Bundle property to the bundle entry under extraName, so the property reads and
 * writes that entry.
 */
package extras

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntBundleExtra(
        private val extraName: String
) : ReadWriteProperty<Bundle, Int> {
    /**
     * A missing key reads as 0, the Bundle.getInt default.
     */
    override fun getValue(thisRef: Bundle, property: KProperty<*>) =
            thisRef.getInt(extraName)

    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: Int) =
            thisRef.putInt(extraName, value)
}
