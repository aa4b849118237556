/*
 * Value record of one ad impression: id, list position, page, top and click flags, and event
 * params. The start and end timestamps each default to DateUtils.timeStampSeconds() at
 * construction.
 */
package ng.jiji.analytics.impressions

import ng.jiji.utils.dates.DateUtils

data class ImpressionItem(
    override val id							: Long,
    override val listPosition				: Int,
    override val listPageNum				: Int,
    override val isTop						: Boolean,
    override val isClick					: Boolean,

    override val eventParams				: String?,

    override val startTimestamp             : Long = DateUtils.timeStampSeconds(),
    override val endTimestamp               : Long = DateUtils.timeStampSeconds(),

) : IImpressionItem
