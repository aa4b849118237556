/*
 * Helpers for fragment properties: a lazy, activity-scoped view model lookup and a factory for the
 * view binding delegate.
 */
@file:JvmName("FragmentViewModelExtKt")

package ng.jiji.app.pages.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

inline fun <reified TViewModel : ViewModel> BaseViewModelFragment<*>.viewModel() = lazy {
    // Scoping to the activity means fragments of the same activity that use the same tag share one
    // instance.
    val storeOwner = requireActivity() as ViewModelStoreOwner
    val provider = ViewModelProvider(storeOwner, defaultViewModelProviderFactory)
    // A tag from the request lets two pages of the same type keep separate view models. Without
    // one, the class name is used, and canonicalName is null for local or anonymous classes, so
    // `!!` would throw.
    val modelTag = request?.viewModelTag ?: TViewModel::class.java.canonicalName!!
    return@lazy provider[modelTag, TViewModel::class.java]
}

fun <T : ViewBinding> viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = FragmentViewBindingProperty(bind)
