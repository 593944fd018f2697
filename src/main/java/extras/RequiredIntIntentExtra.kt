/*
 * Delegates a required Int Intent property to extraName; a read throws IllegalArgumentException
 * when the intent has no extra under that key.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredIntIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Int> {
    override fun getValue(thisRef: Intent, property: KProperty<*>): Int {
        // hasExtra is checked because getIntExtra alone would turn a missing key into 0 instead of
        // failing.
        if (thisRef.hasExtra(extraName)) {
            return thisRef.getIntExtra(extraName, 0)
        } else {
            throw IllegalArgumentException("This intent requires an Int extra named $extraName")
        }
    }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Int) {
        thisRef.putExtra(extraName, value)
    }
}
