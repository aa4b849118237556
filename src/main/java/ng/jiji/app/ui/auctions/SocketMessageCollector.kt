/*
 * Flow collector that forwards each batch of auction socket messages to the ViewModel's
 * onSocketMessage.
 */
package ng.jiji.app.ui.auctions

import kotlinx.coroutines.flow.FlowCollector

import ng.jiji.app.model.AuctionWebSocketMessage

internal class SocketMessageCollector(
    private val viewModel: AuctionsViewModel
) : FlowCollector<List<AuctionWebSocketMessage>> {

    override suspend fun emit(value: List<AuctionWebSocketMessage>) {
        viewModel.onSocketMessage(value)
    }

}
