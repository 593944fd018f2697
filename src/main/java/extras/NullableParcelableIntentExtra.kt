package extras

import android.content.Intent
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Parcelable intent extra; reads null for a missing key, and writing null stores a null extra.
 */
class NullableParcelableIntentExtra<T : Parcelable>(
        private val extraName: String
) : ReadWriteProperty<Intent, T?> {
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T? =
            thisRef.getParcelableExtra<T>(extraName)

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: T?) {
        thisRef.putExtra(extraName, value)
    }
}
