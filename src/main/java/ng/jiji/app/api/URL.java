/*
 * Builds the absolute URL strings for the app's HTTP and websocket endpoints. Most methods hand a
 * path template and its arguments to apiV1 or apiV2, which pick a base path from the app's domain
 * settings. They then pass through api, which prefixes that base and fills each %s with the
 * arguments. Methods that take optional filters add a query string afterwards, either with the
 * shared appendQueryParams helpers or with their own StringBuilder loops. Every call reads the
 * domain settings again, so the returned URL follows the current base at the moment of the call.
 */
package ng.jiji.app.api;

import android.util.Pair;

import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ng.jiji.app.JijiApp;
import ng.jiji.utils.texts.Strings;
import ng.jiji.utils.texts.TextUtils;

/**
 * All members are static, and none keeps state between calls; each URL is rebuilt from
 * JijiApp.app().domains whenever it is requested.
 */
public class URL {

	/**
	 * Appends basePath to a StringBuilder and runs data through java.util.Formatter with args, so
	 * data is a format string. Any literal percent sign in it would be read as a specifier, so
	 * changing values should go in as args rather than being spliced into data.
	 */
	private static String api(final String basePath, final String data, final Object ... args) {
		// Only sizes the builder, starting from the base and template lengths, so a wrong estimate
		// costs a reallocation, not a wrong result.
		int len = basePath.length() + data.length();
		if (args != null) {
			for (Object o : args) {
				// Each argument is assumed to replace a two-character %s. For example, argument 42
				// adds 2 - 2 = 0 to the estimate. toString is called on each argument, so every
				// arg must be non-null.
				len += (o.toString().length() - 2);
			}
		}
		// The Formatter writes into the builder that already holds basePath, so the formatted path
		// lands directly after the base. Formatting is pinned to Locale.US instead of the device
		// default locale.
		return new Formatter(new StringBuilder(len).append(basePath), Locale.US)
			.format(data, args).toString();
	}

	/**
	 * Called with no varargs, args is an empty array rather than null, so the sizing loop in api
	 * just runs zero times.
	 */
	public static String apiV1(String query, Object... args) {
		return api(JijiApp.app().domains.getApiV1(), query, args);
	}

	/**
	 * Same as apiV1 but prefixed with the v2 base path; only methods in this class can call it.
	 */
	private static String apiV2(String query, Object... args) {
		return api(JijiApp.app().domains.getApiV2(), query, args);
	}

	static String CATEGORIES() {
		return apiV1("/categories.json");
	}

	static String REGIONS() {
		return apiV2("/regions.json");
	}

	static String PREMIUM_BADGES() {
		return apiV1("/premium_badges.json");
	}

	static String STICKERS() {
		return apiV1("/profile/messages/sticker-sprites.json");
	}

	static String ADVERT_LOAN_FORM(int advertId) {
		// The int is autoboxed and then rendered by %s through its toString, so no String.valueOf
		// is needed here.
		return apiV1("/loan/%s/form.json", advertId);
	}

	static String CALCULATE_LOAN_VALUES(int advertId) {
		return apiV1("/loan/%s/calculate.json", advertId);
	}

	static String SUBMIT_LOAN(int advertId) {
		return apiV1("/loan/submit/%s", advertId);
	}

	static String AD_REPORT_UNAVAILABLE(long advertId) {
		return apiV1("/advert/report-unavailable/%s.json", String.valueOf(advertId));
	}

	public static String HIDE_ADVERT() {
		return apiV1("/hide-advert");
	}

	static String AD_DOWNLOAD_CV(long advertId) {
		return apiV1("/advert_cv/%s.pdf", String.valueOf(advertId));
	}

	static String BEST_FOLLOWED_USER_ADS(long dateSince) {
		return apiV1("/following/recommendation/ads?date_since=%s", String.valueOf(dateSince));
	}

	static String FOLLOW(long userId) {
		return apiV1("/profile/follow_user/%s", String.valueOf(userId));
	}

	static String UNFOLLOW(long userId) {
		return apiV1("/profile/unfollow_user/%s", String.valueOf(userId));
	}

	static String NEW_FOLLOWERS_SINCE(long date) {
		return apiV1("/profile/followers.json?follow_since=%s", String.valueOf(date));
	}

