/*
 * Where a message sits within a run of grouped messages.
 */
package ng.jiji.app.ui.chat

enum class GroupPosition { First, Middle, Last, Single }
