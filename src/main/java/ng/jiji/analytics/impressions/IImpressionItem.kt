/*
 * Describes one recorded view or click of a list item: its position, page, top flag and event
 * parameters.
 */
package ng.jiji.analytics.impressions

/**
 * Timestamps come from DateUtils.timeStampSeconds, so both are in seconds.
 */
interface IImpressionItem {
    val id: Long
    val listPosition: Int
    val listPageNum: Int
    val isTop: Boolean
    val isClick: Boolean
    val eventParams: String?
    val startTimestamp: Long
    val endTimestamp: Long
}
