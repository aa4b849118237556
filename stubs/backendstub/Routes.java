/*
 * Stand-in for the app's own backend (see BackendStub): the endpoints it serves, read from the
 * app's ng/jiji/app/api (URL, CrmURL, Api, JijiApi) and answered in the JSON shapes of its
 * response models under ng/jiji/app/api/model, computed from the Store.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Routes {

    static final int PAGE_SIZE = 10;

    /** one request as the handlers see it */
    static final class Req {
        String method;
        String path;
        HttpUrl url;
        String base;
        JsonObject body = new JsonObject();
        Integer user;
        String token;
        long uploadSize;

        String q(String name) {
            String v = url.queryParameter(name);
            if (v == null && body.has(name) && !body.get(name).isJsonNull()) {
                v = body.get(name).isJsonPrimitive() ? body.get(name).getAsString() : body.get(name).toString();
            }
            return v;
        }

        long num(String name, long def) {
            try {
                String v = q(name);
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Handler {
        Object handle(Req r, Matcher m) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final BackendStub stub;
    private final List<Route> routes = new ArrayList<>();

    Routes(BackendStub stub) {
        this.stub = stub;
        startRoutes();
        listRoutes();
        authRoutes();
        profileRoutes();
        postAdRoutes();
        favoriteRoutes();
        chatRoutes();
        auctionRoutes();
        accountRoutes();
        moneyRoutes();
        advertPageRoutes();
        contentRoutes();
        restRoutes();
        jobRoutes();
        sellerExtrasRoutes();
        noticeRoutes();
        statsRoutes();
        crmReportRoutes();
        attributeRoutes();
        accountExtrasRoutes();
    }

    private Store s() {
        return stub.store();
    }

    private void on(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, h));
    }

    // region dispatch

    MockResponse dispatch(RecordedRequest rr) {
        Req r = new Req();
        r.method = rr.getMethod();
        r.url = rr.getRequestUrl();
        r.path = r.url.encodedPath();
        String host = rr.getHeader("Host");
        r.base = "https://" + (host != null ? host : "api." + stub.domain());
        String cookie = rr.getHeader("Cookie");
        if (cookie != null) {
            Matcher m = Pattern.compile("(?:^|;\\s*)app=([^;]+)").matcher(cookie);
            if (m.find()) {
                r.token = m.group(1).trim();
            }
        }
        String ct = String.valueOf(rr.getHeader("Content-Type"));
        Buffer bodyBuf = rr.getBody();
        r.uploadSize = rr.getBodySize();
        try {
            // Uploaded files (multipart, images, raw octets) are thrown away unread; only their
            // size survives in uploadSize, and every image URL serves a generated placeholder
            // instead.
            if (ct.contains("multipart") || ct.startsWith("image") || ct.contains("octet")) {
                bodyBuf.clear();
            } else {
                String text = bodyBuf.readUtf8().trim();
                if (text.startsWith("{")) {
                    r.body = JsonParser.parseString(text).getAsJsonObject();
                } else if (!text.isEmpty()) {
                    for (String kv : text.split("&")) {
                        int eq = kv.indexOf('=');
                        if (eq > 0) {
                            r.body.addProperty(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            return json(400, err("bad request body"));
        }
        synchronized (stub) {
            Store store = s();
            r.user = r.token == null ? null : store.sessions.get(r.token);
            if (r.path.equals("/ws") || r.path.equals("/ws-auction")) {
                Integer u = store.wsTokens.get(r.url.queryParameter("token"));
                if (u == null) {
                    return json(403, err("bad token"));
                }
                return stub.upgrade(u, r.path.equals("/ws") ? "chat" : "auction");
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (route.method.equals(r.method) && m.matches()) {
                    try {
                        Object out = route.handler.handle(r, m);
                        if (out instanceof MockResponse) {
                            return (MockResponse) out;
                        }
                        return json(200, (JsonElement) out);
                    } catch (NotSignedIn e) {
                        return json(401, err("Sign in first"));
                    } catch (IllegalArgumentException e) {
                        // NumberFormatException is an IllegalArgumentException, so a malformed
                        // number in a path or parameter is also answered 403, with the parse error
                        // as its message.
                        return json(403, err(e.getMessage()));
                    } catch (Exception e) {
                        return json(500, err(String.valueOf(e)));
                    }
                }
            }
        }
        // Event and tracking posts that no route matched get a plain ok; nothing of them is
        // stored.
        if (r.method.equals("POST") && r.path.matches(".*/(user-events|view-events|tag-events|impressions|flag-interaction"
                + "|log-listings|save_token|user-device|feedback|profile/notifications/track|hide-advert|hide-seller|tag_event|profile/install_referral_params)")) {
            return json(200, ok());
        }
        return json(404, err("not served by the backend stand-in: " + r.method + " " + r.path));
    }

    private MockResponse json(int code, JsonElement body) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Date", f.format(new Date()))
                .setHeader("X-Config", Store.str(s().config, "hash"))
                // the feature flags the app runs with (seed config "flags"), as "hash[names]"
                .setHeader("X-Flags-V2", Store.str(s().config, "hash") + (s().config.has("flags") ? s().config.get("flags") : "[]"))
                .setBody(body.toString());
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }

    static JsonObject err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private int need(Req r) {
        if (r.user == null) {
            throw new NotSignedIn();
        }
        return r.user;
    }

    private static final class NotSignedIn extends RuntimeException {
    }

    /** a handler for signed-in users only; others get 401 */
    private Handler signedIn(Handler h) {
        return (r, m) -> {
            need(r);
            return h.handle(r, m);
        };
    }

    /** page from a path part like "", "/2", "/page2" or "2", or from ?page= */
    private static int page(Req r, String part) {
        String digits = part == null ? "" : part.replaceAll("\\D", "");
        return digits.isEmpty() ? (int) Math.max(1, r.num("page", 1)) : Integer.parseInt(digits);
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static String nextUrl(Req r, int page, int total) {
        if (page * PAGE_SIZE >= total) {
            return null;
        }
        return r.url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build().toString()
                .replaceFirst("^https?://[^/]+", r.base);
    }

    private JsonArray items(Req r, List<JsonObject> ads) {
        JsonArray a = new JsonArray();
        for (JsonObject ad : ads) {
            a.add(s().listItem(r.base, ad, r.user));
        }
        return a;
    }

    // endregion

    // region app start: config, categories, regions, static images

    private void startRoutes() {
        on("GET", "/api/v1/config\\.json", (r, m) -> o("hash", Store.str(s().config, "hash"), "result", s().config.get("values")));
        // Feature flags are always an empty object here; the flags reach the app only through the
        // X-Flags-V2 header that json() sets.
        on("GET", "/api/v[12]/feature_flags\\.json", (r, m) -> o("status", "ok", "result", new JsonObject()));
        on("GET", "/api/v1/(seo_)?categories\\.json", (r, m) -> {
            boolean seo = m.group(1) != null;
            JsonArray list = new JsonArray();
            for (JsonObject c : s().categories) {
                int id = c.get("id").getAsInt();
                if (seo && c.get("parent_id").getAsInt() != 0) {
                    continue;
                }
                JsonObject out = category(c);
                if (seo) {
                    JsonArray children = new JsonArray();
                    for (JsonObject ch : s().categories) {
                        if (ch.get("parent_id").getAsInt() == id) {
                            children.add(category(ch));
                        }
                    }
                    out.add("children", children);
                }
                list.add(out);
            }
            // auctions and auction_categories are always empty arrays in this answer.
            return o("categories", list, "auctions", new JsonArray(), "auction_categories", new JsonArray());
        });
        on("GET", "/api/v[12]/regions\\.json", (r, m) -> {
            JsonArray list = new JsonArray();
            for (JsonObject reg : s().regions) {
                JsonObject out = reg.deepCopy();
                // a region limited to some categories names them; the others (no ids) serve every category
                if (!out.has("category_ids")) {
                    out.add("category_ids", new JsonArray());
                }
                if (!out.has("is_selectable")) {
                    out.addProperty("is_selectable", true);
                }
                list.add(out);
            }
            return o("regions", list, "third_level_region_category_ids", new JsonArray());
        });
        // Only English is offered, whatever the request asks.
        on("GET", "/api/v2/languages\\.json", (r, m) -> o("status", "ok", "result",
                JsonParser.parseString("[{\"code\":\"en\",\"name\":\"English\"}]")));
        // Pictures are generated, never uploaded ones: img/N is coloured from N and avatar/N from
        // 7·N, so img/1 gets hue 37° and avatar/1 hue 259° (seed·37 mod 360 in png).
        on("GET", "/static/(img|avatar)/(\\d+)\\.png", (r, m) -> png(Long.parseLong(m.group(2)) * (m.group(1).equals("img") ? 1 : 7)));
        on("GET", "/api/v2/banner\\.json", (r, m) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s().content.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                a.add(o("img_url", r.base + "/static/banner/" + b.get("position").getAsInt() + ".png", "dest_url", site(r) + Store.str(b, "dest_url"),
                        "position", b.get("position"), "title", Store.str(b, "title"), "stroke", "#D0D0D0", "stroke_dark", "#505050",
                        "background", "#F5F5F5", "background_dark", "#202020"));
            }
            return o("banners", a);
        });
        // Personal listings are always empty, and the device info is answered ok whatever it
        // sends.
        on("GET", "/api/v1/personal_listings", (r, m) -> o("pages", new JsonArray(), "hasMore", false));
        on("GET", "/api/v1/device/info", (r, m) -> ok());
    }

    private JsonObject category(JsonObject c) {
        int id = c.get("id").getAsInt();
        int total = 0;
        for (JsonObject ad : s().adverts.values()) {
            if ("active".equals(Store.str(ad, "status")) && Store.within(s().categories, ad.get("category_id").getAsInt(), id)) {
                total++;
            }
        }
        // image_v2 is always null, readonly always false and target_price the same "0.01" for
        // every category in this answer.
        int parent = c.get("parent_id").getAsInt();
        // a top category has no parent: the app's list reads a null parent_id as the top level
        return o("id", id, "parent_id", parent == 0 ? null : parent, "name", Store.str(c, "name"), "slug", Store.str(c, "slug"),
                "image_v2", null, "total_ads", total, "pos", c.get("pos"), "readonly", false, "target_price", "0.01");
    }

    /** a plain placeholder picture: one solid colour that tells the pictures apart */
    private static MockResponse png(long seed) throws Exception {
        return png(seed, 64, 48);
    }

    private static MockResponse png(long seed, int width, int height) throws Exception {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((seed * 37 % 360) / 360f, 0.45f, 0.85f);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    // endregion

    // region lists, search, advert

    /** the active adverts that the request's filters select, sorted as asked */
    private List<JsonObject> search(Req r, JsonObject category, JsonObject region) {
        String term = r.q("query") != null ? r.q("query") : r.q("term");
        long min = r.num("price_min", Long.MIN_VALUE), max = r.num("price_max", Long.MAX_VALUE);
        if (category == null && r.q("category_id") != null) {
            category = s().category((int) r.num("category_id", 0));
        }
        if (region == null && r.q("region_id") != null) {
            region = s().region((int) r.num("region_id", 0));
        }
        Map<String, List<String>> attrs = new LinkedHashMap<>();
        for (String name : r.url.queryParameterNames()) {
            if (name.startsWith("filter_attr_")) {
                attrs.put(name.replaceFirst("^filter_attr_\\d+_", ""), r.url.queryParameterValues(name));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : s().adverts.values()) {
            if (!"active".equals(Store.str(ad, "status"))) {
                continue;
            }
            if (category != null && !Store.within(s().categories, ad.get("category_id").getAsInt(), category.get("id").getAsInt())) {
                continue;
            }
            if (region != null && !Store.within(s().regions, ad.get("region_id").getAsInt(), region.get("id").getAsInt())) {
                continue;
            }
            long price = ad.get("price").getAsLong();
            if (price < min || price > max) {
                continue;
            }
            // Text search is a plain word match: every lower-cased word of the term must occur in
            // the title, description or attribute JSON, with no ranking or stemming.
            if (term != null && !term.isBlank()) {
                String text = (Store.str(ad, "title") + " " + Store.str(ad, "description") + " " + ad.get("attrs")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : term.toLowerCase(Locale.ROOT).split("\\s+")) {
                    all &= text.contains(w);
                }
                if (!all) {
                    continue;
                }
            }
            boolean match = true;
            for (Map.Entry<String, List<String>> e : attrs.entrySet()) {
                JsonElement v = ad.getAsJsonObject("attrs").get(e.getKey());
                match &= v != null && e.getValue().stream().anyMatch(v.getAsString()::equalsIgnoreCase);
            }
            if (match) {
                out.add(ad);
            }
        }
        String sort = String.valueOf(r.q("sort"));
        Comparator<JsonObject> byDate = Comparator.comparingLong(a -> -a.get("date").getAsLong());
        Comparator<JsonObject> byPrice = Comparator.comparingLong(a -> a.get("price").getAsLong());
        // The only sorts recognised are cheap/price and expensive/-price; anything else, including
        // "new" or no sort at all, is newest first.
        out.sort(sort.equals("cheap") || sort.equals("price") ? byPrice
                : sort.equals("expensive") || sort.equals("-price") ? byPrice.reversed() : byDate);
        return out;
    }

    /** the id of the signed-in user's saved search that asks what the listing asks (category, region, text, prices, sort, filters) */
    private Long savedSearchId(Req r, JsonObject category, JsonObject region) {
        Map<String, Set<String>> asked = new TreeMap<>();
        for (String name : r.url.queryParameterNames()) {
            if (!name.matches("is_adult|query_source|page|new_ads_from_date")) {
                asked.put(name.equals("query") ? "term" : name, new TreeSet<>(r.url.queryParameterValues(name)));
            }
        }
        if (category != null) {
            asked.put("category_id", Set.of(category.get("id").getAsString()));
        }
        if (region != null) {
            asked.put("region_id", Set.of(region.get("id").getAsString()));
        }
        for (JsonObject sv : s().savedSearches) {
            if (r.user == null || sv.get("user_id").getAsInt() != r.user || sv.has("is_auction")) {
                continue;
            }
            Map<String, Set<String>> saved = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : sv.entrySet()) {
                if (e.getKey().equals("filters")) {
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        Set<String> values = new TreeSet<>();
                        f.getValue().getAsJsonArray().forEach(v -> values.add(Store.str(v.getAsJsonObject(), "value")));
                        saved.put(f.getKey(), values);
                    }
                } else if (!e.getKey().matches("id|user_id|seen") && !e.getValue().isJsonNull()) {
                    saved.put(e.getKey(), Set.of(e.getValue().getAsString()));
                }
            }
            if (saved.equals(asked)) {
                return sv.get("id").getAsLong();
            }
        }
        return null;
    }

    private JsonObject listing(Req r, JsonObject category, JsonObject region, int page) {
        List<JsonObject> found = search(r, category, region);
        Map<Integer, Integer> byCat = new LinkedHashMap<>(), byReg = new LinkedHashMap<>();
        for (JsonObject ad : found) {
            byCat.merge(ad.get("category_id").getAsInt(), 1, Integer::sum);
            byReg.merge(ad.get("region_id").getAsInt(), 1, Integer::sum);
        }
        JsonArray cats = new JsonArray(), regs = new JsonArray();
        byCat.forEach((id, n) -> cats.add(o("id", id, "found", n, "slug", Store.str(s().category(id), "slug"))));
        byReg.forEach((id, n) -> regs.add(o("id", id, "found", n)));
        // banners, internal_suggests, period_types_v2 and top_categories are always empty here.
        return o("status", "ok", "mode_default", "list", "found", found.size(), "next_url", nextUrl(r, page, found.size()),
                "banners", new JsonArray(), "categories_v2", cats, "regions", regs, "internal_suggests", new JsonArray(),
                "results", items(r, slice(found, page)), "period_types_v2", new JsonArray(), "top_categories", new JsonArray(),
                "saved_search_id", savedSearchId(r, category, region));
    }

    private void listRoutes() {
        on("GET", "/api/v1/ads_listing(?:/([^/]+?))?(?:/([^/]+?))?(?:/((?:page)?\\d+))?(?:\\.json)?", (r, m) -> {
            JsonObject cat = null, reg = null;
            String a = m.group(1), b = m.group(2), p = m.group(3);
            if (a != null && a.matches("(page)?\\d+") && b == null && p == null && s().categoryBySlug(a) == null) {
                p = a;
                a = null;
            }
            if (a != null) {
                cat = s().categoryBySlug(a);
                if (cat == null) {
                    reg = s().regionBySlug(a);
                }
            }
            if (b != null) {
                if (b.matches("(page)?\\d+") && p == null && s().regionBySlug(b) == null) {
                    p = b;
                } else {
                    reg = s().regionBySlug(b);
                }
            }
            return listing(r, cat, reg, page(r, p));
        });
        on("GET", "/api/v1/trending", (r, m) -> {
            int page = page(r, null);
            List<JsonObject> found = search(r, null, null);
            // an adult category's adverts only for a user who confirmed the age, as the category's own list asks first
            JsonObject u = r.user == null ? null : s().users.get(r.user);
            if (u == null || !u.has("adult_confirmed") || !u.get("adult_confirmed").getAsBoolean()) {
                found.removeIf(ad -> "true".equals(Store.str(s().category(ad.get("category_id").getAsInt()), "adult")));
            }
            return o("status", "ok", "results", items(r, slice(found, page)), "next_url", nextUrl(r, page, found.size()));
        });
        on("GET", "/api/v1/suggest", (r, m) -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : search(r, null, null)) {
                // Suggestions are the titles of every matching advert, each with count 1 and no
                // paging.
                a.add(o("query", Store.str(ad, "title"), "category_id", ad.get("category_id"), "count", 1));
            }
            return o("status", "ok", "results", a);
        });
        // Top searches and message suggestions are always empty.
        on("GET", "/api/v1/top_searches\\.json", (r, m) -> o("status", "ok", "results", new JsonArray()));
        on("GET", "/api/v2/messages/suggest\\.json", (r, m) -> o("status", "ok", "results", new JsonArray()));
        // A recommendation is simply the first page (10 adverts) of the request's search; nothing
        // else in the body shapes it.
        on("POST", "/api/v1/(similar-)?recommended\\.json", (r, m) -> o("status", "ok", "results", items(r, slice(search(r, null, null), 1))));
        on("GET", "/api/v1/search/similar/(\\d+)\\.json", (r, m) -> {
            JsonObject ad = s().adverts.get(Long.parseLong(m.group(1)));
            List<JsonObject> out = new ArrayList<>();
            if (ad != null) {
                // Similar adverts are the other active ones of the same category under the
                // request's filters; the advert's own region and attributes play no part.
                for (JsonObject o : search(r, s().category(ad.get("category_id").getAsInt()), null)) {
                    if (o != ad) {
                        out.add(o);
                    }
                }
            }
            return o("status", "ok", "results", items(r, slice(out, 1)));
        });
        on("GET", "/api/v1/ads\\.json", (r, m) -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : String.valueOf(r.q("ads")).split(",")) {
                JsonObject ad = id.matches("\\d+") ? s().adverts.get(Long.parseLong(id)) : null;
                if (ad != null) {
                    out.add(ad);
                }
            }
            return o("status", "ok", "found", out.size(), "results", items(r, out));
        });
        on("GET", "/api/v1/advert/([\\w-]+)\\.json", (r, m) -> {
            JsonObject ad = advert(m.group(1));
            if (ad == null) {
                return json(404, err("Advert not found"));
            }
            if (r.user == null || r.user != ad.get("user_id").getAsInt()) {
                s().countView(ad);
            }
            JsonObject details = s().details(r.base, ad, r.user);
            // the advert page shows price_obj's "price" (with "text"), as in its bulk price rows
            details.getAsJsonObject("price_obj").addProperty("price", s().money(ad.get("price").getAsLong()));
            return o("status", "ok", "result", details);
        });
        on("GET", "/api/v2/user_(?:slug_)?ads_([\\w-]+?)(/page\\d+)?\\.json", (r, m) -> {
            JsonObject u = null;
            for (JsonObject x : s().users.values()) {
                if (m.group(1).equals(x.get("id").getAsString()) || m.group(1).equals(Store.str(x, "guid"))) {
                    u = x;
                }
            }
            if (u == null) {
                return json(404, err("User not found"));
            }
            int id = u.get("id").getAsInt();
            int page = page(r, m.group(2));
            List<JsonObject> ads = new ArrayList<>();
            Map<Integer, Integer> cats = new LinkedHashMap<>();
            for (JsonObject ad : search(r, null, null)) {
                if (ad.get("user_id").getAsInt() == id) {
                    ads.add(ad);
                    cats.merge(ad.get("category_id").getAsInt(), 1, Integer::sum);
                }
            }
            JsonArray catList = new JsonArray();
            cats.forEach((c, n) -> catList.add(o("id", c, "name", Store.str(s().category(c), "name"), "count", n)));
            int[] stats = opinionStats(id);
            // last_seen is always "recently", description null and labels empty in this answer.
            return o("status", "ok", "results", items(r, slice(ads, page)), "found", ads.size(), "avatar_url", r.base + "/static/avatar/" + id + ".png",
                    "user_id", id, "user_guid", Store.str(u, "guid"), "user_name", s().userName(id),
                    "user_phones", phones(u), "last_seen", "recently",
                    "is_following", r.user != null && s().follows.contains(r.user + ":" + id),
                    "followers", s().followers(id), "followings", s().following(id), "description", null,
                    "categories", catList, "can_leave_opinion", r.user != null && r.user != id,
                    "feedback_stats", o("good", stats[0], "neutral", stats[1], "bad", stats[2]), "labels", new JsonArray());
        });
        Handler getFilters = (r, m) -> {
            JsonObject cat = m.group(1) != null ? s().category(Integer.parseInt(m.group(1)))
                    : r.q("slug") != null ? s().categoryBySlug(r.q("slug")) : null;
            JsonArray filters = new JsonArray();
            // the price range, with ready-made ranges that split the found ads' prices in three; the header filter
            // (shown with the "All filters" chip) of a search without a category, which has no fields of its own
            List<Long> prices = new ArrayList<>();
            search(r, cat, null).forEach(ad -> prices.add(ad.get("price").getAsLong()));
            prices.sort(null);
            JsonArray prefill = new JsonArray();
            for (int i = 0; i < 3 && prices.size() >= 3; i++) {
                Long from = i == 0 ? null : prices.get(prices.size() * i / 3);
                Long to = i == 2 ? null : prices.get(prices.size() * (i + 1) / 3);
                int n = 0;
                for (long p : prices) {
                    n += (from == null || p >= from) && (to == null || p < to) ? 1 : 0;
                }
                prefill.add(o("from", from, "to", to, "item_count", n, "label", from == null ? "Under " + s().money(to)
                        : to == null ? "More than " + s().money(from) : s().money(from) + " - " + s().money(to)));
            }
            filters.add(o("label", "Price", "parent_slug", null, "slug", "price", "filter_placeholder", null, "filter_type", "range",
                    "visual_type", "price_range", "for_header", cat == null, "attr_id", 0, "attr_name", "price", "attr_parent_name", "",
                    "filter_name", "price", "unit", Store.str(s().config.getAsJsonObject("values"), "currency_sign"),
                    "prefill_options", prefill, "possible_values", new JsonArray(), "popular_values", new JsonArray(),
                    "filter_data", o("min", o("fieldname", "price_min", "value", r.q("price_min"), "default", null),
                            "max", o("fieldname", "price_max", "value", r.q("price_max"), "default", null))));
            if (cat != null && cat.has("fields")) {
                for (JsonElement fe : cat.getAsJsonArray("fields")) {
                    JsonObject f = fe.getAsJsonObject();
                    if (!f.has("values")) {
                        continue;
                    }
                    String name = Store.str(f, "name");
                    JsonArray values = new JsonArray();
                    for (JsonElement v : f.getAsJsonArray("values")) {
                        int n = 0;
                        for (JsonObject ad : search(r, cat, null)) {
                            JsonElement av = ad.getAsJsonObject("attrs").get(name);
                            n += av != null && av.getAsString().equals(valueName(v)) ? 1 : 0;
                        }
                        values.add(o("value", valueName(v), "count", n, "title", valueName(v)));
                    }
                    String filterName = "filter_attr_" + cat.get("id").getAsInt() + "_" + name;
                    filters.add(o("label", Store.str(f, "label"), "parent_slug", null, "slug", name, "filter_placeholder", null,
                            "filter_type", "multiselect", "visual_type", "multiselect", "for_header", true, "attr_id", cat.get("id").getAsInt(),
                            "attr_name", name, "attr_parent_name", "", "filter_name", filterName, "possible_values", values,
                            "popular_values", new JsonArray()));
                }
            }
            // Only these three sorts are offered, and top_selection is always empty.
            JsonArray types = new JsonArray();
            types.add(o("name", "Newest first", "value", "new"));
            types.add(o("name", "Lowest price first", "value", "cheap"));
            types.add(o("name", "Highest price first", "value", "expensive"));
            return o("status", "ok", "found", search(r, cat, null).size(), "filters", filters, "top_selection", new JsonArray(),
                    "sort", o("types", types));
        };
        on("GET", "/api/v1/get_filters(?:/(\\d+))?", getFilters);
        // the auctions list's filter: the same filters of the category, as its schema
        on("GET", "/api/v1/auctions/filters/(\\d+)", (r, m) -> {
            JsonObject f = (JsonObject) getFilters.handle(r, m);
            // the values counted among the tab's lots, each filter labelled by its label alone
            List<JsonObject> lots = lots(r, r.q("tab") == null ? "active" : r.q("tab"));
            for (JsonElement fe : f.getAsJsonArray("filters")) {
                fe.getAsJsonObject().remove("attr_name");
                for (JsonElement v : fe.getAsJsonObject().getAsJsonArray("possible_values")) {
                    v.getAsJsonObject().addProperty("count", lots.stream().filter(a -> v.getAsJsonObject().get("value").equals(s().adverts
                            .get(a.get("advert_id").getAsLong()).getAsJsonObject("attrs").get(fe.getAsJsonObject().get("slug").getAsString()))).count());
                }
            }
            return o("status", "ok", "total", lots.size(), "schema", f.get("filters"));
        });
    }

    private JsonObject advert(String idOrGuid) {
        for (JsonObject ad : s().adverts.values()) {
            if (idOrGuid.equals(ad.get("id").getAsString()) || idOrGuid.equals(Store.str(ad, "guid"))) {
                return ad;
            }
        }
        return null;
    }

    private static JsonArray phones(JsonObject u) {
        JsonArray a = new JsonArray();
        a.add(Store.str(u, "phone"));
        return a;
    }

    // endregion

    // region sign-in: accounts of the store, password and OTP checked against them

    private MockResponse signedInAs(int userId, JsonObject body) {
        String token = s().newSession(userId);
        // no HttpOnly: the JDK's HttpURLConnection, which the app's older request path reads, hides such cookies
        return json(200, body).addHeader("Set-Cookie", "app=" + token + "; Path=/")
                .addHeader("Set-Cookie", "uid=" + userId + "; Path=/");
    }

    private void authRoutes() {
        on("POST", "/api/v1/profile/login", (r, m) -> {
            String login = r.q("email") != null ? r.q("email") : r.q("login") != null ? r.q("login") : r.q("phone");
            JsonObject u = s().userByLogin(login);
            // Passwords are kept and compared as plain text in the store.
            if (u == null || !String.valueOf(r.q("password")).equals(Store.str(u, "password"))) {
                return o("status", "error", "result", "Wrong email/phone or password");
            }
            int id = u.get("id").getAsInt();
            if (u.has("otp")) {
                // The pending token stays valid until a right code is sent; it never expires, and
                // wrong codes are not counted.
                String pending = UUID.randomUUID().toString().replace("-", "");
                s().otpPending.put(pending, id);
                return json(200, o("status", "ok", "result", "otp_request")).addHeader("Set-Cookie", "app=" + pending + "; Path=/");
            }
            return signedInAs(id, o("status", "ok", "result", "ok"));
        });
        on("POST", "/api/v2/otp_auth", (r, m) -> {
            Integer id = r.token == null ? null : s().otpPending.get(r.token);
            JsonObject u = id == null ? null : s().users.get(id);
            if (u == null) {
                return o("result", "error", "errors", o("code", "Sign in with your password first"));
            }
            if (!String.valueOf(r.q("code")).equals(Store.str(u, "otp"))) {
                return o("result", "error", "errors", o("code", "Wrong code"));
            }
            s().otpPending.remove(r.token);
            return signedInAs(id, o("status", "ok", "result", "ok"));
        });
        on("POST", "/api/v1/profile/register", (r, m) -> {
            JsonObject errors = new JsonObject();
            String email = r.q("email"), phone = r.q("phone"), password = r.q("password");
            if (email == null || !email.contains("@")) {
                errors.add("email", single("Enter a valid email"));
            } else if (s().userByLogin(email) != null) {
                errors.add("email", single("This email is already registered"));
            }
            // A phone is only checked for being taken, not for its format.
            if (phone != null && !phone.isEmpty() && s().userByLogin(phone) != null) {
                errors.add("phone", single("This phone is already registered"));
            }
            if (password == null || password.length() < 6) {
                errors.add("password", single("At least 6 characters"));
            }
            if (errors.size() > 0) {
                return o("status", "error", "result", errors);
            }
            // A new user starts in region 0 with balance 0 and an id from the store's counter,
            // cast to int.
            int id = (int) s().nextId();
            JsonObject u = o("id", id, "guid", "u" + id, "first_name", r.q("first_name"), "last_name", r.q("last_name"),
                    "email", email, "phone", phone, "password", password, "region_id", 0, "balance", 0,
                    "registered", System.currentTimeMillis());
            s().users.put(id, u);
            return signedInAs(id, o("status", "ok", "result", new JsonObject()));
        });
        on("GET", "/api/v1/profile/logout", (r, m) -> {
            s().sessions.remove(r.token);
            return json(200, o("status", "ok", "result", "ok")).addHeader("Set-Cookie", "app=deleted; Path=/").addHeader("Set-Cookie", "uid=deleted; Path=/");
        });
        // sign-in with Google, Facebook or Truecaller is not had: the stand-in answers "not signed in"
        on("POST", "/api/v1/profile/(google-auth|check_auth|truecaller-oauth|join-facebook-account|google-auth-join|connect-truecaller-oauth)",
                (r, m) -> o("status", "error", "result", "Social sign-in is not available"));
    }

    private static JsonArray single(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    // endregion

    // region profile, settings, follows, opinions, notifications, balance

    private int[] opinionStats(int userId) {
        int[] n = new int[3];
        for (JsonObject op : s().opinions) {
            if (op.get("user_id").getAsInt() == userId) {
                String rating = Store.str(op, "rating");
                n["positive".equals(rating) ? 0 : "neutral".equals(rating) ? 1 : 2]++;
            }
        }
        return n;
    }

    private JsonObject adsCounts(int userId) {
        JsonObject c = o("reviewing", 0, "declined", 0, "active", 0, "draft", 0, "closed", 0, "all", 0);
        for (JsonObject ad : s().adverts.values()) {
            if (ad.get("user_id").getAsInt() == userId && listed(ad)) {
                String st = Store.str(ad, "status");
                if (c.has(st)) {
                    c.addProperty(st, c.get(st).getAsInt() + 1);
                }
                c.addProperty("all", c.get("all").getAsInt() + 1);
            }
        }
        return c;
    }

    /** the seller's ads in My ads: a draft once posted from the form, not the blank one a new form starts with */
    private boolean listed(JsonObject ad) {
        return !"draft".equals(Store.str(ad, "status")) || !Store.str(ad, "title").isBlank() && s().category(ad.get("category_id").getAsInt()) != null;
    }

    private void profileRoutes() {
        on("GET", "/api/v1/profile/(?:user_)?settings\\.json", signedIn((r, m) ->
                o("status", "ok", "settings", sudoMark(r, s().profile(r.base, s().users.get(need(r)))))));
        on("POST", "/api/v1/profile/settings\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonObject in = r.body.has("settings") ? r.body.getAsJsonObject("settings") : r.body;
            String email = in.has("email") && !in.get("email").isJsonNull() ? in.get("email").getAsString() : null;
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return o("status", "error", "result", o("email", single("Enter a valid email address")), "settings", s().profile(r.base, u));
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                // Any other key the client sends is written onto the user record as it is,
                // unchecked.
                if (!e.getKey().matches("id|guid|password|otp|registered")) {
                    u.add(e.getKey(), e.getValue());
                }
            }
            return o("status", "ok", "result", "ok", "settings", s().profile(r.base, u));
        }));
        // the email confirmation link, sent again (the stand-in sends no mail)
        on("POST", "/api/v1/profile/resend_email", signedIn((r, m) ->
                o("status", "ok", "message", "We sent a confirmation link to " + Store.str(s().users.get(need(r)), "email"))));
        on("GET", "/api/v1/settings/phones", signedIn((r, m) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : phonesOf(s().users.get(need(r)))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("code");
                list.add(p);
            }
            // The phone add route does not enforce the three-phone limit reported here, and
            // is_safety_change is always false.
            return o("status", "ok", "can_add_more", list.size() < 3, "is_safety_change", false, "user_phones", list,
                    "multiple_phone_packages", new JsonArray());
        }));
        on("POST", "/api/v1/profile/language", signedIn((r, m) -> {
            s().users.get(need(r)).addProperty("language", r.q("language") != null ? r.q("language") : r.q("lang"));
            return ok();
        }));
        on("GET", "/api/v1/profile/info", signedIn((r, m) -> {
            int id = need(r);
            JsonObject u = s().users.get(id);
            if (u.has("blocked")) {
                // a blocked account is sent to the page that says why (BlockedInfo: reason, type, title)
                return json(403, o("status", "error", "reason", Store.str(u, "blocked"), "type", "redirect",
                        "title", "Your account is restricted"));
            }
            int[] st = opinionStats(id);
            JsonObject counts = adsCounts(id);
            // The email is always reported as confirmed and phone confirmation is never asked;
            // boosts and tops are always empty.
            return o("status", "ok",
                    "account_info", o("auction_bid_at", 0, "auction_enabled", !u.has("auction_enabled") || u.get("auction_enabled").getAsBoolean(), "auction_visible", true, "email_confirmed", true,
                            "has_inspections", hasInspections(id), "is_user_had_advert", counts.get("all").getAsInt() > 0,
                            "phone_need_confirm", false, "phone_require_confirm", false),
                    "ads_per_status_info", counts,
                    "balance_info", o("boosts", new JsonArray(), "tops", new JsonArray(), "cashback", s().money(u.get("balance").getAsLong()), "hide_balance", false,
                            "is_user_paid", false, "remaining", s().money(u.get("balance").getAsLong()), "whatsapp", false,
                            "invoice_enabled", false),
                    "advert_discount_info", discountInfo(id),
                    "potential_clients_info", o("has_active_ads", counts.get("active").getAsInt() > 0, "potential_clients_new_count", favLeads(id, null, false).size(),
                            "potential_clients_total_count", leadAdverts(r, id).size()),
                    "pro_sale", o("enabled", u.has("pro_sales"), "has_premium_package", false, "ads_count", counts.get("active").getAsInt()),
                    "feedback_info", o("feedback_url", r.base + "/api/v1/opinions/u" + id + ".json", "negative", st[2], "neutral", st[1],
                            "positive", st[0], "seller_url", r.base + "/sellerpage-" + id),
                    "followers_info", o("followers_count", s().followers(id), "followers_new", 0, "following_count", s().following(id)),
                    "short_user_info", o("first_name", Store.str(u, "first_name"), "last_name", Store.str(u, "last_name"),
                            "seller_page", r.base + "/sellerpage-" + id, "user_avatar_url", r.base + "/static/avatar/" + id + ".png",
                            "user_id", id, "user_guid", Store.str(u, "guid")),
                    "loan_info", loanInfo(r, id), "managers_help", managersHelp(id));
        }));
        // payments are not had: no package, no balance; everything answers unpaid
        on("GET", "/api/v1/profile/balance_v2", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            return o("status", "ok", "boosts", new JsonArray(), "tops", new JsonArray(), "whatsapp", new JsonArray(),
                    "balance", o("amount", u.get("balance").getAsDouble(), "title", "My balance",
                            "hidden", false, "can_withdraw", false));
        }));
        on("GET", "/api/v1/profile/recommended_paid_services\\.json", signedIn(this::paidServices));
        // Payments info, premium subscriptions and badges are always empty, and a top is never
        // allowed.
        on("GET", "/api/v1/profile/payments_info\\.json", (r, m) -> o("status", "ok", "result", new JsonArray()));
        on("GET", "/api/v1/profile/check_top/(\\d+)", (r, m) -> o("status", "ok", "can_top", false));
        on("POST", "/api/v1/profile/top/(\\d+)", (r, m) -> o("status", "error", "message", "No paid package: top is not available"));
        on("GET", "/api/v1/premium-subscription-categorized\\.json", (r, m) -> o("status", "ok", "result", new JsonArray()));
        on("GET", "/api/v1/premium_badges\\.json", (r, m) -> o("status", "ok", "result", new JsonObject()));

        // The followed user is not checked to exist, and a user may follow themselves.
        on("POST", "/api/v1/profile/(un)?follow_user/(\\d+)", signedIn((r, m) -> {
            String key = need(r) + ":" + m.group(2);
            if (m.group(1) == null) {
                s().follows.add(key);
            } else {
                s().follows.remove(key);
            }
            return ok();
        }));
        on("GET", "/api/v1/profile/(followers|following)(?:/user(\\d+))?((?:/page)?\\d+)?\\.json", (r, m) -> {
            int id = m.group(2) != null ? Integer.parseInt(m.group(2)) : need(r);
            boolean followers = m.group(1).equals("followers");
            List<JsonObject> list = new ArrayList<>();
            for (String f : s().follows) {
                String[] ab = f.split(":");
                int other = followers ? Integer.parseInt(ab[0]) : Integer.parseInt(ab[1]);
                if (Integer.parseInt(followers ? ab[1] : ab[0]) == id && s().users.containsKey(other)) {
                    JsonObject u = s().users.get(other);
                    list.add(o("user_id", other, "guid", Store.str(u, "guid"), "first_name", Store.str(u, "first_name"),
                            "last_name", Store.str(u, "last_name"), "avatar_url", r.base + "/static/avatar/" + other + ".png",
                            "url", r.base + "/sellerpage-" + other, "is_following", r.user != null && s().follows.contains(r.user + ":" + other)));
                }
            }
            int page = page(r, m.group(3));
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            return o("status", "ok", "results", a, "total_count", list.size(), "has_next", page * PAGE_SIZE < list.size());
        });

        // by user id, or by the user's guid ("u1-ada"), as the advert page asks
        on("GET", "/api/v1/opinions/u(\\d+|u\\d+-[\\w-]+?)((?:/page)?\\d+)?\\.json", (r, m) -> {
            int id = Integer.parseInt(m.group(1).replaceFirst("^u(\\d+)-.*", "$1"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject op : s().opinions) {
                if (op.get("user_id").getAsInt() == id) {
                    list.add(opinion(r, op));
                }
            }
            int[] st = opinionStats(id);
            int page = page(r, m.group(2));
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            JsonObject u = s().users.get(id);
            return o("status", "ok", "stats", o("good", st[0], "neutral", st[1], "bad", st[2]),
                    "user_info", u == null ? null : o("user_id", id, "guid", Store.str(u, "guid"), "user_name", s().userName(id),
                            "user_avatar_url", r.base + "/static/avatar/" + id + ".png", "can_leave_opinion", r.user != null && r.user != id,
                            "rating", list.isEmpty() ? 0 : Math.round(10.0 * (5 * st[0] + 3 * st[1] + st[2]) / list.size()) / 10.0),
                    "results", a, "advert_count", adsCounts(id).get("active").getAsInt(), "has_more", page * PAGE_SIZE < list.size(),
                    "count", list.size());
        });
        on("POST", "/api/v2/create-opinion/u(\\d+)", signedIn((r, m) -> {
            int author = need(r);
            // the app sends stars (1-5) as "rating" and the chosen outcome as "result"
            String rating = String.valueOf(r.q("rating"));
            long stars = r.num("rating", 0);
            if (stars > 0) {
                rating = stars >= 4 ? "positive" : stars == 3 ? "neutral" : "negative";
            }
            // The rated user is not checked to exist, and a user may rate themselves.
            JsonObject op = o("id", s().nextId(), "user_id", Integer.parseInt(m.group(1)), "author_id", author,
                    "rating", rating.matches("positive|neutral|negative") ? rating : "positive",
                    "text", r.q("comment") != null ? r.q("comment") : r.q("text"), "date", System.currentTimeMillis(),
                    "likes", new JsonArray(), "replies", new JsonArray(), "result", r.num("result", 0),
                    "advert_id", r.num("advert_id", 0), "stars", stars);
            s().opinions.add(op);
            return o("status", "ok", "result", opinion(r, op));
        }));
        on("POST", "/api/v2/opinions/(\\d+)/like", signedIn((r, m) -> {
            for (JsonObject op : s().opinions) {
                if (op.get("id").getAsLong() == Long.parseLong(m.group(1))) {
                    JsonArray likes = op.getAsJsonArray("likes");
                    JsonElement me = new com.google.gson.JsonPrimitive(need(r));
                    if (!likes.remove(me)) {
                        likes.add(me);
                    }
                }
            }
            return ok();
        }));

        on("GET", "/api/v1/profile/notifications(?:/(\\d+))?", signedIn((r, m) -> {
            int id = need(r);
            JsonArray a = new JsonArray();
            for (JsonObject n : s().notifications) {
                if (n.get("user_id").getAsInt() == id && (m.group(1) == null || m.group(1).equals(n.get("id").getAsString()))) {
                    a.add(o("id", n.get("id").getAsInt(), "date_created", n.get("date").getAsLong(), "status", n.get("status").getAsInt(),
                            "type", n.get("type").getAsInt(), "params", o("advert_id", n.get("advert_id"), "img", null, "logo", null,
                                    "text", Store.str(n, "text"), "title", Store.str(n, "title"), "user_id", id, "child_type", null)));
                    n.addProperty("status", 1);
                }
            }
            return o("status", "ok", "has_more", false, "results", a);
        }));
    }

    /**
     * images is always empty and edited always false in these opinions.
     */
    private JsonObject opinion(Req r, JsonObject op) {
        int author = op.get("author_id").getAsInt();
        JsonArray likes = op.getAsJsonArray("likes");
        String rating = Store.str(op, "rating");
        long stars = op.has("stars") ? op.get("stars").getAsLong() : 0;
        JsonArray replies = new JsonArray();
        op.getAsJsonArray("replies").forEach(reply -> replies.add(opinion(r, reply.getAsJsonObject())));
        // type 1 is a feedback, type 2 a reply to one
        return o("id", op.get("id").getAsLong(), "opinion_id", op.get("id").getAsLong(), "parent_id", op.get("parent_id"), "user_id", author,
                "status", "active", "comment", Store.str(op, "text"), "rating", rating, "type", op.has("parent_id") ? 2 : 1,
                "stars", stars > 0 ? stars : "positive".equals(rating) ? 5 : "neutral".equals(rating) ? 3 : 1, "result", op.get("result"),
                "user_name", s().userName(author), "user_avatar_url", r.base + "/static/avatar/" + author + ".png",
                "likes_count", likes.size(), "can_edit", r.user != null && r.user == author, "edited", false,
                "liked", r.user != null && likes.contains(new com.google.gson.JsonPrimitive(r.user)),
                "date", Store.date(op.get("date").getAsLong()), "replies", replies, "reply_count", replies.size(), "images", new JsonArray());
    }

    // endregion

    // region post ad, my ads

    private JsonObject formValues(Req r, JsonObject ad) {
        JsonObject attrs = ad.getAsJsonObject("attrs").deepCopy();
        // the bulk prices go back under their field's name, as the form sends them
        JsonObject cat = s().category(ad.get("category_id").getAsInt());
        formKinds(cat, attrs);
        for (JsonElement fe : cat != null && cat.has("fields") && ad.has("bulk_prices") ? cat.getAsJsonArray("fields") : new JsonArray()) {
            if ("bulk_price".equals(Store.str(fe.getAsJsonObject(), "input_type"))) {
                attrs.add(Store.str(fe.getAsJsonObject(), "name"), ad.get("bulk_prices"));
            }
        }
        JsonArray images = new JsonArray();
        boolean first = true;
        for (JsonElement id : ad.getAsJsonArray("images")) {
            // Every photo is reported as 640×480, and the advert's price_type as 0, whatever was
            // uploaded.
            images.add(o("id", id.getAsLong(), "url", s().imageUrl(r.base, id.getAsLong()), "is_main", first, "width", 640, "height", 480));
            first = false;
        }
        JsonObject u = s().users.get(ad.get("user_id").getAsInt());
        JsonArray phones = new JsonArray();
        phones.add(o("id", 1, "phone", Store.str(u, "phone"), "confirmed", true));
        return o("id", ad.get("id").getAsLong(), "attributes", attrs, "category_id", ad.get("category_id"), "region_id", ad.get("region_id"),
                "title", Store.str(ad, "title"), "user_id", ad.get("user_id"), "user_name", s().userName(ad.get("user_id").getAsInt()),
                "user_phone", Store.str(u, "phone"), "user_phones", phones, "description", Store.str(ad, "description"),
                "images", images, "price", ad.get("price"), "price_type", 0, "date_created", Store.date(ad.get("date").getAsLong()),
                "delivery", ad.has("delivery") ? ad.get("delivery") : new JsonArray());
    }

    /** the owner's other active adverts in the category */
    private int activeAdsIn(JsonObject cat, JsonObject ad) {
        int n = 0;
        for (JsonObject other : s().adverts.values()) {
            n += other != ad && other.get("user_id").equals(ad.get("user_id")) && "active".equals(Store.str(other, "status"))
                    && Store.within(s().categories, other.get("category_id").getAsInt(), cat.get("id").getAsInt()) ? 1 : 0;
        }
        return n;
    }

    /** past the category's free ads the ad stays a draft until a package is paid for: the answer offering the packages, else null */
    private JsonObject pastFreeAds(Req r, JsonObject ad, JsonObject cat) {
        if (cat == null || !cat.has("free_ads") || "active".equals(Store.str(ad, "status")) || activeAdsIn(cat, ad) < cat.get("free_ads").getAsInt()) {
            return null;
        }
        JsonObject packages = new JsonObject();
        for (JsonElement pe : cat.getAsJsonArray("packages")) {
            JsonObject p = pe.getAsJsonObject().deepCopy();
            p.addProperty("main_type", Store.str(p, "type"));
            p.addProperty("price_text", s().money(p.get("price").getAsLong()));
            p.addProperty("can_buy", true);
            p.addProperty("payment_url", r.base + "/payment/" + Store.str(p, "id") + "?advert_id=" + ad.get("id").getAsLong());
            packages.add(Store.str(p, "id"), p);
        }
        return o("status", "ok", "result", o("advert_id", ad.get("id").getAsLong()), "can_post_free_ad", false,
                "can_post_with", single("package"), "packages", packages, "use_top", false, "messages",
                o("titles_h1", "Your free ads in " + Store.str(cat, "name") + " are used up",
                        "titles_description", "You have " + activeAdsIn(cat, ad) + " active ads in " + Store.str(cat, "name")
                                + ". Choose a package to publish this one."));
    }

    private JsonObject own(Req r, long advertId) {
        JsonObject ad = s().adverts.get(advertId);
        if (ad == null || ad.get("user_id").getAsInt() != need(r)) {
            throw new IllegalArgumentException("Advert " + advertId + " is not yours");
        }
        return ad;
    }

    /** a select's values, with a parent value given those under it (as attributes/get_values answers) */
    private static JsonArray selectValues(JsonObject f, String parent) {
        JsonArray data = new JsonArray();
        for (JsonElement v : f != null && f.has("values") ? f.getAsJsonArray("values") : new JsonArray()) {
            JsonObject vo = v.isJsonObject() ? v.getAsJsonObject() : o("id", valueName(v), "value", valueName(v));
            if (parent == null || parent.equals(Store.str(vo, "parent"))) {
                data.add(o("id", vo.get("id").getAsString(), "value", valueName(vo)));
            }
        }
        return data;
    }

    /** the form's fields; an advert's edit form gives a dependent field the values under the advert's own parent value */
    private JsonArray formFields(JsonObject cat, JsonObject ad) {
        JsonObject attrs = ad == null ? new JsonObject() : ad.getAsJsonObject("attrs").deepCopy();
        formKinds(cat, attrs);
        JsonArray fields = new JsonArray();
        fields.add(o("name", "title", "label", "Title", "input_type", "title", "data_type", "str",
                "validation", JsonParser.parseString("[{\"type\":\"DataRequired\",\"error_message\":\"Enter a title\"}]")));
        fields.add(o("name", "region_id", "label", "Region", "input_type", "region", "data_type", "int"));
        fields.add(o("name", "images", "label", "Photos", "input_type", "images", "data_type", "list"));
        if (cat != null && cat.has("fields")) {
            for (JsonElement fe : cat.getAsJsonArray("fields")) {
                JsonObject f = fe.getAsJsonObject().deepCopy();
                JsonObject parent = f.has("parent_id") ? fieldById(f.get("parent_id").getAsInt()) : null;
                if (parent != null && attrs.get(Store.str(parent, "name")) instanceof JsonPrimitive) {
                    f.add("values", selectValues(f, attrs.get(Store.str(parent, "name")).getAsString()));
                } else if (f.has("values")) {
                    JsonArray values = new JsonArray();
                    for (JsonElement v : f.has("parent_id") ? new JsonArray() : f.getAsJsonArray("values")) {
                        values.add(o("id", v.isJsonObject() ? v.getAsJsonObject().get("id") : v, "value", valueName(v)));
                    }
                    f.add("values", values);
                }
                fields.add(f);
            }
        }
        fields.add(o("name", "description", "label", "Description", "input_type", "description", "data_type", "str"));
        // The price field's currency is always NGN, whatever the config holds.
        fields.add(o("name", "price", "label", "Price", "input_type", "price", "data_type", "int", "currency", "NGN"));
        return fields;
    }

    /** a company seller's form offers the delivery options of the seller's business details */
    private JsonArray deliveryFormFields(Req r) {
        JsonArray fields = new JsonArray();
        JsonObject u = r.user == null ? null : s().users.get(r.user);
        if (u != null && u.has("is_company") && u.get("is_company").getAsBoolean()) {
            JsonArray values = new JsonArray();
            for (JsonObject d : s().deliveries) {
                if (d.get("user_id").getAsInt() == r.user) {
                    values.add(o("id", d.get("id").getAsLong(), "value", deliveryOption(d)));
                }
            }
            fields.add(o("name", "delivery", "label", "Delivery", "placeholder", "Add delivery options", "input_type", "delivery",
                    "data_type", "list", "delivery_values", values));
        }
        return fields;
    }

    private void postAdRoutes() {
        on("GET", "/api/v1/advert/(new|quick_cv)", signedIn((r, m) -> {
            int user = need(r);
            long id = s().nextId();
            // Every visit to the new-ad form puts a new blank draft in the store; an abandoned one
            // stays there, only hidden from My ads by listed().
            JsonObject ad = o("id", id, "guid", "ad" + id, "user_id", user, "category_id", 0,
                    "region_id", s().users.get(user).get("region_id"), "title", "", "description", "", "price", 0,
                    "attrs", new JsonObject(), "images", new JsonArray(), "status", "draft", "date", System.currentTimeMillis(), "views", 0);
            s().adverts.put(id, ad);
            return formValues(r, ad);
        }));
        on("GET", "/api/v1/advert/new/params", signedIn((r, m) -> {
            // the categories of the user's own ads, the latest first
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == need(r) && s().category(ad.get("category_id").getAsInt()) != null) {
                    mine.add(ad);
                }
            }
            mine.sort(Comparator.comparingLong(a -> -a.get("date").getAsLong()));
            JsonArray ids = new JsonArray();
            mine.forEach(ad -> {
                if (!ids.contains(ad.get("category_id"))) {
                    ids.add(ad.get("category_id"));
                }
            });
            return o("status", "ok", "result", o("last_category_ids", ids));
        }));
        // Unlike the other form routes this one needs no sign-in; packages is always empty and
        // max_phone_numbers is always 1.
        on("GET", "/api/v1/advert/form_fields/(\\d+)\\.json", (r, m) -> o("status", "ok",
                "form_fields", formFields(s().category(Integer.parseInt(m.group(1))),
                        r.q("advert_id") == null ? null : s().adverts.get(Long.parseLong(r.q("advert_id")))), "delivery_fields", deliveryFormFields(r),
                "packages", new JsonArray(), "max_phone_numbers", 1));
        on("GET", "/api/v1/advert/(\\d+)", signedIn((r, m) -> o("status", "ok", "result", formValues(r, own(r, Long.parseLong(m.group(1)))),
                "allow_change_category", true, "errors", new JsonObject())));
        on("POST", "/api/v1/advert/(\\d+)", (r, m) -> {
            if (r.user == null) {
                return o("status", "error", "result", o("user_id", single("Sign in to post an ad")), "can_post_with", new JsonArray(),
                        "messages", new JsonObject(), "use_top", false);
            }
            JsonObject ad = own(r, Long.parseLong(m.group(1)));
            // the fields come flat or under "attributes"
            JsonObject in = r.body.deepCopy();
            if (r.body.has("attributes") && r.body.get("attributes").isJsonObject()) {
                r.body.getAsJsonObject("attributes").entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                String k = e.getKey();
                JsonElement v = e.getValue();
                if (k.matches("title|description")) {
                    ad.addProperty(k, v.getAsString());
                } else if (k.matches("price|category_id|region_id")) {
                    if (k.equals("price") && !"draft".equals(Store.str(ad, "status"))) {
                        s().keepPrice(ad, ad.get("price").getAsLong(), (long) Double.parseDouble(v.getAsString()));
                    }
                    ad.addProperty(k, (long) Double.parseDouble(v.getAsString()));
                } else if (k.equals("delivery") && v.isJsonArray()) {
                    ad.add(k, v);
                }
            }
            // only the category's fields are attributes; its bulk prices are kept as the ad's tiers
            JsonObject cat = s().category(ad.get("category_id").getAsInt());
            JsonObject attrs = ad.getAsJsonObject("attrs");
            for (JsonElement fe : cat != null && cat.has("fields") ? cat.getAsJsonArray("fields") : new JsonArray()) {
                String k = Store.str(fe.getAsJsonObject(), "name");
                JsonElement v = in.get(k);
                if (v == null || v.isJsonNull()) {
                    continue;
                }
                if ("bulk_price".equals(Store.str(fe.getAsJsonObject(), "input_type"))) {
                    ad.add("bulk_prices", v);
                } else {
                    JsonObject chosen = chosenValue(fe.getAsJsonObject(), v);
                    attrs.addProperty(k, chosen != null ? Store.str(chosen, "value") : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    for (JsonElement xe : chosen != null && chosen.has("extra_fields") ? chosen.getAsJsonArray("extra_fields") : new JsonArray()) {
                        JsonElement xv = in.get(Store.str(xe.getAsJsonObject(), "name"));
                        if (xv != null && xv.isJsonPrimitive()) {
                            attrs.addProperty(Store.str(xe.getAsJsonObject(), "name"), xv.getAsString());
                        }
                    }
                }
            }
            JsonObject errors = new JsonObject();
            if (Store.str(ad, "title").isBlank()) {
                errors.add("title", single("Enter a title"));
            }
            if (cat == null) {
                errors.add("category_id", single("Choose a category"));
            }
            if (errors.size() > 0) {
                return o("status", "error", "result", errors, "can_post_with", new JsonArray(), "messages", new JsonObject(), "use_top", false);
            }
            // saved to post later: the ad stays a draft, listed in the seller's drafts
            boolean later = in.has("save_and_post_later") && in.get("save_and_post_later").getAsBoolean();
            JsonObject past = later ? null : pastFreeAds(r, ad, cat);
            if (past != null) {
                return past;
            }
            if (!later) {
                ad.addProperty("status", "active");
                ad.addProperty("date", System.currentTimeMillis());
            }
            return o("status", "ok", "result", o("advert_id", ad.get("id").getAsLong()), "can_post_free_ad", true,
                    "can_post_with", new JsonArray(), "messages", new JsonObject(), "packages", new JsonObject(), "use_top", false,
                    "show_delivery_popup", deliveryPopup(ad));
        });
        on("POST", "/api/v1/advert/(\\d+)/image", signedIn((r, m) -> {
            JsonObject ad = own(r, Long.parseLong(m.group(1)));
            // The photo's bytes were dropped in dispatch; the new id only serves a generated
            // placeholder.
            long id = s().nextId();
            s().images.put(id, ad.get("id").getAsLong());
            ad.getAsJsonArray("images").add(id);
            return o("status", "ok", "result", "ok", "image_id", id, "image_url", s().imageUrl(r.base, id));
        }));
        on("POST", "/api/v1/advert/edit-image/(\\d+)", signedIn((r, m) -> {
            // the edited photo replaces the old one in its place
            long old = Long.parseLong(m.group(1));
            Long advertId = s().images.get(old);
            if (advertId == null) {
                return json(404, err("Image not found"));
            }
            JsonArray images = own(r, advertId).getAsJsonArray("images");
            long id = s().nextId();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getAsLong() == old) {
                    images.set(i, new com.google.gson.JsonPrimitive(id));
                }
            }
            s().images.remove(old);
            s().images.put(id, advertId);
            return o("status", "ok", "result", "ok", "image_id", id, "image_url", s().imageUrl(r.base, id));
        }));
        on("DELETE", "/api/v1/advert/image/(\\d+)", signedIn((r, m) -> {
            long id = Long.parseLong(m.group(1));
            Long advertId = s().images.get(id);
            if (advertId != null) {
                own(r, advertId).getAsJsonArray("images").remove(new com.google.gson.JsonPrimitive(id));
                s().images.remove(id);
            }
            return o("status", "ok", "result", "ok");
        }));
        on("POST", "/api/v1/advert/(publish|renew|reactivate|close)/(\\d+)", signedIn((r, m) -> {
            JsonObject ad = own(r, Long.parseLong(m.group(2)));
            // a draft is published through the same free-ads check as posting; past it the app reads the packages of a refusal
            JsonObject past = m.group(1).equals("publish") ? pastFreeAds(r, ad, s().category(ad.get("category_id").getAsInt())) : null;
            if (past != null) {
                past.addProperty("status", "error");
                return past;
            }
            boolean close = m.group(1).equals("close");
            ad.addProperty("status", close ? "closed" : "active");
            if (!close) {
                ad.addProperty("date", System.currentTimeMillis());
            }
            return o("status", "ok", "result", "ok", "use_top", false, "can_post_with", new JsonArray(), "packages", new JsonObject(),
                    "messages", new JsonObject());
        }));
        on("GET", "/api/v1/profile/adverts((?:/page)?\\d+)?\\.json", signedIn((r, m) -> {
            int user = need(r);
            String status = r.q("status");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == user && listed(ad)
                        && (status == null || status.equals("all") || status.equals(Store.str(ad, "status")))) {
                    mine.add(ad);
                }
            }
            mine.sort(Comparator.comparingLong(a -> -a.get("date").getAsLong()));
            int page = page(r, m.group(1));
            JsonArray results = new JsonArray();
            for (JsonObject ad : slice(mine, page)) {
                results.add(s().details(r.base, ad, r.user));
            }
            JsonObject counts = adsCounts(user);
            JsonObject stats = new JsonObject();
            counts.entrySet().forEach(e -> stats.add(e.getKey(), e.getValue()));
            JsonObject dm = discountInfo(user).getAsJsonObject("meta");
            return o("status", "ok", "results", results, "stats", stats, "next_url", nextUrl(r, page, mine.size()),
                    "discount_meta", o("active", dm.get("active"), "left", dm.get("left"), "enabled", true),
                    "category_filters", new JsonArray(), "sort", new JsonArray(), "promotion_filter", new JsonArray(),
                    "discount_filter", new JsonArray());
        }));
    }

    // endregion

    // region favourites, saved searches

    private void favoriteRoutes() {
        on("POST", "/api/v1/favorites\\.json", signedIn((r, m) -> {
            long advertId = r.num("advert_id", 0);
            String key = need(r) + ":" + advertId;
            // Posting the same advert again takes it out of the favourites, and the advert is not
            // checked to exist.
            if (!s().favorites.remove(key)) {
                s().favorites.add(key);
            }
            return o("status", "ok", "ad_fav_count", s().favCount(advertId));
        }));
        on("GET", "/api/v1/favorites/v3/ads\\.json", signedIn((r, m) -> {
            int user = need(r);
            List<JsonObject> favs = new ArrayList<>();
            for (String f : s().favorites) {
                JsonObject ad = f.startsWith(user + ":") ? s().adverts.get(Long.parseLong(f.split(":")[1])) : null;
                if (ad != null) {
                    favs.add(ad);
                }
            }
            int offset = (int) r.num("offset", 0);
            JsonArray a = new JsonArray();
            for (JsonObject ad : favs.subList(Math.min(offset, favs.size()), Math.min(favs.size(), offset + PAGE_SIZE))) {
                a.add(s().listItem(r.base, ad, user));
            }
            return o("status", "ok", "adverts", a, "total_count", favs.size(), "next_url", offset + PAGE_SIZE < favs.size()
                    ? r.base + "/api/v1/favorites/v3/ads.json?offset=" + (offset + PAGE_SIZE) : null);
        }));
        on("DELETE", "/api/v1/favorites/ads/(\\w+)\\.json", signedIn((r, m) -> {
            int user = need(r);
            boolean closedOnly = !m.group(1).equals("all");
            s().favorites.removeIf(f -> f.startsWith(user + ":") && (!closedOnly
                    || !"active".equals(Store.str(s().adverts.get(Long.parseLong(f.split(":")[1])), "status"))));
            return ok();
        }));
        on("GET", "/api/v1/search_favorites\\.json", signedIn((r, m) -> {
            int user = need(r);
            JsonArray a = new JsonArray();
            for (JsonObject sv : s().savedSearches) {
                if (sv.get("user_id").getAsInt() == user) {
                    JsonObject data = sv.deepCopy();
                    data.remove("id");
                    data.remove("user_id");
                    a.add(o("id", sv.get("id").getAsLong(), "data", data));
                }
            }
            return o("status", "ok", "results", a, "total_count", a.size());
        }));
        on("POST", "/api/v1/search_favorites\\.json", signedIn((r, m) -> {
            // The request body is stored as the saved search, unchecked.
            JsonObject sv = r.body.deepCopy();
            long id = s().nextId();
            sv.addProperty("id", id);
            sv.addProperty("user_id", need(r));
            s().savedSearches.add(sv);
            return o("status", "ok", "search_id", id);
        }));
        on("DELETE", "/api/v1/search_favorites/(\\w+)\\.json", signedIn((r, m) -> {
            int user = need(r);
            s().savedSearches.removeIf(sv -> sv.get("user_id").getAsInt() == user
                    && (m.group(1).equals("all") || m.group(1).equals(sv.get("id").getAsString())));
            return ok();
        }));
    }

    // endregion

    // region chats and the chat websocket

    private JsonObject message(JsonObject room, JsonObject msg) {
        int from = msg.get("from").getAsInt();
        JsonArray us = room.getAsJsonArray("users");
        int to = us.get(0).getAsInt() == from ? us.get(1).getAsInt() : us.get(0).getAsInt();
        return o("msg_id", msg.get("id").getAsLong(), "from_user_id", from, "to_user_id", to, "date_raw", msg.get("date").getAsLong(),
                "date_created", Store.date(msg.get("date").getAsLong()), "status", msg.get("seen").getAsBoolean() ? "seen" : "sent",
                "text", Store.str(msg, "text"), "images", msg.has("images") ? msg.get("images") : null,
                "sticker_id", Store.str(msg, "sticker_id"));
    }

    private JsonObject chatAdvert(Req r, JsonObject ad) {
        JsonArray imgs = ad.getAsJsonArray("images");
        return o("id", ad.get("id").getAsLong(), "title", Store.str(ad, "title"), "price", s().money(ad.get("price").getAsLong()),
                "img_url", imgs.size() > 0 ? s().imageUrl(r.base, imgs.get(0).getAsLong()) : null, "user_id", ad.get("user_id").getAsInt(),
                "is_closed", !"active".equals(Store.str(ad, "status")), "status", Store.str(ad, "status"), "suggest_close", false,
                "region_id", ad.get("region_id"));
    }

    private JsonObject feed(Req r, JsonObject room, int page) {
        int me = need(r);
        JsonArray msgs = room.getAsJsonArray("messages");
        JsonArray read = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : msgs) {
            JsonObject msg = e.getAsJsonObject();
            if (msg.get("from").getAsInt() != me && !msg.get("seen").getAsBoolean()) {
                msg.addProperty("seen", true);
                read.add(msg.get("id"));
            }
            all.add(0, message(room, msg));
        }
        JsonArray us = room.getAsJsonArray("users");
        int other = us.get(0).getAsInt() == me ? us.get(1).getAsInt() : us.get(0).getAsInt();
        if (read.size() > 0) {
            pushChat(List.of(other), o("type", "room_message_read", "room_id", room.get("room_id").getAsLong(), "msg_ids", read,
                    "date_seen", Store.date(System.currentTimeMillis())));
        }
        JsonArray a = new JsonArray();
        slice(all, page).forEach(a::add);
        JsonObject ad = s().adverts.get(room.get("advert_id").getAsLong());
        JsonObject u = s().users.get(other);
        // advert_count is always 0, and show_contacts and alerts are always empty.
        return o("status", "ok", "advert", ad == null ? null : chatAdvert(r, ad), "room_id", room.get("room_id").getAsLong(), "messages", a,
                "has_more", page * PAGE_SIZE < all.size(), "room_status", roomStatus(room, me, other), "other_user_name", s().userName(other),
                "other_user_avatar_url", r.base + "/static/avatar/" + other + ".png", "other_user_phone", Store.str(u, "phone"),
                "other_user_phones", phones(u), "category_id", ad == null ? null : ad.get("category_id"), "advert_count", 0,
                "show_contacts", new JsonArray(), "alerts", new JsonArray());
    }

    /** the user's status of a room: the one the user set from the chats list, else spam when the other user is in the user's spam list */
    private String roomStatus(JsonObject room, int me, int other) {
        JsonObject u = s().users.get(me);
        String set = Store.str(room, "status_" + me);
        return set != null ? set : u.has("spam") && u.getAsJsonArray("spam").contains(new com.google.gson.JsonPrimitive(other)) ? "spam" : "active";
    }

    private void pushChat(List<Integer> users, JsonObject data) {
        JsonArray d = new JsonArray();
        d.add(data);
        String text = o("namespace", "chat", "data", d).toString();
        stub.push("chat", users, u -> text);
    }

    private void chatRoutes() {
        on("GET", "/api/v1/profile/messages/chats\\.json", signedIn((r, m) -> {
            int me = need(r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject room : s().rooms.values()) {
                if (room.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(me))) {
                    mine.add(room);
                }
            }
            mine.sort(Comparator.comparingLong(rm -> -last(rm).get("date").getAsLong()));
            JsonArray chats = new JsonArray();
            int unreadChats = 0, unreadTotal = 0;
            for (JsonObject room : mine) {
                JsonArray us = room.getAsJsonArray("users");
                int other = us.get(0).getAsInt() == me ? us.get(1).getAsInt() : us.get(0).getAsInt();
                int unread = 0;
                for (JsonElement e : room.getAsJsonArray("messages")) {
                    unread += e.getAsJsonObject().get("from").getAsInt() != me && !e.getAsJsonObject().get("seen").getAsBoolean() ? 1 : 0;
                }
                unreadChats += unread > 0 ? 1 : 0;
                unreadTotal += unread;
                // the tabs: "unread" lists the chats with unread messages, "spam" the spam chats; a deleted chat is in none
                String status = roomStatus(room, me, other);
                if (status.equals("deleted") || status.equals("spam") != "spam".equals(r.q("sort")) || "unread".equals(r.q("sort")) && unread == 0) {
                    continue;
                }
                JsonObject lm = last(room);
                JsonObject ad = s().adverts.get(room.get("advert_id").getAsLong());
                // is_blocked is always false in the chats list.
                chats.add(o("advert", ad == null ? null : chatAdvert(r, ad), "avatar_url", r.base + "/static/avatar/" + other + ".png",
                        "date_created", Store.date(lm.get("date").getAsLong()), "is_blocked", false,
                        "is_closed", ad == null || !"active".equals(Store.str(ad, "status")),
                        "last_message", o("date_long", String.valueOf(lm.get("date").getAsLong()), "id", lm.get("id").getAsLong(),
                                "sender_id", lm.get("from").getAsInt(), "sender_name", s().userName(lm.get("from").getAsInt()),
                                "status", lm.get("seen").getAsBoolean() ? "seen" : "sent", "text", Store.str(lm, "text")),
                        "new", unread > 0, "room_id", room.get("room_id").getAsLong(), "unread_count", unread, "user_id", other,
                        "user_name", s().userName(other)));
            }
            // has_more is always false and next_url null: all chats come in one answer.
            return o("status", "ok", "chats_unread", unreadChats, "has_more", false, "messages", chats, "next_url", null,
                    "total_unread_count", unreadTotal);
        }));
        on("GET", "/api/v1/profile/messages/(\\d+)/(\\d+)((?:/page)?\\d+)?\\.json", signedIn((r, m) -> {
            int me = need(r);
            long advertId = Long.parseLong(m.group(1));
            int other = Integer.parseInt(m.group(2));
            JsonObject room = s().roomFor(advertId, me, other);
            if (room == null) {
                JsonObject ad = s().adverts.get(advertId);
                return o("status", "ok", "advert", ad == null ? null : chatAdvert(r, ad), "room_id", null, "messages", new JsonArray(),
                        "has_more", false, "other_user_name", s().userName(other), "other_user_phones", phones(s().users.get(other)));
            }
            return feed(r, room, page(r, m.group(3)));
        }));
        on("GET", "/api/v1/profile/messages/(\\d+)((?:/page)?\\d+)?\\.json", signedIn((r, m) -> {
            JsonObject room = s().rooms.get(Long.parseLong(m.group(1)));
            if (room == null || !room.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(need(r)))) {
                return json(404, err("Chat not found"));
            }
            return feed(r, room, page(r, m.group(2)));
        }));
        on("POST", "/api/v1/profile/messages/(\\d+)\\.json", signedIn((r, m) -> {
            int me = need(r);
            int to = Integer.parseInt(m.group(1));
            long advertId = r.num("advert_id", 0);
            if (!s().users.containsKey(to) || !s().adverts.containsKey(advertId)) {
                return o("status", "error", "result", "No such user or advert");
            }
            JsonObject room = s().roomFor(advertId, me, to);
            if (room == null) {
                JsonArray us = new JsonArray();
                us.add(me);
                us.add(to);
                room = o("room_id", s().nextId(), "advert_id", advertId, "users", us, "messages", new JsonArray());
                s().rooms.put(room.get("room_id").getAsLong(), room);
            }
            // A message is stored even with no text, image or sticker.
            JsonObject msg = o("id", s().nextId(), "from", me, "text", r.q("text"), "date", System.currentTimeMillis(), "seen", false);
            if (r.body.has("images") && r.body.get("images").isJsonArray()) {
                JsonArray urls = new JsonArray();
                r.body.getAsJsonArray("images").forEach(i -> urls.add(s().imageUrl(r.base, i.getAsLong())));
                msg.add("images", urls);
            }
            if (r.q("sticker_id") != null) {
                msg.addProperty("sticker_id", r.q("sticker_id"));
            }
            room.getAsJsonArray("messages").add(msg);
            JsonArray ids = new JsonArray();
            ids.add(msg.get("id"));
            pushChat(List.of(me, to), o("type", "room_messages", "room_id", room.get("room_id").getAsLong(), "msg_ids", ids));
            return o("status", "ok", "message_id", msg.get("id").getAsLong(), "result", "ok", "suggest_close", false);
        }));
        on("POST", "/api/v1/profile/messages/image", signedIn((r, m) -> {
            need(r);
            long id = s().nextId();
            // A chat image gets an id tied to advert 0; its bytes are not kept.
            s().images.put(id, 0L);
            return o("status", "ok", "id", id, "image_id", id, "url", s().imageUrl(r.base, id), "image_url", s().imageUrl(r.base, id),
                    "result", o("image_id", id));
        }));
        on("GET", "/api/v1/(profile/messages|auctions)/ws/params", signedIn((r, m) -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            // The token is never removed from wsTokens, so it serves any number of websocket
            // connections.
            s().wsTokens.put(token, need(r));
            return o("status", "ok", "token", token);
        }));
    }

    private static JsonObject last(JsonObject room) {
        JsonArray msgs = room.getAsJsonArray("messages");
        return msgs.size() == 0 ? o("id", 0, "from", 0, "date", 0, "seen", true, "text", "") : msgs.get(msgs.size() - 1).getAsJsonObject();
    }

    // endregion

    // region auctions and the auction websocket

    /** the lot's state with start and end in milliseconds, as the app reads them */
    private JsonObject lotState(JsonObject a) {
        JsonObject st = s().auctionState(a);
        st.addProperty("start", a.get("start").getAsLong());
        st.addProperty("end", a.get("end").getAsLong());
        return st;
    }

    /** the lot's bids with each bid's amount a plain number, as the app reads it */
    private JsonObject lotBids(JsonObject a, Integer viewer) {
        JsonObject b = s().bidsInfo(a, viewer);
        for (JsonElement it : b.getAsJsonArray("items")) {
            it.getAsJsonObject().addProperty("amount", it.getAsJsonObject().get("amount").getAsString().replaceAll("\\D", ""));
        }
        return b;
    }

    private JsonObject lot(Req r, JsonObject a) {
        JsonObject ad = s().adverts.get(a.get("advert_id").getAsLong());
        Long max = s().maxBid(a);
        JsonObject info = s().bidsInfo(a, r.user);
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : ad.getAsJsonObject("attrs").entrySet()) {
            attrs.add(o("name", s().attrLabel(ad.get("category_id").getAsInt(), e.getKey()), "data_type", "str",
                    "value", e.getValue().getAsString(), "place_to_show", 1));
        }
        JsonArray imgs = ad.getAsJsonArray("images");
        return o("id", ad.get("id").getAsLong(), "guid", Store.str(a, "guid"), "title", Store.str(ad, "title"), "attrs", attrs,
                "auction", lotState(a),
                "bids", o("bids", info.get("bids"), "has_bid", info.get("has_bid"), "timestamp", info.get("timestamp"),
                        "max_bid", o("amount", max == null ? s().money(0) : s().money(max), "my", info.get("is_max_bid_my"),
                                "value", max == null ? 0 : max)),
                "city", s().regionsDisplay(ad.get("region_id").getAsInt()).get(0), "region", String.join(", ",
                        Store.GSON.fromJson(s().regionsDisplay(ad.get("region_id").getAsInt()), String[].class)),
                "region_id", ad.get("region_id"), "image", imgs.size() > 0 ? s().imageUrl(r.base, imgs.get(0).getAsLong()) : null,
                "is_owner", r.user != null && r.user == ad.get("user_id").getAsInt(),
                "price", o("title", "Starting price", "type", "start", "value", ad.get("price").getAsLong(), "min_bid_amount", a.get("min_bid")),
                "notification", notifies(r.user, "cars", Store.str(a, "guid")));
    }

    /** the lots of the tab whose cars match the search's parameters; the live tab holds the lots not started with soon=1 */
    private List<JsonObject> lots(Req r, String tab) {
        List<JsonObject> ads = search(r, null, null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s().auctions.values()) {
            String st = s().auctionStatus(a);
            if (ads.contains(s().adverts.get(a.get("advert_id").getAsLong())) && (tab.equals("finished") ? st.equals("finished")
                    : tab.equals("soon") ? st.equals("waiting") : st.equals("active") || st.equals("waiting") && r.q("soon") != null)) {
                out.add(a);
            }
        }
        return out;
    }

    private void auctionRoutes() {
        on("GET", "/api/v1/auctions", (r, m) -> {
            List<JsonObject> list = new ArrayList<>();
            lots(r, r.q("tab") == null ? "active" : r.q("tab")).forEach(a -> list.add(lot(r, a)));
            JsonArray tabs = new JsonArray();
            String[][] names = {{"active", "Live"}, {"soon", "Coming soon"}, {"finished", "Finished"}};
            for (String[] t : names) {
                tabs.add(o("name", t[1], "value", t[0], "found", lots(r, t[0]).size(), "show_empty", true));
            }
            int page = page(r, null);
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            // regions and sort_types are always empty in the lot list.
            return o("status", "ok", "found", list.size(), "next_url", nextUrl(r, page, list.size()), "results", a,
                    "regions", new JsonArray(), "sort_types", new JsonArray(), "tab_types", tabs);
        });
        // The bidding steps are fixed here; the bid route checks the lot's own min_bid, not this
        // min_step.
        on("GET", "/api/v1/auctions/settings", (r, m) -> o("status", "ok", "bidding", o(
                "steps", o("type", "fixed", "min_step", 50000, "rules", new JsonArray()),
                "values", o("dest", "price", "type", "multiplier", "rules", new JsonArray()))));
        on("GET", "/api/v1/auctions/([\\w-]+)/info", (r, m) -> {
            JsonObject a = s().auctions.get(m.group(1));
            if (a == null) {
                return json(404, err("Lot not found"));
            }
            JsonObject ad = s().adverts.get(a.get("advert_id").getAsLong());
            JsonObject l = lot(r, a);
            JsonArray photos = new JsonArray();
            int pos = 0;
            for (JsonElement id : ad.getAsJsonArray("images")) {
                photos.add(o("id", id.getAsLong(), "url", s().imageUrl(r.base, id.getAsLong()), "width", 640, "height", 480,
                        "is_main", pos == 0, "position", pos++));
            }
            return o("status", "ok", "advert", o("title", l.get("title"), "price", l.get("price"), "is_owner", l.get("is_owner"),
                    "id", l.get("id"), "guid", l.get("guid"), "lot", Store.str(a, "lot"), "grade", Store.str(a, "grade"), "images", photos,
                    "attrs", l.get("attrs"), "features", new JsonArray(), "min_bid_amount", a.get("min_bid"), "notification", notifies(r.user, "cars", m.group(1)),
                    "notification_similar", notifies(r.user, "similar", m.group(1)), "labels", new JsonArray()));
        });
        on("GET", "/api/v1/auctions/([\\w-]+)/state", (r, m) -> {
            JsonObject a = s().auctions.get(m.group(1));
            return a == null ? json(404, err("Lot not found"))
                    : o("status", "ok", "auction", lotState(a), "bids", lotBids(a, r.user));
        });
        on("POST", "/api/v1/auctions/([\\w-]+)/bid", signedIn((r, m) -> {
            int me = need(r);
            JsonObject a = s().auctions.get(m.group(1));
            if (a == null) {
                return json(404, err("Lot not found"));
            }
            long amount = r.num("amount", 0);
            Long max = s().maxBid(a);
            long start = s().adverts.get(a.get("advert_id").getAsLong()).get("price").getAsLong();
            long required = max == null ? start : max + a.get("min_bid").getAsLong();
            if (!"active".equals(s().auctionStatus(a))) {
                return o("status", "error", "error", "The auction is not running");
            }
            if (amount < required) {
                return o("status", "error", "error", "The bid must be at least " + s().money(required), "bid_required_amount", required,
                        "max_bid", max);
            }
            // The bid is recorded without checking the bidder's balance or whether the bidder owns
            // the lot.
            a.getAsJsonArray("bids").add(o("user_id", me, "amount", amount, "time", System.currentTimeMillis()));
            String guid = Store.str(a, "guid");
            stub.push("auction", null, u -> {
                JsonArray msgs = new JsonArray();
                msgs.add(o("scope", "auction", "type", "bid", "guid", guid, "auction", lotState(a), "bids", lotBids(a, u)));
                return msgs.toString();
            });
            // Nothing is charged: balance_amount is the user's unchanged balance.
            return o("status", "ok", "max_bid", amount, "balance_amount", s().users.get(me).get("balance").getAsLong());
        }));
    }

    // endregion

    // region account: sign-out, OTP, password, phones, account deletion, identity, business details, support chat

    /** the user's phones, the first one from the record's "phone" */
    private static JsonArray phonesOf(JsonObject u) {
        if (!u.has("phones")) {
            JsonArray a = new JsonArray();
            a.add(o("id", 1, "phone", Store.str(u, "phone"), "confirmed", true, "preferred", true, "status", "active"));
            u.add("phones", a);
        }
        return u.getAsJsonArray("phones");
    }

    private static JsonObject phoneOf(JsonObject u, String phone) {
        String d = phone.replaceAll("\\D", "");
        for (JsonElement e : phonesOf(u)) {
            if (Store.str(e.getAsJsonObject(), "phone").replaceAll("\\D", "").equals(d)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** a new 6-digit code for the phone (the stand-in sends no SMS: the code stays in the store) */
    private static JsonObject sendCode(JsonObject p) {
        p.addProperty("code", String.format(Locale.US, "%06d", new java.util.Random().nextInt(1_000_000)));
        p.addProperty("code_attempts", 3);
        return o("status", "ok", "can_resend", 60, "message", "We sent a code to " + Store.str(p, "phone"));
    }

    /** checks the code sent to the phone; a right code confirms it */
    private static JsonObject checkCode(JsonObject p, String code) {
        if (p == null || !p.has("code")) {
            return o("status", "error", "message", "Ask for a code first", "rest_of_attempts", 0);
        }
        if (!p.get("code").getAsString().equals(code)) {
            // Attempts only count down to 0; nothing blocks further tries, and a right code is
            // still accepted after that.
            int left = Math.max(0, p.get("code_attempts").getAsInt() - 1);
            p.addProperty("code_attempts", left);
            return o("status", "error", "message", "Wrong code", "rest_of_attempts", left);
        }
        p.remove("code");
        p.addProperty("confirmed", true);
        p.addProperty("status", "active");
        return o("status", "ok", "message", "Phone " + Store.str(p, "phone") + " is confirmed", "rest_of_attempts", 0);
    }

    private JsonObject bdField(String name, String title, String inputType, JsonObject value, boolean required) {
        JsonArray v = new JsonArray();
        if (required) {
            v.add(o("type", "DataRequired", "value", "true", "error_message", "Enter " + title.toLowerCase(Locale.ROOT)));
        }
        return o("name", name, "title", title, "input_type", inputType, "data_type", "str", "field_type", inputType,
                "placeholder", title, "validation", v, "value", value);
    }

    private JsonObject storeFields(JsonObject st) {
        JsonArray f = new JsonArray();
        int region = st == null ? 0 : st.get("region_id").getAsInt();
        f.add(bdField("name", "Store name", "str", o("text", st == null ? "" : Store.str(st, "name")), true));
        f.add(bdField("region_id", "Region", "region", st == null ? null
                : o("id", region, "text", Store.str(s().region(region), "name")), true));
        f.add(bdField("address", "Address", "str", st == null ? null : o("text", Store.str(st, "address"), "status", "approved"), true));
        f.add(bdField("tips", "How to find the store", "str", o("text", st == null ? "" : Store.str(st, "tips")), false));
        f.add(bdField("working_time", "Working hours", "time_range", st == null ? null : o("working_time", st.get("working_time")), false));
        JsonObject days = bdField("working_days", "Working days", "days", st == null ? null : o("working_days", st.get("working_days")), false);
        // the week's days, by position: the store page names its seven day buttons from them
        JsonArray week = new JsonArray();
        for (String day : new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) {
            week.add(o("id", week.size(), "value", day));
        }
        days.add("possible_values", week);
        f.add(days);
        return o("status", "ok", "fields", f);
    }

    private void accountRoutes() {
        // forgot password: the stand-in mails nothing; it notes the request on the user's record
        on("POST", "/api/v1/profile/forgot_password(_unauth)?", (r, m) -> {
            JsonObject u = m.group(1) == null ? s().users.get(need(r)) : s().userByLogin(r.q("email_or_phone"));
            if (u == null) {
                return o("status", "error", "error", "No account with this email or phone");
            }
            if (m.group(1) != null && !r.q("email_or_phone").contains("@")) {
                // an account found by its phone restores its password by a code sent in an SMS
                return o("status", "ok", "type", "sms_code", "message", "We will send a code to " + Store.str(u, "phone"));
            }
            // The reset token is stored, but no route here reads it.
            u.addProperty("password_reset", UUID.randomUUID().toString());
            return o("status", "ok", "type", "email_link", "message", "We sent a link to reset your password to " + Store.str(u, "email"));
        });
        on("POST", "/api/v1/profile/change_password/sms_code", (r, m) -> {
            JsonObject u = s().userByLogin(r.q("email_or_phone"));
            return u == null ? o("status", "error", "message", "No account with this email or phone") : sendCode(u);
        });
        // the code checked, then checked again with the new password, which it saves
        on("POST", "/api/v1/profile/change_password(/sms_verify|_verified)", (r, m) -> {
            JsonObject u = s().userByLogin(r.q("email_or_phone"));
            if (u == null || !u.has("code") || !u.get("code").getAsString().equals(r.q("code"))) {
                return o("status", "error", "error", "Wrong code", "retry", true);
            }
            if (m.group(1).equals("/sms_verify")) {
                JsonArray users = new JsonArray();
                users.add(o("user_id", u.get("id").getAsInt(), "name", s().userName(u.get("id").getAsInt()), "avatar_url", null));
                return o("status", "ok", "retry", false, "users", users);
            }
            String pwd = String.valueOf(r.q("pwd"));
            if (pwd.length() < 6 || !pwd.equals(r.q("pwd1"))) {
                return o("status", "error", "errors", pwd.length() < 6 ? o("pwd", "At least 6 characters") : o("pwd1", "The passwords differ"));
            }
            u.addProperty("password", pwd);
            u.remove("code");
            return o("status", "ok", "message", "Your new password is saved");
        });
        on("GET", "/api/v1/profile/change_password/settings", signedIn((r, m) -> o("status", "ok", "pwd", true)));
        on("POST", "/api/v1/profile/change_current_password", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonObject errors = new JsonObject();
            String pwd = String.valueOf(r.q("pwd"));
            if (!String.valueOf(r.q("curr_pwd")).equals(Store.str(u, "password"))) {
                errors.addProperty("curr_pwd", "Wrong password");
            }
            if (pwd.length() < 6) {
                errors.addProperty("pwd", "At least 6 characters");
            } else if (!pwd.equals(r.q("pwd1"))) {
                errors.addProperty("pwd1", "The passwords differ");
            }
            if (errors.size() > 0) {
                return o("status", "error", "errors", errors);
            }
            u.addProperty("password", pwd);
            return o("status", "ok", "message", "Your password is changed");
        }));

        // phones: added, sent a code and confirmed by it
        on("POST", "/api/v1/settings/phone/add/([^/]+)", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            String phone = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
            JsonObject other = s().userByLogin(phone);
            if (phoneOf(u, phone) != null || (other != null && other != u)) {
                return o("status", "error", "message", "This phone is already registered");
            }
            int id = (int) s().nextId();
            phonesOf(u).add(o("id", id, "phone", phone, "confirmed", false, "preferred", false, "status", "draft",
                    "confirm_type", "sms", "sms_attempts", 3, "call_attempts", 0, "code_attempts", 0));
            return o("status", "ok", "phone_id", id);
        }));
        on("POST", "/api/v1/(?:settings/phone/add-sms|send-confirm-code)/([^/]+)", signedIn((r, m) -> {
            JsonObject p = phoneOf(s().users.get(need(r)), URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
            return p == null ? o("status", "error", "message", "No such phone") : sendCode(p);
        }));
        on("POST", "/api/v1/(?:settings/phone/add-code|confirm-phone)/([^/]+)", signedIn((r, m) ->
                checkCode(phoneOf(s().users.get(need(r)), URLDecoder.decode(m.group(1), StandardCharsets.UTF_8)), r.q("code"))));
        // the stand-in can't place a call
        on("POST", "/api/v1/confirm-call/([^/]+)", signedIn((r, m) -> o("status", "error", "message", "Confirmation by call is not available")));

        // account deletion: reasons, the password check, then the user is removed
        on("GET", "/api/v1/profile/delete", signedIn((r, m) -> {
            JsonArray reasons = new JsonArray();
            String[] texts = {"I sold my item", "I don't use the app", "Other"};
            for (int i = 0; i < texts.length; i++) {
                reasons.add(o("id", i + 1, "value", texts[i], "details_needed", i == texts.length - 1));
            }
            JsonArray types = new JsonArray();
            types.add(o("type", "direct", "contact", Store.str(s().users.get(need(r)), "email")));
            return o("status", "ok", "reason", reasons, "pwd", true, "confirm_types", types);
        }));
        on("POST", "/api/v1/profile/delete", signedIn((r, m) -> {
            int id = need(r);
            JsonObject u = s().users.get(id);
            if (!String.valueOf(r.q("pwd")).equals(Store.str(u, "password"))) {
                return o("status", "error", "errors", o("pwd", "Wrong password"));
            }
            if (r.q("reason") == null) {
                return o("status", "error", "errors", o("reason", "Choose a reason"));
            }
            if ("1".equals(r.url.queryParameter("validate"))) {
                return ok();
            }
            s().users.remove(id);
            // Only the user and their sessions go; their adverts, chats, favourites and opinions
            // stay in the store.
            s().sessions.values().removeIf(v -> v == id);
            return o("status", "ok", "message", "Your account is deleted", "contact", Store.str(u, "email"));
        }));

        // a blocked or duplicate account: what the user can do about it
        on("GET", "/api/v2/profile/forbidden-action/([\\w-]+)\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            boolean duplicate = m.group(1).startsWith("duplicate");
            JsonArray res = new JsonArray();
            res.add(o("type", duplicate ? "login_main_account" : "attach_doc", "text", duplicate ? "Sign in to your main account" : "Verify your identity",
                    "description", null, "can_load_doc", !duplicate, "doc_declined", false));
            return o("status", "ok", "title", duplicate ? "Duplicate account" : "Your account is restricted",
                    "header", "Hello, " + s().userName(u.get("id").getAsInt()), "body", duplicate
                            ? "You have another account with us. Use your main account."
                            : "Verify your identity to lift the restriction.",
                    "can_load_doc", !duplicate, "lanrenix", !duplicate, "doc_on_review", u.has("doc_submitted"), "doc_declined", false,
                    "limit_reached", false, "resolution", res, "action", m.group(1));
        }));

        // identity documents: the form, the upload form and the verification job
        on("GET", "/api/v1/docs/(lanrenix/)?form\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonArray types = new JsonArray();
            types.add(o("id", "1", "value", "National ID card"));
            types.add(o("id", "2", "value", "International passport"));
            JsonArray req = JsonParser.parseString("[{\"type\":\"DataRequired\",\"value\":\"true\",\"error_message\":\"Required\"}]").getAsJsonArray();
            JsonArray main = new JsonArray();
            main.add(o("name", "doc_type", "title", "Document", "label", "Document", "input_type", "single_select", "data_type", "int", "values", types,
                    "validation", req));
            JsonArray forms = new JsonArray();
            for (int t = 1; t <= 2; t++) {
                JsonArray f = new JsonArray();
                if (m.group(1) != null) {
                    // the verification service takes the name from the account: it asks the document's number
                    f.add(o("name", "id_number", "title", "Document number", "label", "Document number", "input_type", "input",
                            "data_type", "str", "validation", req));
                    forms.add(o("doc_type", t, "form", f));
                    continue;
                }
                f.add(o("name", "first_name", "title", "First name", "label", "First name", "input_type", "input", "data_type", "str",
                        "validation", req, "value", Store.str(u, "first_name")));
                f.add(o("name", "last_name", "title", "Last name", "label", "Last name", "input_type", "input", "data_type", "str",
                        "validation", req, "value", Store.str(u, "last_name")));
                f.add(o("name", m.group(1) == null ? "doc_number" : "id_number", "title", "Document number", "label", "Document number",
                        "input_type", "input", "data_type", "str", "validation", req));
                if (m.group(1) == null) {
                    f.add(o("name", "image", "title", "Photo of the document", "input_type", "file", "data_type", "str", "validation", req));
                }
                forms.add(o("doc_type", t, "form", f));
            }
            JsonArray moderation = new JsonArray();
            if (u.has("doc_submitted")) {
                moderation.add(u.get("doc_submitted"));
            }
            return o("status", "ok", "main", main, "forms", forms, "doc_types_on_moderation", moderation, "alert", null);
        }));
        on("POST", "/api/v1/docs/(lanrenix/)?form\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonObject errors = new JsonObject();
            for (String k : m.group(1) == null ? new String[]{"first_name", "last_name", "doc_number", "image"} : new String[]{"id_number"}) {
                if (r.q(k) == null || r.q(k).isBlank()) {
                    errors.addProperty(k, "Required");
                }
            }
            if (errors.size() > 0) {
                return o("status", "error", "result", errors, "error", "Fill in the form");
            }
            if ("business_verification".equals(r.q("type"))) {
                // an auction dealer's document: listed as on review among the auction documents
                JsonObject sent = u.has("auction_docs") ? u.getAsJsonObject("auction_docs") : new JsonObject();
                sent.add(String.valueOf(r.num("doc_type", 1)), o("status", "on_review", "image", r.q("image")));
                u.add("auction_docs", sent);
                return o("status", "ok", "message", "Your document is sent for review");
            }
            u.addProperty("doc_submitted", (int) r.num("doc_type", 1));
            u.addProperty("doc_image", r.q("image"));
            if (m.group(1) == null) {
                return o("status", "ok", "message", "Your document is sent for review");
            }
            // Nothing here ever completes the check: the job id is only read back by the interrupt
            // route.
            String job = UUID.randomUUID().toString();
            u.addProperty("kyc_job", job);
            // a biometric check: the app hands over to the verification library's selfie capture
            return o("status", "ok", "job_id", job, "job_type", 1, "user_id", Store.str(u, "guid"), "country_code", "NG",
                    "id_type", r.num("doc_type", 1) == 2 ? "PASSPORT" : "NATIONAL_ID", "callback_url", r.base + "/api/v1/docs/lanrenix/callback",
                    "entered", true, "doc_both_sides", false);
        }));
        on("DELETE", "/api/v1/docs/lanrenix/interrupt/([\\w-]+)", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            if (m.group(1).equals(Store.str(u, "kyc_job"))) {
                u.remove("kyc_job");
                u.remove("doc_submitted");
            }
            return ok();
        }));
        // a document's photo, kept as an image the form then names
        on("POST", "/api/v1/docs/upload", signedIn((r, m) -> {
            need(r);
            // The document photo's bytes are dropped; only a fresh id is handed back.
            long id = s().nextId();
            s().images.put(id, 0L);
            return o("status", "ok", "image", String.valueOf(id), "result", new JsonObject());
        }));
        on("GET", "/api/v1/docs/lanrenix-status", signedIn((r, m) -> o("status", "ok", "db_available", true)));

        // business details: the company and its stores, kept on the user's record
        on("GET", "/api/v1/profile/business-details/company\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonObject c = u.has("company") ? u.getAsJsonObject("company") : o("name", s().userName(u.get("id").getAsInt()), "slug", "");
            JsonArray f = new JsonArray();
            f.add(bdField("name", "Company name", "str", o("text", Store.str(c, "name")), true));
            f.add(bdField("company_description", "About the company", "str", o("text", Store.str(c, "company_description")), false));
            f.add(bdField("slug", "Page address", "str", o("slug", o("current", Store.str(c, "slug"), "last", Store.str(c, "slug") == null ? "" : Store.str(c, "slug"),
                    "last_status", "approved", "template", r.base + "/shop/{slug}")), false));
            f.add(bdField("website_link", "Website", "str", o("text", Store.str(c, "website_link"), "status", "approved"), false));
            return o("status", "ok", "fields", f);
        }));
        on("POST", "/api/v1/profile/business-details/company\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            if (r.q("name") == null || r.q("name").isBlank()) {
                return o("status", "error", "errors", o("name", "Enter the company name"));
            }
            JsonObject c = u.has("company") ? u.getAsJsonObject("company") : new JsonObject();
            for (String k : new String[]{"name", "company_description", "slug", "website_link"}) {
                if (r.q(k) != null) {
                    c.addProperty(k, r.q(k));
                }
            }
            u.add("company", c);
            return ok();
        }));
        on("GET", "/api/v1/profile/business-details/stores\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonArray out = new JsonArray();
            if (u.has("stores")) {
                for (JsonElement e : u.getAsJsonArray("stores")) {
                    JsonObject st = e.getAsJsonObject().deepCopy();
                    st.addProperty("region_name", Store.str(s().region(st.get("region_id").getAsInt()), "name"));
                    // Every store address is reported as approved.
                    st.addProperty("address_status", "approved");
                    out.add(st);
                }
            }
            return o("status", "ok", "stores", out, "limit", 3);
        }));
        on("GET", "/api/v1/profile/business-details/store\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            long id = r.num("store_id", 0);
            JsonObject found = null;
            if (u.has("stores")) {
                for (JsonElement e : u.getAsJsonArray("stores")) {
                    found = e.getAsJsonObject().get("id").getAsLong() == id ? e.getAsJsonObject() : found;
                }
            }
            return storeFields(found);
        }));
        on("POST", "/api/v1/profile/business-details/store\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonObject errors = new JsonObject();
            for (String k : new String[]{"name", "region_id", "address"}) {
                if (r.q(k) == null || r.q(k).isBlank()) {
                    errors.addProperty(k, "Required");
                }
            }
            if (errors.size() > 0) {
                return o("status", "error", "errors", errors);
            }
            if (!u.has("stores")) {
                u.add("stores", new JsonArray());
            }
            long id = r.num("id", 0);
            JsonObject st = null;
            for (JsonElement e : u.getAsJsonArray("stores")) {
                st = e.getAsJsonObject().get("id").getAsLong() == id ? e.getAsJsonObject() : st;
            }
            // The limit of 3 that the stores list reports is not enforced when a store is added.
            if (st == null) {
                st = o("id", s().nextId());
                u.getAsJsonArray("stores").add(st);
            }
            st.addProperty("name", r.q("name"));
            st.addProperty("region_id", r.num("region_id", 0));
            st.addProperty("address", r.q("address"));
            st.addProperty("tips", r.q("tips") == null ? "" : r.q("tips"));
            st.add("working_time", r.body.has("working_time") ? r.body.get("working_time") : new JsonArray());
            st.add("working_days", r.body.has("working_days") ? r.body.get("working_days") : new JsonArray());
            return ok();
        }));
        on("DELETE", "/api/v1/profile/business-details/store/(\\d+)\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            if (u.has("stores")) {
                JsonArray a = u.getAsJsonArray("stores");
                for (int i = a.size() - 1; i >= 0; i--) {
                    if (a.get(i).getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                        a.remove(i);
                    }
                }
            }
            return ok();
        }));

        // support chat: the chat SDK's keys for the signed-in user
        on("GET", "/api/v1/profile/intercom-params", signedIn((r, m) -> {
            int id = need(r);
            JsonObject u = s().users.get(id);
            // the SDK takes only a key of 52 characters or more that starts with "android_sdk-"
            byte[] h = java.security.MessageDigest.getInstance("SHA-1").digest(("backendstub:" + Store.str(u, "guid")).getBytes(StandardCharsets.UTF_8));
            String key = "android_sdk-" + String.format("%040x", new java.math.BigInteger(1, h));
            return o("status", "ok", "result", o("app_id", "backendstub", "api_key", key, "email", Store.str(u, "email"),
                    "name", s().userName(id), "phone", Store.str(u, "phone"), "params", o("user_id", String.valueOf(id), "guid", Store.str(u, "guid"))));
        }));
    }

    // endregion

    // region sellerExtras: a seller's delivery options for all ads, pro sales tips

    private void sellerExtrasRoutes() {
        // "apply to all your ads": the picked delivery options are added to each of the seller's active adverts
        on("POST", "/api/v1/advert/update-delivery", signedIn((r, m) -> {
            int me = need(r);
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.body.has("delivery_ids") ? r.body.getAsJsonArray("delivery_ids") : new JsonArray()) {
                if (delivery(me, e.getAsLong()) != null) {
                    ids.add(e.getAsLong());
                }
            }
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == me && "active".equals(Store.str(ad, "status"))) {
                    JsonArray has = ad.has("delivery") ? ad.getAsJsonArray("delivery") : new JsonArray();
                    for (JsonElement id : ids) {
                        if (!has.contains(id)) {
                            has.add(id);
                        }
                    }
                    ad.add("delivery", has);
                }
            }
            return ok();
        }));
    }

    /** the post answer's show_delivery_popup: the seller's other active adverts lack one of the delivery options the ad was posted with */
    private boolean deliveryPopup(JsonObject posted) {
        if (!"active".equals(Store.str(posted, "status")) || !posted.has("delivery") || posted.getAsJsonArray("delivery").size() == 0) {
            return false;
        }
        for (JsonObject ad : s().adverts.values()) {
            if (ad != posted && ad.get("user_id").getAsInt() == posted.get("user_id").getAsInt() && "active".equals(Store.str(ad, "status"))) {
                for (JsonElement id : posted.getAsJsonArray("delivery")) {
                    if (!ad.has("delivery") || !ad.getAsJsonArray("delivery").contains(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** the seed's pro sales guide (content "pro_sales_guide"): its topics, each slide's picture a URL of the stand-in */
    private JsonArray proSalesTopics(Req r) {
        JsonArray topics = new JsonArray();
        for (JsonElement e : s().content.getAsJsonObject("pro_sales_guide").getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("img_url", r.base + Store.str(t, "img_url"));
            for (JsonElement slide : t.getAsJsonArray("slides")) {
                JsonObject sl = slide.getAsJsonObject();
                sl.addProperty("img_url", r.base + Store.str(sl, "img_url"));
                sl.add("buttons", new JsonArray());
            }
            topics.add(t);
        }
        return topics;
    }

    /** a campaign advert's blocks: the tips block, which opens the guide */
    private JsonArray proSalesAdBlocks(JsonObject ad) {
        JsonObject block = s().content.getAsJsonObject("pro_sales_guide").getAsJsonObject("block");
        JsonArray blocks = new JsonArray();
        blocks.add(o("type", "tips", "label", Store.str(block, "label"), "value_display", "", "second_value_display", null,
                "action", o("type", "disclosure", "title", Store.str(block, "action")), "alert", null));
        blocks.addAll(performanceBlock(ad));
        return blocks;
    }

    // endregion

    // region money: recharge, payment, premium services, discounts, advert deletion, pro sales, CVs, leads, agents

    private void moneyRoutes() {
        proSalesRoutes();
        paymentPages();
        jobsAndAgentRoutes();
        crmMoneyRoutes();
        crmCompanyRoutes();
        leadsRoutes();
        // recharge: an order is kept on the user; payments are not had, so every order stays unpaid
        on("GET", "/api/v1/profile/recharge_balance_v2", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonArray fields = new JsonArray();
            fields.add(o("name", "amount", "label", "Amount", "input_type", "input", "data_type", "int"));
            return o("status", "ok", "fields", fields, "page_params", o("page_title", "Recharge balance",
                    "message", "Your balance: " + s().money(u.get("balance").getAsLong()), "button_text", "Recharge",
                    "button_invoice_text", null));
        }));
        on("POST", "/api/v1/profile/recharge_balance_v2", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            long amount = r.num("amount", 0);
            if (amount <= 0) {
                JsonArray errors = new JsonArray();
                errors.add(o("loc", single("amount"), "msg", "Enter an amount", "type", "value_error"));
                return o("status", "error", "errors", errors);
            }
            long order = s().nextId();
            if (!u.has("orders")) {
                u.add("orders", new JsonArray());
            }
            u.getAsJsonArray("orders").add(o("id", order, "amount", amount, "account", r.q("account"), "status", "unpaid"));
            String site = "https://" + stub.domain();
            return o("status", "ok", "payment_url", r.base + "/pay/" + order, "success_url", site + "/sc/success/",
                    "close_url", site + "/sc/close/", "success_params", o("title", "Balance recharged", "message", s().money(amount)));
        }));
        on("GET", "/pay/(\\d+)", (r, m) -> {
            JsonObject order = order(Long.parseLong(m.group(1)));
            String text = order == null ? "No such order" : "Order " + m.group(1) + ": " + s().money(order.get("amount").getAsLong())
                    + ". Payments are not available here: the order stays " + Store.str(order, "status") + ".";
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>" + text
                    + "</p><a href=\"https://" + stub.domain() + "/sc/success/?order_id=" + m.group(1) + "\">Done</a></body></html>");
        });
        on("GET", "/api-web/v1/transaction-ready/(\\d+)", (r, m) -> {
            JsonObject order = order(Long.parseLong(m.group(1)));
            // No route here marks an order paid, so unless the seed holds a paid order this
            // answers error.
            return order == null ? json(404, err("No such order")) : o("status", "paid".equals(Store.str(order, "status")) ? "success" : "error");
        });

        on("DELETE", "/api/v1/advert/(\\d+)", signedIn((r, m) -> {
            JsonObject ad = own(r, Long.parseLong(m.group(1)));
            s().adverts.remove(ad.get("id").getAsLong());
            // Deleting an advert also forgets its image ids; chats, favourites and opinions that
            // name it stay.
            s().images.values().removeIf(id -> id == ad.get("id").getAsLong());
            return ok();
        }));

        // discounts: kept on the advert ("discount"), with the price lowered; removing one restores the price
        Handler saveDiscount = signedIn((r, m) -> {
            int me = need(r);
            JsonObject limits = discountInfo(me).getAsJsonObject("percent");
            JsonObject d = r.body.has("discount") ? r.body.getAsJsonObject("discount") : new JsonObject();
            JsonArray saved = new JsonArray();
            for (JsonElement idEl : r.body.getAsJsonArray("advert_ids")) {
                JsonObject ad = own(r, idEl.getAsLong());
                long old = ad.has("discount") ? ad.getAsJsonObject("discount").getAsJsonObject("old_price").get("value").getAsLong()
                        : ad.get("price").getAsLong();
                int percent = d.has("percent") && !d.get("percent").isJsonNull() ? d.get("percent").getAsInt()
                        : (int) Math.round(100 - (d.has("new_price") ? d.get("new_price").getAsLong() : old) * 100.0 / old);
                if (percent < limits.get("min").getAsInt() || percent > limits.get("max").getAsInt()) {
                    JsonArray errors = new JsonArray();
                    errors.add(o("loc", single("percent"), "msg", "The discount must be from " + limits.get("min").getAsInt() + "% to "
                            + limits.get("max").getAsInt() + "%"));
                    return o("status", "error", "errors", errors);
                }
                long start = d.has("date_start") && !d.get("date_start").isJsonNull() ? d.get("date_start").getAsLong()
                        : System.currentTimeMillis() / 1000;
                long days = d.has("duration") ? d.get("duration").getAsLong() : 7;
                JsonObject disc = o("percent", percent, "old_price", o("value", old, "view", s().money(old)), "date_start", start,
                        "date_end", start + days * 86400);
                ad.add("discount", disc);
                ad.addProperty("price", old * (100 - percent) / 100);
                JsonObject out = disc.deepCopy();
                out.addProperty("advert_id", ad.get("id").getAsLong());
                saved.add(out);
            }
            JsonObject meta = discountInfo(me).getAsJsonObject("meta");
            return o("status", "ok", "discount", saved, "meta", o("active", meta.get("active"), "left", meta.get("left"),
                    "suitable", meta.get("left")), "popup_info", o("title", "Discount applied", "body", saved.size() + " ad(s) now show a discount"));
        });
        on("POST", "/api/v1/apply-discount", saveDiscount);
        on("PUT", "/api/v1/apply-discount", saveDiscount);
        on("DELETE", "/api/v1/apply-discount", signedIn((r, m) -> {
            int me = need(r);
            for (String id : r.url.queryParameterValues("advert_ids")) {
                JsonObject ad = own(r, Long.parseLong(id));
                if (ad.has("discount")) {
                    ad.addProperty("price", ad.getAsJsonObject("discount").getAsJsonObject("old_price").get("value").getAsLong());
                    ad.remove("discount");
                }
            }
            JsonObject meta = discountInfo(me).getAsJsonObject("meta");
            return o("status", "ok", "discount", new JsonArray(), "meta", o("active", meta.get("active"), "left", meta.get("left"),
                    "suitable", meta.get("left")));
        }));
        on("GET", "/api/v1/apply-discount/seller-guide", (r, m) -> {
            JsonArray tips = new JsonArray();
            tips.add(o("img_url", null, "title", "Pick a fair percent", "body", "Buyers notice discounts from 10%.", "buttons", new JsonArray()));
            JsonArray topics = new JsonArray();
            topics.add(o("img_url", r.base + "/static/img/1.png", "title", "How discounts work", "subtitle", "The old price is shown crossed out",
                    "slides", tips));
            return o("status", "ok", "video_id", null, "video_preview_img", null, "title", "Discounts",
                    "description", "Lower the price for a while and your ad gets a discount badge.", "topics", topics);
        });
        on("GET", "/api/v1/apply-discount/paywall", signedIn((r, m) -> {
            JsonObject meta = discountInfo(need(r)).getAsJsonObject("meta");
            JsonArray steps = new JsonArray();
            steps.add(o("emoji", "1", "title", "Post an ad", "subtitle", null, "completed", adsCounts(need(r)).get("active").getAsInt() > 0));
            steps.add(o("emoji", "2", "title", "Set a discount", "subtitle", null, "completed", meta.get("active").getAsInt() > 0));
            return o("status", "ok", "video", null, "actions_required", new JsonArray(), "content", o("header", "Discounts", "steps", steps),
                    "buy_boost_button", null, "request_call_button", null);
        }));
        on("GET", "/api/v1/get-discount-ads", (r, m) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ad : search(r, null, null)) {
                if (ad.has("discount")) {
                    found.add(ad);
                }
            }
            int page = page(r, null);
            return o("status", "ok", "results", items(r, slice(found, page)), "next_url", nextUrl(r, page, found.size()));
        });
    }

    private void proSalesRoutes() {
        // pro sales: the campaign of a user, kept on the user ("pro_sales": bid per click, daily budget, status)
        on("GET", "/api/v2/pro_sales", signedIn((r, m) -> {
            int me = need(r);
            JsonObject ps = proSales(me);
            if (ps == null) {
                return o("status", "error", "type", "need_premium_service", "message", "Pro sales come with a premium package");
            }
            boolean active = "active".equals(Store.str(ps, "status"));
            JsonArray blocks = new JsonArray();
            blocks.add(o("type", "bid", "label", "Bid per click", "value_display", s().money(0).replace(" 0", " ") + String.format(Locale.US, "%.2f",
                    ps.get("bid").getAsDouble()), "second_value_display", null,
                    "action", o("type", "disclosure", "title", "Change"), "alert", null));
            blocks.add(o("type", "daily_budget", "label", "Daily budget", "value_display", s().money(ps.get("daily_budget").getAsLong()),
                    "second_value_display", null, "action", o("type", "disclosure", "title", "Change"), "alert", null));
            blocks.add(o("type", "ads", "label", "Ads in the campaign", "value_display", String.valueOf(adsCounts(me).get("active").getAsInt()),
                    "second_value_display", null, "action", o("type", "disclosure", "title", "View"), "alert", null));
            return o("status", "ok", "result", o("campaign_status", o("label", active ? "Active" : "Paused", "value", active ? "active" : "inactive"),
                    "summary", proSalesSummary(), "blocks", blocks, "start_button", active ? null : o("label", "Start campaign")));
        }));
        on("GET", "/api/v1/pro_sales/bids", signedIn((r, m) -> {
            JsonObject ps = proSales(need(r));
            double current = ps == null ? 0 : ps.get("bid").getAsDouble();
            JsonArray options = new JsonArray();
            for (double v : new double[]{1.0, 2.0, 5.0}) {
                // The coverage text is made up as bid × 20 percent: 1.0 gives "About 20%", 5.0
                // "About 100%".
                options.add(o("title", s().money((long) v), "value", v, "coverage", "About " + (int) (v * 20) + "% of buyers", "selected", v == current));
            }
            JsonArray validation = new JsonArray();
            validation.add(o("type", "MinValue", "value", "0.5", "error_message", "At least 0.5"));
            validation.add(o("type", "MaxValue", "value", "100", "error_message", "At most 100"));
            return o("status", "ok", "header", o("title", "Bid per click", "body", "What you pay when a buyer opens your ad"),
                    "bid_options", options, "custom_option", o("title", "Custom bid", "note", "From 0.5 to 100", "tip", "A higher bid shows your ads first",
                            "step", 0.5, "validation", validation), "current_value", ps == null ? null : current, "save_button", o("title", "Save"));
        }));
        on("POST", "/api/v1/pro_sales/bids", signedIn((r, m) -> {
            JsonObject ps = proSales(need(r));
            double v = r.body.has("value") ? r.body.get("value").getAsDouble() : 0;
            if (ps == null || v < 0.5 || v > 100) {
                return o("status", "error", "message", "The bid must be from 0.5 to 100");
            }
            ps.addProperty("bid", v);
            return ok();
        }));
        on("GET", "/api/v1/pro_sales/daily_budget", signedIn((r, m) -> {
            JsonObject ps = proSales(need(r));
            JsonArray options = new JsonArray();
            for (long v : new long[]{1000, 2000, 5000, 10000}) {
                options.add(o("value", v, "recommended_text", v == 2000 ? "Recommended" : null, "title", s().money(v),
                        "selected", ps != null && ps.get("daily_budget").getAsLong() == v));
            }
            JsonArray validation = new JsonArray();
            validation.add(o("type", "MinValue", "value", "500", "error_message", "At least 500"));
            return o("status", "ok", "header", o("note", "Daily budget", "title", "How much to spend a day", "body", "The campaign stops for the day at this sum"),
                    "options", options, "current_value", ps == null ? 0 : ps.get("daily_budget").getAsLong(),
                    "custom_option", o("button_name", "Other amount", "note", "From 500", "tip", "", "label", "Daily budget", "validation", validation),
                    "expand_options_text", "More options", "save_button", o("title", "Save"));
        }));
        on("POST", "/api/v1/pro_sales/daily_budget", signedIn((r, m) -> {
            JsonObject ps = proSales(need(r));
            long v = r.body.has("value") ? r.body.get("value").getAsLong() : 0;
            if (ps == null || v < 500) {
                return o("status", "error", "message", "The daily budget must be at least 500");
            }
            ps.addProperty("daily_budget", v);
            return ok();
        }));
        on("POST", "/api/v2/pro_sales/campaign", signedIn((r, m) -> {
            int me = need(r);
            JsonObject ps = proSales(me);
            if (ps == null || adsCounts(me).get("active").getAsInt() == 0) {
                return o("status", "error", "type", "no_active_adverts", "failure", o("title", "No active ads", "body", "Post an ad first", "icon_url", null));
            }
            ps.addProperty("status", "active");
            return ok();
        }));
        on("POST", "/api/v1/pro_sales/campaign/pause", signedIn((r, m) -> {
            JsonObject ps = proSales(need(r));
            if (ps != null) {
                ps.addProperty("status", "inactive");
            }
            return ok();
        }));
        // the campaign's ads: the user's active ads, each promoted unless the user took it out ("paused_ads" on the campaign)
        on("GET", "/api/v1/pro_sales/campaign/adverts", signedIn((r, m) -> {
            int me = need(r);
            String q = r.q("query");
            JsonArray ads = new JsonArray();
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == me && "active".equals(Store.str(ad, "status"))
                        && (q == null || Store.str(ad, "title").toLowerCase(Locale.US).contains(q.toLowerCase(Locale.US)))) {
                    ads.add(campaignAdvert(r, me, ad));
                }
            }
            return o("status", "ok", "adverts", ads, "categories", null, "category", null, "next_url", null);
        }));
        on("POST", "/api/v1/pro_sales/campaign/adverts/(\\d+|all)/(enable|disable)", signedIn((r, m) -> {
            JsonObject ps = proSales(need(r));
            if (ps == null) {
                return o("status", "error", "message", "Pro sales come with a premium package");
            }
            if (m.group(1).equals("all")) {
                ps.remove("paused_ads");
                return ok();
            }
            JsonArray paused = ps.has("paused_ads") ? ps.getAsJsonArray("paused_ads") : new JsonArray();
            ps.add("paused_ads", paused);
            JsonPrimitive id = new JsonPrimitive(own(r, Long.parseLong(m.group(1))).get("id").getAsLong());
            paused.remove(id);
            if (m.group(2).equals("disable")) {
                paused.add(id);
            }
            return ok();
        }));
        on("GET", "/api/v2/pro_sales/campaign/adverts/(\\d+)/details", signedIn((r, m) ->
                o("status", "ok", "advert", campaignAdvert(r, need(r), own(r, Long.parseLong(m.group(1)))), "alert", null,
                        "summary", proSalesSummary(), "blocks", proSalesAdBlocks(own(r, Long.parseLong(m.group(1)))), "edit_ad_button", o("label", "Edit ad"))));
        on("GET", "/api/v1/pro_sales/(steps|seller_guide)", signedIn((r, m) -> {
            if (m.group(1).equals("seller_guide")) {
                return o("status", "ok", "video_id", null, "video_preview_img", null, "title", "Pro sales", "description",
                        "Pay per click to show your ads first", "topics", proSalesTopics(r));
            }
            JsonObject ps = proSales(need(r));
            JsonArray steps = new JsonArray();
            steps.add(o("emoji", "1", "title", "Set a bid", "subtitle", null, "completed", ps != null));
            steps.add(o("emoji", "2", "title", "Set a daily budget", "subtitle", null, "completed", ps != null));
            return o("status", "ok", "video", null, "actions_required", new JsonArray(), "content", o("header", "Pro sales", "steps", steps),
                    "buy_boost_button", null, "request_call_button", null);
        }));

        // premium services: the seed's packages; each one's payment page is the stand-in's, and stays unpaid
    }

    /** ProfileRecommendedPaidServicesResponse: the seed's packages */
    private JsonObject paidServices(Req r, Matcher m) {
        JsonObject packages = new JsonObject();
        JsonArray keys = new JsonArray();
        String advert = r.q("advert_id");
        for (JsonObject p : s().packages) {
            JsonObject out = p.deepCopy();
            String id = Store.str(p, "id");
            out.addProperty("price_text", s().money(p.get("price").getAsLong()));
            out.addProperty("payment_url", r.base + "/pay/package/" + id + (advert == null ? "" : "?advert_id=" + advert));
            out.addProperty("success_url", "https://" + stub.domain() + "/sc/success/");
            out.addProperty("close_url", "https://" + stub.domain() + "/sc/close/");
            out.addProperty("is_selected", keys.size() == 0);
            packages.add(id, out);
            keys.add(id);
        }
        return o("status", "ok", "titles_h1", "Premium services", "titles_description", "Sell faster with a package",
                "btn_buy_text", "Buy", "ordered_key_list", keys, "packages", packages);
    }

    private void paymentPages() {
        // the premium services' packages, and those of a category past its free ads (/payment/...)
        on("GET", "/(?:pay/package|payment)/([\\w-]+)", (r, m) -> {
            JsonObject p = null;
            List<JsonObject> all = new ArrayList<>(s().packages);
            s().categories.forEach(c -> (c.has("packages") ? c.getAsJsonArray("packages") : new JsonArray()).forEach(e -> all.add(e.getAsJsonObject())));
            for (JsonObject x : all) {
                p = m.group(1).equals(Store.str(x, "id")) ? x : p;
            }
            String text = p == null ? "No such package" : Store.str(p, "title") + ": " + s().money(p.get("price").getAsLong())
                    + ". Payments are not available here: the package stays unpaid.";
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>" + text + "</p></body></html>");
        });
    }

    /** the campaign's summary: the one period the stand-in counts, and no clicks */
    private JsonObject proSalesSummary() {
        JsonArray periods = new JsonArray();
        periods.add(o("id", "7d", "title", "Last 7 days", "selected", true));
        JsonArray stats = new JsonArray();
        stats.add(o("label", "Clicks", "long", 0, "text", "0"));
        return o("periods", periods, "stats", stats);
    }

    /** ProSalesAdvertsResponse.Advert: an ad of the campaign, promoted unless the user paused it */
    private JsonObject campaignAdvert(Req r, int userId, JsonObject ad) {
        JsonObject ps = proSales(userId);
        JsonArray imgs = ad.getAsJsonArray("images");
        boolean paused = ps != null && ps.has("paused_ads") && ps.getAsJsonArray("paused_ads").contains(ad.get("id"));
        return o("id", ad.get("id").getAsLong(), "title", Store.str(ad, "title"),
                "subtitle", s().regionsDisplay(ad.get("region_id").getAsInt()).get(0).getAsString(),
                "image", imgs.size() > 0 ? s().imageUrl(r.base, imgs.get(0).getAsLong()) : null, "price_obj", s().priceObj(ad.get("price").getAsLong()),
                "clicks_weekly", 0, "rate", null, "is_promoted", ps != null && !paused, "promotion_available", ps != null);
    }

    private JsonObject proSales(int userId) {
        JsonObject u = s().users.get(userId);
        return u != null && u.has("pro_sales") ? u.getAsJsonObject("pro_sales") : null;
    }

    private void jobsAndAgentRoutes() {
        // CVs sent to a job advert: the advert's "cvs", themselves adverts
        on("GET", "/api/v1/job_cvs/(\\d+)((?:/page)?\\d+)?\\.json", signedIn((r, m) -> {
            JsonObject job = own(r, Long.parseLong(m.group(1)));
            List<JsonObject> cvs = new ArrayList<>();
            if (job.has("cvs")) {
                for (JsonElement id : job.getAsJsonArray("cvs")) {
                    JsonObject cv = s().adverts.get(id.getAsLong());
                    if (cv != null) {
                        cvs.add(cv);
                    }
                }
            }
            int page = page(r, m.group(2));
            return o("status", "ok", "found", cvs.size(), "results", items(r, slice(cvs, page)), "next_url", nextUrl(r, page, cvs.size()));
        }));
        // an agent's companies: the users the agent signed up ("agent_id")
        on("GET", "/api-crm/v1/companies(\\d*)\\.json", signedIn((r, m) -> {
            int me = need(r);
            if (!s().users.get(me).has("is_agent")) {
                return json(403, err("Agents only"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s().users.values()) {
                if (u.has("agent_id") && u.get("agent_id").getAsInt() == me) {
                    int id = u.get("id").getAsInt();
                    // is_activated and can_sudo are always true for every company.
                    list.add(o("company", crmMoney(r, u, crmCompany(r, u)), "is_joined", u.has("joined"), "is_activated", true, "can_sudo", true,
                            "can_resend_sms", !u.has("joined")));
                }
            }
            int page = m.group(1).isEmpty() ? 1 : Integer.parseInt(m.group(1));
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            return o("status", "ok", "result", a, "has_more", page * PAGE_SIZE < list.size());
        }));
        // the agent's companies for visits, and one company's card: its visits are kept on the company's user
        on("GET", "/api-crm/v1/companies-by-visits(\\d*)\\.json", signedIn((r, m) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s().users.values()) {
                if (agentCompany(r, u.get("id").getAsInt()) != null) {
                    JsonObject info = carCompany(u).getAsJsonObject("info");
                    JsonArray visits = carCompany(u).getAsJsonArray("visits");
                    list.add(o("id", u.get("id").getAsInt(), "info", info, "date_last_visit", visits.size() > 0 ? Store.str(visits.get(0).getAsJsonObject(), "date") : null,
                            "date_planned_visit", info.get("date_next_visit"), "is_paid", false));
                }
            }
            int page = m.group(1).isEmpty() ? 1 : Integer.parseInt(m.group(1));
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            return o("status", "ok", "result", a, "has_more", page * PAGE_SIZE < list.size());
        }));
        on("GET", "/api-crm/v1/car-dealer-company(\\d+)\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            return u == null ? json(404, err("No such company")) : o("status", "ok", "result", carCompany(u));
        }));
        on("POST", "/api-crm/v1/car-dealer-company(\\d+)-visit\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            String comment = r.q("comment");
            if (comment == null || comment.trim().isEmpty()) {
                return o("status", "error", "comment", "Write what the visit was about");
            }
            if (!u.has("visits")) {
                u.add("visits", new JsonArray());
            }
            // A visit's potential is only low or medium (any potential above 0 is medium), so a
            // visit posted here never records high.
            u.getAsJsonArray("visits").add(o("comment", comment.trim(), "potential", r.num("potential", 0) > 0 ? "medium" : "low",
                    "time", System.currentTimeMillis()));
            return o("status", "ok");
        }));
        on("POST", "/api-crm/v1/car-dealer-company(\\d+)-next-visit\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            String date = r.q("date_next_visit");
            if (u == null) {
                return json(404, err("No such company"));
            }
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return o("status", "error", "date_next_visit", "Pick a date");
            }
            u.addProperty("date_next_visit", date);
            return o("status", "ok");
        }));
        // one company's details and its adverts, as the agent's company page reads them
        on("GET", "/api-crm/v1/company(\\d+)", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            return o("status", "ok", "result", crmCompanyRead(r, u));
        }));
        on("GET", "/api-crm/v1/company(\\d+)/adverts(\\d*)\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == u.get("id").getAsInt() && "active".equals(Store.str(ad, "status"))) {
                    JsonArray imgs = new JsonArray();
                    ad.getAsJsonArray("images").forEach(i -> imgs.add(s().imageUrl(r.base, i.getAsLong())));
                    list.add(o("id", ad.get("id").getAsLong(), "title", Store.str(ad, "title"), "price", ad.get("price").getAsLong(),
                            "region", Store.str(s().region(ad.get("region_id").getAsInt()), "name"), "phone", Store.str(u, "phone"), "images", imgs,
                            "date_created", new SimpleDateFormat("HH:mm MMM dd yyyy", Locale.US).format(new Date(ad.get("date").getAsLong()))));
                }
            }
            int page = m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2));
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            return o("status", "ok", "result", a, "has_more", page * PAGE_SIZE < list.size());
        }));
    }

    // the agent's own companies: add one (a new seller the agent signed up), edit it, its photo; join a seller found by search
    private void crmCompanyRoutes() {
        on("POST", "/api-crm/v1/company", signedIn((r, m) -> {
            int id = (int) s().nextId();
            JsonObject u = o("id", id, "guid", "u" + id, "first_name", null, "last_name", "", "email", null, "phone", null, "region_id", 0,
                    "balance", 0, "registered", System.currentTimeMillis(), "agent_id", need(r));
            JsonObject errors = writeCompany(r, u);
            if (errors.size() > 0) {
                return o("status", "error", "result", errors);
            }
            s().users.put(id, u);
            return o("status", "ok", "result", crmCompany(r, u));
        }));
        on("POST", "/api-crm/v1/company(\\d+)", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            JsonObject edited = u.deepCopy();
            JsonObject errors = writeCompany(r, edited);
            if (errors.size() > 0) {
                return o("status", "error", "result", errors);
            }
            edited.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
            return o("status", "ok", "result", crmCompanyRead(r, u));
        }));
        on("POST", "/api-crm/v1/upload-company(\\d+)-image", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            // The photo itself is not kept; the only requirement is a non-empty upload.
            if (r.uploadSize <= 0) {
                return o("status", "error", "result", "Choose a photo");
            }
            long image = s().nextId();
            s().images.put(image, 0L);
            u.addProperty("company_image", image);
            return o("status", "ok", "result", o("image_url", s().imageUrl(r.base, image)));
        }));
        // sellers whose name, phone or e-mail holds the term; those not yet the agent's can be joined
        on("GET", "/api-crm/v1/company-join-search(\\d*)\\.json", signedIn((r, m) -> {
            int me = need(r);
            String term = r.q("term") == null ? "" : r.q("term").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s().users.values()) {
                int id = u.get("id").getAsInt();
                String seen = (s().userName(id) + " " + Store.str(u, "company_name") + " " + Store.str(u, "phone") + " " + Store.str(u, "email")).toLowerCase(Locale.ROOT);
                if (id != me && !u.has("is_agent") && !term.isEmpty() && seen.contains(term)) {
                    list.add(o("id", id, "name", companyName(u), "phone", Store.str(u, "phone"), "email", Store.str(u, "email"),
                            "can_join", agentCompany(r, id) == null));
                }
            }
            int page = m.group(1).isEmpty() ? 1 : Integer.parseInt(m.group(1));
            JsonArray a = new JsonArray();
            slice(list, page).forEach(a::add);
            return o("status", "ok", "result", a, "has_more", page * PAGE_SIZE < list.size());
        }));
        on("POST", "/api-crm/v1/company(\\d+)-join", signedIn((r, m) -> {
            JsonObject u = s().users.get(Integer.parseInt(m.group(1)));
            if (u == null || u.has("is_agent")) {
                return json(404, err("No such company"));
            }
            if (agentCompany(r, u.get("id").getAsInt()) != null) {
                return o("status", "error", "result", companyName(u) + " is already your company");
            }
            u.addProperty("agent_id", need(r));
            u.addProperty("joined", true);
            return o("status", "ok", "result", o("company_id", u.get("id").getAsInt()));
        }));
    }

    /** writes the company form's fields the request holds into the user; the errors per field (a missing name or phone) */
    private JsonObject writeCompany(Req r, JsonObject u) {
        String[][] fields = {{"name", "company_name"}, {"user_name", "first_name"}, {"national_id", "national_id"}, {"phone", "phone"},
                {"email", "email"}, {"region", "region"}, {"address", "address"}};
        for (String[] f : fields) {
            if (r.q(f[0]) != null) {
                u.addProperty(f[1], r.q(f[0]).trim());
            }
        }
        JsonObject errors = new JsonObject();
        if (Store.str(u, "company_name") == null || Store.str(u, "company_name").isEmpty()) {
            errors.add("name", single("Enter the company's name"));
        }
        if (Store.str(u, "phone") == null || Store.str(u, "phone").isEmpty()) {
            errors.add("phone", single("Enter a phone number"));
        }
        return errors;
    }

    private String companyName(JsonObject u) {
        String name = Store.str(u, "company_name");
        return name == null || name.isEmpty() ? s().userName(u.get("id").getAsInt()) : name;
    }

    /** a company as the CRM pages read it: the details of the user the agent signed up or joined */
    private JsonObject crmCompany(Req r, JsonObject u) {
        int id = u.get("id").getAsInt();
        JsonArray stores = u.has("stores") ? u.getAsJsonArray("stores") : new JsonArray();
        String address = u.has("address") || stores.size() == 0 ? Store.str(u, "address") : Store.str(stores.get(0).getAsJsonObject(), "address");
        String region = u.has("region") ? Store.str(u, "region") : Store.str(s().region(u.get("region_id").getAsInt()), "name");
        return o("id", id, "user_id", id, "name", companyName(u), "user_name", Store.str(u, "first_name"), "national_id", Store.str(u, "national_id"),
                "phone", Store.str(u, "phone"), "email", Store.str(u, "email"), "region", region, "address", address,
                "image_url", u.has("company_image") ? s().imageUrl(r.base, u.get("company_image").getAsLong()) : null,
                "date_created", crmDate(u.get("registered").getAsLong()));
    }

    /** a company as company{id} gives it (and its edit answers): its details, state and money part */
    private JsonObject crmCompanyRead(Req r, JsonObject u) {
        JsonObject c = crmCompany(r, u);
        o("is_joined", u.has("joined"), "is_activated", true, "can_sudo", true, "can_resend_sms", !u.has("joined"))
                .entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        return crmMoney(r, u, c);
    }

    /** the user with that id when it is a company the signed-in agent signed up, else null */
    private JsonObject agentCompany(Req r, int id) {
        JsonObject u = s().users.get(id);
        return u != null && u.has("agent_id") && u.get("agent_id").getAsInt() == need(r) ? u : null;
    }

    private static String crmDate(long millis) {
        return new SimpleDateFormat("MMM dd yyyy", Locale.US).format(new Date(millis));
    }

    /** a company's card for the agent's visits: its info, its visits newest first (this month's counted) */
    private JsonObject carCompany(JsonObject u) {
        int id = u.get("id").getAsInt();
        JsonArray visits = new JsonArray();
        int thisMonth = 0;
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        if (u.has("visits")) {
            for (JsonElement e : u.getAsJsonArray("visits")) {
                JsonObject v = e.getAsJsonObject();
                long t = v.get("time").getAsLong();
                thisMonth += month.equals(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(t))) ? 1 : 0;
                visits.add(o("comment", Store.str(v, "comment"), "potential", Store.str(v, "potential"),
                        "date", new SimpleDateFormat("MMM dd yyyy, HH:mm", Locale.US).format(new Date(t))));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = visits.size() - 1; i >= 0; i--) {
            newestFirst.add(visits.get(i));
        }
        int ads = 0;
        for (JsonObject ad : s().adverts.values()) {
            ads += ad.get("user_id").getAsInt() == id && "active".equals(Store.str(ad, "status")) ? 1 : 0;
        }
        String next = null;
        if (u.has("date_next_visit")) {
            try {
                next = crmDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Store.str(u, "date_next_visit")).getTime());
            } catch (java.text.ParseException ignored) {
                // kept only as the app sent it
            }
        }
        JsonArray phones = new JsonArray();
        phones.add(Store.str(u, "phone"));
        String potential = newestFirst.size() > 0 ? Store.str(newestFirst.get(0).getAsJsonObject(), "potential") : "low";
        return o("id", id, "info", o("name", s().userName(id), "user_id", id, "potential", potential, "date_created", crmDate(u.get("registered").getAsLong()),
                "phones", phones, "active_ads_count", ads, "this_month_visits_count", thisMonth, "date_next_visit", next, "points_count", thisMonth),
                "events", crmEvents(u), "services", new JsonArray(), "visits", newestFirst);
    }

    // region agent's money work on a company: invoices, discounts, trials, SMS, sudo (crmMoneyRoutes)

    /** discounts an agent may give a month, and the percents offered */
    private static final int DISCOUNTS_A_MONTH = 3;
    private static final int[] DISCOUNT_PERCENTS = {10, 20};

    private void crmMoneyRoutes() {
        // a company's invoices (kept on the company's user), newest first; payments are not had, so all stay unpaid
        on("GET", "/api-crm/v1/invoices(\\d+)\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            JsonArray a = new JsonArray();
            JsonArray kept = u.has("invoices") ? u.getAsJsonArray("invoices") : new JsonArray();
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject inv = kept.get(i).getAsJsonObject();
                a.add(o("id", inv.get("id").getAsString(), "service", Store.str(inv, "service"), "price", inv.get("price").getAsLong(),
                        "date_created", crmDate(inv.get("time").getAsLong()), "is_paid", false));
            }
            return o("status", "ok", "result", a);
        }));
        on("POST", "/api-crm/v1/invoice(\\d+)-resend\\.json", signedIn((r, m) -> {
            JsonObject inv = agentInvoice(r, m.group(1));
            if (inv == null) {
                return json(404, err("No such invoice"));
            }
            inv.addProperty("resent", inv.has("resent") ? inv.get("resent").getAsInt() + 1 : 1);
            return o("status", "ok");
        }));
        // the price list's packages as [id, title, type, price] rows; the company's balance as a cashback to take off
        on("GET", "/api-crm/v1/invoice-options\\.json", signedIn((r, m) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject p : s().packages) {
                JsonArray row = new JsonArray();
                row.add(Store.str(p, "id"));
                row.add(Store.str(p, "title_short"));
                row.add(Store.str(p, "type"));
                row.add(p.get("price").getAsLong());
                rows.add(row);
            }
            JsonObject u = r.q("user_id") == null ? null : agentCompany(r, (int) r.num("user_id", 0));
            JsonObject upgrades = o("packages", new JsonArray());
            if (u != null) {
                upgrades.add("cashback", o("key", "cashback", "title", "Balance of " + s().userName(u.get("id").getAsInt()),
                        "money", u.has("balance") ? u.get("balance").getAsLong() : 0));
            }
            return o("status", "ok", "result", rows, "upgrades", upgrades);
        }));
        // an unpaid invoice for a package of the price list, less the balance when "cashback" is ticked
        on("POST", "/api-crm/v1/invoice-create(\\d+)\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            JsonObject pkg = null;
            for (JsonObject p : s().packages) {
                pkg = Store.str(p, "id").equals(r.q("package")) ? p : pkg;
            }
            if (pkg == null) {
                return o("status", "error", "result", o("package", "Choose a package"));
            }
            long balance = "y".equals(r.q("cashback")) && u.has("balance") ? u.get("balance").getAsLong() : 0;
            if (!u.has("invoices")) {
                u.add("invoices", new JsonArray());
            }
            JsonObject inv = o("id", String.valueOf(s().nextId()), "package", Store.str(pkg, "id"), "service", Store.str(pkg, "title_short"),
                    "price", Math.max(0, pkg.get("price").getAsLong() - balance), "time", System.currentTimeMillis());
            u.getAsJsonArray("invoices").add(inv);
            return o("status", "ok", "result", o("id", inv.get("id").getAsString()));
        }));
        // a discount given on a package of a category: kept on the company as its discount (the url comes in give_discount_options)
        on("POST", "/api-crm/v1/company(\\d+)-give-discount/([\\w-]+)/([\\w-]+)/(\\d+)", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            JsonObject pkg = null;
            for (JsonObject p : s().packages) {
                pkg = Store.str(p, "id").equals(m.group(3)) ? p : pkg;
            }
            if (u == null || pkg == null) {
                return json(404, err("No such company or package"));
            }
            if (discountsLeft(need(r)) <= 0) {
                return o("status", "error", "error", "No discounts left this month");
            }
            String category = m.group(2).replace('_', '-');
            String title = m.group(4) + "% off " + Store.str(pkg, "title_short") + " in " + categoryName(category);
            JsonArray packages = new JsonArray();
            packages.add(Store.str(pkg, "title_short") + ": " + s().money(pkg.get("price").getAsLong() * (100 - Integer.parseInt(m.group(4))) / 100)
                    + " instead of " + s().money(pkg.get("price").getAsLong()));
            u.add("discount", o("title", title, "percent", Integer.parseInt(m.group(4)), "packages", packages,
                    "agent_id", need(r), "time", System.currentTimeMillis()));
            return o("status", "ok");
        }));
        // a trial of a paid service (boost or top), once a company
        on("POST", "/api-crm/v1/company(\\d+)-trial/(boost|top)", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return json(404, err("No such company"));
            }
            if (!u.has("trials")) {
                u.add("trials", new JsonObject());
            }
            if (u.getAsJsonObject("trials").has(m.group(2))) {
                return o("status", "error", "error", "The trial was already given");
            }
            u.getAsJsonObject("trials").addProperty(m.group(2), System.currentTimeMillis());
            return o("status", "ok");
        }));
        // the sign-in SMS sent again to a company's user (the stand-in sends none; it is logged on the user)
        on("POST", "/api-crm/v1/resend-sms/(\\d+)", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null) {
                return o("status", "error", "error", "SMS has not been sent");
            }
            if (!u.has("sms_logs")) {
                u.add("sms_logs", new JsonArray());
            }
            u.getAsJsonArray("sms_logs").add(o("status", "sent", "error", null, "time", System.currentTimeMillis()));
            return o("status", "ok");
        }));
        // sudo: the agent's session is served as the company's user until sudo-exit gives it back (Store.sudo)
        on("POST", "/api-crm/v1/sudo-su/(\\d+)", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            if (u == null || s().sudo.containsKey(r.token)) {
                return o("status", "error", "result", "You can't sudo su this account");
            }
            s().sudo.put(r.token, need(r));
            s().sessions.put(r.token, u.get("id").getAsInt());
            return o("status", "ok");
        }));
        on("POST", "/api-crm/v1/sudo-exit", signedIn((r, m) -> {
            Integer agent = s().sudo.remove(r.token);
            if (agent == null) {
                return o("status", "error", "result", "You are not in sudo su");
            }
            s().sessions.put(r.token, agent);
            return o("status", "ok");
        }));
    }

    /** the money part of a company's answer (companies list, company{id}): discounts, trials, sudo */
    private JsonObject crmMoney(Req r, JsonObject u, JsonObject into) {
        int id = u.get("id").getAsInt();
        int left = discountsLeft(need(r));
        JsonArray options = new JsonArray();
        for (JsonObject c : s().categories) {
            if (c.has("parent_id") && c.get("parent_id").getAsInt() == 0 && left > 0) {
                for (JsonObject p : s().packages) {
                    for (int percent : DISCOUNT_PERCENTS) {
                        String category = Store.str(c, "slug").replace('-', '_');
                        options.add(o("category", category, "percent", percent, "name", Store.str(p, "title_short"),
                                "url", r.base + "/api-crm/v1/company" + id + "-give-discount/" + category + "/" + Store.str(p, "id") + "/" + percent));
                    }
                }
            }
        }
        JsonObject trials = u.has("trials") ? u.getAsJsonObject("trials") : new JsonObject();
        into.addProperty("user_id", id);
        into.addProperty("can_sudo", true);
        into.addProperty("give_discount_left", left + " of " + DISCOUNTS_A_MONTH + " discounts left this month");
        into.add("give_discount_options", options);
        into.addProperty("trials_info", "Trials left: Boost " + (trials.has("boost") ? 0 : 1) + ", Top " + (trials.has("top") ? 0 : 1));
        into.addProperty("trial_boost_url", trials.has("boost") ? null : r.base + "/api-crm/v1/company" + id + "-trial/boost");
        into.addProperty("trial_top_url", trials.has("top") ? null : r.base + "/api-crm/v1/company" + id + "-trial/top");
        if (u.has("discount")) {
            into.add("discount", u.getAsJsonObject("discount"));
        }
        return into;
    }

    /** a profile served in a sudo session says so */
    private JsonObject sudoMark(Req r, JsonObject profile) {
        if (s().sudo.containsKey(r.token)) {
            profile.addProperty("is_sudo_su", true);
        }
        return profile;
    }

    /** discounts the agent may still give this month: those given by the agent this month are counted */
    private int discountsLeft(int agent) {
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        int given = 0;
        for (JsonObject u : s().users.values()) {
            JsonObject d = u.has("discount") ? u.getAsJsonObject("discount") : null;
            given += d != null && d.get("agent_id").getAsInt() == agent
                    && month.equals(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(d.get("time").getAsLong()))) ? 1 : 0;
        }
        return Math.max(0, DISCOUNTS_A_MONTH - given);
    }

    private String categoryName(String slug) {
        for (JsonObject c : s().categories) {
            if (slug.equals(Store.str(c, "slug"))) {
                return Store.str(c, "name");
            }
        }
        return slug;
    }

    /** the invoice with that id of one of the signed-in agent's companies, else null */
    private JsonObject agentInvoice(Req r, String invoiceId) {
        for (JsonObject u : s().users.values()) {
            if (agentCompany(r, u.get("id").getAsInt()) != null && u.has("invoices")) {
                for (JsonElement e : u.getAsJsonArray("invoices")) {
                    if (invoiceId.equals(e.getAsJsonObject().get("id").getAsString())) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** what the store holds of a company, newest first: registered, adverts posted, invoices, discount and trials given */
    private JsonArray crmEvents(JsonObject u) {
        int id = u.get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        list.add(o("name", "Registered", "time", u.get("registered").getAsLong()));
        for (JsonObject ad : s().adverts.values()) {
            if (ad.get("user_id").getAsInt() == id && ad.has("date")) {
                list.add(o("name", "Advert posted: " + Store.str(ad, "title"), "time", ad.get("date").getAsLong()));
            }
        }
        if (u.has("invoices")) {
            for (JsonElement e : u.getAsJsonArray("invoices")) {
                JsonObject inv = e.getAsJsonObject();
                list.add(o("name", "Invoice #" + inv.get("id").getAsString() + ": " + Store.str(inv, "service"), "time", inv.get("time").getAsLong()));
            }
        }
        if (u.has("discount")) {
            list.add(o("name", "Discount given: " + Store.str(u.getAsJsonObject("discount"), "title"), "time", u.getAsJsonObject("discount").get("time").getAsLong()));
        }
        if (u.has("trials")) {
            for (Map.Entry<String, JsonElement> t : u.getAsJsonObject("trials").entrySet()) {
                list.add(o("name", "Trial " + t.getKey() + " given", "time", t.getValue().getAsLong()));
            }
        }
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray a = new JsonArray();
        for (JsonObject e : list) {
            a.add(o("name", Store.str(e, "name"), "date", new SimpleDateFormat("MMM dd yyyy, HH:mm", Locale.US).format(new Date(e.get("time").getAsLong()))));
        }
        return a;
    }

    // endregion

    /** the leads of a user's active adverts: chats started on them and saves to favourites */
    private List<JsonObject> leadAdverts(Req r, int userId) {
        List<JsonObject> out = new ArrayList<>();
        String query = r.q("query");
        for (JsonObject ad : s().adverts.values()) {
            if (ad.get("user_id").getAsInt() != userId || !"active".equals(Store.str(ad, "status"))
                    || (query != null && !Store.str(ad, "title").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            long id = ad.get("id").getAsLong();
            int chats = 0;
            for (JsonObject room : s().rooms.values()) {
                chats += room.get("advert_id").getAsLong() == id ? 1 : 0;
            }
            int favs = s().favCount(id);
            if (chats + favs > 0) {
                JsonArray imgs = ad.getAsJsonArray("images");
                out.add(o("advert_id", id, "advert_title", Store.str(ad, "title"), "advert_price", s().money(ad.get("price").getAsLong()),
                        "advert_image_url", imgs.size() > 0 ? s().imageUrl(r.base, imgs.get(0).getAsLong()) : null,
                        "contact_view_count", 0, "favourites_count", favs, "request_callback_count", 0, "start_chat_count", chats));
            }
        }
        return out;
    }

    private JsonObject leadUser(int id) {
        JsonObject u = s().users.get(id);
        return o("user_id", id, "first_name", Store.str(u, "first_name"), "last_name", Store.str(u, "last_name"), "image", null,
                "phone", Store.str(u, "phone"), "last_seen", "recently");
    }

    /** saves of the owner's active adverts (or of one advert) to favourites, as leads; processed ones or new ones */
    private List<JsonObject> favLeads(int owner, Long advertId, boolean processed) {
        JsonArray done = s().users.get(owner).has("processed_leads") ? s().users.get(owner).getAsJsonArray("processed_leads") : new JsonArray();
        List<JsonObject> out = new ArrayList<>();
        for (String f : s().favorites) {
            int user = Integer.parseInt(f.split(":")[0]);
            JsonObject ad = s().adverts.get(Long.parseLong(f.split(":")[1]));
            if (ad == null || ad.get("user_id").getAsInt() != owner || !"active".equals(Store.str(ad, "status"))
                    || (advertId != null && ad.get("id").getAsLong() != advertId)) {
                continue;
            }
            long id = ad.get("id").getAsLong() * 1000 + user;
            if (done.contains(new JsonPrimitive(id)) != processed) {
                continue;
            }
            out.add(o("lead", o("type", 67, "status", processed ? 1 : 0, "web_notification_id", id),
                    "advert", o("advert_id", ad.get("id").getAsLong(), "title", Store.str(ad, "title"), "image", null), "lead_user", leadUser(user)));
        }
        return out;
    }

    private void leadsRoutes() {
        on("GET", "/api/v1/potential-clients/stats", signedIn((r, m) -> {
            int chats = 0, favs = 0;
            for (JsonObject a : leadAdverts(r, need(r))) {
                chats += a.get("start_chat_count").getAsInt();
                favs += a.get("favourites_count").getAsInt();
            }
            JsonArray notifications = new JsonArray();
            notifications.add(o("total_count", favs, "new_count", favLeads(need(r), null, false).size(), "type", 67));
            return o("status", "ok", "result", o("start_chat", o("total_count", chats, "new_count", 0, "type", 0),
                    "notifications", notifications));
        }));
        on("GET", "/api/v1/potential-clients/adverts", signedIn((r, m) -> {
            JsonArray a = new JsonArray();
            leadAdverts(r, need(r)).forEach(a::add);
            return o("status", "ok", "result", o("adverts", a, "next_url", null));
        }));
        // one advert's leads: who started a chat on it and who saved it (a save is a lead to process)
        on("GET", "/api/v1/potential-clients/advert/(\\d+)", signedIn((r, m) -> {
            JsonObject ad = s().adverts.get(Long.parseLong(m.group(1)));
            if (ad == null || ad.get("user_id").getAsInt() != need(r)) {
                return json(404, err("Advert not found"));
            }
            boolean processed = "1".equals(r.q("processed"));
            JsonArray leads = new JsonArray();
            if (!processed) {
                for (JsonObject room : s().rooms.values()) {
                    if (room.get("advert_id").getAsLong() == ad.get("id").getAsLong()) {
                        int buyer = room.getAsJsonArray("users").get(0).getAsInt() == need(r) ? room.getAsJsonArray("users").get(1).getAsInt()
                                : room.getAsJsonArray("users").get(0).getAsInt();
                        String said = null;
                        for (JsonElement msg : room.getAsJsonArray("messages")) {
                            said = msg.getAsJsonObject().get("from").getAsInt() == buyer ? Store.str(msg.getAsJsonObject(), "text") : said;
                        }
                        JsonObject user = leadUser(buyer);
                        user.addProperty("chat_message", said);
                        leads.add(o("lead_user", user));
                    }
                }
            }
            for (JsonObject lead : favLeads(need(r), ad.get("id").getAsLong(), processed)) {
                leads.add(o("lead_user", lead.get("lead_user"), "web_notification_id", lead.getAsJsonObject("lead").get("web_notification_id"),
                        "web_notification_type", 67));
            }
            return o("status", "ok", "result", o("leads", leads, "next_url", null));
        }));
        // the leads of one type over all the user's adverts (saves to favourites are the ones the stand-in knows)
        on("GET", "/api/v1/potential-clients", signedIn((r, m) -> {
            JsonArray leads = new JsonArray();
            if (r.num("type", 0) == 67) {
                favLeads(need(r), null, "1".equals(r.q("processed"))).forEach(leads::add);
            }
            return o("status", "ok", "result", o("leads", leads, "next_url", null));
        }));
        on("POST", "/api/v1/potential-clients/process", signedIn((r, m) -> {
            JsonObject me = s().users.get(need(r));
            if (!me.has("processed_leads")) {
                me.add("processed_leads", new JsonArray());
            }
            if (r.body.has("notifications_ids")) {
                for (JsonElement id : r.body.getAsJsonArray("notifications_ids")) {
                    if (!me.getAsJsonArray("processed_leads").contains(id)) {
                        me.getAsJsonArray("processed_leads").add(id);
                    }
                }
            }
            return o("status", "ok");
        }));
        // alerts of the profile: one for each of the user's declined adverts
        on("GET", "/api/v1/profile/alerts", signedIn((r, m) -> {
            int me = need(r);
            JsonArray alerts = new JsonArray();
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == me && "declined".equals(Store.str(ad, "status"))) {
                    alerts.add(o("id", ad.get("id").getAsInt(), "can_close", false, "content", "Edit it and post it again.",
                            "dest_url", null, "title", Store.str(ad, "title") + " was declined", "log_close", false, "type", "warning"));
                }
            }
            return o("status", "ok", "title", "Alerts", "alerts", alerts);
        }));
    }

    private JsonObject order(long id) {
        for (JsonObject u : s().users.values()) {
            if (u.has("orders")) {
                for (JsonElement e : u.getAsJsonArray("orders")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == id) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** ProfileInfoResponse.AdvertDiscountInfo: the limits of a discount and how many of the user's ads have one */
    private JsonObject discountInfo(int userId) {
        int active = 0;
        for (JsonObject ad : s().adverts.values()) {
            active += ad.get("user_id").getAsInt() == userId && ad.has("discount") ? 1 : 0;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray durations = new JsonArray();
        for (int d : new int[]{3, 7, 14, 30}) {
            durations.add(o("value", d, "name", d + " days"));
        }
        JsonArray starts = new JsonArray();
        starts.add(o("value", now, "name", "Today"));
        starts.add(o("value", now + 86400, "name", "Tomorrow"));
        // The limit of 10 discounted ads, the 5–50% range and the 3–30 day durations are fixed;
        // saveDiscount checks only the percent, not this left count.
        return o("meta", o("active", active, "left", Math.max(0, 10 - active)), "discounts", new JsonArray(),
                "percent", o("min", 5, "max", 50, "default", 10),
                "date_start", o("min", now, "max", now + 14 * 86400, "default", now, "choices", starts),
                "duration", o("min", 3, "max", 30, "default", 7, "choices", durations));
    }

    // endregion

    // region advertPage: auction extras, advert page contacts and reports, post-ad categories, guides, delivery, opinions

    private void advertPageRoutes() {
        // auction notify: the lot list's bell offers the cars' makes, the lots' grades and the selling conditions
        on("GET", "/api/v1/auction-notifications/popup-filter-options", (r, m) -> {
            JsonArray makes = new JsonArray(), popular = new JsonArray(), grades = new JsonArray(), conditions = new JsonArray();
            for (JsonObject a : s().auctions.values()) {
                JsonObject ad = s().adverts.get(a.get("advert_id").getAsLong());
                JsonElement make = ad == null ? null : ad.getAsJsonObject("attrs").get("make");
                if (make != null && !popular.contains(make)) {
                    popular.add(make);
                }
                if (a.has("grade") && !grades.contains(a.get("grade"))) {
                    grades.add(a.get("grade"));
                }
            }
            for (JsonObject c : s().categories) {
                for (JsonElement fe : c.has("fields") ? c.getAsJsonArray("fields") : new JsonArray()) {
                    JsonObject f = fe.getAsJsonObject();
                    JsonArray into = "make".equals(Store.str(f, "name")) ? makes : "condition".equals(Store.str(f, "name")) ? conditions : null;
                    if (into != null && f.has("values") && s().auctions.values().stream().anyMatch(a ->
                            s().adverts.get(a.get("advert_id").getAsLong()).get("category_id").getAsInt() == c.get("id").getAsInt())) {
                        f.getAsJsonArray("values").forEach(v -> {
                            if (!into.contains(new JsonPrimitive(valueName(v)))) {
                                into.add(valueName(v));
                            }
                        });
                    }
                }
            }
            JsonArray options = new JsonArray();
            options.add(o("filter_name", "filter_attr_1_make", "label", "Make", "popular_values", popular, "possible_values", makes));
            options.add(o("filter_name", "filter_grades", "label", "Grade", "popular_values", new JsonArray(), "possible_values", grades));
            options.add(o("filter_name", "filter_attr_2085_selling_condition", "label", "Selling condition",
                    "popular_values", new JsonArray(), "possible_values", conditions));
            return o("status", "ok", "options", options);
        });
        on("GET", "/api/v1/auction-notifications/popup-filter", (r, m) -> {
            JsonObject saved = r.user == null ? null : s().auctionNotify.get(r.user);
            JsonArray options = new JsonArray();
            if (saved != null) {
                for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                    if (e.getKey().startsWith("filter_")) {
                        options.add(o("filter_name", e.getKey(), "label", e.getKey(), "value", e.getValue().isJsonArray() ? null : e.getValue(),
                                "values", e.getValue().isJsonArray() ? e.getValue() : null));
                    }
                }
            }
            return o("status", "ok", "options", options, "user_search_id", saved == null ? null : saved.get("id"));
        });
        on("POST", "/api/v1/auction-notifications/popup-filter-save", signedIn((r, m) -> {
            JsonArray makes = r.body.has("filter_attr_1_make") && r.body.get("filter_attr_1_make").isJsonArray()
                    ? r.body.getAsJsonArray("filter_attr_1_make") : new JsonArray();
            if (makes.size() == 0) {
                return o("status", "error", "message", "Choose at least one make", "search_id", null);
            }
            JsonObject saved = r.body.deepCopy();
            JsonObject old = s().auctionNotify.get(need(r));
            saved.addProperty("id", old != null && old.has("id") ? old.get("id").getAsLong() : s().nextId());
            for (String k : new String[]{"cars", "similar"}) {
                if (old != null && old.has(k)) {
                    saved.add(k, old.get(k));
                }
            }
            s().auctionNotify.put(need(r), saved);
            return o("status", "ok", "search_id", saved.get("id"));
        }));
        // a lot's Notify me (save-car), its similar cars (?similar=true) and taking Notify me back (delete-car),
        // kept as the lots' guids in the user's auction-notify record
        on("POST", "/api/v1/auction-notifications/save-car", signedIn((r, m) -> {
            String guid = r.q("guid");
            if (guid == null || !s().auctions.containsKey(guid)) {
                return o("status", "error", "error", "Lot not found");
            }
            JsonArray cars = notifyCars(need(r), "true".equals(r.q("similar")) ? "similar" : "cars");
            if (!cars.contains(new JsonPrimitive(guid))) {
                cars.add(guid);
            }
            return o("status", "ok", "error", null);
        }));
        on("DELETE", "/api/v1/auction-notifications/delete-car/([\\w-]+)", signedIn((r, m) -> {
            if (!notifyCars(need(r), "cars").remove(new JsonPrimitive(m.group(1)))) {
                return o("status", "error", "error", "No notification for this lot");
            }
            return o("status", "ok", "error", null);
        }));
        // the auctions list's Notify me for its search: kept as the user's saved search, so the saved-search delete takes it back
        on("POST", "/api/v1/auction-notifications/save-filter", signedIn((r, m) -> {
            JsonObject sv = r.body.deepCopy();
            long id = s().nextId();
            sv.addProperty("id", id);
            sv.addProperty("user_id", need(r));
            sv.addProperty("is_auction", true);
            s().savedSearches.add(sv);
            return o("status", "ok", "search_id", id, "error", null);
        }));

        // auction info landings (0 buyer, 1 seller, 2 the dealer agreement) and the dealer's documents
        on("GET", "/api/v1/auctions/documents/landing/(\\d+)\\.json", (r, m) -> {
            JsonArray pages = s().advertPage.getAsJsonArray("auction_landing");
            int page = Integer.parseInt(m.group(1));
            return page < pages.size() ? o("status", "ok", "text", pages.get(page)) : json(404, err("No such page"));
        });
        on("POST", "/api/v1/auctions/documents/landing/2\\.json", signedIn((r, m) -> {
            s().users.get(need(r)).addProperty("agreement_signed", true);
            return ok();
        }));
        on("GET", "/api/v1/auctions/documents/personal\\.json", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            JsonObject sent = u.has("auction_docs") ? u.getAsJsonObject("auction_docs") : new JsonObject();
            JsonArray docs = new JsonArray();
            for (JsonElement d : s().advertPage.getAsJsonArray("auction_documents")) {
                JsonObject doc = d.getAsJsonObject();
                String status = "required";
                for (JsonElement t : doc.getAsJsonArray("valid_types")) {
                    status = sent.has(t.getAsString()) ? Store.str(sent.getAsJsonObject(t.getAsString()), "status") : status;
                }
                docs.add(o("title", Store.str(doc, "title"), "valid_types", doc.get("valid_types"), "status", status));
            }
            return o("status", "ok", "dealer_partner_agreement_signed", u.has("agreement_signed"), "documents", docs);
        }));

        // inspection: the check-list of conditions, regions with centres, a centre's free time slots, bookings
        on("GET", "/api/v1/inspection/check-list", (r, m) -> {
            JsonArray menu = new JsonArray();
            for (JsonElement e : s().advertPage.getAsJsonArray("inspection_checklist")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.getAsJsonArray("docs").forEach(d -> {
                    if (!d.getAsJsonObject().has("photos")) {
                        d.getAsJsonObject().add("photos", new JsonArray());
                    }
                });
                menu.add(c);
            }
            return o("status", "ok", "menu", menu);
        });
        on("GET", "/api/v1/inspection/regions", (r, m) -> {
            JsonObject regions = new JsonObject();
            for (JsonElement e : s().advertPage.getAsJsonArray("inspection_centers")) {
                JsonObject reg = s().region(e.getAsJsonObject().get("region_id").getAsInt());
                String parent = reg.get("parent_id").getAsInt() == 0 ? reg.get("id").getAsString() : reg.get("parent_id").getAsString();
                if (!regions.has(parent)) {
                    regions.add(parent, new JsonArray());
                }
                if (!parent.equals(reg.get("id").getAsString()) && !regions.getAsJsonArray(parent).contains(reg.get("id"))) {
                    regions.getAsJsonArray(parent).add(reg.get("id"));
                }
            }
            return o("status", "ok", "regions", regions);
        });
        on("GET", "/api/v1/inspection/centers", (r, m) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s().advertPage.getAsJsonArray("inspection_centers")) {
                if (Store.within(s().regions, e.getAsJsonObject().get("region_id").getAsInt(), (int) r.num("region_id", -1))) {
                    out.add(center(e.getAsJsonObject()));
                }
            }
            return o("status", "ok", "results", out);
        });
        on("GET", "/api/v1/inspection/center/receptions", (r, m) -> {
            int centerId = (int) r.num("center_id", 0);
            if (inspectionCenter(centerId) == null) {
                return json(404, err("No such centre"));
            }
            JsonArray days = new JsonArray();
            SimpleDateFormat value = new SimpleDateFormat("yyyy-MM-dd", Locale.US), label = new SimpleDateFormat("EEE, MMM dd", Locale.US);
            // Slots are offered only for the next five days, starting tomorrow, at the seed's
            // fixed hours.
            for (int d = 1; d <= 5; d++) {
                Date day = new Date(System.currentTimeMillis() + d * 24 * 3600_000L);
                JsonArray slots = new JsonArray();
                for (JsonElement t : s().advertPage.getAsJsonArray("inspection_hours")) {
                    String when = value.format(day) + " " + t.getAsString();
                    boolean free = s().inspections.stream().noneMatch(b -> b.get("center_id").getAsInt() == centerId
                            && when.equals(Store.str(b, "when")));
                    slots.add(o("time", t.getAsString(), "free", free));
                }
                days.add(o("date", label.format(day), "value", value.format(day), "schedule", slots));
            }
            return o("status", "ok", "results", days);
        });
        on("POST", "/api/v1/inspection/center/reserve", signedIn((r, m) -> {
            JsonObject center = inspectionCenter((int) r.num("center_id", 0));
            String when = String.valueOf(r.q("when"));
            JsonObject errors = new JsonObject();
            if (center == null) {
                errors.addProperty("center_id", "Choose an inspection centre");
            }
            if (!s().advertPage.getAsJsonArray("inspection_checklist").toString().contains("\"id\":\"" + r.q("type") + "\"")) {
                errors.addProperty("type", "Choose the car's condition");
            }
            long bookingId = r.num("booking_id", 0);
            if (center != null && s().inspections.stream().anyMatch(b -> b.get("center_id").getAsInt() == center.get("id").getAsInt()
                    && when.equals(Store.str(b, "when")) && b.get("booking_id").getAsLong() != bookingId)) {
                errors.addProperty("when", "This time is taken, choose another one");
            }
            if (errors.size() > 0) {
                return o("status", "form_errors", "errors", errors);
            }
            JsonObject booking = null;
            for (JsonObject b : s().inspections) {
                if (b.get("booking_id").getAsLong() == bookingId && b.get("user_id").getAsInt() == need(r)) {
                    booking = b;
                }
            }
            if (booking == null) {
                booking = o("booking_id", s().nextId(), "user_id", need(r));
                s().inspections.add(booking);
            }
            booking.addProperty("center_id", center.get("id").getAsInt());
            booking.addProperty("type", r.q("type"));
            booking.addProperty("when", when);
            JsonObject out = booking(booking);
            out.addProperty("status", "ok");
            return out;
        }));
        on("GET", "/api/v1/profile/inspections/(\\d+)", signedIn((r, m) -> {
            for (JsonObject b : s().inspections) {
                if (b.get("booking_id").getAsString().equals(m.group(1)) && b.get("user_id").getAsInt() == need(r)) {
                    return o("status", "ok", "result", booking(b));
                }
            }
            return json(404, err("No such booking"));
        }));
        on("GET", "/api/v1/profile/inspections", signedIn((r, m) -> {
            boolean past = r.q("past") != null;
            JsonArray results = new JsonArray();
            int future = 0, pastCount = 0;
            for (JsonObject b : s().inspections) {
                if (b.get("user_id").getAsInt() == need(r)) {
                    boolean isPast = booking(b).getAsJsonObject("when").get("timestamp").getAsLong() < System.currentTimeMillis();
                    future += isPast ? 0 : 1;
                    pastCount += isPast ? 1 : 0;
                    if (isPast == past) {
                        results.add(booking(b));
                    }
                }
            }
            return o("status", "ok", "results", results, "future_count", future, "past_count", pastCount, "next_url", null);
        }));
        on("DELETE", "/api/v1/inspection/reception/(\\d+)", signedIn((r, m) -> {
            int me = need(r);
            s().inspections.removeIf(b -> b.get("booking_id").getAsString().equals(m.group(1)) && b.get("user_id").getAsInt() == me);
            return ok();
        }));

        // reports on a seller or an advert, with the abuse types they name
        on("GET", "/api/v1/(seller_)?abuse_types\\.json", (r, m) ->
                o("status", "ok", "abuse_types", s().advertPage.get(m.group(1) != null ? "seller_abuse_types" : "advert_abuse_types")));
        on("POST", "/api/v1/report-seller", signedIn((r, m) -> report(r, "seller", r.num("seller_id", 0), "seller_abuse_types")));
        on("POST", "/api/v1/advert/report/(\\d+)\\.json", signedIn((r, m) -> report(r, "advert", Long.parseLong(m.group(1)), "advert_abuse_types")));

        // post an ad: a category's guides
        on("GET", "/api/v1/advert/category_manuals/(\\d+)\\.json", (r, m) -> {
            int id = Integer.parseInt(m.group(1));
            JsonArray guides = new JsonArray();
            for (JsonElement g : s().advertPage.getAsJsonArray("category_guides")) {
                if (Store.within(s().categories, id, g.getAsJsonObject().get("category_id").getAsInt())) {
                    JsonObject guide = g.getAsJsonObject().deepCopy();
                    guide.addProperty("status", "active");
                    guides.add(guide);
                }
            }
            return o("status", "ok", "result", guides);
        });

        // business details: the seller's delivery options
        on("GET", "/api/v1/profile/business-details/deliveries\\.json", signedIn((r, m) -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : s().deliveries) {
                if (d.get("user_id").getAsInt() == need(r)) {
                    out.add(deliveryOption(d));
                }
            }
            return o("status", "ok", "deliveries", out, "limit", 5);
        }));
        on("GET", "/api/v1/profile/business-details/delivery\\.json", signedIn((r, m) -> {
            JsonObject d = delivery(need(r), r.num("delivery_id", 0));
            return o("status", "ok", "delivery", d == null ? null : deliveryOption(d), "fields", deliveryFields(d), "errors", null);
        }));
        on("POST", "/api/v1/profile/business-details/delivery\\.json", signedIn((r, m) -> {
            int me = need(r);
            JsonObject errors = new JsonObject();
            if (r.q("name") == null || r.q("name").isBlank()) {
                errors.addProperty("name", "Enter a name");
            }
            if (s().region((int) r.num("region_id", 0)) == null) {
                errors.addProperty("region_id", "Choose a region");
            }
            JsonObject d = delivery(me, r.num("id", 0));
            if (d == null && s().deliveries.stream().filter(x -> x.get("user_id").getAsInt() == me).count() >= 5) {
                errors.addProperty("name", "You have 5 delivery options already");
            }
            if (errors.size() > 0) {
                return o("status", "error", "errors", errors, "fields", deliveryFields(d), "delivery", null);
            }
            if (d == null) {
                d = o("id", s().nextId(), "user_id", me);
                s().deliveries.add(d);
            }
            for (String k : new String[]{"name", "region_id", "estimation_days", "charge_delivery", "fee"}) {
                d.add(k, r.body.has(k) ? r.body.get(k) : JsonNull.INSTANCE);
            }
            return o("status", "ok", "delivery", deliveryOption(d), "fields", deliveryFields(d), "errors", null);
        }));
        on("DELETE", "/api/v1/profile/business-details/delivery/(\\d+)\\.json", signedIn((r, m) -> {
            int me = need(r);
            s().deliveries.removeIf(d -> d.get("user_id").getAsInt() == me && d.get("id").getAsString().equals(m.group(1)));
            return ok();
        }));

        // opinions: the choices of a new one, the ones sent, the adverts to rate, replies
        on("GET", "/api/v2/create-opinion", (r, m) -> {
            JsonArray fields = new JsonArray();
            JsonArray stars = new JsonArray();
            for (int i = 1; i <= 5; i++) {
                stars.add(o("id", i, "value", String.valueOf(i)));
            }
            JsonArray len = s().advertPage.getAsJsonArray("opinion_text_length");
            JsonArray textRules = new JsonArray();
            textRules.add(o("type", "MinLength", "value", len.get(0).getAsString(), "error_message", "At least " + len.get(0) + " characters"));
            textRules.add(o("type", "MaxLength", "value", len.get(1).getAsString(), "error_message", "At most " + len.get(1) + " characters"));
            fields.add(o("name", "rating", "title", "Rate the seller", "field_type", "rating", "input_type", "rating", "values", stars));
            fields.add(o("name", "result", "title", "How was it?", "field_type", "select", "input_type", "select",
                    "values", s().advertPage.get("opinion_results")));
            fields.add(o("name", "text", "title", "Your feedback", "field_type", "text", "input_type", "textarea",
                    "placeholder", "Tell about the deal", "validation", textRules));
            return o("status", "ok", "opinion-type", fields);
        });
        on("GET", "/api/v[12]/(?:profile/)?opinions/sent((?:/page)?\\d+)?\\.json", signedIn((r, m) -> {
            List<JsonObject> sent = new ArrayList<>();
            for (JsonObject op : s().opinions) {
                if (op.get("author_id").getAsInt() == need(r)) {
                    // a sent feedback names the seller it is about
                    int seller = op.get("user_id").getAsInt();
                    JsonObject row = opinion(r, op);
                    row.addProperty("user_id", seller);
                    row.addProperty("user_name", s().userName(seller));
                    row.addProperty("user_avatar_url", r.base + "/static/avatar/" + seller + ".png");
                    sent.add(0, row);
                }
            }
            int page = page(r, m.group(1));
            JsonArray a = new JsonArray();
            slice(sent, page).forEach(a::add);
            return o("status", "ok", "results", a, "count", sent.size(), "next_url", nextUrl(r, page, sent.size()));
        }));
        on("GET", "/api/v2/opinions/adverts-cv\\.json", signedIn((r, m) -> {
            // the adverts of the sellers the user wrote to and has not rated yet
            int me = need(r);
            JsonArray out = new JsonArray();
            for (JsonObject room : s().rooms.values()) {
                JsonObject ad = s().adverts.get(room.get("advert_id").getAsLong());
                int seller = ad == null ? me : ad.get("user_id").getAsInt();
                if (seller != me && room.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(me))
                        && s().opinions.stream().noneMatch(op -> op.get("author_id").getAsInt() == me && op.get("user_id").getAsInt() == seller)
                        && out.size() < r.num("limit", 24)) {
                    JsonArray imgs = ad.getAsJsonArray("images");
                    out.add(o("advert_id", ad.get("id").getAsLong(), "guid", Store.str(ad, "guid"), "title", Store.str(ad, "title"),
                            "img_url", imgs.size() > 0 ? s().imageUrl(r.base, imgs.get(0).getAsLong()) : null, "user_id", seller,
                            "user_guid", Store.str(s().users.get(seller), "guid"), "user_name", s().userName(seller)));
                }
            }
            return o("status", "ok", "results", out);
        }));
        on("POST", "/api/v2/opinions/reply/create/(\\d+)", signedIn((r, m) -> {
            JsonObject op = null;
            for (JsonObject x : s().opinions) {
                op = x.get("id").getAsString().equals(m.group(1)) ? x : op;
            }
            if (op == null) {
                return json(404, err("No such feedback"));
            }
            if (r.q("text") == null || r.q("text").isBlank()) {
                return o("status", "error", "message", "Write a reply", "result", o("text", "Write a reply"));
            }
            JsonObject reply = o("id", s().nextId(), "author_id", need(r), "text", r.q("text"), "date", System.currentTimeMillis(),
                    "likes", new JsonArray(), "replies", new JsonArray(), "rating", op.get("rating"), "parent_id", op.get("id").getAsLong());
            op.getAsJsonArray("replies").add(reply);
            return o("status", "ok", "reply", opinion(r, reply), "result", null);
        }));

        // the scheduled pushes the hourly job plans (times in UTC)
        on("GET", "/api/v1/push_schedule\\.json", (r, m) -> o("status", "ok", "result", s().advertPage.get("push_schedule")));
    }

    /** the user's list of lot guids under key ("cars" or "similar") in their auction-notify record, made on first use */
    private JsonArray notifyCars(int user, String key) {
        JsonObject n = s().auctionNotify.computeIfAbsent(user, u -> new JsonObject());
        if (!n.has(key)) {
            n.add(key, new JsonArray());
        }
        return n.getAsJsonArray(key);
    }

    /** whether the user asked to be notified about the lot (key "cars") or its similar cars (key "similar") */
    private boolean notifies(Integer user, String key, String guid) {
        JsonObject n = user == null ? null : s().auctionNotify.get(user);
        return n != null && n.has(key) && n.getAsJsonArray(key).contains(new JsonPrimitive(guid));
    }

    private boolean hasInspections(int userId) {
        // a seller with a lot at the auction, or a user who booked an inspection
        for (JsonObject a : s().auctions.values()) {
            if (s().adverts.get(a.get("advert_id").getAsLong()).get("user_id").getAsInt() == userId) {
                return true;
            }
        }
        return s().inspections.stream().anyMatch(b -> b.get("user_id").getAsInt() == userId);
    }

    private JsonObject inspectionCenter(int id) {
        for (JsonElement e : s().advertPage.getAsJsonArray("inspection_centers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject center(JsonObject c) {
        return o("id", c.get("id"), "address", c.get("address"), "coords", c.get("coords"), "phones", c.get("phones"));
    }

    private JsonObject booking(JsonObject b) throws Exception {
        JsonObject c = inspectionCenter(b.get("center_id").getAsInt());
        String type = Store.str(b, "type");
        String title = type;
        for (JsonElement e : s().advertPage.getAsJsonArray("inspection_checklist")) {
            title = type.equals(Store.str(e.getAsJsonObject(), "id")) ? Store.str(e.getAsJsonObject(), "condition") : title;
        }
        String[] when = Store.str(b, "when").split(" ");
        Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(Store.str(b, "when"));
        return o("booking_id", b.get("booking_id").getAsLong(), "center", center(c), "region_id", c.get("region_id"), "type", type,
                "type_title", title, "when", o("date", new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(at),
                        "time", when.length > 1 ? when[1] : "", "timestamp", at.getTime()),
                "can_edit", at.getTime() > System.currentTimeMillis());
    }

    private JsonObject report(Req r, String kind, long targetId, String typesKey) {
        long type = r.num("type", 0);
        boolean known = false;
        for (JsonElement t : s().advertPage.getAsJsonArray(typesKey)) {
            known |= t.getAsJsonObject().get("db").getAsLong() == type;
        }
        if (!known) {
            return o("status", "error", "message", "Choose a reason");
        }
        if ("seller".equals(kind) ? !s().users.containsKey((int) targetId) : !s().adverts.containsKey(targetId)) {
            return o("status", "error", "message", "No such " + kind);
        }
        if (s().reported(need(r), kind, targetId)) {
            return o("status", "error", "message", "You have reported this " + kind + " already");
        }
        // A report is only stored; no route here hides or changes the reported seller or advert.
        s().reports.add(o("id", s().nextId(), "user_id", need(r), "kind", kind, "target_id", targetId, "type", type,
                "text", r.q("text"), "date", System.currentTimeMillis()));
        return ok();
    }

    private JsonObject delivery(int userId, long id) {
        for (JsonObject d : s().deliveries) {
            if (d.get("user_id").getAsInt() == userId && d.get("id").getAsLong() == id) {
                return d;
            }
        }
        return null;
    }

    private static String range(JsonElement e, String unit) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() < 2) {
            return "";
        }
        JsonArray a = e.getAsJsonArray();
        return a.get(0).getAsString() + " - " + a.get(1).getAsString() + unit;
    }

    private JsonObject deliveryOption(JsonObject d) {
        JsonElement region = d.get("region_id");
        JsonObject reg = region == null || region.isJsonNull() ? null : s().region(region.getAsInt());
        return o("id", d.get("id").getAsLong(), "name", Store.str(d, "name"), "region_name", reg == null ? "" : Store.str(reg, "name"),
                "estimation_days", range(d.get("estimation_days"), " days"),
                "fee", d.has("charge_delivery") && !d.get("charge_delivery").isJsonNull() && d.get("charge_delivery").getAsInt() == 0
                        ? "Free" : range(d.get("fee"), " " + Store.str(s().config.getAsJsonObject("values"), "currency")));
    }

    private JsonArray deliveryFields(JsonObject d) {
        JsonArray regions = new JsonArray();
        s().regions.forEach(reg -> regions.add(o("id", reg.get("id"), "value", Store.str(reg, "name"), "text", Store.str(reg, "name"))));
        JsonArray charge = new JsonArray();
        charge.add(o("id", 0, "value", "0", "text", "Free delivery"));
        charge.add(o("id", 1, "value", "1", "text", "Charge for delivery"));
        JsonArray required = JsonParser.parseString("[{\"type\":\"DataRequired\",\"value\":\"true\",\"error_message\":\"Required\"}]").getAsJsonArray();
        JsonArray fields = new JsonArray();
        fields.add(o("name", "name", "title", "Name", "input_type", "str", "data_type", "str", "validation", required,
                "value", d == null ? null : o("text", Store.str(d, "name"))));
        fields.add(o("name", "region_id", "title", "Region", "input_type", "select", "data_type", "int", "validation", required,
                "possible_values", regions, "value", d == null || d.get("region_id").isJsonNull() ? null : o("id", d.get("region_id"))));
        fields.add(o("name", "estimation_days", "title", "Delivery time, days", "input_type", "int_range", "data_type", "int", "validation", required,
                "value", d == null ? null : o("range", d.get("estimation_days"))));
        fields.add(o("name", "charge_delivery", "title", "Delivery fee", "input_type", "radio", "data_type", "int", "possible_values", charge,
                "value", d == null ? null : o("id", d.get("charge_delivery"))));
        fields.add(o("name", "fee", "title", "Fee", "input_type", "int_range", "data_type", "int",
                "value", d == null ? null : o("range", d.get("fee"))));
        return fields;
    }

    // endregion

    // region content: landings, FAQ, games, free evaluation, loans, stickers, push schedule, the rest of the endpoints

    private void contentRoutes() {
        // a landing lists the active adverts of its category, a page at a time (?gallery=N)
        on("GET", "/api/v1/lp/(.+)\\.json", (r, m) -> {
            JsonObject lp = null;
            for (JsonElement e : s().content.getAsJsonArray("landings")) {
                if (m.group(1).equals(Store.str(e.getAsJsonObject(), "name"))) {
                    lp = e.getAsJsonObject();
                }
            }
            if (lp == null) {
                return json(404, err("No such landing"));
            }
            List<JsonObject> found = search(r, s().categoryBySlug(Store.str(lp, "category")), null);
            int page = (int) Math.max(1, r.num("gallery", 1));
            return o("status", "ok", "info", o("found", found.size(), "ads_per_page", PAGE_SIZE, "title", Store.str(lp, "title")),
                    "results", items(r, slice(found, page)));
        });
        // a banner's picture: wide and low, as banners are
        on("GET", "/static/banner/(\\d+)\\.png", (r, m) -> png(900 + Long.parseLong(m.group(1)), 640, 120));
        on("GET", "/api/v1/faq", (r, m) -> {
            JsonArray a = new JsonArray();
            JsonArray faq = s().content.getAsJsonArray("faq");
            for (JsonElement e : faq) {
                JsonObject f = e.getAsJsonObject();
                boolean children = false;
                for (JsonElement c : faq) {
                    children |= c.getAsJsonObject().get("parent_id").getAsInt() == f.get("id").getAsInt();
                }
                a.add(o("id", f.get("id"), "parent_id", f.get("parent_id"), "has_children", children, "title", Store.str(f, "title"),
                        "is_popular", f.has("is_popular") && f.get("is_popular").getAsBoolean(), "position", a.size()));
            }
            return o("status", "ok", "result", a);
        });
        on("GET", "/api/v1/faq/(\\d+)", (r, m) -> {
            for (JsonElement e : s().content.getAsJsonArray("faq")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("id").getAsString().equals(m.group(1))) {
                    return o("status", "ok", "result", o("id", f.get("id"), "parent_id", f.get("parent_id"), "title", Store.str(f, "title"),
                            "content", Store.str(f, "content"), "site_url", site(r) + "/faq/" + m.group(1)));
                }
            }
            return json(404, err("No such question"));
        });
        on("GET", "/api/v1/games\\.json", (r, m) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s().content.getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                a.add(o("id", Store.str(g, "id"), "download_url", r.base + "/static/games/" + Store.str(g, "id") + ".zip",
                        "size", gameZip(g).length, "title", Store.str(g, "title"), "description", Store.str(g, "description"),
                        "img_url", r.base + "/static/img/" + (800 + a.size()) + ".png"));
            }
            return o("status", "ok", "games", a);
        });
        on("GET", "/static/games/([\\w-]+)\\.zip", (r, m) -> {
            for (JsonElement e : s().content.getAsJsonArray("games")) {
                if (m.group(1).equals(Store.str(e.getAsJsonObject(), "id"))) {
                    return new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(gameZip(e.getAsJsonObject())));
                }
            }
            return json(404, err("No such game"));
        });
        on("GET", "/api/v1/profile/messages/sticker-sprites\\.json", (r, m) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s().content.getAsJsonArray("stickers")) {
                JsonObject g = e.getAsJsonObject();
                a.add(o("group", Store.str(g, "group"), "url", r.base + "/static/stickers/" + Store.str(g, "group") + ".svg", "ids", g.get("ids")));
            }
            return o("status", "ok", "sprites", a);
        });
        // a sprite of the group's stickers: one symbol each, a face in a colour of its own
        on("GET", "/static/stickers/([\\w-]+)\\.svg", (r, m) -> {
            for (JsonElement e : s().content.getAsJsonArray("stickers")) {
                if (m.group(1).equals(Store.str(e.getAsJsonObject(), "group"))) {
                    StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\">");
                    int n = 0;
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("ids")) {
                        Color c = Color.getHSBColor(n++ / 8f, 0.6f, 0.9f);
                        svg.append(String.format(Locale.US, "<symbol id=\"%s\" viewBox=\"0 0 64 64\"><circle cx=\"32\" cy=\"32\" r=\"30\" "
                                + "fill=\"#%06x\"/><circle cx=\"22\" cy=\"26\" r=\"4\" fill=\"#000000\"/><circle cx=\"42\" cy=\"26\" r=\"4\" "
                                + "fill=\"#000000\"/></symbol>", id.getAsString(), c.getRGB() & 0xffffff));
                    }
                    return new MockResponse().setHeader("Content-Type", "image/svg+xml").setBody(svg.append("</svg>").toString());
                }
            }
            return json(404, err("No such sticker group"));
        });
        on("GET", "/api/v1/price/(\\d+)", (r, m) -> {
            List<JsonObject> fields = evaluationFields(Integer.parseInt(m.group(1)));
            if (fields.isEmpty()) {
                return o("status", "error", "message", "No evaluation for this category");
            }
            JsonObject cat = s().category(Integer.parseInt(m.group(1)));
            JsonArray scheme = new JsonArray();
            boolean next = true;
            for (JsonObject f : fields) {
                String name = Store.str(f, "name");
                JsonObject out = o("filter_name", name, "input_type", "single_select", "title", Store.str(f, "label"),
                        "value", r.q(name), "values", null);
                if (r.q(name) == null && next) {
                    // the options of the first field not yet chosen: the values that adverts with the chosen ones have
                    JsonArray values = new JsonArray();
                    List<String> seen = new ArrayList<>();
                    for (JsonObject ad : evaluated(r, cat, fields)) {
                        String v = Store.str(ad.getAsJsonObject("attrs"), name);
                        if (v != null && !seen.contains(v)) {
                            seen.add(v);
                            values.add(o("value", v, "id", seen.size()));
                        }
                    }
                    out.add("values", values);
                    next = false;
                }
                scheme.add(out);
            }
            return o("status", "ok", "scheme", scheme);
        });
        // the evaluation: for each condition, the price range of the adverts with the chosen values
        on("POST", "/api/v1/price/(\\d+)", (r, m) -> {
            int catId = Integer.parseInt(m.group(1));
            List<JsonObject> fields = evaluationFields(catId);
            JsonObject asked = new JsonObject();
            for (JsonObject f : fields) {
                String v = r.q(Store.str(f, "name"));
                if (v == null || v.isEmpty()) {
                    return o("status", "error", "message", "Choose " + Store.str(f, "label"));
                }
                asked.addProperty(Store.str(f, "name"), v);
            }
            JsonObject cat = s().category(catId);
            Map<String, long[]> ranges = new LinkedHashMap<>();
            for (JsonObject ad : evaluated(r, cat, fields)) {
                long p = ad.get("price").getAsLong();
                ranges.merge(String.valueOf(Store.str(ad.getAsJsonObject("attrs"), "condition")), new long[]{p, p},
                        (a, b) -> new long[]{Math.min(a[0], b[0]), Math.max(a[1], b[1])});
            }
            JsonArray results = new JsonArray();
            ranges.forEach((condition, p) -> {
                JsonArray range = new JsonArray();
                range.add(p[0]);
                range.add(p[1]);
                results.add(o("condition", condition, "price", o("value", p[0] == p[1] ? s().money(p[0])
                        : s().money(p[0]) + " - " + s().money(p[1]), "price_range", range)));
            });
            s().evaluations.add(o("id", s().nextId(), "user_id", r.user, "category_id", catId, "values", asked, "results", results));
            HttpUrl.Builder buy = HttpUrl.get(site(r) + "/" + Store.str(cat, "slug")).newBuilder();
            asked.entrySet().forEach(e -> buy.addQueryParameter("filter_attr_" + catId + "_" + e.getKey(), e.getValue().getAsString()));
            return o("status", "ok", "results", results, "buy_url", buy.build().toString());
        });
        // loans: a business loan per user (profile/info's loan_info), and a loan for an advert worked out from its price
        on("POST", "/api/v1/loan/apply", signedIn((r, m) -> {
            s().loanRequests.add(o("id", s().nextId(), "user_id", need(r), "kind", "business", "status", "applied",
                    "date", System.currentTimeMillis()));
            return ok();
        }));
        on("GET", "/api/v1/loan/(\\d+)/form\\.json", signedIn((r, m) -> {
            if (!s().adverts.containsKey(Long.parseLong(m.group(1)))) {
                return json(404, err("Advert not found"));
            }
            JsonObject terms = s().content.getAsJsonObject("loan");
            JsonArray fields = new JsonArray();
            fields.add(loanField("downpayment", "Down payment", terms.getAsJsonArray("downpayment_percents"), "%"));
            fields.add(loanField("months", "Loan term", terms.getAsJsonArray("months"), " months"));
            return o("status", "ok", "fields", fields);
        }));
        on("POST", "/api/v1/loan/(\\d+)/calculate\\.json", signedIn((r, m) -> {
            JsonObject ad = s().adverts.get(Long.parseLong(m.group(1)));
            if (ad == null) {
                return json(404, err("Advert not found"));
            }
            long percent = r.num("downpayment", -1), months = r.num("months", -1);
            JsonObject errors = new JsonObject();
            if (!s().content.getAsJsonObject("loan").getAsJsonArray("downpayment_percents").contains(new com.google.gson.JsonPrimitive(percent))) {
                errors.addProperty("downpayment", "Choose a down payment");
            }
            if (!s().content.getAsJsonObject("loan").getAsJsonArray("months").contains(new com.google.gson.JsonPrimitive(months))) {
                errors.addProperty("months", "Choose a loan term");
            }
            if (errors.size() > 0) {
                return o("status", "error", "result", errors);
            }
            long price = ad.get("price").getAsLong();
            long down = price * percent / 100;
            long rate = s().content.getAsJsonObject("loan").get("rate_percent").getAsLong();
            // A flat rate on the whole remainder, with integer division: a price of 1,000,000, 20%
            // down and rate 10 over 12 months gives down 200,000 and a monthly payment of 800,000
            // × 110 / 100 / 12 = 73,333.
            long monthly = (price - down) * (100 + rate) / 100 / months;
            JsonObject req = o("id", s().nextId(), "user_id", need(r), "kind", "advert", "advert_id", ad.get("id").getAsLong(),
                    "downpayment", down, "monthly_payment", monthly, "months", months, "status", "calculated", "date", System.currentTimeMillis());
            s().loanRequests.add(req);
            return o("status", "ok", "request_id", req.get("id").getAsLong(), "loan", o(
                    "downpayment", o("title", "Down payment", "value", s().money(down)),
                    "monthly_payment", o("title", "Monthly payment", "value", s().money(monthly))));
        }));
        on("POST", "/api/v1/loan/submit/(\\d+)", signedIn((r, m) -> {
            for (JsonObject req : s().loanRequests) {
                if (req.get("id").getAsString().equals(m.group(1)) && req.get("user_id").getAsInt() == need(r)) {
                    req.addProperty("status", "applied");
                    return o("status", "ok", "request_id", req.get("id").getAsLong());
                }
            }
            return json(404, err("Work out the loan first"));
        }));
    }

    /** the answer of the first route that serves the path, for routes that read another's answer */
    private Object answer(String method, String path, Req r) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(method) && m.matches()) {
                return route.handler.handle(r, m);
            }
        }
        return null;
    }

    /** the rest of the endpoints that a job reaches: profile alerts, chat search and moderation, saved search visits, photo order */
    private void restRoutes() {
        on("GET", "/api/v1/profile/alerts", signedIn((r, m) -> alerts(need(r))));
        on("POST", "/api/v1/profile/alerts/close/(\\d+)", signedIn((r, m) -> {
            int me = need(r);
            s().content.getAsJsonArray("alerts").asList().removeIf(a -> a.getAsJsonObject().get("user_id").getAsInt() == me
                    && a.getAsJsonObject().get("id").getAsString().equals(m.group(1)) && a.getAsJsonObject().get("can_close").getAsBoolean());
            return alerts(me);
        }));
        // the chats of the list whose other user, advert or last message holds the query
        on("GET", "/api/v1/profile/messages/search\\.json", signedIn((r, m) -> {
            JsonObject all = (JsonObject) answer("GET", "/api/v1/profile/messages/chats.json", r);
            String q = String.valueOf(r.q("query")).toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement c : all.getAsJsonArray("messages")) {
                if (c.toString().toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(c);
                }
            }
            return o("status", "ok", "results", found, "next_url", null);
        }));
        on("DELETE", "/api/v1/profile/message/(\\d+)", signedIn((r, m) -> {
            int me = need(r);
            for (JsonObject room : s().rooms.values()) {
                room.getAsJsonArray("messages").asList().removeIf(e -> e.getAsJsonObject().get("id").getAsString().equals(m.group(1))
                        && e.getAsJsonObject().get("from").getAsInt() == me);
            }
            return ok();
        }));
        on("POST", "/api/v1/profile/messages/(spam|not_spam)/(\\d+)", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            if (!u.has("spam")) {
                u.add("spam", new JsonArray());
            }
            com.google.gson.JsonPrimitive other = new com.google.gson.JsonPrimitive(Integer.parseInt(m.group(2)));
            u.getAsJsonArray("spam").remove(other);
            if (m.group(1).equals("spam")) {
                u.getAsJsonArray("spam").add(other);
            }
            // the mark from the chat page holds for the chats with that user over a status set from the list
            String key = "status_" + need(r);
            for (JsonObject room : s().rooms.values()) {
                if (room.getAsJsonArray("users").contains(other) && room.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(need(r)))
                        && !"deleted".equals(Store.str(room, key))) {
                    room.remove(key);
                }
            }
            return ok();
        }));
        on("POST", "/api/v1/profile/messages/room-status", signedIn((r, m) -> {
            int me = need(r);
            for (JsonElement id : r.body.getAsJsonArray("room_ids")) {
                JsonObject room = s().rooms.get(id.getAsLong());
                if (room != null && room.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(me))) {
                    room.addProperty("status_" + me, r.q("status"));
                }
            }
            return ok();
        }));
        on("POST", "/api/v1/update_user_search/(\\d+)", signedIn((r, m) -> {
            for (JsonObject sv : s().savedSearches) {
                if (sv.get("id").getAsString().equals(m.group(1)) && sv.get("user_id").getAsInt() == need(r)) {
                    sv.addProperty("seen", System.currentTimeMillis());
                }
            }
            return ok();
        }));
        on("POST", "/api/v1/change_images_order/(\\d+)\\.json", signedIn((r, m) -> {
            JsonObject ad = own(r, Long.parseLong(m.group(1)));
            JsonArray sorted = new JsonArray();
            for (JsonElement id : r.body.getAsJsonArray("sorted_images")) {
                if (ad.getAsJsonArray("images").contains(id)) {
                    sorted.add(id);
                }
            }
            ad.getAsJsonArray("images").forEach(id -> {
                if (!sorted.contains(id)) {
                    sorted.add(id);
                }
            });
            ad.add("images", sorted);
            return o("status", "ok", "result", "ok");
        }));
        on("POST", "/api/v1/advert/image_rotate/(\\d+)", signedIn((r, m) -> {
            long id = Long.parseLong(m.group(1));
            Long advertId = s().images.get(id);
            if (advertId == null) {
                return json(404, err("No such photo"));
            }
            JsonObject ad = own(r, advertId);
            if (!ad.has("rotations")) {
                ad.add("rotations", new JsonObject());
            }
            JsonObject rotations = ad.getAsJsonObject("rotations");
            long angle = (rotations.has(m.group(1)) ? rotations.get(m.group(1)).getAsLong() : 0) + r.num("angle", 90);
            // Only the angle is kept; the placeholder served for the photo is not turned. A -90
            // turn from 0 is stored as (-90 % 360 + 360) % 360 = 270.
            rotations.addProperty(m.group(1), (angle % 360 + 360) % 360);
            return o("status", "ok", "img_id", id);
        }));
    }

    // region the agent's reports (the Reports tab): counted from the store for the month asked; the agent's plan,
    // grades and team are the seed's "kpi" on the agent's user

    private void crmReportRoutes() {
        // the KPI report: trials and discounts given against the month's plan, the grade, its pay and the sales
        on("GET", "/api-crm/v1/kpi-report\\.json", signedIn((r, m) -> {
            JsonObject kpi = agentKpi(r);
            if (kpi == null) {
                return json(403, err("Agents only"));
            }
            java.time.YearMonth month = reportMonth(r);
            JsonObject c = agentMonth(need(r), month);
            long sales = c.get("payments_money").getAsLong();
            int trials = kpi.get("trials_per_month").getAsInt(), discounts = kpi.get("discounts_per_month").getAsInt();
            JsonObject res = o("status", "ok", "trials_total", trials, "trials_left", Math.max(0, trials - c.get("trials_count").getAsInt()),
                    "discounts_total", discounts, "discounts_left", Math.max(0, discounts - c.get("discounts_count").getAsInt()),
                    "grade", Store.str(kpi, "grade"), "grade_month", kpi.get("grade_month").getAsInt(), "sales_all", s().money(sales),
                    "allowance", allowance(kpi, c));
            int day = java.time.LocalDate.now().getDayOfMonth(), days = month.lengthOfMonth();
            JsonArray table = new JsonArray();
            for (JsonElement e : kpi.getAsJsonArray("grades")) {
                JsonObject g = e.getAsJsonObject();
                long need = g.get("sales").getAsLong();
                long pay = g.get("pay").getAsLong() * Math.min(100, sales * 100 / need) / 100;
                JsonObject row = o("grade", Store.str(g, "grade"), "month_index", g.get("month_index").getAsInt(),
                        "bonus_grade", g.get("bonus_percent").getAsInt() + "%", "bonus_sales", g.get("sales_percent").getAsInt() + "%",
                        "bonus_all", s().money(pay), "sales_needed", s().money(Math.max(0, need - sales)), "sales_required", s().money(need),
                        "percent", sales * 100 / need, "sales_required_for_today", s().money(need * day / days));
                table.add(row);
                if (Store.str(g, "grade").equals(Store.str(kpi, "grade")) && g.get("month_index").getAsInt() == kpi.get("grade_month").getAsInt()) {
                    res.addProperty("bonus_basic", row.get("bonus_grade").getAsString());
                    res.addProperty("bonus_sales", row.get("bonus_sales").getAsString());
                    res.addProperty("bonus_all", row.get("bonus_all").getAsString());
                }
            }
            res.add("grades_table", table);
            // sales by category of the companies signed up up to six months before the payment, and of the older ones
            JsonArray before = new JsonArray();
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("sales_young").entrySet()) {
                before.add(salesRow(e.getKey(), e.getValue().getAsJsonObject()));
            }
            res.add("details_before_6_months", before);
            res.add("details_before_6_months_total", salesRow("Companies up to 6 months", c.getAsJsonObject("young_total")));
            res.add("details_after_6_months", salesRow("Companies over 6 months", c.getAsJsonObject("old_total")));
            JsonObject all = new JsonObject();
            for (String k : new String[]{"money", "money_first", "money_recurrent"}) {
                all.addProperty(k, c.getAsJsonObject("young_total").get(k).getAsLong() + c.getAsJsonObject("old_total").get(k).getAsLong());
            }
            res.add("details_total", salesRow("Total", all));
            return res;
        }));
        // the month's summary: payments, trials, changes of potential, companies signed up
        on("GET", "/api-crm/v1/visit-report\\.json", signedIn((r, m) -> {
            if (agentKpi(r) == null) {
                return json(403, err("Agents only"));
            }
            JsonObject c = agentMonth(need(r), reportMonth(r));
            JsonObject res = new JsonObject();
            for (String k : new String[]{"month", "payments_money", "payments_count", "payments_users", "payments_first_money", "payments_first_count",
                    "payments_users_first", "payments_recurrent_money", "payments_recurrent_count", "payments_users_recurrent", "trials_count",
                    "promoted_to_high_count", "low_to_medium_count", "medium_to_low_count", "low_acquired_count", "activated_all_count",
                    "activated_2plus_count"}) {
                res.add(k, c.get(k));
            }
            int users = c.get("payments_users").getAsInt();
            res.addProperty("percent_first", users == 0 ? 0 : c.get("payments_users_first").getAsInt() * 100 / users);
            res.addProperty("percent_recurrent", users == 0 ? 0 : c.get("payments_users_recurrent").getAsInt() * 100 / users);
            // The visit report's bonus is always "0".
            res.addProperty("bonus", String.format(Locale.US, "%,d", 0L));
            return o("status", "ok", "result", res);
        }));
        // progress of this month (or the previous one) against the plan: first and recurrent of each kind counted
        on("GET", "/api-crm/v1/report-progress\\.json", signedIn((r, m) -> {
            JsonObject kpi = agentKpi(r);
            if (kpi == null) {
                return json(403, err("Agents only"));
            }
            boolean previous = "previous".equals(r.q("month"));
            java.time.YearMonth month = java.time.YearMonth.now().minusMonths(previous ? 1 : 0);
            JsonObject c = agentMonth(need(r), month);
            int day = previous ? month.lengthOfMonth() : java.time.LocalDate.now().getDayOfMonth();
            JsonObject res = new JsonObject();
            for (JsonElement e : kpi.getAsJsonArray("progress")) {
                JsonObject p = e.getAsJsonObject();
                String kind = Store.str(p, "counts");
                int first = c.getAsJsonObject("first").get(kind).getAsInt(), recurrent = c.getAsJsonObject("recurrent").get(kind).getAsInt();
                int firstAll = p.get("first").getAsInt(), recurrentAll = p.get("recurrent").getAsInt();
                JsonObject row = new JsonObject();
                progress(row, "first", first, firstAll, day, month.lengthOfMonth());
                progress(row, "recurrent", recurrent, recurrentAll, day, month.lengthOfMonth());
                progress(row, "cumulative", first + recurrent, firstAll + recurrentAll, day, month.lengthOfMonth());
                res.add("progress_" + Store.str(p, "key"), row);
            }
            return o("status", "ok", "result", res);
        }));
        // services bought (paid invoices) by the agent's companies in the month, and those active the month before
        on("GET", "/api-crm/v1/visit-report-services\\.json", signedIn((r, m) -> {
            if (agentKpi(r) == null) {
                return json(403, err("Agents only"));
            }
            java.time.YearMonth month = reportMonth(r);
            return o("status", "ok", "result", o("month", monthName(month), "this_month", services(need(r), month, false),
                    "previous_month", services(need(r), month.minusMonths(1), true)));
        }));
        // the month's visits and the polls on them (a visit's "poll": result and quality, good or bad)
        on("GET", "/api-crm/v1/quality-poll-report\\.json", signedIn((r, m) -> {
            if (agentKpi(r) == null) {
                return json(403, err("Agents only"));
            }
            JsonObject c = agentMonth(need(r), reportMonth(r));
            int checked = c.get("checked_visits").getAsInt();
            JsonObject res = o("month", c.get("month"), "visits_all", c.get("visits_count"), "checked_visits", checked);
            for (String k : new String[]{"result", "quality"}) {
                int good = c.get(k + "_good").getAsInt();
                res.addProperty(k + "_good", good);
                res.addProperty(k + "_bad", c.get(k + "_bad").getAsInt());
                res.addProperty(k + "_percent", checked == 0 ? 0 : good * 100 / checked);
            }
            return o("status", "ok", "result", res);
        }));
        // the team lead's report: one row per agent of the lead's team
        on("GET", "/api-crm/v1/report-teamlead-kpi-v2\\.json", signedIn((r, m) -> {
            JsonObject kpi = agentKpi(r);
            JsonObject me = s().users.get(need(r));
            if (kpi == null || !me.has("is_offline_team_lead") || !me.get("is_offline_team_lead").getAsBoolean()) {
                return json(403, err("Team leads only"));
            }
            java.time.YearMonth month = reportMonth(r);
            JsonArray items = new JsonArray();
            for (JsonElement id : kpi.getAsJsonArray("team")) {
                JsonObject agent = s().users.get(id.getAsInt());
                JsonObject ak = agent.getAsJsonObject("kpi");
                JsonObject c = agentMonth(id.getAsInt(), month);
                items.add(o("manager_id", id.getAsInt(), "manager_name", s().userName(id.getAsInt()), "manager_group", Store.str(ak, "group"),
                        "salary", s().money(ak.get("salary").getAsLong()), "allowance", allowance(ak, c).replace("/", " / "),
                        "money_all", s().money(c.get("payments_money").getAsLong()), "money_first", s().money(c.get("payments_first_money").getAsLong()),
                        "money_recurrent", s().money(c.get("payments_recurrent_money").getAsLong()), "payments", c.get("payments_count").getAsInt(),
                        "payments_first", c.get("payments_first_count").getAsInt(), "payments_recurrent", c.get("payments_recurrent_count").getAsInt(),
                        "trials", c.get("trials_count").getAsInt()));
            }
            return o("status", "ok", "result", o("month", monthName(month), "items", items));
        }));
    }

    /** the signed-in agent's plan (seed "kpi"), or null for a user who is no agent */
    private JsonObject agentKpi(Req r) {
        JsonObject u = s().users.get(need(r));
        return u.has("is_agent") && u.has("kpi") ? u.getAsJsonObject("kpi") : null;
    }

    /** the month of ?date=YYYY-MM-DD; none, or the page's first "0000-00-01", is the current month */
    private static java.time.YearMonth reportMonth(Req r) {
        String d = r.q("date");
        if (d == null || !d.matches("\\d{4}-(0[1-9]|1[0-2])-\\d{2}") || d.startsWith("0000")) {
            return java.time.YearMonth.now();
        }
        return java.time.YearMonth.parse(d.substring(0, 7));
    }

    private static String monthName(java.time.YearMonth month) {
        return month.format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US));
    }

    /** the month of a stored entry (a visit, invoice, trial or discount): its "time" (millis) */
    private static java.time.YearMonth entryMonth(JsonObject e) {
        return e.has("time") ? java.time.YearMonth.from(java.time.Instant.ofEpochMilli(e.get("time").getAsLong()).atZone(java.time.ZoneId.systemDefault())) : null;
    }

    private static List<JsonObject> entries(JsonObject company, String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (company.has(kind) && company.get(kind).isJsonArray()) {
            for (JsonElement e : company.getAsJsonArray(kind)) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        // the money group keeps a company's trials as {kind: time} and its discount as one object
        if (kind.equals("trials") && company.has("trials") && company.get("trials").isJsonObject()) {
            for (Map.Entry<String, JsonElement> t : company.getAsJsonObject("trials").entrySet()) {
                out.add(o("kind", t.getKey(), "time", t.getValue().getAsLong()));
            }
        }
        if (kind.equals("discounts") && company.has("discount") && company.get("discount").isJsonObject()) {
            out.add(company.getAsJsonObject("discount"));
        }
        return out;
    }

    private static boolean paid(JsonObject invoice) {
        return invoice.has("paid") && invoice.get("paid").getAsBoolean();
    }

    private static long amount(JsonObject invoice) {
        return invoice.has("price") ? invoice.get("price").getAsLong() : 0;
    }

    /**
     * What an agent's companies did in a month, from the store: payments (paid invoices; payments stay unpaid), trials and
     * discounts given, invoices, visits and their polls, changes of potential at visits, companies signed up, and per kind
     * ("payments", "trials", "discounts", "visits") how many companies had their first one in the month ("first") and how
     * many more there were ("recurrent").
     */
    private JsonObject agentMonth(int agent, java.time.YearMonth month) {
        long[] pay = new long[6]; // money, count, first money, first count, recurrent money, recurrent count
        int users = 0, usersFirst = 0, usersRecurrent = 0, visits = 0, checked = 0, highs = 0, lowToMedium = 0, mediumToLow = 0;
        int lowAcquired = 0, activated = 0, activated2 = 0;
        int[] polls = new int[4]; // result good, bad; quality good, bad
        JsonObject first = new JsonObject(), recurrent = new JsonObject(), young = new JsonObject();
        long[] youngTotal = new long[3], oldTotal = new long[3];
        Map<String, Integer> counts = new TreeMap<>();
        for (String k : new String[]{"payments", "trials", "discounts", "invoices", "visits"}) {
            first.addProperty(k, 0);
            recurrent.addProperty(k, 0);
            counts.put(k, 0);
        }
        for (JsonObject u : s().users.values()) {
            if (!u.has("agent_id") || u.get("agent_id").getAsInt() != agent) {
                continue;
            }
            java.time.YearMonth registered = java.time.YearMonth.from(java.time.Instant.ofEpochMilli(u.get("registered").getAsLong())
                    .atZone(java.time.ZoneId.systemDefault()));
            String potential = "low";
            for (String kind : new String[]{"payments", "trials", "discounts", "invoices", "visits"}) {
                List<JsonObject> list = entries(u, kind.equals("payments") ? "invoices" : kind);
                list.removeIf(e -> kind.equals("payments") && !paid(e));
                boolean before = false, firstHere = false;
                int inMonth = 0;
                long money = 0;
                for (JsonObject e : list) {
                    java.time.YearMonth at = entryMonth(e);
                    if (at != null && at.isBefore(month)) {
                        before = true;
                    } else if (month.equals(at)) {
                        firstHere |= !before && inMonth == 0;
                        inMonth++;
                        money += amount(e);
                        if (kind.equals("payments")) {
                            boolean isFirst = !before && inMonth == 1;
                            pay[isFirst ? 2 : 4] += amount(e);
                            pay[isFirst ? 3 : 5]++;
                            long[] t = registered.plusMonths(6).isBefore(month) ? oldTotal : youngTotal;
                            t[0] += amount(e);
                            t[isFirst ? 1 : 2] += amount(e);
                            if (t == youngTotal) {
                                String cat = Store.str(e, "category") == null ? "Other" : Store.str(e, "category");
                                JsonObject row = young.has(cat) ? young.getAsJsonObject(cat) : o("money", 0, "money_first", 0, "money_recurrent", 0);
                                row.addProperty("money", row.get("money").getAsLong() + amount(e));
                                String part = isFirst ? "money_first" : "money_recurrent";
                                row.addProperty(part, row.get(part).getAsLong() + amount(e));
                                young.add(cat, row);
                            }
                        }
                    }
                    if (kind.equals("visits")) {
                        String now = Store.str(e, "potential") == null ? potential : Store.str(e, "potential");
                        if (month.equals(at)) {
                            highs += "high".equals(now) && !"high".equals(potential) ? 1 : 0;
                            lowToMedium += "low".equals(potential) && "medium".equals(now) ? 1 : 0;
                            mediumToLow += "medium".equals(potential) && "low".equals(now) ? 1 : 0;
                            if (e.has("poll") && e.get("poll").isJsonObject()) {
                                JsonObject poll = e.getAsJsonObject("poll");
                                checked++;
                                polls[0] += "good".equals(Store.str(poll, "result")) ? 1 : 0;
                                polls[1] += "bad".equals(Store.str(poll, "result")) ? 1 : 0;
                                polls[2] += "good".equals(Store.str(poll, "quality")) ? 1 : 0;
                                polls[3] += "bad".equals(Store.str(poll, "quality")) ? 1 : 0;
                            }
                        }
                        potential = now;
                    }
                }
                counts.put(kind, counts.get(kind) + inMonth);
                first.addProperty(kind, first.get(kind).getAsInt() + (firstHere ? 1 : 0));
                recurrent.addProperty(kind, recurrent.get(kind).getAsInt() + inMonth - (firstHere ? 1 : 0));
                if (kind.equals("payments") && inMonth > 0) {
                    users++;
                    pay[0] += money;
                    pay[1] += inMonth;
                    usersFirst += before ? 0 : 1;
                    usersRecurrent += before ? 1 : 0;
                }
            }
            if (registered.equals(month)) {
                int ads = 0;
                for (JsonObject ad : s().adverts.values()) {
                    ads += ad.get("user_id").getAsInt() == u.get("id").getAsInt() && "active".equals(Store.str(ad, "status")) ? 1 : 0;
                }
                activated++;
                activated2 += ads >= 2 ? 1 : 0;
                lowAcquired += "low".equals(potential) ? 1 : 0;
            }
        }
        return o("month", monthName(month), "payments_money", pay[0], "payments_count", pay[1], "payments_users", users,
                "payments_first_money", pay[2], "payments_first_count", pay[3], "payments_users_first", usersFirst,
                "payments_recurrent_money", pay[4], "payments_recurrent_count", pay[5], "payments_users_recurrent", usersRecurrent,
                "trials_count", counts.get("trials"), "discounts_count", counts.get("discounts"), "invoices_count", counts.get("invoices"),
                "visits_count", counts.get("visits"), "checked_visits", checked, "result_good", polls[0], "result_bad", polls[1],
                "quality_good", polls[2], "quality_bad", polls[3], "promoted_to_high_count", highs, "low_to_medium_count", lowToMedium,
                "medium_to_low_count", mediumToLow, "low_acquired_count", lowAcquired, "activated_all_count", activated,
                "activated_2plus_count", activated2, "first", first, "recurrent", recurrent, "sales_young", young,
                "young_total", o("money", youngTotal[0], "money_first", youngTotal[1], "money_recurrent", youngTotal[2]),
                "old_total", o("money", oldTotal[0], "money_first", oldTotal[1], "money_recurrent", oldTotal[2]));
    }

    /** the allowance for visits: visits done/visits planned/percent/allowance earned (the seed's full allowance times the percent) */
    private String allowance(JsonObject kpi, JsonObject month) {
        int done = month.get("visits_count").getAsInt(), plan = kpi.get("visits_per_month").getAsInt();
        int percent = Math.min(100, done * 100 / plan);
        return done + "/" + plan + "/" + percent + "%/" + s().money(kpi.get("allowance").getAsLong() * percent / 100);
    }

    private static JsonObject salesRow(String title, JsonObject money) {
        long all = money.get("money").getAsLong();
        // the bonus: 10% of the sales
        return o("title", title, "money", all, "money_first", money.get("money_first").getAsLong(),
                "money_recurrent", money.get("money_recurrent").getAsLong(), "bonus", all / 10);
    }

    /** done against the plan: the whole month's plan, the plan up to the day, and the percent of the whole plan done */
    private static void progress(JsonObject row, String part, int done, int planAll, int day, int days) {
        row.addProperty(part + "_done", done);
        row.addProperty(part + "_plan", planAll * day / days);
        row.addProperty(part + "_plan_all", planAll);
        row.addProperty(part + "_percent", planAll == 0 ? 0 : done * 100 / planAll);
    }

    /** the services the agent's companies got in the month: paid invoices, and with trials the trials given */
    private JsonArray services(int agent, java.time.YearMonth month, boolean withTrials) {
        JsonArray out = new JsonArray();
        for (JsonObject u : s().users.values()) {
            if (!u.has("agent_id") || u.get("agent_id").getAsInt() != agent) {
                continue;
            }
            int id = u.get("id").getAsInt();
            boolean before = false;
            for (JsonObject e : entries(u, "invoices")) {
                java.time.YearMonth at = entryMonth(e);
                if (paid(e) && month.equals(at)) {
                    out.add(o("user_name", s().userName(id), "service", Store.str(e, "package"), "interval", Store.str(e, "duration") == null ? "" : Store.str(e, "duration"),
                            "transaction", "Payment", "is_first_buying", !before, "was_premium", before));
                }
                before |= paid(e) && at != null && !at.isAfter(month);
            }
            for (JsonObject e : withTrials ? entries(u, "trials") : new ArrayList<JsonObject>()) {
                if (month.equals(entryMonth(e))) {
                    out.add(o("user_name", s().userName(id), "service", "Trial", "interval", Store.str(e, "duration") == null ? "" : Store.str(e, "duration"),
                            "transaction", "Trial", "is_first_buying", false, "was_premium", null));
                }
            }
        }
        return out;
    }

    // endregion

    /** what the hourly jobs ask: new adverts of the users one follows, sold favourites, and new results of one's saved searches */
    private void jobRoutes() {
        on("GET", "/api/v1/following/(recommendation/)?ads(?:/(\\d+))?", signedIn((r, m) -> {
            int me = need(r);
            long since = r.num("date_since", 0);
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject ad : search(r, null, null)) {
                if (s().follows.contains(me + ":" + ad.get("user_id").getAsInt()) && ad.get("date").getAsLong() > since) {
                    ads.add(ad);
                }
            }
            if (m.group(1) != null) {
                // A recommendation is at most one advert, the most viewed of the followed sellers'
                // new ones.
                ads.sort(Comparator.comparingInt(a -> -a.get("views").getAsInt()));
                ads = ads.subList(0, Math.min(1, ads.size()));
            }
            JsonArray a = items(r, slice(ads, m.group(2) == null ? 1 : Integer.parseInt(m.group(2))));
            for (JsonElement e : a) {
                JsonObject u = s().users.get(e.getAsJsonObject().get("user_id").getAsInt());
                e.getAsJsonObject().addProperty("user_name", s().userName(u.get("id").getAsInt()));
                e.getAsJsonObject().addProperty("first_name", Store.str(u, "first_name"));
                e.getAsJsonObject().addProperty("last_name", Store.str(u, "last_name"));
            }
            return o("status", "ok", "results", a);
        }));
        // the adverts among one's favourites that their sellers have closed
        on("GET", "/api/v1/get-closed-ad", signedIn((r, m) -> {
            int me = need(r);
            List<JsonObject> closed = new ArrayList<>();
            for (String f : s().favorites) {
                JsonObject ad = f.startsWith(me + ":") ? s().adverts.get(Long.parseLong(f.split(":")[1])) : null;
                if (ad != null && "closed".equals(Store.str(ad, "status"))) {
                    closed.add(ad);
                }
            }
            return o("status", "ok", "results", items(r, closed));
        }));
        // each saved search with the count of adverts it finds that came since it was last looked at (or in the last day)
        on("GET", "/api/v1/get-user-search-ads", signedIn((r, m) -> {
            int me = need(r);
            JsonArray out = new JsonArray();
            for (JsonObject sv : s().savedSearches) {
                if (sv.get("user_id").getAsInt() != me) {
                    continue;
                }
                Req q = new Req();
                HttpUrl.Builder url = HttpUrl.get(r.base + "/api/v1/ads_listing").newBuilder();
                JsonObject params = sv.deepCopy();
                params.remove("id");
                params.remove("user_id");
                params.remove("seen");
                params.entrySet().forEach(e -> url.addQueryParameter(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                q.url = url.build();
                q.base = r.base;
                q.user = r.user;
                long from = sv.has("seen") ? sv.get("seen").getAsLong() : System.currentTimeMillis() - 24 * 3600_000L;
                int n = 0;
                for (JsonObject ad : search(q, null, null)) {
                    n += ad.get("date").getAsLong() > from ? 1 : 0;
                }
                out.add(o("id", sv.get("id"), "search_params", params, "date_from", from / 1000, "matched_count", n));
            }
            return o("status", "ok", "results", out);
        }));
    }

    /** notices (seed content "notices") less those the user closed or submitted, and the two push jobs' checks */
    private void noticeRoutes() {
        on("GET", "/api/v1/notice_banners", (r, m) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s().content.getAsJsonArray("notices")) {
                if (!noticeDone(r, e.getAsJsonObject().get("id").getAsInt())) {
                    a.add(e);
                }
            }
            return o("status", "ok", "banners", a);
        });
        on("GET", "/api/v1/notice_banners/(\\d+)", signedIn((r, m) -> {
            for (JsonElement e : s().content.getAsJsonArray("notices")) {
                if (e.getAsJsonObject().get("id").getAsInt() == Integer.parseInt(m.group(1))) {
                    return o("status", "ok", "banner", e);
                }
            }
            return o("status", "error", "message", "Not found");
        }));
        // a close, submit or redirect: kept in content "notice_interactions"; a close or submit hides the notice
        on("POST", "/api/v1/notice_banners/interaction", (r, m) -> {
            if (!s().content.has("notice_interactions")) {
                s().content.add("notice_interactions", new JsonArray());
            }
            s().content.getAsJsonArray("notice_interactions").add(o("user_id", r.user == null ? 0 : r.user,
                    "banner_id", r.body.get("banner_id").getAsInt(), "type", r.q("type"), "page", r.q("page"),
                    "data", r.body.has("data") ? r.body.get("data") : null));
            return o("status", "ok");
        });
        // "Try TOP": the user's most viewed active advert
        on("GET", "/api/v1/get-top-promotion-ad", signedIn((r, m) -> {
            JsonObject top = null;
            for (JsonObject ad : s().adverts.values()) {
                if (ad.get("user_id").getAsInt() == need(r) && "active".equals(Store.str(ad, "status"))
                        && (top == null || ad.get("views").getAsInt() > top.get("views").getAsInt())) {
                    top = ad;
                }
            }
            return o("status", "ok", "result", top == null ? new JsonObject() : s().listItem(r.base, top, r.user));
        }));
        // CVs sent to the user's job adverts: each job advert with the CV's author as cv_user_*
        on("GET", "/api/v1/get-recent-contact-view", signedIn((r, m) -> {
            JsonArray a = new JsonArray();
            for (JsonObject job : s().adverts.values()) {
                if (job.get("user_id").getAsInt() != need(r) || !job.has("cvs")) {
                    continue;
                }
                for (JsonElement id : job.getAsJsonArray("cvs")) {
                    JsonObject cv = s().adverts.get(id.getAsLong());
                    if (cv != null) {
                        int author = cv.get("user_id").getAsInt();
                        JsonObject item = s().listItem(r.base, job, r.user);
                        item.addProperty("cv_user_id", author);
                        item.addProperty("cv_user_name", s().userName(author));
                        item.addProperty("cv_user_avatar_url", r.base + "/static/avatar/" + author + ".png");
                        a.add(item);
                    }
                }
            }
            return o("status", "ok", "results", a);
        }));
    }

    private boolean noticeDone(Req r, int id) {
        JsonArray done = s().content.getAsJsonArray("notice_interactions");
        for (int i = 0; done != null && i < done.size(); i++) {
            JsonObject d = done.get(i).getAsJsonObject();
            if (d.get("banner_id").getAsInt() == id && d.get("user_id").getAsInt() == (r.user == null ? 0 : r.user)
                    && ("close".equals(Store.str(d, "type")) || "submit".equals(Store.str(d, "type")))) {
                return true;
            }
        }
        return false;
    }

    /** Performance (all of a seller's ads, one ad, an agent's company) and an advert's earlier prices */
    private void statsRoutes() {
        on("GET", "/api/v1/profile/advert_stats\\.json", signedIn((r, m) -> stats(sellerAds(need(r)))));
        on("GET", "/api/v1/profile/advert_stats/(\\d+)\\.json", signedIn((r, m) -> stats(List.of(own(r, Long.parseLong(m.group(1)))))));
        on("GET", "/api-crm/v1/company(\\d+)-statistics\\.json", signedIn((r, m) -> {
            JsonObject u = agentCompany(r, Integer.parseInt(m.group(1)));
            return u == null ? json(404, err("No such company")) : stats(sellerAds(u.get("id").getAsInt()));
        }));
        on("GET", "/api/v1/price-history/(\\d+)\\.json", (r, m) -> {
            JsonObject ad = s().adverts.get(Long.parseLong(m.group(1)));
            if (ad == null) {
                return json(404, err("Advert not found"));
            }
            JsonArray prices = ad.has("prices") ? ad.getAsJsonArray("prices") : new JsonArray();
            JsonArray data = new JsonArray();
            long prev = 0;
            for (int i = 0; i < prices.size(); i++) {
                JsonObject p = prices.get(i).getAsJsonObject();
                long value = p.get("value").getAsLong();
                String label = i == 0 || i == prices.size() - 1 ? new SimpleDateFormat("MMM dd", Locale.US).format(new Date(p.get("date").getAsLong())) : "";
                // a drop from the price before, in percent
                Integer discount = prev > value ? Math.round((prev - value) * 100f / prev) : null;
                data.add(o("date", Store.day(p.get("date").getAsLong()), "value", value, "label", label, "discount", discount));
                prev = value;
            }
            return o("status", "ok", "data", data);
        });
    }

    /** a pro-sales advert's "performance" block (its link to the ad's Performance) once the advert has views */
    private JsonArray performanceBlock(JsonObject ad) {
        JsonArray blocks = new JsonArray();
        if (ad.get("views").getAsInt() > 0) {
            blocks.add(o("type", "performance", "label", "Performance", "value_display", String.valueOf(ad.get("views").getAsInt()),
                    "second_value_display", null, "action", null, "alert", null));
        }
        return blocks;
    }

    /** the seller's posted adverts (drafts are not shown to anyone) */
    private List<JsonObject> sellerAds(int user) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : s().adverts.values()) {
            if (ad.get("user_id").getAsInt() == user && !"draft".equals(Store.str(ad, "status"))) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** the adverts' views per day (newest first, every day of the last 90 days, 0 where none), chat requests from the rooms'
     *  first messages and CVs from the adverts' "cvs", as ChartSeries.Parser reads them; the store counts no contact views or impressions */
    private JsonObject stats(List<JsonObject> ads) {
        Map<String, Integer> views = new LinkedHashMap<>();
        JsonObject chats = new JsonObject();
        JsonObject cvs = new JsonObject();
        for (JsonObject ad : ads) {
            if (ad.has("views_by_day")) {
                ad.getAsJsonObject("views_by_day").entrySet().forEach(e -> views.merge(e.getKey(), e.getValue().getAsInt(), Integer::sum));
            }
            long id = ad.get("id").getAsLong();
            for (JsonObject room : s().rooms.values()) {
                JsonArray msgs = room.getAsJsonArray("messages");
                if (room.get("advert_id").getAsLong() == id && msgs.size() > 0
                        && msgs.get(0).getAsJsonObject().get("from").getAsInt() != ad.get("user_id").getAsInt()) {
                    String d = Store.day(msgs.get(0).getAsJsonObject().get("date").getAsLong());
                    chats.addProperty(d, chats.has(d) ? chats.get(d).getAsInt() + 1 : 1);
                }
            }
            for (JsonElement cv : ad.has("cvs") ? ad.getAsJsonArray("cvs") : new JsonArray()) {
                JsonObject c = s().adverts.get(cv.getAsLong());
                if (c != null) {
                    String d = Store.day(c.get("date").getAsLong());
                    cvs.addProperty(d, cvs.has(d) ? cvs.get(d).getAsInt() + 1 : 1);
                }
            }
        }
        JsonArray days = new JsonArray();
        for (int i = 0; i < 90; i++) {
            String d = Store.day(System.currentTimeMillis() - i * 86400_000L);
            JsonArray day = new JsonArray();
            day.add(d);
            day.add(views.getOrDefault(d, 0));
            days.add(day);
        }
        return o("status", "ok", "views", days, "contact_view", new JsonObject(), "chat_requests", chats, "received_cvs", cvs,
                "impressions", new JsonObject());
    }

    private JsonObject alerts(int user) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s().content.getAsJsonArray("alerts")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user) {
                JsonObject al = e.getAsJsonObject().deepCopy();
                al.remove("user_id");
                a.add(al);
            }
        }
        return o("status", "ok", "title", "Alerts", "alerts", a);
    }

    /** the site's own address (the API host less its "api.") */
    private static String site(Req r) {
        return r.base.replaceFirst("//api\\.", "//");
    }

    /** profile/info's loan_info: "new" until the user applies for a business loan, then that application's status */
    private JsonObject loanInfo(Req r, int user) {
        String status = "new";
        for (JsonObject req : s().loanRequests) {
            if (req.get("user_id").getAsInt() == user && "business".equals(Store.str(req, "kind"))) {
                status = Store.str(req, "status");
            }
        }
        return o("can_apply", "new".equals(status), "status", status, "show_popup", false,
                "form_url", site(r) + "/profile/loan/form");
    }

    private static JsonObject loanField(String name, String label, JsonArray options, String unit) {
        JsonArray values = new JsonArray();
        for (JsonElement v : options) {
            values.add(o("id", v.getAsString(), "value", v.getAsString() + unit));
        }
        return o("name", name, "label", label, "input_type", "single_select", "data_type", "int", "values", values);
    }

    /** the fields a free evaluation asks for: the category's fields less the condition, which the evaluation is given by */
    private List<JsonObject> evaluationFields(int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject cat = s().category(categoryId);
        if (cat != null && cat.has("fields")) {
            for (JsonElement f : cat.getAsJsonArray("fields")) {
                if (!"condition".equals(Store.str(f.getAsJsonObject(), "name")) && !f.getAsJsonObject().has("parent_id")) {
                    out.add(f.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** the category's active adverts that have every value chosen so far */
    private List<JsonObject> evaluated(Req r, JsonObject cat, List<JsonObject> fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : s().adverts.values()) {
            boolean match = "active".equals(Store.str(ad, "status"))
                    && Store.within(s().categories, ad.get("category_id").getAsInt(), cat.get("id").getAsInt());
            for (JsonObject f : fields) {
                String v = r.q(Store.str(f, "name"));
                match &= v == null || v.equals(Store.str(ad.getAsJsonObject("attrs"), Store.str(f, "name")));
            }
            if (match) {
                out.add(ad);
            }
        }
        return out;
    }

    /** a game's package: an index.html that shows its title and description */
    private static byte[] gameZip(JsonObject game) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(Store.str(game, "id") + "/index.html"));
            zip.write(("<html><body><h1>" + Store.str(game, "title") + "</h1><p>" + Store.str(game, "description")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // endregion

    // region attributes: a select's values that depend on its parent's choice, the fields a choice adds

    /** a select's value as the seed holds it: a name, or {"id", "value"} */
    static String valueName(JsonElement v) {
        return v.isJsonObject() ? Store.str(v.getAsJsonObject(), "value") : v.getAsString();
    }

    /** the field's value (an object with an id) that the form sent by its id, else null */
    private static JsonObject chosenValue(JsonObject field, JsonElement sent) {
        for (JsonElement v : field.has("values") && sent.isJsonPrimitive() ? field.getAsJsonArray("values") : new JsonArray()) {
            if (v.isJsonObject() && v.getAsJsonObject().get("id").getAsString().equals(sent.getAsString().replaceAll("\\.0$", ""))) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** the advert's attributes in the kinds its edit form reads: a select's value id, a number for a number */
    private static void formKinds(JsonObject cat, JsonObject attrs) {
        for (JsonElement fe : cat != null && cat.has("fields") ? cat.getAsJsonArray("fields") : new JsonArray()) {
            JsonObject f = fe.getAsJsonObject();
            JsonElement v = attrs.get(Store.str(f, "name"));
            if (v == null || !v.isJsonPrimitive()) {
                continue;
            }
            for (JsonElement ve : f.has("values") ? f.getAsJsonArray("values") : new JsonArray()) {
                if (ve.isJsonObject() && v.getAsString().equals(valueName(ve))) {
                    attrs.add(Store.str(f, "name"), ve.getAsJsonObject().get("id"));
                    // the fields the value adds, numbers as numbers
                    if (ve.getAsJsonObject().has("extra_fields")) {
                        formKinds(o("fields", ve.getAsJsonObject().get("extra_fields")), attrs);
                    }
                }
            }
            if ("input".equals(Store.str(f, "input_type")) && "int".equals(Store.str(f, "data_type")) && v.getAsString().matches("-?\\d+")) {
                attrs.addProperty(Store.str(f, "name"), Long.parseLong(v.getAsString()));
            }
        }
    }

    /** the field of a category's form with the id, else null */
    private JsonObject fieldById(int id) {
        for (JsonObject c : s().categories) {
            for (JsonElement fe : c.has("fields") ? c.getAsJsonArray("fields") : new JsonArray()) {
                if (fe.getAsJsonObject().has("id") && fe.getAsJsonObject().get("id").getAsInt() == id) {
                    return fe.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private void attributeRoutes() {
        // the values of a select, those of its parent's chosen value when it has a parent (AttributeValuesResponse)
        on("GET", "/api/v2/attributes/get_values/(\\d+)(?:/(\\d+))?", (r, m) ->
                o("status", "ok", "data", selectValues(fieldById(Integer.parseInt(m.group(1))), m.group(2)), "popular_values", new JsonArray()));
        // the fields that the chosen value of a single_select_extend field adds to the form (ExtendedFormFieldsResponse)
        on("GET", "/api/v1/attributes/form_extra_fields/(\\d+)/([^/]+)\\.json", (r, m) -> {
            JsonObject cat = s().category(Integer.parseInt(m.group(1)));
            JsonArray data = new JsonArray();
            for (JsonElement fe : cat != null && cat.has("fields") ? cat.getAsJsonArray("fields") : new JsonArray()) {
                JsonObject chosen = m.group(2).equals(Store.str(fe.getAsJsonObject(), "name")) && r.q("value_id") != null
                        ? chosenValue(fe.getAsJsonObject(), new JsonPrimitive(r.q("value_id"))) : null;
                if (chosen != null && chosen.has("extra_fields")) {
                    data = chosen.getAsJsonArray("extra_fields").deepCopy();
                }
            }
            return o("status", "ok", "data", data);
        });
    }

    // endregion

    // region account extras: my location, invite friends, a manager's call back

    /** the region nearest to a point (seed regions' lat/lng), a friend's invite and a request for a manager's call */
    private void accountExtrasRoutes() {
        on("GET", "/api/v2/find_region", (r, m) -> {
            // Both coordinates are required: a missing one throws a NullPointerException and is
            // answered 500, while a non-number is answered 403 through NumberFormatException.
            double lat = Double.parseDouble(r.q("latitude")), lng = Double.parseDouble(r.q("longitude"));
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonObject reg : s().regions) {
                if (reg.has("lat") && reg.has("lng")) {
                    double d = Math.pow(reg.get("lat").getAsDouble() - lat, 2) + Math.pow(reg.get("lng").getAsDouble() - lng, 2);
                    if (d < bestD) {
                        best = reg;
                        bestD = d;
                    }
                }
            }
            // farther than about 100 km from every region: none
            return o("status", "ok", "region_id", best == null || bestD > 1.0 ? null : best.get("id").getAsInt());
        });
        // the referral program: the user's link, the amounts of the config's referral_program, the users who signed up through it
        on("GET", "/api/v1/profile/referral_program_info\\.json", signedIn((r, m) -> {
            int me = need(r);
            JsonObject program = JsonParser.parseString(Store.str(s().config.getAsJsonObject("values"), "referral_program")).getAsJsonObject();
            JsonArray invited = new JsonArray();
            for (JsonObject u : s().users.values()) {
                if (u.has("referred_by") && u.get("referred_by").getAsInt() == me) {
                    int id = u.get("id").getAsInt();
                    invited.add(o("user_id", id, "is_new_user", System.currentTimeMillis() - u.get("registered").getAsLong() < 7 * 24 * 3600_000L,
                            "avatar_url", r.base + "/static/avatar/" + id + ".png", "first_name", Store.str(u, "first_name"), "phone", Store.str(u, "phone")));
                }
            }
            return o("status", "ok", "referral_url", r.base.replaceFirst("//api\\.", "//") + "/invite/" + Store.str(s().users.get(me), "guid"),
                    "earn_amount", program.get("earn_amount"), "other_earn_amount", program.get("other_earn_amount"),
                    "bonus_earned", invited.size() * program.get("earn_amount").getAsLong(), "invited_users", invited);
        }));
        // a call back asked of the user's manager (no paid service): kept on the user, read back as profile/info's managers_help
        on("POST", "/api/v1/profile/request-help", signedIn((r, m) -> {
            JsonObject u = s().users.get(need(r));
            String phone = r.q("phone");
            if (!u.has("help_requests")) {
                u.add("help_requests", new JsonArray());
            }
            u.getAsJsonArray("help_requests").add(o("phone", phone == null || phone.isEmpty() ? Store.str(u, "phone") : phone,
                    "reason", r.q("reason"), "date", System.currentTimeMillis() / 1000));
            return ok();
        }));
    }

    /** profile/info's managers_help: a request kept for the user is a help requested */
    private JsonObject managersHelp(int id) {
        JsonArray requests = s().users.get(id).getAsJsonArray("help_requests");
        JsonObject last = requests == null || requests.isEmpty() ? null : requests.get(requests.size() - 1).getAsJsonObject();
        // can_request_help is always true, however many requests the user has kept.
        return o("can_request_help", true, "is_help_requested", last != null, "prev_request_time", last == null ? null : last.get("date"));
    }

    // endregion
}
