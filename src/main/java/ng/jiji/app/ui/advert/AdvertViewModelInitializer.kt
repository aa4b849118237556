package ng.jiji.app.ui.advert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ng.jiji.app.pages.base.BaseViewModelFragment

/**
 * Supplies the advert view model lazily from the fragment's activity and default factory.
 */
class AdvertViewModelInitializer(private val fragment: BaseViewModelFragment<*>) : () -> ViewModel {
    /**
     * Fragments sharing a tag share one instance; requireActivity throws if the fragment is
     * detached.
     */
    override fun invoke(): ViewModel {
        // Scoped to the activity; keyed by the request's tag, or the class name when there is none
        return ViewModelProvider(
            fragment.requireActivity(),
            fragment.defaultViewModelProviderFactory,
        ).get(
            fragment.request?.viewModelTag
                ?: AdvertViewModel::class.java.canonicalName!!,
            AdvertViewModel::class.java
        )
    }
}
