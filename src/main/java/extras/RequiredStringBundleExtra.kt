/*
 * Delegates a required String Bundle property to extraName; a read throws IllegalArgumentException
 * when no string is stored there.
 */
package extras

import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredStringBundleExtra(
        private val extraName: String
) : ReadWriteProperty<Bundle, String> {

    /**
     * A missing key and a stored null both reach the throw, because getString returns null in
     * either case.
     */
    override fun getValue(thisRef: Bundle, property: KProperty<*>) =
            thisRef.getString(extraName) ?:
                    throw IllegalArgumentException("This bundle requires an string extra named $extraName of type String")


    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: String) =
            thisRef.putString(extraName, value)
}
