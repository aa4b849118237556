/*
 * Parses the balance response into lists of boost and top subscriptions plus cashback, remaining
 * and several account flags, and can serialise them back to JSON. The constructor turns each
 * element of the boosts and tops arrays into a subscription object, and toJSON calls each
 * subscription's toJSON in list order. Some fields have no getter and are kept only so toJSON
 * writes them out again.
 */
package ng.jiji.app.pages.premium.mysubscription.model;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deprecated in favour of the profile balance response.
 */
@kotlin.Deprecated(message = "Replace with JijiApi.profileBalance() response")
public class PremiumBalanceInfo {

    private final List<BoostPremiumSubscription> boosts;
    private final List<TopPremiumSubscription> tops;
    private final String cashback;
    private final String remaining;
    private final boolean isBalanceHidden;
    private final boolean isUserPaid;
    private final boolean canWithdraw;
    private final boolean whatsapp;

    public PremiumBalanceInfo(JSONObject json) {
        // A missing boosts or tops array gives an empty list rather than null, so getBoosts and
        // getTops can be iterated without a null check.
        boosts = parseBoosts(json.optJSONArray("boosts"));
        tops = parseTops(json.optJSONArray("tops"));
        cashback = JSON.optString(json, "cashback");
        remaining = JSON.optString(json, "remaining");
        // Each flag defaults to false when the key is missing.
        isBalanceHidden = json.optBoolean("hide_balance", false);
        isUserPaid = json.optBoolean("is_user_paid", false);
        canWithdraw = json.optBoolean("can_withdraw", false);
        whatsapp = json.optBoolean("whatsapp", false);
    }

    /**
     * Keeps the array's element order, which the list getters and toJSON then preserve.
     */
    private List<BoostPremiumSubscription> parseBoosts(JSONArray jsonArray) {
        final List<BoostPremiumSubscription> subs = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                subs.add(new BoostPremiumSubscription(jsonArray.optJSONObject(i)));
            }
        }
        return subs;
    }

    private List<TopPremiumSubscription> parseTops(JSONArray jsonArray) {
        final List<TopPremiumSubscription> subs = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                subs.add(new TopPremiumSubscription(jsonArray.optJSONObject(i)));
            }
        }
        return subs;
    }

    public String getTotalCashback() {
        return cashback;
    }

    public List<BoostPremiumSubscription> getBoosts() {
        return boosts;
    }

    public List<TopPremiumSubscription> getTops() {
        return tops;
    }

    public boolean isBalanceHidden() {
        return isBalanceHidden;
    }

    public boolean isWhatsapp() {
        return whatsapp;
    }

    /**
     * Unlike the subscription classes, this method passes JSONException on to the caller instead
     * of catching it.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // An empty list writes no key at all; re-parsing that output still gives an empty list,
        // because the constructor treats a missing array as empty.
        if (!boosts.isEmpty()) {
            JSONArray jsonBoosts = new JSONArray();
            for (BoostPremiumSubscription boost : boosts) {
                jsonBoosts.put(boost.toJSON());
            }
            json.put("boosts", jsonBoosts);
        }
        if (!tops.isEmpty()) {
            JSONArray jsonTops = new JSONArray();
            for (TopPremiumSubscription top : tops) {
                jsonTops.put(top.toJSON());
            }
            json.put("tops", jsonTops);
        }
        // A null cashback or remaining is left out of the output, matching the subscription
        // classes.
        json.putOpt("cashback", cashback);
        json.putOpt("remaining", remaining);
        json.put("hide_balance", isBalanceHidden);
        json.put("is_user_paid", isUserPaid);
        json.put("can_withdraw", canWithdraw);
        json.put("whatsapp", whatsapp);
        return json;
    }
}
