/*
 * Property delegate that creates a fragment view binding the first time it is read and caches it.
 * It registers an observer on the view lifecycle that clears the cache after the view is
 * destroyed, so the next view gets a fresh binding.
 */
package ng.jiji.app.pages.base

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    internal var viewBinding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Later reads return the cached binding, so the observer is added only once for each
        // binding.
        viewBinding?.let { return it }
        // Throws if the binding is read before the view is created or after it is destroyed.
        val view = thisRef.requireView()
        thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return bind(view).also { viewBinding = it }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // cleared on the next main-loop pass, after the destroy callbacks have run
            mainHandler.post { viewBinding = null }
        }
    }
}
