/*
 * Delegates a nullable String Bundle property to extraName; a missing key reads as null.
 */
package extras

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableStringBundleExtra(
        private val extraName: String
) : ReadWriteProperty<Bundle, String?> {

    override fun getValue(thisRef: Bundle, property: KProperty<*>) =
            thisRef.getString(extraName)

    /**
     * Assigning null stores a null mapping under the key, which also reads back as null.
     */
    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: String?) =
            thisRef.putString(extraName, value)
}
