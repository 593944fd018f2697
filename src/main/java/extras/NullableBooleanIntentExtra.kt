package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableBooleanIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Boolean?> {
    override fun getValue(thisRef: Intent, property: KProperty<*>) =
        if (thisRef.hasExtra(extraName)) {
            thisRef.getBooleanExtra(extraName, false)
        } else {
            null
        }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Boolean?) {
        // Null goes to putExtra as a boxed Boolean?, so the key is still written.
        thisRef.putExtra(extraName, value)
    }
}
