/*
 * Describes one page to open: a layout resource id, numeric and string parameters, a payload held
 * as a list of JSON objects or as any object, JSON params and a map of string arguments. It also
 * carries paging and scroll state (page number, whether more can be fetched, adapter position and
 * offset, selected item). Every instance gets a viewModelTag from a process-wide counter. Two
 * timestamps drive the expiry check in isDataExpired. The dataReady flag, set by the constructors
 * or setDataReady, decides what shouldDownload reports. RequestBuilder fills these fields per
 * screen; the class itself only stores them.
 */
package ng.jiji.app.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import ng.jiji.utils.collections.Lists;

import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PageRequest {

    // Seeded once with the clock when the class loads; getAndAdd is atomic, so two instances
    // created in one process never receive the same tag.
    private static final AtomicLong UID =
            new AtomicLong(System.currentTimeMillis());

    // Public and also returned as-is by getArguments, so callers can write to it directly and skip
    // the null-value check in addArgument.
    public HashMap<String, String> arguments = new HashMap<>();

    public String viewModelTag =
            String.valueOf(UID.getAndAdd(1));

    public enum ListStyle { LIST, GALLERY, LANDING, DEFAULT }

    private ListStyle style = ListStyle.DEFAULT;

    private int id = -1;
    public int layout = -1;
    private int regionId = -1;

    // Starts at -2, unlike the -1 defaults of id and regionId; pageNum below starts at -2 as well.
    private int fetchRegion = -1 - 1;
    private String extra = null;
    private String userExtra;
    private String extraUrl;
    private Object extraData;
    private int subscriptionId = -1;

    private List<JSONObject> data = null;
    private int dataCount = -1;
    private boolean dataReady = false;
    private int pageNum = -1 - 1;
    private boolean canFetchMore = true;

    // The two times come from separate clock reads, so they can differ by a millisecond at
    // creation.
    private long timeModified = System.currentTimeMillis();
    private long timeCreated = System.currentTimeMillis();

    private int pageAdapterPosition = 0;
    private int pageAdapterExtraOffset = 0;

    private int selectedItemIndex = -1;

    private Integer pendingOnClickId = null;

    private JSONObject params;

    // Package-private, so only code in this package can build a request without a layout; the
    // public constructors chain through it.
    PageRequest() {}

    // dataReady defaults to true, so shouldDownload returns false unless the two-argument form is
    // called with false.
    public PageRequest(int layout) {
        this(layout, true);
    }

    public PageRequest(int layout, boolean isDataReady) {
        this();
        this.layout = layout;
        dataReady = isDataReady;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean canFetchMore() {
        return canFetchMore;
    }

    public void setCanFetchMore(boolean canFetchMore) {
        this.canFetchMore = canFetchMore;
    }

    // Strictly greater: with timeModified 1000 and lifetime 500, the data counts as expired only
    // once the clock passes 1500, not at exactly 1500.
    public boolean isDataExpired(long lifetime) {
        return System.currentTimeMillis() > (timeModified + lifetime);
    }

    public long getTimeModified() {
        return timeModified;
    }

    public void setTimeModified(long timeModified) {
        this.timeModified = timeModified;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public List<JSONObject> getData() {
        return data;
    }

    public void setData(List<JSONObject> data) {
        this.data = data;
    }

    // A null object yields an empty list, while the List overload stores null as given; a bare
    // null literal matches both overloads and needs a cast to compile.
    public void setData(JSONObject data) {
        if (data == null)
            this.data = new ArrayList<>();
        else
            this.data = Lists.newArrayList(data);
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserExtra() {
        return userExtra;
    }

    public void setUserExtra(String userExtra) {
        this.userExtra = userExtra;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    // The cast is unchecked because of erasure, so a wrong target type fails with
    // ClassCastException at the caller's assignment, not here.
    @SuppressWarnings("unchecked")
    public <T> T getExtraData() {
        return (T) extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    // The inverse of dataReady: requests built with dataReady false report that their content must
    // still be fetched.
    public boolean shouldDownload() {
        return !dataReady;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getFetchRegion() {
        return fetchRegion;
    }

    public void setFetchRegion(int fetchRegion) {
        this.fetchRegion = fetchRegion;
    }

    public int getPage() {
        return pageNum;
    }

    public void setPage(int pageNum) {
        this.pageNum = pageNum;
    }

    public ListStyle getStyle() {
        return style;
    }

    public void setStyle(ListStyle style) {
        this.style = style;
    }

    public int getPageAdapterPosition() {
        return pageAdapterPosition;
    }

    public void setPageAdapterPosition(int pageAdapterPosition) {
        this.pageAdapterPosition = pageAdapterPosition;
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
    }

    public int getPageAdapterExtraOffset() {
        return pageAdapterExtraOffset;
    }

    public void setPageAdapterExtraOffset(int pageAdapterExtraOffset) {
        this.pageAdapterExtraOffset = pageAdapterExtraOffset;
    }

    // Reads the same flag as canFetchMore().
    public boolean isCanFetchMore() {
        return canFetchMore;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    // -1 is treated the same as no pending click
    public Integer getPendingOnClickId() {
        // Calling equals on the boxed -1 keeps a null field from throwing; both null and -1 come
        // back as null.
        if (Integer.valueOf(-1).equals(pendingOnClickId)) {
            return null;
        } else {
            return pendingOnClickId;
        }
    }

    public void setPendingOnClickId(Integer pendingOnClickId) {
        this.pendingOnClickId = pendingOnClickId;
    }

    // Null values are dropped, so an existing entry for the key keeps its old value instead of
    // being cleared.
    public void addArgument(String key, String value) {
        if (value != null) {
            arguments.put(key, value);
        }
    }

    public String getArgument(String key) {
        return arguments.get(key);
    }

    // Returns the live map, not a copy.
    public HashMap<String, String> getArguments() {
        return arguments;
    }
}
