// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A quick reply suggested to the user. */
internal data class ReplySuggestion(val id: String, val text: String)

/** Round button that scrolls the conversation to its end, with a dot counting unread messages. */
@Composable
internal fun JumpToBottom(
    modifier: Modifier = Modifier,
    buttonColor: Color,
    iconColor: Color,
    unreadMessageCount: String?,
    alertDotColor: Color,
    alertDotTextColor: Color,
    jumpToBottomClickAction: () -> Unit,
) {
    Box(modifier = modifier) {
        SmallFloatingActionButton(onClick = jumpToBottomClickAction, containerColor = buttonColor) {
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Jump to bottom", tint = iconColor)
        }
        if (unreadMessageCount != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .background(alertDotColor, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(unreadMessageCount, color = alertDotTextColor, fontSize = 10.sp, modifier = Modifier.padding(1.dp))
            }
        }
    }
}