	static String NEW_FOLLOWED_ADS_SINCE(int page, long dateSince) {
		// Page 0, negative pages and page 1 all map to the unnumbered path. Page 3 with dateSince
		// 100 gives "/following/ads/3?date_since=100".
		if (page <= 1) {
			return apiV1("/following/ads?date_since=%s", String.valueOf(dateSince));
		} else {
			return apiV1("/following/ads/%s?date_since=%s",
					String.valueOf(page), String.valueOf(dateSince));
		}
	}

	/**
	 * Builds the query string by hand, and each null argument drops its parameter. The first
	 * parameter present takes "?", and later ones take "&".
	 */
	public static String CHATS(String sort, String lastMsgId, Boolean isAdult) {
		String qp = "";
		if (sort != null) {
			// Values are concatenated without encoding; a Boolean is concatenated as "true" or
			// "false".
			qp = "?sort=" + sort;
		}
		if (lastMsgId != null) {
			// Only needed once sort may be absent. With sort null, lastMsgId "9" and isAdult
			// false, the result is "?last_msg_id=9&is_adult=false".
			if (qp.isEmpty()) {
				qp += "?" + "last_msg_id=" + lastMsgId;
			} else {
				qp += "&" + "last_msg_id=" + lastMsgId;
			}
		}
		if (isAdult != null) {
			if (qp.isEmpty()) {
				qp += "?" + "is_adult=" + isAdult;
			} else {
				qp += "&" + "is_adult=" + isAdult;
			}

		}
		// qp is passed as a format argument, not as part of the template, so any percent signs in
		// the values cannot be taken as format specifiers. An empty qp yields the bare chats.json
		// path.
		return apiV1("/profile/messages/chats.json%s", qp);
	}

	static String SELLER_ORDERS(int page) {
		if (page <= 1) {
			return apiV1("/delivery/orders.json");
		} else {
			return apiV1("/delivery/orders/page%s.json", String.valueOf(page));
		}
	}

	static String BUYER_PURCHASES(int page) {
		if (page <= 1) {
			return apiV1("/delivery/purchases.json");
		} else {
			return apiV1("/delivery/purchases/page%s.json", String.valueOf(page));
		}
	}

	static String CANCEL_DELIVERY_ORDER(int orderId) {
		return apiV1("/delivery/purchases/%s.json", String.valueOf(orderId));
	}

	public static String AD_ATTRIBUTE_VALUES(int paramId, int parentParamId) {
		return apiV2("/attributes/get_values/%s/%s", String.valueOf(paramId), String.valueOf(parentParamId));
	}

	public static String AD_ATTRIBUTE_VALUES(int paramId) {
		return apiV2("/attributes/get_values/%s", String.valueOf(paramId));
	}

	static String CAT_PREMIUM_SUBSCRIPTION() {
		return apiV1("/premium-subscription-categorized.json");
	}

	static String PAYMENTS_HISTORY() {
		return apiV1("/profile/payments_info.json");
	}

	static String RECOMMENDED_PAID_SERVICES(final long adId, final String origin) {
		// An adId of 0 or less is treated as no advert, and advert_id is then left out entirely.
		// origin is inserted unencoded and must not be null.
		if (adId > 0) {
			return apiV1("/profile/recommended_paid_services.json?origin=%s&advert_id=%s", origin, String.valueOf(adId));
		} else {
			return apiV1("/profile/recommended_paid_services.json?origin=%s", origin);
		}
	}

	static String LOG_FLAG_INTERACTIONS() {
		return apiV2("/flag-interaction");
	}

	static String LOG_USER_EVENTS() {
		return apiV2("/user-events");
	}

	static String LOG_VIEW_EVENTS() {
		return apiV2("/view-events");
	}

	static String LOG_TAG_EVENTS() {
		return apiV2("/tag-events");
	}

	public static String LOG_IMPRESSIONS() {
		return apiV2("/impressions");
	}

	static String PUSH_SCHEDULE() {
		return apiV1("/push_schedule.json");
	}

	static String FEATURE_FLAGS_V2() {
		return apiV2("/feature_flags.json");
	}

	static String SAVE_TOKEN() {
		return apiV1("/save_token");
	}

