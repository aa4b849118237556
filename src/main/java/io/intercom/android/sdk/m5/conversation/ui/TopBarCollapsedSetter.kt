package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.runtime.MutableState

/**
 * Implements a Boolean callback that writes each value into shared MutableState, so composables
 * reading it recompose.
 */
internal class TopBarCollapsedSetter(private val isTopBarCollapsed: MutableState<Boolean>) : (Boolean) -> Unit {

    override operator fun invoke(isCollapsed: Boolean) {
        this.isTopBarCollapsed.value = isCollapsed
    }
}
