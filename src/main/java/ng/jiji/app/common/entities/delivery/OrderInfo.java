package ng.jiji.app.common.entities.delivery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.jiji.app.model.Profile;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.interfaces.IJSONSerializableItem;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

/**
 * Delivery order form data: advert id, consent flag, buyer name, phone, region, address and
 * descriptions. It starts empty and is filled by setters, a profile and a region, or it is read
 * from JSON. toJSON writes every field. createOrderRequestParams leaves out the advert id and
 * consent flag. The descriptions map to description, then describe_2 to describe_5, with
 * quantity_orders holding the count.
 */
public class OrderInfo implements IJSONSerializableItem {

    public static class Param {
        public static final String ADVERT_ID = "advert_id";
        public static final String AGREE = "agree";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String PHONE = "phone";
        public static final String REGION_ID = "region_id";
        public static final String ADDRESS = "address";
        public static final String QUANTITY_ORDERS = "quantity_orders";
        public static final String DESCRIPTION = "description";
        /**
         * Builds a numbered key, for example DESCRIBE(3) gives describe_3. Locale.ENGLISH keeps
         * the digits ASCII on any device locale.
         */
        public static String DESCRIBE(int i) {
            return String.format(Locale.ENGLISH, "describe_%d", i);
        }
    }

    private long advertId;
    /**
     * Only the JSON constructor sets this flag, because there is no setter.
     */
    private boolean agree = false;
    private String firstName;
    private String lastName;
    private String phone;
    private int regionId;
    private String address;
    private List<String> descriptionList;

    /**
     * Empty form. Fields stay null or zero until the setters, setParamsWithProfile or setRegion
     * fill them, and descriptionList stays null.
     */
    public OrderInfo() {

    }

    public OrderInfo(JSONObject source) {
        advertId = source.optLong(Param.ADVERT_ID);
        // A missing advert id becomes 0, and a missing agree becomes false.
        agree = source.optBoolean(Param.AGREE, false);

        firstName = JSON.optString(source, Param.FIRST_NAME);
        lastName = JSON.optString(source, Param.LAST_NAME);
        phone = JSON.optString(source, Param.PHONE);
        // A missing region id becomes 0, the same value setRegion stores for no region.
        regionId = source.optInt(Param.REGION_ID, 0);
        address = JSON.optString(source, Param.ADDRESS);

        // The first description is always added, even when absent, so the list has at least one
        // entry.
        String desc = JSON.optString(source, Param.DESCRIPTION);
        descriptionList = new ArrayList<>();
        descriptionList.add(desc);
        String s;
        // describe_2 to describe_5 are added only when JSON.optString returns non-null, so gaps
        // close up. With describe_2 missing and describe_3 present, describe_3 becomes entry two
        // and is written back as describe_2.
        for (int i = 2; i <= 5; i++) {
            s = JSON.optString(source, Param.DESCRIBE(i));
            if (s != null) descriptionList.add(s);
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            // All puts share one try, so the first exception skips every key after it.
            json.put(Param.ADVERT_ID, advertId);
            json.put(Param.AGREE, agree);
            // putOpt skips null values, so an unset name, phone or address is left out.
            json.putOpt(Param.FIRST_NAME, firstName);
            json.putOpt(Param.LAST_NAME, lastName);
            json.putOpt(Param.PHONE, phone);
            // regionId is a primitive, so it is always written, including 0.
            json.putOpt(Param.REGION_ID, regionId);
            json.putOpt(Param.ADDRESS, address);
            if (descriptionList != null && !descriptionList.isEmpty()) {
                // A list of three gives quantity_orders 3, description, describe_2 and describe_3.
                json.putOpt(Param.QUANTITY_ORDERS, descriptionList.size());
                json.putOpt(Param.DESCRIPTION, descriptionList.get(0));
                for (int i = 1; i < descriptionList.size(); i++) {
                    // Index i maps to describe_(i+1), so index 1 becomes describe_2, matching the
                    // keys the constructor reads.
                    json.putOpt(Param.DESCRIBE(i + 1), descriptionList.get(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    /**
     * Builds the order request body from the same fields as toJSON, without advert_id and agree,
     * using the same description numbering and the same single try.
     */
    public JSONObject createOrderRequestParams() {
        JSONObject json = new JSONObject();

        try {
            json.putOpt(Param.FIRST_NAME, firstName);
            json.putOpt(Param.LAST_NAME, lastName);
            json.putOpt(Param.PHONE, phone);
            json.putOpt(Param.REGION_ID, regionId);
            json.putOpt(Param.ADDRESS, address);

            if (descriptionList != null && !descriptionList.isEmpty()) {
                json.putOpt(Param.QUANTITY_ORDERS, descriptionList.size());
                json.putOpt(Param.DESCRIPTION, descriptionList.get(0));
                for (int i = 1; i < descriptionList.size(); i++) {
                    json.putOpt(Param.DESCRIBE(i + 1), descriptionList.get(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAdvertId() {
        return advertId;
    }

    public void setAdvertId(long advertId) {
        this.advertId = advertId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAgree() {
        return agree;
    }

    public List<String> getDescriptionList() {
        return descriptionList;
    }

    /**
     * Stores the given list itself, so later changes to it show up in the JSON output.
     */
    public void setDescriptionList(List<String> descriptionList) {
        this.descriptionList = descriptionList;
    }

    /**
     * Overwrites the name and phone with the profile's values, including nulls, which putOpt then
     * leaves out.
     */
    public void setParamsWithProfile(Profile profile) {
        firstName = profile.getFirstName();
        lastName = profile.getLastName();
        phone = profile.getPhone();
    }

    public void setRegion(Region region) {
        // A null region resets regionId to 0.
        regionId = region != null ? region.id : 0;
    }

}
