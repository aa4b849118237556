/*
 * Flow collector that logs each emitted list of notice banners and passes it unchanged to the
 * owning MainViewModel's showBanners.
 */
package ng.jiji.app

import kotlinx.coroutines.flow.FlowCollector

import ng.jiji.app.api.model.response.NoticeBannersResponse

import timber.log.Timber

internal class MainViewModelBannersCollector(
    private val viewModel: MainViewModel
): FlowCollector<List<NoticeBannersResponse.Banner>> {

    override suspend fun emit(list: List<NoticeBannersResponse.Banner>) {
        Timber.d(">> banners collect: $list")
        viewModel.showBanners(list)
    }
}
