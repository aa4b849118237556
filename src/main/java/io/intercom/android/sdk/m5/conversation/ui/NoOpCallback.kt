/*
 * Calling it has no effect and returns Unit, and it keeps no state.
 */
package io.intercom.android.sdk.m5.conversation.ui

/**
 * No-op callback used where a () -> Unit is required; as a data object it is one shared instance
 * with stable equality.
 */
internal data object NoOpCallback : () -> Unit {
override fun invoke() = Unit
}
