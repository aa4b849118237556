/*
 * Reads and writes owner-side ads as JSON. parseItem first lets AdItemParser fill the shared ad
 * fields, then adds renewal, top, stats, actions, moderation, date and auction data. jsonify
 * mirrors this by extending AdItemParser's output. View statistics are also turned into
 * ready-to-show localized lines through the application context, so parsing needs string
 * resources. Most optional values are left out on write when absent, so they parse back to the
 * same defaults.
 */
package ng.jiji.bl_entities.ad_editable;

import android.content.Context;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.bl_entities.ad.AdItemParser;
import ng.jiji.bl_entities.ad.parsers.IItemStream;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEditableItemParser implements IItemStream<AdEditableItem> {

    /**
     * JSON keys for the owner-only fields and for the per-counter stats blocks, each of which
     * holds today and total values.
     */
    public static final class Param {
        static final String ADVERT_STATUS = "advert_status";
        static final String STATS_TODAY = "today";
        static final String STATS_TOTAL = "total";
        static final String CAN_RENEW = "can_renew";
        static final String TOP_EXPIRE_DATE = "top_expire_date";
        static final String TOP_COUNT = "top_count";
        static final String LAST_RENEW_TIME = "last_renew_time";
        static final String ORIGINAL_ADVERT_ID = "original_advert_id";
        static final String STATS_VIEWS = "count_views";
        static final String STATS_IMPRESSIONS = "count_impressions";
        static final String STATS_CONTACTS = "count_contacts";
        static final String STATS_CHATS = "chat_count";
        static final String STATS_CVs = "applied_cvs_count";
        static final String BOOSTERS = "boosters_count";
        static final String ACTIONS = "actions";
        static final String DECLINE_REASONS = "decline_reasons";
        static final String DRAFT_REASON = "draft_reason";
        static final String DATE_EDITED = "date_edited";
        static final String DATE_CREATED = "date_created";
        static final String AUCTION = "auction";
    }

    final private AdItemParser adItemParser;

    /**
     * Used only to load the stats text templates.
     */
    final private Context appContext;

    /**
     * The user id goes to the inner AdItemParser, which handles the base fields.
     */
    public AdEditableItemParser(final Context appContext, String userId) {
        this.appContext = appContext;
        this.adItemParser = new AdItemParser(userId);
    }

    @Override
    public AdEditableItem parseItem(JSONObject json) {
        AdEditableItem advert = new AdEditableItem();

        // Base fields must be parsed first, because the status check and the top flag below read
        // what AdItemParser set.
        adItemParser.parseItem(json, advert);
        advert.setUserAd(true);

        // The value is null both when the key is missing and when it holds JSON null.
        advert.topExpireDate = !json.isNull(Param.TOP_EXPIRE_DATE) ? JSON.optString(json, Param.TOP_EXPIRE_DATE, null) : null;

        // advert_status is used only when the base parse left the status null or empty, and "on
        // hold" is the final fallback.
        if (advert.getStatus() == null || advert.getStatus().isEmpty()) {
            advert.setStatus(JSON.optString(json, Param.ADVERT_STATUS, "on hold"));
        }

        // Renewal is allowed unless the server says otherwise.
        advert.canRenew = json.optBoolean(Param.CAN_RENEW, true);

        advert.lastRenewTime = json.optLong(Param.LAST_RENEW_TIME, 0);

        // Null when the JSON has none of the five stats blocks.
        advert.stats = parseViewsStats(json);

        advert.boostersCount = json.optInt(Param.BOOSTERS, 0);

        advert.originalAdvertId = json.optLong(Param.ORIGINAL_ADVERT_ID, 0);

        advert.availableActions = parseAvailableActions(json.optJSONArray(Param.ACTIONS));

        advert.declineReasons = JSON.parseStringList(json.optJSONArray(Param.DECLINE_REASONS));

        // draft_reason is an object with text and type. When it is absent, both fields are left
        // unset.
        JSONObject draft_reason = json.optJSONObject(Param.DRAFT_REASON);
        if (draft_reason != null) {
            advert.draftReason = JSON.optString(draft_reason, "text");
            advert.draftReasonType = JSON.optString(draft_reason, "type");
        }

        advert.dateCreated = JSON.optString(json, Param.DATE_CREATED);
        advert.dateEdited = JSON.optString(json, Param.DATE_EDITED);

        // Null when there is no auction object.
        advert.auctionInfo = parseAuctionInfo(json.optJSONObject(Param.AUCTION));

        // The top count is read only when present and non-null. A positive count turns the top
        // flag on, but a zero count never turns it off.
        if (!json.isNull(Param.TOP_COUNT)) {
            advert.setTopsCount(json.optInt(Param.TOP_COUNT));
            if (advert.getTopsCount() > 0 && !advert.isTop()) {
                advert.setTop(true);
            }
        }

        return advert;
    }

    /**
     * Missing auction fields fall back to 0, an empty status, or false.
     */
    private AdAuctionInfo parseAuctionInfo(final JSONObject json) {
        if (json == null) return null;
        return new AdAuctionInfo(
            json.optInt("id", 0),
            JSON.optString(json, "status", ""),
            json.optLong("date_start", 0),
            json.optLong("date_end", 0),
            JSON.optString(json, "max_bid"),
            json.optBoolean("is_bid_accepted")
        );
    }

    /**
     * Each of the five stats blocks is optional, and counters from a missing block stay at -1. A
     * present block with a missing total or today gives 0. Display lines are built only if at
     * least one block was found.
     */
    private AdViewStats parseViewsStats(final JSONObject json) {
        AdViewStats stats = new AdViewStats();

        boolean showStats = false;
        JSONObject data = json.optJSONObject(AdEditableItemParser.Param.STATS_VIEWS);
        if (data != null) {
            stats.pageViewsTotal = data.optInt(AdEditableItemParser.Param.STATS_TOTAL, 0);
            stats.pageViewsDay = data.optInt(AdEditableItemParser.Param.STATS_TODAY, 0);
            showStats = true;
        }

        data = json.optJSONObject(AdEditableItemParser.Param.STATS_IMPRESSIONS);
        if (data != null) {
            stats.impressionsTotal = data.optInt(AdEditableItemParser.Param.STATS_TOTAL, 0);
            stats.impressionsDay = data.optInt(AdEditableItemParser.Param.STATS_TODAY, 0);
            showStats = true;
        }

        data = json.optJSONObject(AdEditableItemParser.Param.STATS_CONTACTS);
        if (data != null) {
            stats.contactViewsTotal = data.optInt(AdEditableItemParser.Param.STATS_TOTAL, 0);
            stats.contactViewsDay = data.optInt(AdEditableItemParser.Param.STATS_TODAY, 0);
            showStats = true;
        }

        data = json.optJSONObject(AdEditableItemParser.Param.STATS_CHATS);
        if (data != null) {
            stats.chatsTotal = data.optInt(AdEditableItemParser.Param.STATS_TOTAL, 0);
            stats.chatsDay = data.optInt(AdEditableItemParser.Param.STATS_TODAY, 0);
            showStats = true;
        }

        data = json.optJSONObject(AdEditableItemParser.Param.STATS_CVs);
        if (data != null) {
            stats.appliedCVsTotal = data.optInt(AdEditableItemParser.Param.STATS_TOTAL, 0);
            stats.appliedCVsDay = data.optInt(AdEditableItemParser.Param.STATS_TODAY, 0);
            showStats = true;
        }

        if (showStats) {
            // Lines go in the order impressions, visitors, chats, phone views, applied CVs, which
            // differs from the parse order. A counter still at -1 gets no line.
            List<CharSequence> cache = new ArrayList<>();

            // The leading space is added after the non-breaking swap, so it stays breakable and
            // the today part can wrap to a new line.
            final String templateToday = " " + getTemplateStrWithNBSP(R.string.stats_today_tmpl);

            if (stats.impressionsTotal >= 0) {
                final String tmpl = getTemplateStrWithNBSP(R.string.stats_impressions_tmpl);
                cache.add(composeStatsText(stats.impressionsTotal, stats.impressionsDay, tmpl, templateToday));
            }
            if (stats.pageViewsTotal >= 0) {
                final String tmpl = getTemplateStrWithNBSP(R.string.stats_visitors_tmpl);
                cache.add(composeStatsText(stats.pageViewsTotal, stats.pageViewsDay, tmpl, templateToday));
            }
            if (stats.chatsTotal >= 0) {
                final String tmpl = getTemplateStrWithNBSP(R.string.stats_chats_tmpl);
                cache.add(composeStatsText(stats.chatsTotal, stats.chatsDay, tmpl, templateToday));
            }
            if (stats.contactViewsTotal >= 0) {
                final String tmpl = getTemplateStrWithNBSP(R.string.stats_phone_views_tmpl);
                cache.add(composeStatsText(stats.contactViewsTotal, stats.contactViewsDay, tmpl, templateToday));
            }
            if (stats.appliedCVsTotal >= 0) {
                final String tmpl = getTemplateStrWithNBSP(R.string.stats_applied_cvs_tmpl);
                cache.add(composeStatsText(stats.appliedCVsTotal, stats.appliedCVsDay, tmpl, templateToday));
            }

            stats.cache = cache;
        }

        return showStats ? stats : null;
    }

    /**
     * Formats the string resource with the literal %d as its argument, giving a template whose
     * number String.format fills in later. It then swaps every space for a non-breaking one, so
     * each phrase stays on one line.
     */
    private String getTemplateStrWithNBSP(int resId) {
        String templatePlaceholder = "%d";
        String templateText = appContext.getString(resId, templatePlaceholder);
        return templateText.replace(" ", String.valueOf('\u00A0'));
    }

    /**
     * Fills the total into the main template and appends the today part only when today is
     * positive. For example, total 120 with today 5 gives both parts, while today 0 gives just the
     * total. The result goes through TextUtils.html.
     */
    private CharSequence composeStatsText(int total, int today, String templateAll, String templateToday) {
        if (today > 0) {
            return TextUtils.html(String.format(templateAll, total) + String.format(templateToday, today));
        } else {
            return TextUtils.html(String.format(templateAll, total));
        }
    }

    /**
     * A missing array gives an empty immutable set. Unknown slugs are skipped, and repeated ones
     * collapse because the result is a set.
     */
    private Set<AdOwnerAction> parseAvailableActions(JSONArray json) {
        if (json == null) { return Collections.emptySet(); }

        Set<AdOwnerAction> actions = new HashSet<>();
        // When the first element is an array, only that inner array is read, and any other outer
        // elements are ignored.
        if (json.length() > 0 && json.opt(0) instanceof JSONArray) {
            // actions may come wrapped in a nested array
            json = json.optJSONArray(0);
        }

        for (int i = 0; i < json.length(); i++) {
            String slug = json.optString(i);
            if (slug == null) {
                continue;
            }
            AdOwnerAction action = AdOwnerAction.parseSlug(slug);
            if (action == null) {
                continue;
            }
            actions.add(action);
        }

        return actions;
    }

    /**
     * Uses the same acceptance rule as the base parser.
     */
    @Override
    public boolean shouldJsonify(Object object) { return adItemParser.shouldJsonify(object); }

    @Override
    public JSONObject jsonify(Object object) {
        // Starts from the base ad JSON. The owner-only keys are added only when the object is an
        // AdEditableItem.
        final JSONObject json = adItemParser.jsonify(object);

        if (object instanceof AdEditableItem) {
            final AdEditableItem advert = (AdEditableItem) object;
            try {
                // can_renew and last_renew_time are always written, so they survive a round trip
                // even at their defaults.
                json.put(AdEditableItemParser.Param.CAN_RENEW, advert.canRenew);
                json.put(AdEditableItemParser.Param.LAST_RENEW_TIME, advert.lastRenewTime);
                if (advert.topExpireDate != null) {
                    json.put(AdEditableItemParser.Param.TOP_EXPIRE_DATE, advert.topExpireDate);
                }

                // Each stats block is written as today and total under the same key that parseItem
                // reads, and only for counters not at -1.
                if (advert.stats != null) {
                    if (advert.stats.impressionsTotal >= 0) {
                        json.put(AdEditableItemParser.Param.STATS_IMPRESSIONS, new JSONObject()
                            .put(AdEditableItemParser.Param.STATS_TODAY, advert.stats.impressionsDay)
                            .put(AdEditableItemParser.Param.STATS_TOTAL, advert.stats.impressionsTotal));
                    }
                    if (advert.stats.pageViewsTotal >= 0) {
                        json.put(AdEditableItemParser.Param.STATS_VIEWS, new JSONObject()
                            .put(AdEditableItemParser.Param.STATS_TODAY, advert.stats.pageViewsDay)
                            .put(AdEditableItemParser.Param.STATS_TOTAL, advert.stats.pageViewsTotal));
                    }
                    if (advert.stats.contactViewsTotal >= 0) {
                        json.put(AdEditableItemParser.Param.STATS_CONTACTS, new JSONObject()
                            .put(AdEditableItemParser.Param.STATS_TODAY, advert.stats.contactViewsDay)
                            .put(AdEditableItemParser.Param.STATS_TOTAL, advert.stats.contactViewsTotal));
                    }
                    if (advert.stats.chatsTotal >= 0) {
                        json.put(AdEditableItemParser.Param.STATS_CHATS, new JSONObject()
                            .put(AdEditableItemParser.Param.STATS_TODAY, advert.stats.chatsDay)
                            .put(AdEditableItemParser.Param.STATS_TOTAL, advert.stats.chatsTotal));
                    }
                    if (advert.stats.appliedCVsTotal >= 0) {
                        json.put(AdEditableItemParser.Param.STATS_CVs, new JSONObject()
                            .put(AdEditableItemParser.Param.STATS_TODAY, advert.stats.appliedCVsDay)
                            .put(AdEditableItemParser.Param.STATS_TOTAL, advert.stats.appliedCVsTotal));
                    }
                }
                // A zero booster count and a zero original id are omitted, and parseItem reads
                // them back as 0 anyway.
                if (advert.boostersCount > 0) {
                    json.put(AdEditableItemParser.Param.BOOSTERS, advert.boostersCount);
                }
                if (advert.originalAdvertId > 0) {
                    json.put(AdEditableItemParser.Param.ORIGINAL_ADVERT_ID, advert.originalAdvertId);
                }
                if (advert.availableActions != null && !advert.availableActions.isEmpty()) {
                    // Actions go out as their slugs, the same form parseAvailableActions reads.
                    json.put(AdEditableItemParser.Param.ACTIONS, new JSONArray(Stream.of(advert.availableActions).map(AdOwnerAction::getSlug).toList()));
                }
                if (advert.declineReasons != null && !advert.declineReasons.isEmpty()) {
                    json.put(AdEditableItemParser.Param.DECLINE_REASONS, new JSONArray(advert.declineReasons));
                }
                // The draft reason is written only when its text is non-empty.
                if (advert.draftReason != null && !advert.draftReason.isEmpty()) {
                    JSONObject draft_reason = new JSONObject();
                    draft_reason.put("text", advert.draftReason);
                    draft_reason.put("type", advert.draftReasonType);
                    json.put(AdEditableItemParser.Param.DRAFT_REASON, draft_reason);
                }
                if (advert.auctionInfo != null) {
                    // max_bid uses putOpt, so a null bid leaves the key out.
                    json.put(Param.AUCTION,
                        new JSONObject()
                        .put("id", advert.auctionInfo.getId())
                        .put("status", advert.auctionInfo.getStatus())
                        .put("date_start", advert.auctionInfo.getDateStart())
                        .put("date_end", advert.auctionInfo.getDateEnd())
                        .putOpt("max_bid", advert.auctionInfo.getMaxBid())
                        .put("is_bid_accepted", advert.auctionInfo.isAccepted()));
                }

                // putOpt leaves out null dates.
                json.putOpt(AdEditableItemParser.Param.DATE_EDITED, advert.dateEdited);
                json.putOpt(AdEditableItemParser.Param.DATE_CREATED, advert.dateCreated);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return json;
    }
}
