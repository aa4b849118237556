/*
 * Shows a business-details settings screen that sets up its own toolbar back button and title, and
 * sends each of three rows to its own sub-page. Each row click builds a page request and hands it
 * to the inherited open call; the companion builds the request that leads to this screen.
 */
package ng.jiji.app.ui.settings.business_details

import android.os.Bundle
import android.view.View
import android.widget.TextView

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.databinding.FragmentBusinessDetailsBinding
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.business_details.delivery_options.DeliveryOptionsFragment
import ng.jiji.app.ui.settings.business_details.stores.StoresFragment
import ng.jiji.app.views.bars.BarAppearance

class BusinessDetailsFragment : BasePage(layoutRes = R.layout.fragment_business_details) {

    val binding: FragmentBusinessDetailsBinding by FragmentViewBindingProperty(FragmentBusinessDetailsBinding::bind)

    /**
     * Keeps the bottom bar hidden while this page is shown.
     */
    override fun getBottomBarAppearance(): BarAppearance? = BarAppearance.HIDDEN

    override val pageName = "BusinessDetails"

    private var vTitle: TextView? = null

    override fun getTitle(): CharSequence = getText(R.string.business_details)

    override fun getTopBarLayout() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses safe calls, so the back button and title are skipped without error if the inflated
        // layout lacks these toolbar views.
        view.findViewById<View>(R.id.toolbar_iv_back)?.setOnClickListener { onBackClick() }
        vTitle = view.findViewById(R.id.toolbar_tv_title)
        // Uses the same text that getTitle reports, so the toolbar title and the page title match.
        vTitle?.text = getTitle()

        // Builds a new request on every click instead of reusing one.
        binding.llCompany.setOnClickListener {
            val pageRequest = RequestBuilder.makeBusinessCompanyFragment()
            open(pageRequest)
        }

        binding.llStores.setOnClickListener {
            val pageRequest = StoresFragment.makePageRequest()
            open(pageRequest)
        }

        binding.llDelivery.setOnClickListener {
            val pageRequest = DeliveryOptionsFragment.makePageRequest()
            open(pageRequest)
        }
    }

    companion object {
        /**
         * Identifies this page by its layout resource, the same one passed to BasePage.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_business_details)
    }

}
