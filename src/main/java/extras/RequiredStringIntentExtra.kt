/*
 * Delegates a required String Intent property to extraName; a read throws IllegalArgumentException
 * when no string is stored there.
 */
package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredStringIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, String> {
    /**
     * A missing extra and a stored null both reach the throw, because getStringExtra returns null
     * in either case.
     */
    override fun getValue(thisRef: Intent, property: KProperty<*>): String =
            thisRef.getStringExtra(extraName) ?:
            throw IllegalArgumentException("This intent requires an String extra named $extraName")

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: String) {
        thisRef.putExtra(extraName, value)
    }
}
