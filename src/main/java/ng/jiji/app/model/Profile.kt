package ng.jiji.app.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's settings as the server sends them (the "settings" object of the profile
 * calls); kept on the device as JSON between starts. Screens update some values in place after
 * saving them.
 */
data class Profile(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("guid") val guid: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("phone_need_confirm") var phoneNeedConfirm: String? = null,
    @SerializedName("sex") var sex: String? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("region_id") var regionId: Int = 0,
    @SerializedName("language") var language: String? = null,
    @SerializedName("avatar_url") var avatarUrl: String? = null,
    @SerializedName("avatar_status") var avatarStatus: String? = null,
    @SerializedName("seller_page") val sellerPage: String? = null,
    @SerializedName("is_company") val isCompany: Boolean? = null,

    @SerializedName("is_agent") val isAgent: Boolean = false,
    @SerializedName("is_sudo_su") val isSudoSu: Boolean = false,
    @SerializedName("is_offline_team_lead") val isOfflineTeamLead: Boolean = false,
    @SerializedName("is_agent_property") val isAgentProperty: Boolean = false,
    @SerializedName("is_agent_car_dealer") val isAgentCarDealer: Boolean = false,
    @SerializedName("is_user_unreachable") val isUserUnreachable: Boolean = false,

    @SerializedName("has_google_auth") var hasGoogleAuth: Boolean? = null,
    @SerializedName("has_facebook_auth") var hasFacebookAuth: Boolean? = null,
    @SerializedName("has_truecaller_auth") var hasTruecallerAuth: Boolean? = null,

    @SerializedName("email_confirmed") var emailConfirmed: Boolean? = null,
    @SerializedName("email_doc_on_review") var emailDocOnReview: Boolean? = null,
    @SerializedName("email_doc_was_declined") var emailDocWasDeclined: Boolean? = null,
    @SerializedName("email_doc_decline_reason") var emailDocDeclineReason: String? = null,
    @SerializedName("phone_confirmed") var phoneConfirmed: Boolean? = null,
    @SerializedName("adult_confirmed") var adultConfirmed: Boolean? = null,

    @SerializedName("whatsapp_phone") var whatsAppPhone: String? = null,
    @SerializedName("whatsapp_enabled") var whatsAppEnabled: Boolean? = null,
    @SerializedName("whatsapp_help_requested") var whatsAppHelpRequested: Boolean? = null,
    @SerializedName("can_switch_whatsapp") var canSwitchWhatsApp: Boolean? = null,
    @SerializedName("show_whatsapp") var showWhatsApp: Boolean? = null,

    @SerializedName("chat_enabled") var isChatEnabled: Boolean? = null,
    @SerializedName("can_switch_chat") var canSwitchChat: Boolean? = null,
    @SerializedName("feedback_enabled") var isFeedbackEnabled: Boolean? = null,
    @SerializedName("can_switch_feedback") var canSwitchFeedback: Boolean? = null,
    @SerializedName("can_manager_calls_request_help") val canManagerCallsRequestHelp: Boolean? = null,
    @SerializedName("multiple_phone_packages") val multiplePhonePackages: List<String>? = null,
)
