/*
 * Holds one opinion image, built by OpinionItem from its images JSON array.
 */
package ng.jiji.bl_entities.opinion

data class OpinionImage(
    val id: Long?,
    val url: String?,
    val icon: String?
)