	static String CONFIG() {
		return apiV1("/config.json?app=android");
	}

	// region business

	static String PROFILE_BUSINESS_DETAILS_DELIVERIES() {
		return apiV1("/profile/business-details/deliveries.json");
	}

	static String PROFILE_BUSINESS_DETAILS_DELIVERY(int id) {
	    // An id of 0 or less asks for the endpoint without delivery_id; the store variant below
	    // follows the same rule.
	    if (id > 0) {
            return apiV1("/profile/business-details/delivery.json?delivery_id=%s", String.valueOf(id));
        } else {
	        return apiV1("/profile/business-details/delivery.json");
        }
	}

	static String DELETE_PROFILE_BUSINESS_DETAILS_DELIVERY(int id) {
		return apiV1("/profile/business-details/delivery/%s.json", String.valueOf(id));
	}

	static String PROFILE_BUSINESS_DETAILS_STORES() {
		return apiV1("/profile/business-details/stores.json");
	}

	static String PROFILE_BUSINESS_DETAILS_STORE(int id) {
		if (id > 0) {
			return apiV1("/profile/business-details/store.json?store_id=%s", String.valueOf(id));
		} else {
			return apiV1("/profile/business-details/store.json");
		}
	}

	static String DELETE_PROFILE_BUSINESS_DETAILS_STORE(int id) {
		return apiV1("/profile/business-details/store/%s.json", String.valueOf(id));
	}

	static String PROFILE_BUSINESS_DETAILS_COMPANY() {
		return apiV1("/profile/business-details/company.json");
	}

	// end region

	static String PROFILE_USER_SETTINGS() {
		return apiV1("/profile/user_settings.json");
	}

	static String LANGUAGE() {
		return apiV1("/profile/language");
	}

	public static String PROFILE_SETTINGS() {
		return apiV1("/profile/settings.json");
	}

	static String RESEND_EMAIL() {
		return apiV1("/profile/resend_email");
	}

	static String USER_BLOCKED_DOC() {
		return apiV1("/docs/upload");
	}

	static String USER_BLOCKED_FORM(String sciType) {
		// sciType is formatted in as-is, so a null value becomes the text "null" in the query.
		return apiV1("/docs/form.json?type=%s", sciType);
	}

	// region user ads

	static String USER_ALL_ADS_STATS() {
		return apiV1("/profile/advert_stats.json");
	}

	static String USER_TOP_AD(long advertId) {
		return apiV1("/profile/top/%s", String.valueOf(advertId));
	}

	static String USER_RENEW_AD(long advertId) {
		return apiV1("/advert/renew/%s", String.valueOf(advertId));
	}

	static String USER_REACTIVATE_AD(long advertId) {
		return apiV1("/advert/reactivate/%s", String.valueOf(advertId));
	}

	static String USER_CLOSE_AD(long advertId) {
		return apiV1("/advert/close/%s", String.valueOf(advertId));
	}

	static String USER_AD_STATS(long advertId) {
		return apiV1("/profile/advert_stats/%s.json", String.valueOf(advertId));
	}

	// end region

	// region detailed ad

	static String ADVERT_CALL_BACK(long advertId) {
		return apiV1("/advert/call-back/%s", String.valueOf(advertId));
	}

	// end region

	static String GET_RECENT_CONTACT_VIEW() {
		return apiV1("/get-recent-contact-view");
	}

	// region new ad
	@Deprecated
	static String ADVERT_NEW_PARAMS() {
		return apiV1("/advert/new/params");
	}
	// end region

	// region edit ad

	static String EDIT_AD(long id) {
		return apiV1("/advert/%s", String.valueOf(id));
	}

	static String AD_DELETE_IMAGE(long imageId) {
		return apiV1("/advert/image/%s", String.valueOf(imageId));
	}

	static String AD_IMAGE_ROTATE(long imageId) {
		return apiV1("/advert/image_rotate/%s", String.valueOf(imageId));
	}

	// end region

	// region user opinions

