/*
 * Delegates a required Boolean Intent property to extraName; a read throws
 * IllegalArgumentException when the intent has no extra under that key.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredBooleanIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Boolean> {
    override fun getValue(thisRef: Intent, property: KProperty<*>): Boolean {
        // hasExtra is checked because getBooleanExtra alone would turn a missing key into false
        // instead of failing.
        if (thisRef.hasExtra(extraName)) {
            return thisRef.getBooleanExtra(extraName, false)
        } else {
            throw IllegalArgumentException("This intent requires an Int extra named $extraName")
        }
    }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Boolean) {
        thisRef.putExtra(extraName, value)
    }
}
