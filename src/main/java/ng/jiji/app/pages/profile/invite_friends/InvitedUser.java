/*
 * Immutable once built: every field is final. userId and isNew are read directly as package
 * fields, while the avatar, name and phone go through getters, none of them checked for null.
 */
package ng.jiji.app.pages.profile.invite_friends;

/**
 * A user who joined through the referral link; isNew tells a newly registered user from an
 * existing one.
 */
class InvitedUser {
    final long userId;
    final boolean isNew;
    private final String avatarUrl;
    private final String name;
    private final String phone;

    InvitedUser(long userId, boolean isNew, String avatarUrl, String name, String phone) {
        this.userId = userId;
        this.isNew = isNew;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