	@Deprecated
	public static String OPINIONS(int userId, int page, int size, int imagesLimit, boolean withAppealed) {
		// Page 1 or less uses the path without a page segment. withAppealed is sent as "1" or "0",
		// not as true or false.
		if (page <= 1) {
			return apiV1("/opinions/u%s.json?size=%s&reply_limit=%s&with_appealed=%s",
					String.valueOf(userId), String.valueOf(size), String.valueOf(imagesLimit), withAppealed ? "1" : "0");
		} else {
			return apiV1("/opinions/u%s/page%s.json?size=%s&reply_limit=%s&with_appealed=%s",
					String.valueOf(userId), String.valueOf(page), String.valueOf(size),
					String.valueOf(imagesLimit), withAppealed ? "1" : "0");
		}
	}

	static String CREATE_OPINION_IMAGE() {
		return apiV2("/opinions/image");
	}

	static String DELETE_REPLY_IMAGES() {
		return apiV2("/opinions/replies/image/delete");
	}

	// end region

	public static String RECOMMENDED() {
		return apiV1("/recommended.json");
	}

	public static String SIMILAR_RECOMMENDED_ADS() {
		return apiV1("/similar-recommended.json");
	}

	static String SUBSCRIPTION_NEW_ADS() {
		return apiV1("/get-user-search-ads");
	}

	static String PROMO_CTR_ADS() {
		return apiV1("/get-top-promotion-ad");
	}

	static String GET_RECENTLY_CLOSED_AD() {
		return apiV1("/get-closed-ad");
	}

	// region ads listing

	public static String ADVERT_LIST(String category, String region, List<Pair<String, String>> queryParams) {
		// Starts from the first-page listing URL, whose path carries no query, then adds the pairs
		// in list order.
		StringBuilder sb = new StringBuilder(ADVERT_LIST(category, region, 1));
		appendQueryParams(sb, queryParams);
		return sb.toString();
	}

	static String ADVERT_LIST(String category, String region, int page) {
		// The page becomes a trailing path segment only when it is above 1, for example page 4
		// gives "/4".
		String p = (page <= 1 ? "" : ("/" + page));
		// region is used only when category is present; a region with a null category is ignored
		// and yields the bare "/ads_listing" path.
		if (category != null) {
			if (region != null) {
				return apiV1("/ads_listing/%s/%s%s", category, region, p);
			} else {
				return apiV1("/ads_listing/%s%s", category, p);
			}
		}
		return apiV1("/ads_listing%s", p);
	}

	// endregion

	static String ADS(String csvIds) {
		// The with_closed=1 flag is fixed. csvIds is inserted as given, so the caller must already
		// have joined and formatted the ids.
		return apiV1("/ads.json?with_closed=1&ads=%s", csvIds);
	}

	static String GENERATE_INVOICE(String serviceType, String tier, Long advertId, Long useBalance, List<Long> usePackages) {
		// A null advertId selects the two-part "serviceType-tier" path. With serviceType "a", tier
		// "b" and advertId 5, the path ends in "/premium-service-generate-invoice/a-b-5".
		String url = (advertId == null)
				? apiV1("/premium-service-generate-invoice/%s-%s", serviceType, tier)
				: apiV1("/premium-service-generate-invoice/%s-%s-%s", serviceType, tier, String.valueOf(advertId));
		StringBuilder sb = new StringBuilder(url);
		Map<String, String> qp = new HashMap<>();
		// A balance of zero or less is left out, as is null, so only a positive amount is sent.
		if (useBalance != null && useBalance > 0) {
			qp.put("use_balance", String.valueOf(useBalance));
		}
		// The package ids are joined with commas, so [3, 7] becomes "3,7", and this string is then
		// encoded by appendQueryParams.
		if (usePackages != null && !usePackages.isEmpty()) {
			qp.put("use_packages", Strings.join(",", usePackages));
		}
		// The invoice path has no "?", so the helper starts the query with "?". An empty map
		// leaves the URL unchanged.
		appendQueryParams(sb, qp);
		return sb.toString();
	}

	static String MOVE_BOOSTER(long id1, long id2) {
		return apiV1("/move-booster?id1=%s&id2=%s", String.valueOf(id1), String.valueOf(id2));
	}

