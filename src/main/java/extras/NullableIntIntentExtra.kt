package extras

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableIntIntentExtra(
        private val extraName: String
) : ReadWriteProperty<Intent, Int?> {
    override fun getValue(thisRef: Intent, property: KProperty<*>) =
        if (thisRef.hasExtra(extraName)) {
            thisRef.getIntExtra(extraName, 0)
        } else {
            null
        }

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: Int?) {
        // Null goes to putExtra as a boxed Int?, so the key is still written.
        thisRef.putExtra(extraName, value)
    }
}
