/*
 * Picks a filled or outline star by comparing letter grades as strings.
 */
@file:JvmName("AuctionDetailsResponseKt")

package ng.jiji.app.api.model.response

import ng.jiji.app.R

/**
 * Grade "b" upper-cases to "B", so icon "C" gets a filled star and icon "A" an outline star; the
 * icon string is not upper-cased.
 */
fun getIconGradeDrawableResId(icon: String, grade: String): Int =
    if (grade.uppercase()<=icon) R.drawable.ic_star_filled else R.drawable.ic_star
