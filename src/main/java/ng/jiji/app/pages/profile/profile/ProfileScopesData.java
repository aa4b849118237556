/*
 * Gathers the per-section parts of a profile response into one object. Parser looks up each of its
 * chosen scopes by slug, builds the matching info object from that sub-object and stores it in the
 * field for that scope. Its write method goes the other way, putting each non-null section back
 * under its slug. The private constructor means instances come only from Parser. The last-viewed
 * count maps are filled only through their setters and never take part in parsing or writing.
 */
package ng.jiji.app.pages.profile.profile;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ng.jiji.app.pages.premium.mysubscription.model.PremiumBalanceInfo;
import ng.jiji.app.pages.profile.profile_ads.AdsSection;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectConverter;
import ng.jiji.utils.collections.Lists;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ProfileScopesData {

    // --- Fields ---

    private PremiumBalanceInfo balanceInfo;
    /**
     * Each section field stays null when its scope was not selected or its sub-object was missing.
     */
    private ProfileAdvertsInfo adsInfo;
    private ProfileFollowersInfo followersInfo;
    private ProfileManagersHelpInfo managersHelpInfo;
    private ProfileFeedbackInfo feedbackInfo;
    private ProfileAccountInfo accountInfo;
    private ProfileUserInfo userInfo;
    private PotentialClientsInfo potentialClientsInfo;
    private ProfileProSale proSale;
    private ProfileLoanInfo loanInfo;

    /**
     * Null until set from outside, since Parser neither reads nor writes these maps.
     */
    private Map<AdsSection, Integer> lastViewedAdsCounts;
    private Map<ProfileFeedbackKind, Integer> lastViewedFeedbackCounts;

    /**
     * Parsed and written by Parser like the other sections, though it has no getter here.
     */
    private ProfileViewStatsInfo viewStats;

    // --- Constructors ---

    private ProfileScopesData() { }

    // --- Getters ---

    PremiumBalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    ProfileAdvertsInfo getAdsInfo() {
        return adsInfo;
    }

    ProfileFollowersInfo getFollowersInfo() {
        return followersInfo;
    }

    public ProfileManagersHelpInfo getManagersHelpInfo() {
        return managersHelpInfo;
    }

    public ProfileFeedbackInfo getFeedbackInfo() {
        return feedbackInfo;
    }

    public ProfileAccountInfo getAccountInfo() {
        return accountInfo;
    }

    ProfileUserInfo getUserInfo() {
        return userInfo;
    }

    public PotentialClientsInfo getPotentialClientsInfo() {
        return potentialClientsInfo;
    }

    public ProfileProSale getProSale() {
        return proSale;
    }

    public ProfileLoanInfo getLoanInfo() {
        return loanInfo;
    }

    /**
     * Returns the last-viewed advert counts, which may be null.
     */
    Map<AdsSection, Integer> getLastViewedCounts() {
        return lastViewedAdsCounts;
    }

    public void setLastViewedAdsCounts(Map<AdsSection, Integer> lastViewedAdsCounts) {
        this.lastViewedAdsCounts = lastViewedAdsCounts;
    }

    Map<ProfileFeedbackKind, Integer> getLastViewedFeedbackCounts() {
        return lastViewedFeedbackCounts;
    }

    public void setLastViewedFeedbackCounts(Map<ProfileFeedbackKind, Integer> lastViewedFeedbackCounts) {
        this.lastViewedFeedbackCounts = lastViewedFeedbackCounts;
    }

    // --- Inner Classes ---

    public static class Parser implements IObjectConverter<ProfileScopesData, JSONObject> {

        /**
         * The set of scopes this parser reads and writes; any scope outside it is ignored both
         * ways.
         */
        private final Set<ProfileScope> scopes;

        public Parser() {
            // The default parser covers every ProfileScope value.
            this(Lists.newArrayList(ProfileScope.values()));
        }

        Parser(Collection<ProfileScope> scopes) {
            // Copying into a HashSet drops duplicates and leaves the iteration order unspecified.
            // Order does not matter here, because each scope fills only its own field.
            this.scopes = new HashSet<>(scopes);
        }

        @Override
        public ProfileScopesData parse(String string, List<HttpHeader> headers) throws Exception {
            // A malformed string throws JSONException from the JSONObject constructor, and the
            // headers are not used.
            return parse(new JSONObject(string));
        }

        public ProfileScopesData parse(JSONObject node) {
            final ProfileScopesData data = new ProfileScopesData();
            for (ProfileScope s : scopes) {
                // optJSONObject gives null when the key is missing or does not hold an object, and
                // then the scope is skipped.
                final JSONObject subNode = node.optJSONObject(s.getSlug());
                if (subNode != null) {
                    parseScope(data, s, subNode);
                }
            }
            return data;
        }

        @Override
        public void write(ProfileScopesData data, JSONObject json) throws Exception {
            for (ProfileScope s : scopes) {
                // A null result leaves the slug out of the output entirely.
                final JSONObject node = toJSON(data, s);
                if (node != null) {
                    json.put(s.getSlug(), node);
                }
            }
        }

        /**
         * Each case sets exactly one field, replacing any earlier value. A scope with no case,
         * such as ADVERT_DISCOUNT_INFO, falls to default and sets nothing.
         */
        private void parseScope(ProfileScopesData data, ProfileScope scope, JSONObject node) {
            switch (scope) {
                case ACCOUNT:
                    data.accountInfo = new ProfileAccountInfo(node);
                    break;
                case ADS_COUNTS:
                    data.adsInfo = new ProfileAdvertsInfo(node);
                    break;
                case BALANCE:
                    data.balanceInfo = new PremiumBalanceInfo(node);
                    break;
                case FEEDBACK:
                    data.feedbackInfo = new ProfileFeedbackInfo(node);
                    break;
                case USER_INFO:
                    data.userInfo = new ProfileUserInfo(node);
                    break;
                case FOLLOWERS:
                    data.followersInfo = new ProfileFollowersInfo(node);
                    break;
                case MANAGERS_HELP:
                    data.managersHelpInfo = new ProfileManagersHelpInfo(node);
                    break;
                case MY_CLIENTS:
                    data.potentialClientsInfo = new PotentialClientsInfo(node);
                    break;
                case VIEWS_STATS:
                    data.viewStats = new ProfileViewStatsInfo(node);
                    break;
                case PRO_SALE:
                    data.proSale = new ProfileProSale(node);
                    break;
                case LOAN_INFO:
                    data.loanInfo = new ProfileLoanInfo(node);
                    break;
                default:
                    break;
            }
        }

        private JSONObject toJSON(ProfileScopesData data, ProfileScope scope) throws JSONException {
            switch (scope) {
                // USER_INFO and MY_CLIENTS always give null, so write never outputs them. JSON
                // made by write and parsed again therefore leaves userInfo and
                // potentialClientsInfo null.
                case USER_INFO:
                    return null;
                case MY_CLIENTS:
                    return null;
                case ACCOUNT:
                    return data.accountInfo != null ? data.accountInfo.toJSON() : null;
                case ADS_COUNTS:
                    return data.adsInfo != null ? data.adsInfo.toJSON() : null;
                case FEEDBACK:
                    return data.feedbackInfo != null ? data.feedbackInfo.toJSON() : null;
                case BALANCE:
                    return data.balanceInfo != null ? data.balanceInfo.toJSON() : null;
                case FOLLOWERS:
                    return data.followersInfo != null ? data.followersInfo.toJSON() : null;
                case MANAGERS_HELP:
                    return data.managersHelpInfo != null ? data.managersHelpInfo.toJSON() : null;
                case VIEWS_STATS:
                    return data.viewStats != null ? data.viewStats.toJSON() : null;
                case PRO_SALE:
                    return data.proSale != null ? data.proSale.toJSON() : null;
                case LOAN_INFO:
                    return data.loanInfo != null ? data.loanInfo.toJSON() : null;
            }
            // Reached for any scope without a case here, such as ADVERT_DISCOUNT_INFO, so that
            // scope is never written.
            return null;
        }

    }

}
