/*
 * Orders draft messages by ascending time; compareValues puts null values first.
 */
package ng.jiji.app.ui.chat

private class ChatViewModelDraftTimeComparator : Comparator<ChatDraftMessage> {
    override fun compare(o1: ChatDraftMessage, o2: ChatDraftMessage): Int {
        return compareValues(o1.time, o2.time)
    }
}
