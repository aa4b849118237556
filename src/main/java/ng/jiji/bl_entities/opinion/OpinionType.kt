package ng.jiji.bl_entities.opinion

/**
 * Integer opinion type codes, with OpinionItem falling back to a caller-given default.
 */
object OpinionType {
	const val UNKNOWN = 0
	const val OPINION = 1
	const val REPLY = 2
}
