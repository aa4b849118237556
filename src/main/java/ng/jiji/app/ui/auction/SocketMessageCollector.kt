/*
 * Forwards each batch of auction socket messages collected from a flow straight to the view
 * model's onSocketMessage.
 */
package ng.jiji.app.ui.auction

import kotlinx.coroutines.flow.FlowCollector

import ng.jiji.app.model.AuctionWebSocketMessage

internal class SocketMessageCollector(
    private val viewModel: AuctionViewModel
): FlowCollector<List<AuctionWebSocketMessage>> {

    override suspend fun emit(value: List<AuctionWebSocketMessage>) {
        viewModel.onSocketMessage(value)
    }
}
