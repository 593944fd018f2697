package extras

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import kotlin.reflect.KProperty

/**
 * Returns the fixed extraName for any property, ignoring the property's own name. As a delegate of
 * a Bundle property it keeps the value in the bundle under extraName.
 */
class ExtraKeyRef<T : Parcelable>(val extraName: String) {
    fun KProperty<*>.getValue(): String {
        return extraName
    }

    /** The value put under extraName; throws when the bundle holds none. */
    operator fun getValue(bundle: Bundle, property: KProperty<*>): T =
        @Suppress("UNCHECKED_CAST")
        (BundleCompat.getParcelable(bundle, extraName, Parcelable::class.java) as T?)
            ?: throw IllegalStateException("no extra $extraName")

    operator fun setValue(bundle: Bundle, property: KProperty<*>, value: T) {
        bundle.putParcelable(extraName, value)
    }
}
