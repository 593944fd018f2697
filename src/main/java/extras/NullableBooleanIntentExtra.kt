/*
 * Delegates a nullable Boolean Intent property to extraName: an absent extra reads as null, and a
 * stored extra reads as its Boolean value.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableBooleanIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Boolean?> {
    /**
     * hasExtra is checked first because getBooleanExtra alone cannot tell a missing key from a
     * stored false, so the false default never stands in for absence.
     */
    override fun getValue(thisRef: Intent, property: KProperty<*>) =
        if (thisRef.hasExtra(extraName)) {
            thisRef.getBooleanExtra(extraName, false)
        } else {
            null
        }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Boolean?) {
        // Null removes the key, so a later read sees it as absent.
        if (value == null) thisRef.removeExtra(extraName) else thisRef.putExtra(extraName, value)
    }
}