	/**
	 * Appends key=value pairs to sb, choosing "&" if sb already holds a "?" after position 0, and
	 * "?" otherwise. Keys go in raw and values through TextUtils.encodeParam. Pairs come out in
	 * the map's iteration order, so a HashMap gives no fixed order.
	 */
	public static void appendQueryParams(StringBuilder sb, Map<String, String> queryParams) {
		if (queryParams != null && !queryParams.isEmpty()) {
			// Checks the builder's current contents, so it works both on bare paths and on URLs
			// that already carry a query string.
			sb.append(sb.indexOf("?") > 0 ? "&" : "?");
			boolean first = true;
			for (Map.Entry<String, String> e : queryParams.entrySet()) {
				if (first) {
					first = false;
				} else {
					sb.append("&");
				}
				sb.append(e.getKey());
				sb.append("=");
				// Only values are encoded, so keys must already be valid in a URL.
				sb.append(TextUtils.encodeParam(e.getValue()));
			}
		}
	}

	/**
	 * Same as the map version, but pairs come out in list order, and a repeated key is written
	 * once for each pair.
	 */
	static void appendQueryParams(StringBuilder sb, List<Pair<String, String>> queryParams) {
		if (queryParams != null && !queryParams.isEmpty()) {
			sb.append(sb.indexOf("?") > 0 ? "&" : "?");
			boolean first = true;
			for (Pair<String, String> e : queryParams) {
				if (first) {
					first = false;
				} else {
					sb.append("&");
				}
				sb.append(e.first);
				sb.append("=");
				sb.append(TextUtils.encodeParam(e.second));
			}
		}
	}

	static String PRO_SALE(String period) {
		// period must be non-null; an empty string omits the period parameter.
		return period.isEmpty()
				? apiV2("/pro_sales")
				: apiV2("/pro_sales?period=%s", period);
	}

	static String PRO_SALES_BIDS() {
		return apiV1("/pro_sales/bids");
	}

	static String PRO_SALES_DAILY_BUDGET() {
		return apiV1("/pro_sales/daily_budget");
	}

	static String PRO_SALES_CAMPAIGN() {
		return apiV2("/pro_sales/campaign");
	}

	static String PRO_SALES_CAMPAIGN_PAUSE() {
		return apiV1("/pro_sales/campaign/pause");
	}

	/**
	 * Builds its query by hand, appending "?" and then "&key=value" for each entry, with no
	 * encoding of keys or values. A null or empty map returns the bare path.
	 */
	static String PRO_SALES_CAMPAIGN_ADVERTS(Map<String, String> queryParams) {
		String url = apiV1("/pro_sales/campaign/adverts");
		if (queryParams != null && !queryParams.isEmpty()) {
			StringBuilder sb = new StringBuilder(url + "?");
			for (Map.Entry<String, String> e : queryParams.entrySet()) {
				sb.append("&");
				sb.append(e.getKey());
				sb.append("=");
				sb.append(e.getValue());
			}
			url = sb.toString();
		}
		return url;
	}

	static String PRO_SALES_CAMPAIGN_ADVERTS_ALL_ENABLE() {
		return apiV1("/pro_sales/campaign/adverts/all/enable");
	}

	static String PRO_SALES_CAMPAIGN_ADVERT_ACTION(long advertId, String action) {
		return apiV1("/pro_sales/campaign/adverts/%s/%s", String.valueOf(advertId), action);
	}

	static String PRO_SALES_CAMPAIGN_ADVERT_DETAILS(long advertId, String period) {
		String url = apiV2("/pro_sales/campaign/adverts/%s/details", String.valueOf(advertId));
		// The period is concatenated after formatting, so it is neither encoded nor interpreted by
		// the Formatter. An empty period leaves the URL without a query.
		return period.isEmpty() ? url : (url + "?period=" + period);
	}


	/**
	 * Page 2 or more adds a "/pageN.json" path; otherwise "adverts.json" is used. The base URL
	 * never has a query, so the first entry always opens with "?".
	 */
	public static String PROFILE_ADVERTS(int page, Map<String, String> queryParams) {
		String url;
		if (page > 1) {
			url = apiV1("/profile/adverts/page%s.json", String.valueOf(page));
		} else {
			url = apiV1("/profile/adverts.json");
		}
		// Values are appended without encoding, which is why the overload below encodes query
		// before putting it into the map.
		if (queryParams != null && !queryParams.isEmpty()) {
			StringBuilder sb = new StringBuilder(url);
			boolean f = true;
			for (Map.Entry<String, String> e : queryParams.entrySet()) {
				if (f) {
					sb.append("?");
					sb.append(e.getKey());
					sb.append("=");
					sb.append(e.getValue());
					f = false;
				} else {
					sb.append("&");
					sb.append(e.getKey());
					sb.append("=");
					sb.append(e.getValue());
				}
			}
			url = sb.toString();
		}
		return url;
	}

