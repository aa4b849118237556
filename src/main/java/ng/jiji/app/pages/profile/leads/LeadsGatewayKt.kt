/*
 * Converts between server notification codes and LeadType in both directions. Unknown codes map to
 * null, and a type without a code, such as START_CHAT, maps to 0.
 */
@file:JvmName("LeadsGatewayKt")

package ng.jiji.app.pages.profile.leads

fun toLeadType(notificationType: Int): LeadType? = when (notificationType) {
    56 -> LeadType.PHONE_VIEW
    58 -> LeadType.CALLBACK_REQUEST
    67 -> LeadType.SAVE_AD_TO_FAV
    else -> null
}

fun toNotificationType(leadType: LeadType): Int = when (leadType) {
    LeadType.PHONE_VIEW -> 56
    LeadType.CALLBACK_REQUEST -> 58
    LeadType.SAVE_AD_TO_FAV -> 67
    else -> 0
}
