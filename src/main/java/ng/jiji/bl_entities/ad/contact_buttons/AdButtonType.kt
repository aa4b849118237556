/*
 * Lists the kinds of ad contact button, each with a wire string, a default label and a numeric id.
 * The companion finds a kind by that numeric id or by the string, and returns null when nothing
 * matches. Two properties map a kind to Android view ids, with 0 for kinds that have no view.
 */
package ng.jiji.bl_entities.ad.contact_buttons

import ng.jiji.app.R

enum class AdButtonType(
    val type: String,
    val text: String,
    val attrValueId: Int
) {
    SHOW_PHONE("show_phone", "Call", 0),
    DETAILS("details", "View Ad Details", 1),
    MAKE_OFFER("make_offer", "Make an offer", 2),
    CHAT("chat", "Chat", 3),
    VIEW_JOB_DETAILS("view_job_details", "View Job Details", 4),
    APPLY("apply", "Apply", 5),
    LOGIN_TO_APPLY("login_to_apply", "Login to Apply", 6),
    CALL_ME_BACK("call_me_back", "Call Me Back", 7),
    SHOW_SIMILAR("show_similar", "Show Similar", 8),
    TOP_AD("top_ad", "Top Ad", 9),
    REQUEST_CALLBACK("request_callback", "Request call back", 10),
    WHATSAPP("whatsapp", "WhatsApp", 11),
    ;

    companion object {
        /**
         * Scans every entry in declaration order. For example, 11 gives WHATSAPP, while 12 or a
         * negative id gives null.
         */
        @JvmStatic
        fun valueOf(attrValueId: Int): AdButtonType? {
            return values()
                .firstOrNull { it.attrValueId == attrValueId }
        }

        /**
         * The match is exact and case-sensitive, so "chat" returns CHAT but "Chat" returns null.
         */
        fun parse(stype: String?): AdButtonType? {
            if (stype == null)
                return null
            return values().firstOrNull {
                it.type == stype
            }
        }
    }

    val textViewId: Int
        get() {
            // CHAT and SHOW_SIMILAR share one text view id, as do SHOW_PHONE and CALL_ME_BACK.
            // DETAILS, MAKE_OFFER, LOGIN_TO_APPLY and WHATSAPP fall through to 0.
            return when (this) {
                VIEW_JOB_DETAILS -> R.id.advert_view_text
                APPLY -> R.id.advert_apply_text
                CHAT -> R.id.advert_msg_btn
                SHOW_SIMILAR -> R.id.advert_msg_btn
                SHOW_PHONE -> R.id.phone_number
                CALL_ME_BACK -> R.id.phone_number
                TOP_AD -> R.id.topad_text
                REQUEST_CALLBACK -> R.id.contact_button_request_callback
                else -> 0
            }
        }

    val viewId: Int
        get() {
            // The same four kinds return 0 here too, but each listed kind gets its own container
            // id.
            return when (this) {
                VIEW_JOB_DETAILS -> R.id.advert_view
                APPLY -> R.id.advert_apply
                CHAT -> R.id.advert_msg
                SHOW_SIMILAR -> R.id.advert_similars
                SHOW_PHONE -> R.id.advert_call
                CALL_ME_BACK -> R.id.advert_call_back
                TOP_AD -> R.id.topad
                REQUEST_CALLBACK -> R.id.contact_button_request_callback_layout
                else -> 0
            }
        }
}