	/**
	 * Turns typed filters into the map used above. A null status, a categoryId of 0 or less, or an
	 * empty query is left out, and onlyAuctions is sent only when true, as "1".
	 */
	public static String PROFILE_ADVERTS(int page, String status, int categoryId, String query, boolean onlyAuctions) {
		Map<String, String> params = new HashMap<>();
		if (status != null) {
			params.put("status", status);
		}
		if (categoryId > 0) {
			params.put("category_id", String.valueOf(categoryId));
		}
		if (query != null && !query.isEmpty()) {
			// Encoded here because the map overload appends values raw.
			params.put("query", TextUtils.encodeParam(query));
		}
		if (onlyAuctions) {
			params.put("only_auctions", "1");
		}
		return PROFILE_ADVERTS(page, params);
	}

	static String CHECK_AVAILABLE_TOP(long advertId) {
		return apiV1("/profile/check_top/%s", String.valueOf(advertId));
	}

	static String NOTIFICATION_SETTINGS() {
		return apiV1("/profile/settings/notifications");
	}

	public static String INVITED_FRIENDS_INFO() {
		return apiV1("/profile/referral_program_info.json");
	}

	public static String DELIVERY_ORDERS(int page) {
		if (page <= 1) {
			return apiV1("/seller-delivery/orders.json");
		} else {
			// page is boxed and rendered by %s, so page 2 gives
			// "/seller-delivery/orders/page2.json".
			return apiV1("/seller-delivery/orders/page%s.json", page);
		}
	}

	public static String DELIVERY_CREATE_ORDER() {
		return apiV1("/seller-delivery/create-order");
	}

	public static String DELIVERY_ESTIMATE_FEES() {
		return apiV1("/seller-delivery/estimate-fees");
	}

	public static String CANCEL_DELIVERY(long orderId) {
		return apiV1("/seller-delivery/cancel-order/%s", orderId);
	}

	public static String TRACK_INSTALL_PARAMS(Map<String, String> query) {
		StringBuilder sb = new StringBuilder(apiV1("/profile/install_referral_params"));
		appendQueryParams(sb, query);
		return sb.toString();
	}

	public static String LEADS_INFO() {
		return apiV1("/potential-clients/stats");
	}

	public static String LEAD_ADVERTS(Map<String, String> query) {
		// The explicit empty check returns the bare path; appendQueryParams would produce the same
		// result for an empty map.
		if (query == null || query.isEmpty()) {
			return apiV1("/potential-clients/adverts");
		} else {
			StringBuilder sb = new StringBuilder(apiV1("/potential-clients/adverts"));
			appendQueryParams(sb, query);
			return sb.toString();
		}
	}

	public static String LEADS_BY_TYPE(int type, boolean withProcessed) {
		// With withProcessed false, the processed parameter is omitted rather than sent as 0.
		if (withProcessed){
			return apiV1("/potential-clients?type=%s&processed=1", type);
		} else {
			return apiV1("/potential-clients?type=%s", type);
		}
	}

	public static String ADVERT_LEADS(long advertId, boolean withProcessed) {
		if (withProcessed) {
			return apiV1("/potential-clients/advert/%s?processed=1", advertId);
		} else {
			return apiV1("/potential-clients/advert/%s", advertId);
		}
	}

	public static String PROCESS_LEADS() {
		return apiV1("/potential-clients/process");
	}

	public static String LOG_LISTINGS() {
		return apiV2("/log-listings");
	}

	public static String INVITE_FRIENDS_PAYOUT() {
		return apiV1("/profile/request_for_payout");
	}

	public static String AUCTION(List<Pair<String,String>> query) {
		StringBuilder sb = new StringBuilder(apiV1("/auctions"));
		appendQueryParams(sb, query);
		return sb.toString();
	}

	public static String AUCTION_ACCEPT_BID(int advertId) {
		return apiV1("/auctions/%s/accept-bid", advertId);
	}

