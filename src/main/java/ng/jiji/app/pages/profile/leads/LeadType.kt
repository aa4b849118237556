package ng.jiji.app.pages.profile.leads

enum class LeadType {

    /**
     * Срочное перезвоните мне
     */
    CALLBACK_REQUEST,

    /**
     * Also chosen in parsing when no notification type is given but a chat message exists.
     */
    START_CHAT,

    /**
     * Покажите телефон
     */
    PHONE_VIEW,

    /**
     * Добавил в избранное
     */
    SAVE_AD_TO_FAV

}
