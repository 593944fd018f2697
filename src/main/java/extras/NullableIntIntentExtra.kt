/*
 * Delegates a nullable Int Intent property to extraName: an absent extra reads as null, and a
 * stored extra reads as its Int value.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableIntIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Int?> {
    /**
     * hasExtra is checked first because getIntExtra alone cannot tell a missing key from a stored
     * 0, so the 0 default never stands in for absence.
     */
    override fun getValue(thisRef: Intent, property: KProperty<*>) =
        if (thisRef.hasExtra(extraName)) {
            thisRef.getIntExtra(extraName, 0)
        } else {
            null
        }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Int?) {
        // Null removes the key, so a later read returns null.
        if (value == null) thisRef.removeExtra(extraName) else thisRef.putExtra(extraName, value)
    }
}
