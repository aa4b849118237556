/*
 * Holds one listing request: link, HTTP method, optional JSON body, style, a parent-region flag
 * and a region ID. It can be built directly or from JSON, and toJSON writes the same keys back, so
 * a request survives a round trip through saved page state. The region ID is read from, and
 * written into, the "data" object.
 */
package ng.jiji.app.pages.lists.dynamic_ads;

import ng.jiji.networking.http.HttpMethod;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class DynamicAdsRequest {
    private final String link;
    private final HttpMethod method;
    private final JSONObject params;
    private final boolean allowParentRegion;
    private final String style;
    /**
     * The only mutable field; the presenter changes it when it widens the fetch to a parent
     * region.
     */
    private int regionId;

    public DynamicAdsRequest(String link, HttpMethod method, String style, JSONObject params, int regionId, boolean extendResults) {
        this.link = link;
        this.method = method;
        this.style = style;
        this.params = params;
        this.allowParentRegion = extendResults;
        this.regionId = regionId;
    }

    /**
     * A missing or unrecognised method falls back to GET; the region comes from data.region_id, or
     * is 0 when data is absent.
     */
    public DynamicAdsRequest(JSONObject json) {
        this.link = JSON.optString(json, Param.LINK);
        this.method = HttpMethod.fromString(JSON.optString(json, Param.METHOD), HttpMethod.GET);
        this.style = JSON.optString(json, Param.STYLE);
        this.allowParentRegion = json.optBoolean(Param.ALLOW_PARENT_REGION, false);

        params = json.optJSONObject(Param.DATA);
        if (params != null) {
            this.regionId = params.optInt(Param.REGION_ID, 0);
        } else {
            this.regionId = 0;
        }
    }

    /**
     * A link counts as a template only if it contains the "{page}" placeholder.
     */
    public boolean isPageTemplate() {
        return link != null && link.contains("{page}");
    }

    public String getStyle() {
        return style;
    }

    public String getLink() {
        return link;
    }

    /**
     * For example, "/ads?page={page}" with page 3 gives "/ads?page=3".
     */
    public String getLinkForPage(int page) {
        return link.replace("{page}", String.valueOf(page));
    }

    public HttpMethod getMethod() {
        return method;
    }

    public JSONObject getParams() {
        return params;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public boolean isAllowParentRegion() {
        return allowParentRegion;
    }

    /**
     * putOpt leaves out a null link or style. When the request has a body, the region is written
     * into that same object, so the stored params change too. Any exception is printed and the
     * JSON built so far is returned.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            json.putOpt(Param.LINK, this.link);
            json.putOpt(Param.METHOD, this.method.toString());
            json.putOpt(Param.STYLE, this.style);
            json.put(Param.ALLOW_PARENT_REGION, this.allowParentRegion);

            JSONObject params = this.params;
            if (params == null) {
                params = new JSONObject();
            }

            // A region of 0 or less leaves any region_id already in the body untouched.
            if (regionId > 0) {
                params.put(Param.REGION_ID, regionId);
            }

            json.put(Param.DATA, params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Keys shared by the JSON constructor and toJSON, so both sides read and write the same names.
     */
    private static final class Param {
        static final String LINK = "link";
        static final String METHOD = "method";
        static final String DATA = "data";
        static final String ALLOW_PARENT_REGION = "allow_parent_region";

        static final String STYLE = "style";

        static final String REGION_ID = "region_id";
    }

    public static final class STYLE {
        public static final String DISCOUNT_LANDING = "discount_landing";
    }
}
