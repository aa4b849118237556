// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5

import androidx.compose.runtime.MutableState
import io.intercom.android.sdk.m5.conversation.ui.TopBarCollapsedSetter

/** The message list is the lazy one. */
internal const val lazyMessageListEnabled: Boolean = true

/** Collapses or expands the top bar as the lazy message list scrolls. */
internal fun topBarScrollListener(isTopBarCollapsed: MutableState<Boolean>): (Boolean) -> Unit =
    TopBarCollapsedSetter(isTopBarCollapsed)
