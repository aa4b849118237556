// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.metrics

/** A usage metric of the conversation screen. */
internal data class MetricData(val action: String, val obj: String, val place: String)
