/*
 * Forwards each web socket message from a collected flow to the view model's onSocketMessage, in
 * emission order.
 */
package ng.jiji.app.ui.chat

import kotlinx.coroutines.flow.FlowCollector

import ng.jiji.app.client.ChatWebSocketMessage

internal class ChatViewModelSocketCollector<T: Any>(private val viewModel: ChatViewModel) : FlowCollector<ChatWebSocketMessage> {
    override suspend fun emit(value: ChatWebSocketMessage) {
        viewModel.onSocketMessage(value)
    }
}
