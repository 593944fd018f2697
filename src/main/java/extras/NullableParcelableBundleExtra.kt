package extras

import android.os.Bundle
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Nullable Parcelable delegate over a bundle; a missing key reads as null.
 */
class NullableParcelableBundleExtra<T : Parcelable>(
        private val extraName: String
) : ReadWriteProperty<Bundle, T?> {
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Bundle, property: KProperty<*>): T? =
            thisRef.getParcelable<T>(extraName)

    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) =
            thisRef.putParcelable(extraName, value)
}
