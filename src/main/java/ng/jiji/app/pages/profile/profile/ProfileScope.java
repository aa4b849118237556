/*
 * Lists the sections of a profile response. Each slug is the key of that section's sub-object, and
 * ProfileScopesData.Parser uses it both to read and to write the section.
 */
package ng.jiji.app.pages.profile.profile;

public enum ProfileScope {

	USER_INFO("short_user_info"),
	ADS_COUNTS("ads_per_status_info"),
	MY_CLIENTS("potential_clients_info"),
	FOLLOWERS("followers_info"),
	FEEDBACK("feedback_info"),
	ACCOUNT("account_info"),
	VIEWS_STATS("views_stats"),
	BALANCE("balance_info"),
	PRO_SALE("pro_sale"),
	LOAN_INFO("loan_info"),
	ADVERT_DISCOUNT_INFO("advert_discount_info"),
	MANAGERS_HELP("managers_help");

	private final String slug;

	ProfileScope(String slug) {
		this.slug = slug;
	}

	public String getSlug() {
		return slug;
	}

}
