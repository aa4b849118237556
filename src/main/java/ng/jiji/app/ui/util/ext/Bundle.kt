/*
 * Reads Parcelable values from a Bundle or Intent. From API 33 the class-checked getters are used,
 * and below that the deprecated untyped getters plus a cast.
 */
package ng.jiji.app.ui.util.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Any> Bundle.getParcelableSafe(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // as? gives null instead of throwing when the stored value has another type.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
}

inline fun <reified T : Any> Bundle.getParcelableArrayListSafe(key: String): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        // The elements are not checked here, so a wrong element type fails only when an element is
        // read as T.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        getParcelableArrayList<Parcelable>(key) as List<T>?
    }
}

@Deprecated("")
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
}

@Deprecated("")
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
}
