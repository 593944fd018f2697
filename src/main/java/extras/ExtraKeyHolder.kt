/*
 * Holds one key; getValue on any KProperty returns extraName and ignores the property.
 */
package extras

import kotlin.reflect.KProperty

class ExtraKeyHolder(val extraName: String) {
    fun KProperty<*>.getValue(): String {
        return extraName
    }
}
