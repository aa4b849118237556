/*
 * Actions an owner may take on an ad. Each pairs the slug used in JSON with a string resource for
 * its title, and parseSlug maps slugs back to constants for the parser.
 */
package ng.jiji.bl_entities.ad_editable;

import ng.jiji.app.R;

public enum AdOwnerAction {

    CLOSE("close", R.string.ad_action_close),
    DELETE("delete", R.string.delete),
    RENEW("renew", R.string.ad_action_renew),
    EDIT("edit", R.string.ad_action_edit),
    REACTIVATE("reactivate", R.string.ad_action_reactivate),
    TOP("top", R.string.ad_action_top),
    MOVE_BOOSTER("move_booster", R.string.ad_action_move_booster),
    APPLY_BOOSTER("apply_booster", R.string.ad_action_apply_booster),
    PUBLISH("publish", R.string.ad_action_publish),
    SEE_ORIGINAL("see_original", R.string.ad_action_see_original),
    ACCEPT_BID("accept_bid", R.string.ad_action_accept_bid),
    DENY_BID("deny_bid", R.string.ad_action_deny_bid),
    SELL_WITH_AGENT("sell_with_agent", R.string.ad_action_sell_with_agent),
    POST_REGULAR("post_regular", R.string.ad_action_post_regular);

    private final String slug;
    private final int title;
    /**
     * The slug's String.hashCode, computed once for lookups.
     */
    private final int hashCode;

    AdOwnerAction(final String slug, final int title) {
        this.slug = slug;
        this.title = title;
        this.hashCode = slug.hashCode();
    }

    public String getSlug() {
        return slug;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Compares hash codes only and returns the first constant, in declaration order, whose slug
     * hash matches, or null when none does. A null slug throws NullPointerException.
     */
    public static AdOwnerAction parseSlug(final String slug) {
        final int hash = slug.hashCode();
        final AdOwnerAction[] values = values();
        for (final AdOwnerAction action: values) {
            if (action.hashCode == hash) {
                return action;
            }
        }
        return null;
    }
}