	public static String AUCTION_CONVERT_TO_REGULAR_AD(int advertId) {
		return apiV1("/auctions/%s/convert-regular", advertId);
	}

	public static String AUCTION_SELL_WITH_AGENT(int advertId) {
		return apiV1("/auctions/%s/sell-with-agent", advertId);
	}

	public static String AUCTION_INSPECTION_REGIONS() {
		return apiV1("/inspection/regions");
	}

	public static String AUCTION_INSPECTION_CENTERS(int regionId) {
		return apiV1("/inspection/centers?region_id=%s", String.valueOf(regionId));
	}

	public static String AUCTION_INSPECTION_CENTER_TIME_SLOTS(int centerId) {
		return apiV1("/inspection/center/receptions?center_id=%s", String.valueOf(centerId));
	}

	public static String AUCTION_INSPECTION_CENTER_RESERVE() {
		return apiV1("/inspection/center/reserve");
	}

	public static String AUCTION_INSPECTION_DELETE_BOOKING(int reservationId) {
		return apiV1("/inspection/reception/%s", reservationId);
	}

	public static String AUCTION_INSPECTION_GET_BOOKING(int reservationId) {
		return apiV1("/profile/inspections/%s", reservationId);
	}

	public static String AUCTION_INSPECTION_CHECK_LIST() {
		return apiV1("/inspection/check-list");
	}

	public static String AUCTION_INSPECTION_BOOKING_PDF(int reservationId) {
		return apiV1("/inspection/reception/%s.pdf", reservationId);
	}

	/**
	 * past=1 is sent only for past inspections; otherwise the request carries no query.
	 */
	public static String AUCTION_INSPECTIONS(boolean past) {
		if (past) {
			return apiV1("/profile/inspections?past=1");
		} else {
			return apiV1("/profile/inspections");
		}
	}

	public static String AUCTION_DOCS() {
		return apiV1("/auctions/documents/personal.json");
	}

	public static String AUCTION_AGREEMENT() {
		return apiV1("/auctions/documents/landing/2.json");
	}

	public static String WHAT_IS_AUCTION_FOR_SELLER() {
		return apiV1("/auctions/documents/landing/1.json");
	}

	public static String WHAT_IS_AUCTION_FOR_BUYER() {
		return apiV1("/auctions/documents/landing/0.json");
	}

	public static String AUCTION_DOC_FORMS() {
		return apiV1("/docs/form.json?type=business_verification");
	}

	public static String AUCTION_ATTACH_FILE() {
		return apiV1("/docs/upload");
	}

	public static String AUCTION_WEBSOCKET(String token) {
		// Not built by api: the websocket host comes from a separate domain setting, and the wss
		// scheme is fixed here. String.format uses the default locale, and the token is inserted
		// unencoded.
		return String.format("wss://%s/ws-auction?token=%s", JijiApp.app().domains.getWebsocketDomain(), token);
	}

	public static String CHAT_WEBSOCKET(String token) {
		return String.format("wss://%s/ws?token=%s", JijiApp.app().domains.getWebsocketDomain(), token);
	}

	public static String OTP_AUTH() {
		return apiV2("/otp_auth");
	}

	public static String POST_AD_CATEGORY_MANUALS_AND_GUIDES(String categoryId) {
		return apiV1("/advert/category_manuals/%s.json", categoryId);
	}

	public static String FEEDBACK_APPEAL_FORMS(long feedbackId) {
		return apiV1("/profile/appeal-opinion/%s", String.valueOf(feedbackId));
	}

	public static String FEEDBACK_APPEAL_HIDE_SUCCESSFULLY_APPEALED(long feedbackId, List<Long> replyIds) {
		return apiV1("/profile/hide-successfully-appealed");
	}

	public static String FEEDBACK_APPEAL_ATTACH_FILE() {
		return apiV1("/ttl-file/appeal");
	}

	public static String WEB_PAYMENT_STATUS(final String transactionId) {
		// Built by plain concatenation on the HTTPS domain rather than through api, so neither API
		// base path applies. transactionId is appended unencoded.
		return JijiApp.app().domains.getHttpsDomain() + "/api-web/v1/transaction-ready/" + transactionId;
	}
}
