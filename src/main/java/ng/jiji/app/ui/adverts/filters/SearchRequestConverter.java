/*
 * Converts a search request between several forms: a legacy JSON object, the params of a
 * PageRequest, a readable summary, analytics and GET parameter lists, and deep-link URIs that are
 * read and built through app-wide singletons. The request holds filters as string pairs. A filter
 * with several values is stored as one JSON-array string, which parseValue and the default case of
 * deep-link parsing produce and which toGETParams and toUserReadableString expand back into
 * separate values. Deep-link parsing reads the path first (region, then a context segment, then
 * text) and only then the query parameters, so query values replace or append to what the path
 * set. Param holds the key names that every conversion shares.
 */
package ng.jiji.app.ui.adverts.filters;

import android.net.Uri;
import android.util.Pair;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RegexUtils;
import ng.jiji.app.api.model.response.CategoriesResponse;
import ng.jiji.app.managers.LinkManager;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.bl_entities.filters.AdsListingSortParams;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.collections.Maps;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequestConverter {

    @Inject
    public SearchRequestConverter(){}

    /**
     * Reduces a raw filter value to one string. For an array of objects it collects each entry's
     * "value", or its "value_id" when "value" is null. One survivor is returned bare, while zero
     * or several are returned as a JSON-array string: [{"value":"a"},{"value_id":"7"}] gives
     * ["a","7"], [{"value":"a"}] gives a, and an empty array gives []. A single object yields its
     * value or value_id, and any other type yields its toString.
     */
    private String parseValue(Object value) {
        if (value == null)
            return null;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray values = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject o = array.getJSONObject(i);
                    String val = "";
                    if (!o.isNull("value")) {
                        val = o.optString("value");
                    } else if(!o.isNull("value_id")) {
                        val = o.optString("value_id");
                    }
                    // Entries that have neither field, or whose field is empty, are dropped
                    // instead of being stored as blanks.
                    if (!val.isEmpty()) {
                        values.put(val);
                    }
                } catch (JSONException e) {
                    // An element that is not an object is skipped, and the loop still collects the
                    // rest.
                    e.printStackTrace();
                }
            }
            if (values.length() == 1) {
                return values.optString(0);
            }
            return values.toString();
        } else if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            if (!obj.isNull("value")) {
                return obj.optString("value");
            } else {
                // optString returns an empty string when value_id is missing too, so such an
                // object becomes an empty filter value rather than null.
                return obj.optString("value_id");
            }
        }
        return value.toString();
    }

    /**
     * Reads the subscription id from the outer object before loc may be swapped for its nested
     * "data" object, so the id survives the swap while every other field comes from the inner
     * object. Each field is read in its own try, so one bad field does not lose the others.
     */
    @Deprecated
    public SearchRequest fromJSON(JSONObject loc) {
        if (loc == null)
            return null;
        SearchRequest request = new SearchRequest();
        int subscriptionId = loc.optInt(Param.SUBSCRIPTION_ID, 0);
        if (!loc.isNull("data")) {
            loc = loc.optJSONObject("data");
        }
        request.setAuction(loc.optBoolean(Param.IS_AUCTION, false));
        if (!loc.isNull("tab")) {
            request.setFilter("tab", JSON.optString(loc, "tab"));
        }
        try {
            request.setCategorySlug(loc.optString(Param.CATEGORY_SLUG));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            request.setRegionId(loc.isNull(Param.REGION_ID) ? 0 : loc.optInt(Param.REGION_ID, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            request.setPriceMax(loc.optLong(Param.PRICE_MAX, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            request.setPriceMin(loc.optLong(Param.PRICE_MIN, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            request.setSort(JSON.optString(loc, Param.SORT_ORDER));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            request.setPeriod(JSON.optString(loc, Param.TIME_PERIOD));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject filters = loc.optJSONObject(Param.FILTERS);
            if (filters != null) {
                Iterator<String> iter = filters.keys();
                while(iter.hasNext()) {
                    String key = iter.next();
                    // Each filter value is flattened by parseValue, and keys whose value comes
                    // back null are not set.
                    String val = parseValue(filters.opt(key));
                    if (val != null) {
                        request.setFilter(key, val);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The text comes from "query", or from the "term" key when "query" is absent or null.
            if (loc.isNull(Param.QUERY)) {
                request.setText(JSON.optString(loc, Param.SUBSCRIPTION_QUERY));
            } else {
                request.setText(JSON.optString(loc, Param.QUERY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setSubscriptionId(subscriptionId);
        return request;
    }

    /**
     * Mirrors fromJSON. Zero, false, null and blank fields are left out, so reading the object
     * back restores them as defaults. The filters object is always written, even when empty.
     * Multi-valued filters go out as JSON-array strings, which parseValue passes through unchanged
     * on the way back.
     */
    @Deprecated
    public JSONObject toJSON(SearchRequest req) {
        JSONObject o = new JSONObject();
        try {
            if (req.isAuction()) {
                o.put(Param.IS_AUCTION, true);
            }
            if (req.getSubscriptionId() > 0) {
                o.put(Param.SUBSCRIPTION_ID, req.getSubscriptionId());
            }
            if (req.getRegionId() > 0) {
                o.put(Param.REGION_ID, req.getRegionId());
            }
            o.put(Param.CATEGORY_SLUG, req.getCategorySlug());
            if ((req.getText() != null) && !req.getText().trim().isEmpty()) {
                o.put(Param.QUERY, req.getText().trim());
            }
            if (req.getPriceMax() > 0) {
                o.put(Param.PRICE_MAX, req.getPriceMax());
            }
            if (req.getPriceMin() > 0) {
                o.put(Param.PRICE_MIN, req.getPriceMin());
            }
            if (req.getSort() != null) {
                o.put(Param.SORT_ORDER, req.getSort());
            }
            if (req.getPeriod() != null) {
                o.put(Param.TIME_PERIOD, req.getPeriod());
            }
            JSONObject filters = new JSONObject();
            // This inner try means a failing filter still lets the fields already written, and the
            // partial filters object, reach the result.
            try {
                for (Map.Entry<String, String> e : req.getFilters().entrySet()) {
                    filters.put(e.getKey(), e.getValue());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            o.put(Param.FILTERS, filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Fills an existing PageRequest in place. params is built from scratch, so any params dst had
     * before are replaced. Filters are written first, so the dedicated price, date, sort and
     * period fields overwrite filter entries that use the same key.
     */
    public void updatePageRequest(SearchRequest src, PageRequest dst) {
        dst.setRegionId(src.getRegionId());
        dst.setSubscriptionId(src.getSubscriptionId());

        // The trimmed text is stored as both extra and user extra, and null text clears both.
        dst.setExtra(src.getText() == null ? null : src.getText().trim());
        dst.setUserExtra(dst.getExtra());

        JSONObject params = new JSONObject();
        try {
            for (Map.Entry<String, String> e : src.getFilters().entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
            if (src.getPriceMin() > 0) {
                params.put(Param.PRICE_MIN, src.getPriceMin());
            }
            if (src.getPriceMax() > 0) {
                params.put(Param.PRICE_MAX, src.getPriceMax());
            }
            if (src.getStartDate() > 0) {
                params.put(Param.NEW_RESULTS, src.getStartDate());
            }

            if (src.getSort() != null)
                params.put(Param.SORT_ORDER, src.getSort());
            if (src.getPeriod() != null)
                params.put(Param.TIME_PERIOD, src.getPeriod());

        } catch (Exception e) {
            e.printStackTrace();
        }
        dst.setParams(params);
    }

    /**
     * Goes through the deep link that LinkManager builds for the request instead of filling the
     * page params directly.
     */
    public PageRequest toPageRequest(SearchRequest request) {
        Uri deeplink = LinkManager.instance.makeAdsListing(request);
        return AdvertsFragment.Companion.makePageRequest(deeplink.toString(), null);
    }

    /**
     * Builds a comma-separated summary: the text, then the filter values in the order
     * Maps.getNaturalOrderedValues gives, then the price range. The price part contains HTML
     * entities (&nbsp;, &gt;, &lt;), not plain characters.
     */
    public String toUserReadableString(SearchRequest req) {
        StringBuilder sb = new StringBuilder();
        if ((req.getText() != null) && !req.getText().isEmpty()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(req.getText());
        }

        long priceMin = req.getPriceMin(),  priceMax = req.getPriceMax();
        if (!req.getFilters().isEmpty()) {
            // Works on a copy, so removing the price keys leaves the request's own filters
            // untouched. Prices come only from the dedicated fields.
            Map<String, String> filters = new HashMap<>(req.getFilters());
            filters.remove(Param.PRICE_MAX);
            filters.remove(Param.PRICE_MIN);
            for (String f : Stream
                    .of(Maps.getNaturalOrderedValues(filters))
                    .filter(f -> {
                        // Empty values and "true" flags are dropped, so switch-like filters add
                        // nothing to the summary.
                        return (f != null) && !(f.isEmpty()) && !"true".equals(f);
                    })
                    .flatMap(f -> {
                        // JSON-array strings expand to their elements, so ["a","b"] adds "a, b". A
                        // value that starts with [ but does not parse is shown as it is.
                        if (f.startsWith("[")) {
                            try {
                                return Stream.of(JSON.parseStringList(new JSONArray(f)));
                            } catch (Exception e) {
                                // not a JSON array, use the value as is
                            }
                        }
                        return Stream.of(f);
                    })
                    .toList()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(f);
            }
        }
        if ((priceMin > 0) || (priceMax > 0)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            if (priceMax > 0 && priceMin > 0 && priceMax < priceMin) {
                req.setPriceMax(0);
            }
            String currency = JijiApp.app().configProvider.getPrefs().getCurrencySymbol();
            // Both bounds give currency+min - currency+max, only a minimum gives > with the
            // minimum, and otherwise only the maximum is shown after <.
            if ((priceMin > 0) && (priceMax > 0)) {
                sb.append(currency);
                // With US grouping, 1500000 becomes 1,500,000, and each comma is then replaced by
                // a no-break space so the number does not wrap.
                sb.append(String.format(Locale.US, "%,d", priceMin).replace(',', '\u00A0'));
                sb.append("&nbsp;-&nbsp;");
                sb.append(currency);
                sb.append(String.format(Locale.US, "%,d", priceMax).replace(',', '\u00A0'));
            } else if (req.getPriceMin() > 0) {
                sb.append("&gt;");
                sb.append(currency);
                sb.append(String.format(Locale.US, "%,d", priceMin).replace(',', '\u00A0'));
            } else {
                sb.append("&lt;");
                sb.append(currency);
                sb.append(String.format(Locale.US, "%,d", priceMax).replace(',', '\u00A0'));
            }
        }
        return sb.toString();
    }

    /**
     * Starts from a copy of the filters, so the request is not changed. Explicit fields overwrite
     * filter entries with the same key. Sort and period use the names from sortParams rather than
     * from Param, so they match the configured listing parameters. Multi-valued filters stay as
     * JSON-array strings here.
     */
    public Map<String, String> toAnalyticsParams(SearchRequest request, AdsListingSortParams sortParams) {
        Map<String, String> map = new HashMap<>(request.getFilters());

        if ((request.getText() != null) && !request.getText().trim().isEmpty()) {
            map.put(Param.QUERY, request.getText().trim());
        }
        if (request.getPriceMin() > 0) {
            map.put(Param.PRICE_MIN, String.valueOf(request.getPriceMin()));
        }
        if (request.getPriceMax() > 0) {
            map.put(Param.PRICE_MAX, String.valueOf(request.getPriceMax()));
        }
        if (request.getStartDate() > 0) {
            map.put(Param.NEW_RESULTS, String.valueOf(request.getStartDate()));
        }

        if (request.getRegionId() > 0) {
            map.put(Param.REGION_ID, String.valueOf(request.getRegionId()));
        }

        if (request.getSort() != null) {
            map.put(sortParams.getSortParamName(), request.getSort());
        }
        if (request.getPeriod() != null) {
            map.put(sortParams.getPeriodParamName(), request.getPeriod());
        }
        return map;
    }

    /**
     * Returns ordered name and value pairs, with filters first. A key may appear more than once,
     * which a map could not hold.
     */
    public List<Pair<String, String>> toGETParams(SearchRequest request, AdsListingSortParams sortParams) {
        List<Pair<String, String>> params = new ArrayList<>();

        for (Map.Entry<String, String> e : request.getFilters().entrySet()) {
            String v = e.getValue();
            // A JSON-array string becomes one pair per element under the same key, so
            // brand=["a","b"] gives brand=a and brand=b.
            if (v.startsWith("[") && v.endsWith("]")) {
                try {
                    JSONArray a = new JSONArray(v);
                    for (int i = 0; i < a.length(); i++) {
                        v = a.getString(i);
                        params.add(new Pair<>(e.getKey(), v));
                    }
                } catch (Exception ex) {
                    // When parsing fails, the value adds only the pairs created before the
                    // failure, which means none when the array itself cannot be built.
                    ex.printStackTrace();
                }
            } else {
                params.add(new Pair<>(e.getKey(), v));
            }
        }

        if ((request.getText() != null) && !request.getText().trim().isEmpty()) {
            params.add(new Pair<>(Param.QUERY, request.getText().trim()));
        }
        if (request.getStartDate() > 0) {
            params.add(new Pair<>(Param.NEW_RESULTS, String.valueOf(request.getStartDate())));
        }

        if (request.getRegionId() > 0) {
            params.add(new Pair<>(Param.REGION_ID, String.valueOf(request.getRegionId())));
        }

        if (request.getSort() != null) {
            params.add(new Pair<>(sortParams.getSortParamName(), request.getSort()));
        }
        if (request.getPeriod() != null) {
            params.add(new Pair<>(sortParams.getPeriodParamName(), request.getPeriod()));
        }

        return params;
    }

    /**
     * Returns null for an empty path, for any exception, or when the path has no region, auctions,
     * search, brand or known category and no slug query parameter is given. Path shape: an
     * optional region slug, then a context segment, then an optional slug-form text segment. Query
     * parameters are applied after the path.
     */
    public SearchRequest parseDeepLink(Uri uri) {
        try {
            List<String> segments = uri.getPathSegments();
            if (segments == null || segments.isEmpty())
                return null;

            SearchRequest r = new SearchRequest();

            // the first segment may be a region slug
            boolean hasRegion = parseDeepLinkRegion(segments.get(0), r);
            boolean hasAContext = hasRegion;
            // A matched region moves the context segment one place to the right.
            int start = hasRegion ? 1 : 0;

            if (segments.size() > start) {
                String segment = segments.get(start);
                int textIndex;
                if ("auctions".equals(segment)) {
                    r.setAuction(true);
                    textIndex = start + 1;
                    // A category segment may follow "auctions"; a link that ends at "auctions"
                    // has none and is still an auctions listing.
                    if ((segments.size() > textIndex) && parseDeepLinkCategory(segments.get(textIndex), r)) {
                        textIndex = start + 2;
                        if (segments.size() > textIndex) {
                            String text = segments.get(textIndex);
                            // /auctions/<category>/<text> with plain alphanumeric text returns
                            // here at once, without reading any query parameters.
                            if (text.matches("[a-z0-9A-Z]+")) {
                                r.setText(text);
                                return r;
                            }
                        }
                    }
                    // Auctions counts as context even when no category follows it.
                    hasAContext = true;
                } else if ("search".equals(segment)
                        || "brand".equals(segment)
                        || parseDeepLinkCategory(segment, r)) {
                    textIndex = start + 1;
                    hasAContext = true;
                } else {
                    // not a category: the segment itself is the search text
                    textIndex = start;
                }

                // When only a region gave context and the next segment is not a category, that
                // segment itself is read as text. Without any context, it is ignored.
                if (hasAContext && (segments.size() > textIndex)) {
                    String textSegment = segments.get(textIndex);
                    if (RegexUtils.isSlug(textSegment)) {
                        // Decoded text is appended after any text a category tag already set,
                        // separated by a space.
                        if ((r.getText() != null && !r.getText().isEmpty())) {
                            r.setText(r.getText() + " " + RegexUtils.decodeSlug(textSegment));
                        } else {
                            r.setText(RegexUtils.decodeSlug(textSegment));
                        }
                    }
                }
            }

            // A slug query parameter alone is enough to treat the link as a listing.
            if (!hasAContext && (null != uri.getQueryParameter(Param.CATEGORY_SLUG))) {
                hasAContext = true;
            }

            if (!hasAContext) {
                return null;
            }

            // Stays -1 unless the link carries an id parameter, and it is set on the request
            // either way.
            int subId = -1;
            for (String param : uri.getQueryParameterNames()) {
                List<String> vals = uri.getQueryParameters(param);
                if (vals == null)
                    continue;
                if (vals.size() == 1) {
                    vals = Lists.newArrayList(uri.getQueryParameter(param));
                }
                switch (param) {
                    case Param.CATEGORY_SLUG:
                        try {
                            r.setCategorySlug(vals.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Param.REGION_ID:
                        try {
                            r.setRegionId(Integer.parseInt(vals.get(0)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Param.QUERY:
                        // Takes only the first value and appends it to any text from the path,
                        // with a space between.
                        String v = uri.getQueryParameter(param);
                        if ((r.getText() != null && !r.getText().isEmpty())) {
                            v = r.getText() + " " + v;
                        }
                        r.setText(v);
                        break;
                    case Param.SORT_ORDER:
                        r.setSort(vals.get(0));
                        break;
                    case Param.TIME_PERIOD:
                        r.setPeriod(vals.get(0));
                        break;
                    case Param.NEW_RESULTS:
                        try {
                            long value = Long.parseLong(vals.get(0));
                            r.setStartDate(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Param.PRICE_MAX:
                        try {
                            long value = Long.parseLong(vals.get(0));
                            r.setPriceMax(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Param.PRICE_MIN:
                        try {
                            long value = Long.parseLong(vals.get(0));
                            r.setPriceMin(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Param.SUBSCRIPTION_ID:
                        try {
                            subId = Integer.parseInt(vals.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Any other parameter becomes a filter. Repeated parameters are stored as
                        // one JSON-array string, the same form toGETParams splits again.
                        if (vals.size() == 1) {
                            r.setFilter(param, vals.get(0));
                        } else {
                            r.setFilter(param, JSON.stringArray(vals).toString());
                        }
                }
            }
            r.setSubscriptionId(subId);
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tries three forms in order: a category tag "<id>-<text>", a slug the repository knows, and a
     * plain numeric id. On a match it sets the slug, plus the tag's text, and returns true.
     * Unknown categories or parse errors return false and leave r unchanged.
     */
    private boolean parseDeepLinkCategory(String arg, SearchRequest r) {
        try {
            String slug = null;
            String text = null;
            if (RegexUtils.isCategoryTag(arg)) {
                // format is <category_id>-<text>
                int delim = arg.indexOf('-');
                int id = Integer.parseInt(arg.substring(0, delim));
                CategoriesResponse.Category category = JijiApp.app().categoriesRepository.getCategory(id);
                if (category != null) {
                    slug = category.getSlug();
                    // The text is everything after the first dash, kept raw and not slug-decoded,
                    // so "12-foo" gives id 12 and text "foo".
                    text = arg.substring(delim+1);
                }
            } else if (RegexUtils.isSlug(arg)) {
                if (JijiApp.app().categoriesRepository.getCategory(arg) != null) {
                    // slug exists
                    slug = arg;
                }
            } else if (RegexUtils.isId(arg)) {
                int id = Integer.parseInt(arg);
                CategoriesResponse.Category category = JijiApp.app().categoriesRepository.getCategory(id);
                if (category != null) {
                    slug = category.getSlug();
                }
            }
            if (null != slug) {
                r.setCategorySlug(slug);
                if (null != text) {
                    r.setText(text);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only slug-shaped segments are looked up, and a non-positive id counts as no region, so the
     * segment is then read as something else.
     */
    private boolean parseDeepLinkRegion(String arg, SearchRequest r) {
        if (RegexUtils.isSlug(arg)) {
            try {
                int regionId = JijiApp.app().regionsProvider.getRegionId(arg);
                if (regionId > 0) {
                    r.setRegionId(regionId);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String createDeepLink(SearchRequest request) {
        String categoryName = null;
        if (null != request.getCategorySlug()) {
            // The slug is read back from the repository. An unknown slug is logged as a non-fatal
            // event, and the link is then built without a category.
            CategoriesResponse.Category category = JijiApp.app().categoriesRepository.getCategory(request.getCategorySlug());
            if (category != null) {
                categoryName = category.getSlug();
            } else {
                JijiApp.app().eventsManager.log(new Event.NonFatal(new Exception("no slug")));
            }
        }
        // The query part comes from toGETParams, using the listing parameter names in the current
        // config.
        return JijiApp.app().api.createAdSearchDeepLink(JijiApp.app().domains.getJijiContent(), categoryName, null, toGETParams(request, JijiApp.app().configProvider.getPrefs().getListingParams()));
    }

    /**
     * Keeps the search text across clearFilters by saving it and setting it again.
     */
    public void clearCategoryRelatedFilters(SearchRequest request) {
        String query = request.getText();
        request.clearFilters();
        request.setText(query);
    }

    /**
     * Key names shared by the JSON form, the page params, the analytics and GET params, and
     * deep-link parsing. FILTERS is visible only inside the package.
     */
    public static final class Param {
        public static final String SUBSCRIPTION_ID = "id";
        public static final String CATEGORY_SLUG = "slug";
        public static final String QUERY = "query";
        public static final String SUBSCRIPTION_QUERY = "term";
        public static final String QUERY_SOURCE = "query_source";
        public static final String REGION_ID = "region_id";
        public static final String PRICE_MAX = "price_max";
        public static final String PRICE_MIN = "price_min";
        public static final String PRICE_RANGE = "price_range";
        public static final String IS_AUCTION = "is_auction";
        public static final String NEW_RESULTS = "new_ads_from_date";
        public static final String SORT_ORDER = "sort";
        public static final String TIME_PERIOD = "period";
        static final String FILTERS = "filters";
    }
}
