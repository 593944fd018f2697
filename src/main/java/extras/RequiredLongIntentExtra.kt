/*
 * Delegates a required Long Intent property to extraName; a read throws IllegalArgumentException
 * when the intent has no extra under that key.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredLongIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Long> {
    override fun getValue(thisRef: Intent, property: KProperty<*>): Long {
        // hasExtra is checked because getLongExtra alone would turn a missing key into 0 instead
        // of failing.
        if (thisRef.hasExtra(extraName)) {
            return thisRef.getLongExtra(extraName, 0)
        } else {
            throw IllegalArgumentException("This intent requires an Int extra named $extraName")
        }
    }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Long) {
        thisRef.putExtra(extraName, value)
    }
}
