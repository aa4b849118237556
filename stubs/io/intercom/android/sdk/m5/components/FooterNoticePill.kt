// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A teammate shown on a notice. */
internal data class Avatar(val imageUrl: String, val initials: String)

/** Pill over the end of the list announcing a notice; tapping it scrolls to the notice. */
@Composable
internal fun FooterNoticePill(
    modifier: Modifier = Modifier,
    title: String,
    avatars: List<Avatar>,
    clickAction: () -> Unit,
) {
    Surface(
        modifier = modifier.clickable(onClick = clickAction),
        shape = RoundedCornerShape(50),
        shadowElevation = 2.dp,
    ) {
        // Only initials show and imageUrl is never loaded, unlike the Intercom pill's pictures;
        // "AB", "CD" and title "Hi" give "AB CD  Hi".
        val initials = avatars.joinToString(" ") { it.initials }
        Text(
            text = if (initials.isEmpty()) title else "$initials  $title",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}
