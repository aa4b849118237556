/*
 * Returns window insets of zero on all four sides, taking no space.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

@Composable
internal fun conversationScreenContentZeroInsets() = WindowInsets(0, 0, 0, 0)
