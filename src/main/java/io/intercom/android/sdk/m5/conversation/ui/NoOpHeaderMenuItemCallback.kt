/*
 * Takes a HeaderMenuItem and returns Unit without reading it; it is one stateless shared object.
 */
package io.intercom.android.sdk.m5.conversation.ui

import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem

/**
 * No-op (HeaderMenuItem) -> Unit callback; every menu item click is ignored.
 */
internal data object NoOpHeaderMenuItemCallback : (HeaderMenuItem) -> Unit {
override fun invoke(it: HeaderMenuItem) = Unit
}
