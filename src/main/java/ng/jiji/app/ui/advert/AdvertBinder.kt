/*
 * Turns an already inflated view into its FragmentAdvertBinding by calling bind.
 */
package ng.jiji.app.ui.advert

import android.view.View
import ng.jiji.app.databinding.FragmentAdvertBinding

class AdvertBinder : (View) -> FragmentAdvertBinding {
    override fun invoke(v: View): FragmentAdvertBinding =
        FragmentAdvertBinding.bind(v)
}
