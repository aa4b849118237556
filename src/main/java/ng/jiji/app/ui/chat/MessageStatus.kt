/*
 * Delivery states of a chat message, from sending to seen or failure.
 */
package ng.jiji.app.ui.chat

enum class MessageStatus { Seen, Sent, Sending, Failure }
