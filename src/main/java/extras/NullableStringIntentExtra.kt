/*
 * Delegates a nullable String Intent property to extraName; a missing extra reads as null.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableStringIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, String?> {
    override fun getValue(thisRef: Intent, property: KProperty<*>) =
            thisRef.getStringExtra(extraName)

    /**
     * A null value is put as a String extra holding null, so getStringExtra returns null for it.
     */
    override fun setValue(thisRef: Intent, property: KProperty<*>, value: String?) {
        thisRef.putExtra(extraName, value)
    }
}
