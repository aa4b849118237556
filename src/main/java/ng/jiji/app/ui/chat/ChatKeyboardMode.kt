/*
 * Lists which input panel the chat shows: keyboard, stickers or none.
 */
package ng.jiji.app.ui.chat

enum class ChatKeyboardMode {

    KEYBOARD,
    STICKER,
    NONE,
}
