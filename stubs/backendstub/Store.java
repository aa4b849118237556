/*
 * Stand-in for the app's own backend (see BackendStub): the in-memory store behind it. It is
 * seeded from seed.json beside this file; every answer of the stand-in is computed from it and
 * every write the app makes changes it.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class Store {

    static final Gson GSON = new Gson();

    public final JsonObject config;
    public final List<JsonObject> categories = new ArrayList<>();
    public final List<JsonObject> regions = new ArrayList<>();
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, JsonObject> adverts = new LinkedHashMap<>();
    /** image id to advert id (0 while an image is not attached, e.g. chat images) */
    public final Map<Long, Long> images = new LinkedHashMap<>();
    public final Set<String> favorites = new LinkedHashSet<>();
    public final Set<String> follows = new LinkedHashSet<>();
    public final List<JsonObject> savedSearches = new ArrayList<>();
    public final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    public final List<JsonObject> opinions = new ArrayList<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    public final Map<String, JsonObject> auctions = new LinkedHashMap<>();
    /** premium service packages on sale (Package) */
    public final List<JsonObject> packages = new ArrayList<>();
    /** session token (cookie "app") to user id; pending OTP sign-ins are kept apart */
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, Integer> otpPending = new HashMap<>();
    /** sudo sessions: session token to the agent who sudoed into the user that the session is served as */
    public final Map<String, Integer> sudo = new HashMap<>();
    /** websocket tokens handed out by .../ws/params */
    public final Map<String, Integer> wsTokens = new HashMap<>();
    /** the advert-page routes' reference lists (seed.json "advert_page") and what users send them */
    public final JsonObject advertPage;
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<Integer, JsonObject> auctionNotify = new LinkedHashMap<>();
    public final List<JsonObject> inspections = new ArrayList<>();
    public final List<JsonObject> deliveries = new ArrayList<>();
    /** content pages (banners, landings, FAQ, games, sticker sprites, loan terms) and what users send to them */
    public final JsonObject content;
    public final List<JsonObject> loanRequests = new ArrayList<>();
    public final List<JsonObject> evaluations = new ArrayList<>();
    private long nextId = 10000;

    public Store() {
        this(Store.class.getResourceAsStream("seed.json"));
    }

    public Store(InputStream seedStream) {
        if (seedStream == null) {
            throw new IllegalStateException("backendstub/seed.json is not on the class path");
        }
        JsonObject seed = JsonParser.parseReader(
                new InputStreamReader(seedStream, StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        config = seed.getAsJsonObject("config");
        content = seed.getAsJsonObject("content");
        seed.getAsJsonArray("categories").forEach(e -> categories.add(e.getAsJsonObject()));
        seed.getAsJsonArray("regions").forEach(e -> regions.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("guid", "u" + u.get("id").getAsInt() + "-" + slug(u.get("first_name").getAsString()));
            u.addProperty("registered", at(now, u, "registered_h"));
            users.put(u.get("id").getAsInt(), u);
        }
        for (JsonElement e : seed.getAsJsonArray("adverts")) {
            JsonObject a = e.getAsJsonObject();
            long id = a.get("id").getAsLong();
            int count = a.get("images").getAsInt();
            JsonArray ids = new JsonArray();
            for (int i = 1; i <= count; i++) {
                images.put(id * 10 + i, id);
                ids.add(id * 10 + i);
            }
            a.add("images", ids);
            a.addProperty("date", at(now, a, "date_h"));
            if (!a.has("status")) {
                a.addProperty("status", "active");
            }
            a.addProperty("guid", "ad" + id);
            // a seed's total views count on the advert's own date
            a.add("views_by_day", new JsonObject());
            a.getAsJsonObject("views_by_day").addProperty(day(a.get("date").getAsLong()), a.get("views").getAsInt());
            adverts.put(id, a);
        }
        seed.getAsJsonArray("favorites").forEach(e -> favorites.add(pair(e)));
        seed.getAsJsonArray("follows").forEach(e -> follows.add(pair(e)));
        seed.getAsJsonArray("saved_searches").forEach(e -> savedSearches.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            JsonObject r = e.getAsJsonObject();
            JsonArray msgs = new JsonArray();
            for (JsonElement m : r.getAsJsonArray("messages")) {
                JsonObject mo = m.getAsJsonObject();
                mo.addProperty("id", nextId());
                mo.addProperty("date", at(now, mo, "h"));
                mo.addProperty("seen", !mo.has("seen") || mo.get("seen").getAsBoolean());
                msgs.add(mo);
            }
            r.add("messages", msgs);
            rooms.put(r.get("room_id").getAsLong(), r);
        }
        for (JsonElement e : seed.getAsJsonArray("opinions")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("date", at(now, o, "h"));
            o.add("likes", new JsonArray());
            o.add("replies", new JsonArray());
            opinions.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("date", at(now, n, "h"));
            n.addProperty("status", 0);
            notifications.add(n);
        }
        seed.getAsJsonArray("packages").forEach(e -> packages.add(e.getAsJsonObject()));
        seed.getAsJsonArray("deliveries").forEach(e -> deliveries.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("auctions")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("start", at(now, a, "start_h"));
            a.addProperty("end", at(now, a, "end_h"));
            for (JsonElement b : a.getAsJsonArray("bids")) {
                b.getAsJsonObject().addProperty("time", at(now, b.getAsJsonObject(), "h"));
            }
            auctions.put(a.get("guid").getAsString(), a);
        }
        advertPage = seed.has("advert_page") ? seed.getAsJsonObject("advert_page") : new JsonObject();
        for (JsonElement e : advertPage.has("inspections") ? advertPage.getAsJsonArray("inspections") : new JsonArray()) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("booking_id", nextId());
            b.addProperty("when", new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.US).format(new Date(at(now, b, "when_h"))));
            inspections.add(b);
        }
    }

    private static long at(long now, JsonObject o, String hoursKey) {
        double h = o.has(hoursKey) ? o.get(hoursKey).getAsDouble() : 0;
        return now + (long) (h * 3600_000L);
    }

    private static String pair(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        return a.get(0).getAsLong() + ":" + a.get(1).getAsLong();
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    // region sessions

    public String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public JsonObject userByLogin(String login) {
        if (login == null) {
            return null;
        }
        String l = login.trim();
        for (JsonObject u : users.values()) {
            if (l.equalsIgnoreCase(str(u, "email")) || digits(l).equals(digits(str(u, "phone")))) {
                return u;
            }
        }
        return null;
    }

    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        // 2348030000001 and 08030000001 name the same phone
        return d.startsWith("234") ? "0" + d.substring(3) : d;
    }

    // endregion

    // region lookups

    public JsonObject category(int id) {
        for (JsonObject c : categories) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    public JsonObject categoryBySlug(String slug) {
        for (JsonObject c : categories) {
            if (c.get("slug").getAsString().equals(slug) || String.valueOf(c.get("id").getAsInt()).equals(slug)) {
                return c;
            }
        }
        return null;
    }

    public JsonObject region(int id) {
        for (JsonObject r : regions) {
            if (r.get("id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    public JsonObject regionBySlug(String slug) {
        for (JsonObject r : regions) {
            if (r.get("slug").getAsString().equals(slug) || String.valueOf(r.get("id").getAsInt()).equals(slug)) {
                return r;
            }
        }
        return null;
    }

    /** a category or region matches itself and its children */
    public static boolean within(List<JsonObject> tree, int id, int rootId) {
        for (int guard = 0; id != 0 && guard < 10; guard++) {
            if (id == rootId) {
                return true;
            }
            int parent = 0;
            for (JsonObject n : tree) {
                if (n.get("id").getAsInt() == id) {
                    parent = n.get("parent_id").getAsInt();
                }
            }
            id = parent;
        }
        return false;
    }

    public boolean isFav(Integer userId, long advertId) {
        return userId != null && favorites.contains(userId + ":" + advertId);
    }

    public int favCount(long advertId) {
        int n = 0;
        for (String f : favorites) {
            if (f.endsWith(":" + advertId)) {
                n++;
            }
        }
        return n;
    }

    public int followers(int userId) {
        int n = 0;
        for (String f : follows) {
            if (f.endsWith(":" + userId)) {
                n++;
            }
        }
        return n;
    }

    public int following(int userId) {
        int n = 0;
        for (String f : follows) {
            if (f.startsWith(userId + ":")) {
                n++;
            }
        }
        return n;
    }

    public JsonObject auctionOf(long advertId) {
        for (JsonObject a : auctions.values()) {
            if (a.get("advert_id").getAsLong() == advertId) {
                return a;
            }
        }
        return null;
    }

    public JsonObject roomFor(long advertId, int a, int b) {
        for (JsonObject r : rooms.values()) {
            JsonArray us = r.getAsJsonArray("users");
            int u0 = us.get(0).getAsInt(), u1 = us.get(1).getAsInt();
            if (r.get("advert_id").getAsLong() == advertId && ((u0 == a && u1 == b) || (u0 == b && u1 == a))) {
                return r;
            }
        }
        return null;
    }

    // endregion

    // region renderers: the JSON shapes that the app's response models read

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    public String money(long value) {
        return str(config.getAsJsonObject("values"), "currency_sign") + " " + String.format(Locale.US, "%,d", value);
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    public String userName(int id) {
        JsonObject u = users.get(id);
        return u == null ? "" : (str(u, "first_name") + " " + str(u, "last_name")).trim();
    }

    public String imageUrl(String base, long imageId) {
        return base + "/static/img/" + imageId + ".png";
    }

    JsonArray regionsDisplay(int regionId) {
        JsonArray a = new JsonArray();
        JsonObject r = region(regionId);
        if (r != null) {
            JsonObject parent = region(r.get("parent_id").getAsInt());
            if (parent != null) {
                a.add(str(parent, "name"));
            }
            a.add(str(r, "name"));
        }
        return a;
    }

    JsonObject priceObj(long price) {
        JsonObject p = new JsonObject();
        p.addProperty("value", price);
        p.addProperty("view", money(price));
        p.addProperty("period", "");
        return p;
    }

    /** the ad's price, then each bulk tier's price with its quantity's label in the category ("From 10 pieces") */
    JsonArray bulkRows(JsonObject ad) {
        JsonArray rows = new JsonArray();
        rows.add(Routes.o("price", money(ad.get("price").getAsLong()), "text", ""));
        JsonObject c = category(ad.get("category_id").getAsInt());
        for (JsonElement t : ad.getAsJsonArray("bulk_prices")) {
            String q = t.getAsJsonObject().get("quantity").getAsString(), text = q;
            for (JsonElement f : c != null && c.has("fields") ? c.getAsJsonArray("fields") : new JsonArray()) {
                for (JsonElement sub : f.getAsJsonObject().has("fields") ? f.getAsJsonObject().getAsJsonArray("fields") : new JsonArray()) {
                    for (JsonElement v : "quantity".equals(str(sub.getAsJsonObject(), "name")) ? sub.getAsJsonObject().getAsJsonArray("values") : new JsonArray()) {
                        text = q.equals(str(v.getAsJsonObject(), "id")) ? str(v.getAsJsonObject(), "value") : text;
                    }
                }
            }
            rows.add(Routes.o("price", money(t.getAsJsonObject().get("price").getAsLong()), "text", text));
        }
        return rows;
    }

    JsonArray imagesOf(String base, JsonObject ad) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ad.getAsJsonArray("images")) {
            JsonObject i = new JsonObject();
            i.addProperty("id", id.getAsLong());
            i.addProperty("url", imageUrl(base, id.getAsLong()));
            i.addProperty("width", 640);
            i.addProperty("height", 480);
            a.add(i);
        }
        return a;
    }

    /** field label of an attribute name in the advert's category */
    String attrLabel(int categoryId, String name) {
        JsonObject c = category(categoryId);
        if (c != null && c.has("fields")) {
            for (JsonElement f : c.getAsJsonArray("fields")) {
                if (name.equals(str(f.getAsJsonObject(), "name"))) {
                    return str(f.getAsJsonObject(), "label");
                }
            }
        }
        return name;
    }

    /** an advert as a list item (SearchAdsResponse.Advert, UserAdsResponse.Advert) */
    public JsonObject listItem(String base, JsonObject ad, Integer viewer) {
        long id = ad.get("id").getAsLong();
        long price = ad.get("price").getAsLong();
        int cat = ad.get("category_id").getAsInt();
        int user = ad.get("user_id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("guid", str(ad, "guid"));
        o.addProperty("title", str(ad, "title"));
        o.addProperty("formatted_price", money(price));
        o.add("price_obj", priceObj(price));
        if (ad.has("bulk_prices")) {
            o.getAsJsonObject("price_obj").add("bulk", bulkRows(ad));
        }
        o.addProperty("price", String.valueOf(price));
        o.addProperty("status", str(ad, "status"));
        o.addProperty("advert_status", str(ad, "status"));
        o.addProperty("price_type", "fixed");
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : ad.getAsJsonObject("attrs").entrySet()) {
            JsonObject at = new JsonObject();
            at.addProperty("name", attrLabel(cat, e.getKey()));
            at.addProperty("value", e.getValue().getAsString());
            attrs.add(at);
        }
        o.add("attrs", attrs);
        o.add("attributes", attrs);
        o.addProperty("category_id", cat);
        o.addProperty("date_created", date(ad.get("date").getAsLong()));
        o.addProperty("date_long", ad.get("date").getAsLong());
        JsonArray imgs = imagesOf(base, ad);
        o.addProperty("count_images", imgs.size());
        o.addProperty("img_url", imgs.size() > 0 ? imgs.get(0).getAsJsonObject().get("url").getAsString() : null);
        o.add("images", imgs);
        o.addProperty("is_boost", false);
        o.addProperty("is_top", false);
        o.addProperty("is_user_ad", viewer != null && viewer == user);
        o.addProperty("region_id", ad.get("region_id").getAsInt());
        o.add("regions_display", regionsDisplay(ad.get("region_id").getAsInt()));
        String d = str(ad, "description");
        o.addProperty("short_description", d != null && d.length() > 80 ? d.substring(0, 80) : d);
        o.addProperty("tops_count", 0);
        o.addProperty("user_id", user);
        o.addProperty("user_phone", str(users.get(user), "phone"));
        o.addProperty("user_avatar_url", base + "/static/avatar/" + user + ".png");
        o.addProperty("is_new", System.currentTimeMillis() - ad.get("date").getAsLong() < 24 * 3600_000L);
        // the seller's ways to be reached: a loan on an ad that offers one, else chat when the seller takes chats, and the phone; none on one's own ad
        JsonArray buttons = new JsonArray();
        JsonObject seller = users.get(user);
        if ((viewer == null || viewer != user) && "active".equals(str(ad, "status"))) {
            if (ad.has("loan")) {
                buttons.add(button("loan", "Apply for loan"));
            } else if (!seller.has("chat_enabled") || seller.get("chat_enabled").getAsBoolean()) {
                buttons.add(button("chat", "Start chat"));
            }
            if (str(seller, "phone") != null) {
                buttons.add(button("show_phone", "Show contact"));
            }
        }
        o.add("contact_buttons", buttons);
        JsonObject auction = auctionOf(id);
        o.addProperty("is_auction", auction != null);
        o.addProperty("is_auction_soon", auction != null && auction.get("start").getAsLong() > System.currentTimeMillis());
        if (auction != null) {
            JsonObject ai = new JsonObject();
            ai.addProperty("status", auctionStatus(auction));
            o.add("auction", ai);
        }
        o.addProperty("user_id", user);
        return o;
    }

    /** an advert with all its details (AdvertResponse.Advert) */
    public JsonObject details(String base, JsonObject ad, Integer viewer) {
        JsonObject o = listItem(base, ad, viewer);
        long id = ad.get("id").getAsLong();
        int user = ad.get("user_id").getAsInt();
        int cat = ad.get("category_id").getAsInt();
        JsonObject seller = users.get(user);
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : ad.getAsJsonObject("attrs").entrySet()) {
            JsonObject at = new JsonObject();
            at.addProperty("name", attrLabel(cat, e.getKey()));
            at.addProperty("value_str", e.getValue().getAsString());
            at.addProperty("group_type", "value");
            attrs.add(at);
        }
        o.add("attributes", attrs);
        o.addProperty("user_guid", str(seller, "guid"));
        o.addProperty("user_name", userName(user));
        JsonArray phones = new JsonArray();
        phones.add(str(seller, "phone"));
        o.add("user_phones", phones);
        o.addProperty("description", str(ad, "description"));
        o.addProperty("published", date(ad.get("date").getAsLong()));
        o.addProperty("user_registered", date(seller.get("registered").getAsLong()));
        o.addProperty("last_seen", "recently");
        o.addProperty("is_open", "active".equals(str(ad, "status")));
        o.addProperty("can_leave_opinion", viewer != null && viewer != user);
        o.addProperty("price_history", ad.has("prices") && ad.getAsJsonArray("prices").size() >= 2);
        o.addProperty("is_user_followed", viewer != null && follows.contains(viewer + ":" + user));
        o.addProperty("share_link", base + "/" + str(category(cat), "slug") + "/" + str(ad, "guid") + ".html");
        o.addProperty("is_fav", isFav(viewer, id));
        o.addProperty("fav_count", favCount(id));
        o.addProperty("category_slug", str(category(cat), "slug"));
        o.addProperty("count_videos", ad.has("video") ? 1 : 0);
        o.add("video", ad.get("video"));
        o.addProperty("region", String.join(", ", GSON.fromJson(o.get("regions_display"), String[].class)));
        JsonObject views = new JsonObject();
        views.addProperty("count", ad.get("views").getAsInt());
        o.add("count_views", views);
        o.add("actions", actions(ad));
        if (ad.has("cvs")) {
            JsonObject cvs = new JsonObject();
            cvs.addProperty("today", 0);
            cvs.addProperty("total", ad.getAsJsonArray("cvs").size());
            o.add("applied_cvs_count", cvs);
        }
        if (ad.has("discount")) {
            o.add("discount", ad.get("discount"));
        }
        o.addProperty("seller_reported", reported(viewer, "seller", user));
        o.addProperty("abuse_reported", reported(viewer, "advert", id));
        // the market price: the range of the asking prices of the category's active ads, from two ads on
        long lo = Long.MAX_VALUE, hi = Long.MIN_VALUE;
        int same = 0;
        for (JsonObject other : adverts.values()) {
            if (other.get("category_id").getAsInt() == cat && "active".equals(str(other, "status"))) {
                lo = Math.min(lo, other.get("price").getAsLong());
                hi = Math.max(hi, other.get("price").getAsLong());
                same++;
            }
        }
        if (same >= 2) {
            JsonObject valuation = new JsonObject();
            valuation.addProperty("value", money(lo) + " ~ " + money(hi));
            valuation.addProperty("label", "Market price");
            valuation.addProperty("url", base + "/price/" + str(category(cat), "slug"));
            JsonArray range = new JsonArray();
            range.add(lo);
            range.add(hi);
            valuation.add("price_range", range);
            o.add("price_valuation", valuation);
        }
        JsonObject auction = auctionOf(id);
        if (auction != null) {
            JsonObject ai = new JsonObject();
            ai.addProperty("id", id);
            ai.addProperty("status", auctionStatus(auction));
            ai.addProperty("date_start", auction.get("start").getAsLong() / 1000);
            ai.addProperty("date_end", auction.get("end").getAsLong() / 1000);
            Long max = maxBid(auction);
            ai.addProperty("max_bid", max == null ? null : money(max));
            o.add("auction", ai);
        }
        return o;
    }

    /** what the seller may do with an advert in its status, as the my-ads list reads "actions" */
    JsonArray actions(JsonObject ad) {
        JsonArray a = new JsonArray();
        switch (String.valueOf(str(ad, "status"))) {
            case "active":
                a.add("top");
                a.add(ad.has("discount") ? "discount_edit" : "discount_apply");
                a.add("renew");
                a.add("edit");
                a.add("close");
                break;
            case "closed":
                a.add("reactivate");
                a.add("edit");
                a.add("delete");
                break;
            case "draft":
                a.add("publish");
                a.add("edit");
                a.add("delete");
                break;
            default:
                a.add("edit");
                a.add("delete");
        }
        return a;
    }

    private static JsonObject button(String type, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("text", text);
        return b;
    }

    /** whether the user has reported this seller ("seller") or advert ("advert") */
    boolean reported(Integer userId, String kind, long targetId) {
        for (JsonObject r : reports) {
            if (userId != null && r.get("user_id").getAsInt() == userId && kind.equals(str(r, "kind"))
                    && r.get("target_id").getAsLong() == targetId) {
                return true;
            }
        }
        return false;
    }

    public JsonObject profile(String base, JsonObject u) {
        int id = u.get("id").getAsInt();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("user_id", id);
        p.addProperty("guid", str(u, "guid"));
        for (String k : new String[]{"first_name", "last_name", "email", "phone", "birthday", "web_site_url", "whatsapp_phone"}) {
            p.addProperty(k, str(u, k));
        }
        p.addProperty("full_name", userName(id));
        p.addProperty("region_id", u.has("region_id") ? u.get("region_id").getAsInt() : 0);
        if (u.has("sex")) {
            p.addProperty("sex", u.get("sex").getAsInt() == 1 ? "Male" : "Female");
        }
        p.addProperty("avatar_url", base + "/static/avatar/" + id + ".png");
        p.addProperty("is_company", u.has("is_company") && u.get("is_company").getAsBoolean());
        p.addProperty("email_confirmed", !u.has("email_confirmed") || u.get("email_confirmed").getAsBoolean());
        p.addProperty("phone_confirmed", true);
        p.addProperty("chat_enabled", !u.has("chat_enabled") || u.get("chat_enabled").getAsBoolean());
        p.addProperty("feedback_enabled", !u.has("feedback_enabled") || u.get("feedback_enabled").getAsBoolean());
        p.addProperty("whatsapp_enabled", u.has("whatsapp_enabled") && u.get("whatsapp_enabled").getAsBoolean());
        p.addProperty("adult_confirmed", u.has("adult_confirmed") && u.get("adult_confirmed").getAsBoolean());
        // the settings rows for WhatsApp, chat and feedback show only with these flags (on unless the user's record says no)
        for (String k : new String[]{"show_whatsapp", "can_switch_whatsapp", "can_switch_chat", "can_switch_feedback"}) {
            p.addProperty(k, !u.has(k) || u.get(k).getAsBoolean());
        }
        p.addProperty("language", u.has("language") ? str(u, "language") : "en");
        p.addProperty("is_agent", u.has("is_agent") && u.get("is_agent").getAsBoolean());
        p.addProperty("is_offline_team_lead", u.has("is_offline_team_lead") && u.get("is_offline_team_lead").getAsBoolean());
        // a user with a manager may ask for the manager's call (seed "manager_calls")
        p.addProperty("can_manager_calls_request_help", u.has("manager_calls") && u.get("manager_calls").getAsBoolean());
        p.addProperty("has_google_auth", false);
        p.addProperty("has_facebook_auth", false);
        p.addProperty("has_truecaller_auth", false);
        return p;
    }

    public String auctionStatus(JsonObject a) {
        long now = System.currentTimeMillis();
        if (now < a.get("start").getAsLong()) {
            return "waiting";
        }
        return now < a.get("end").getAsLong() ? "active" : "finished";
    }

    public Long maxBid(JsonObject a) {
        Long max = null;
        for (JsonElement b : a.getAsJsonArray("bids")) {
            long v = b.getAsJsonObject().get("amount").getAsLong();
            max = max == null || v > max ? v : max;
        }
        return max;
    }

    /** Auction.State */
    public JsonObject auctionState(JsonObject a) {
        JsonObject s = new JsonObject();
        s.addProperty("start", a.get("start").getAsLong() / 1000);
        s.addProperty("end", a.get("end").getAsLong() / 1000);
        s.addProperty("status", auctionStatus(a));
        s.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return s;
    }

    /** AuctionLotStateApiResponse.BidsInfo as the given user sees it */
    public JsonObject bidsInfo(JsonObject a, Integer viewer) {
        JsonObject b = new JsonObject();
        JsonArray bids = a.getAsJsonArray("bids");
        Set<Integer> bidders = new LinkedHashSet<>();
        boolean hasBid = false;
        Long max = maxBid(a);
        Integer maxUser = null;
        JsonArray items = new JsonArray();
        for (int i = bids.size() - 1; i >= 0; i--) {
            JsonObject bid = bids.get(i).getAsJsonObject();
            int u = bid.get("user_id").getAsInt();
            bidders.add(u);
            hasBid |= viewer != null && viewer == u;
            if (max != null && bid.get("amount").getAsLong() == max && maxUser == null) {
                maxUser = u;
            }
            JsonObject it = new JsonObject();
            it.addProperty("amount", money(bid.get("amount").getAsLong()));
            it.addProperty("my", viewer != null && viewer == u);
            it.addProperty("time", date(bid.get("time").getAsLong()));
            it.addProperty("user", "Bidder " + u);
            items.add(it);
        }
        b.addProperty("bidders", bidders.size());
        b.addProperty("bids", bids.size());
        b.addProperty("has_bid", hasBid);
        b.addProperty("max_bid", max);
        b.addProperty("is_max_bid_my", viewer != null && viewer.equals(maxUser));
        b.addProperty("timestamp", System.currentTimeMillis() / 1000);
        b.add("items", items);
        return b;
    }

    // endregion

    // region views per day and earlier prices

    static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** one more view of the advert, counted on today */
    public void countView(JsonObject ad) {
        ad.addProperty("views", ad.get("views").getAsInt() + 1);
        if (!ad.has("views_by_day")) {
            ad.add("views_by_day", new JsonObject());
        }
        JsonObject days = ad.getAsJsonObject("views_by_day");
        String today = day(System.currentTimeMillis());
        days.addProperty(today, days.has(today) ? days.get(today).getAsInt() + 1 : 1);
    }

    /** keeps the advert's price before an edit changes it: the list starts with the price it was posted at */
    public void keepPrice(JsonObject ad, long oldPrice, long newPrice) {
        if (oldPrice == newPrice) {
            return;
        }
        if (!ad.has("prices")) {
            ad.add("prices", new JsonArray());
            JsonObject first = new JsonObject();
            first.addProperty("date", ad.get("date").getAsLong());
            first.addProperty("value", oldPrice);
            ad.getAsJsonArray("prices").add(first);
        }
        JsonObject p = new JsonObject();
        p.addProperty("date", System.currentTimeMillis());
        p.addProperty("value", newPrice);
        ad.getAsJsonArray("prices").add(p);
    }

    // endregion
}
