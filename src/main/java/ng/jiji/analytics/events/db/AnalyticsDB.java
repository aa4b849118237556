/*
 * Stores analytics events in four SQLite tables until they are read back in batches and removed.
 * User, view and tag events share seven common columns and add their own, while flag interactions
 * use a smaller schema of their own. Each insert method turns items into ContentValues through a
 * per-type converter, writing parameter and UTM maps as JSON text. Each get method reads the
 * oldest rows by timestamp and rebuilds items from fixed cursor positions. Removal matches rows by
 * each item's local id, which the get methods fill from the _id column.
 */
package ng.jiji.analytics.events.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ng.jiji.analytics.events.entities.EventItem;
import ng.jiji.analytics.events.entities.FlagInteractionItem;
import ng.jiji.analytics.events.entities.TagEventItem;
import ng.jiji.analytics.events.entities.UserEventItem;
import ng.jiji.analytics.events.entities.ViewEventItem;
import ng.jiji.analytics.utms.UTM;
import ng.jiji.analytics.utms.UTMParser;
import ng.jiji.db.BaseDB;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsDB extends BaseDB {

    private static final String DB_NAME = "analytics_v2.db";

    /**
     * Raising this makes onUpgrade run one switch case per version above the stored one, so a new
     * version needs a matching case there.
     */
    private static final int DB_VER = 4;

    private static final String USER_EVENTS_TABLE = "user_events";
    private static final String VIEW_EVENTS_TABLE = "view_events";
    private static final String TAG_EVENTS_TABLE = "tag_events";
    private static final String FLAG_INTERACTIONS_TABLE = "flags_interactions";

    public AnalyticsDB(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserEventsTable(db);
        createViewEventsTable(db);
        createTagEventsTable(db);
        createFlagInteractionsTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Steps through every version after the stored one. An install at version 1 upgrading to 4
        // runs cases 2, 3 and 4 in order: it gains the flag table, and its view and user event
        // tables are dropped and recreated, losing their queued rows.
        for (int version = oldVer + 1; version <= newVer; version++) {
            switch (version) {
                case 2:
                    createFlagInteractionsTable(db);
                    break;
                case 3:
                    // The drop comes first so the table is rebuilt with the current column list;
                    // rows stored under the old schema are discarded.
                    dropViewEventsTable(db);
                    createViewEventsTable(db);
                    break;
                case 4:
                    dropUserEventsTable(db);
                    createUserEventsTable(db);
                    break;
            }
        }
    }

    // table creation

    private void createEventsTable(SQLiteDatabase db, String tableName, List<String> additionalColumns)
            throws SQLException, IllegalArgumentException
    {
        // Column order is a contract, because the get methods read by position. So _id is 0,
        // timestamp 1, online 2, parameters 3, device_id 4, device_ad_id 5 and utms 6, and each
        // table's own columns start at 7.
        List<String> columns = Lists.newArrayList(
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT",
                "timestamp REAL",
                "online INTEGER",
                "parameters BLOB",
                "device_id TEXT",
                "device_ad_id TEXT",
                "utms BLOB");

        // Appended after the shared columns, which is what lets getViewEvents read is_popup at
        // position 9 and getTagEvents read param2 at 9.
        columns.addAll(additionalColumns);

        createTable(db, tableName, columns);
    }

    private void createUserEventsTable(SQLiteDatabase db) throws SQLException, IllegalArgumentException {
        List<String> additionalColumns = Lists.newArrayList(
                "event_name TEXT NOT NULL",
                "event_params TEXT"
        );

        createEventsTable(db, USER_EVENTS_TABLE, additionalColumns);
    }

    private void createFlagInteractionsTable(SQLiteDatabase db) throws SQLException, IllegalArgumentException {
        // Does not take the shared event columns, so its positions are _id 0, timestamp 1, online
        // 2, flag_name 3 and flag_value 4, exactly as getFlagInteractions reads them.
        List<String> columns = Lists.newArrayList(
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT",
                "timestamp REAL",
                "online INTEGER",
                "flag_name TEXT NOT NULL",
                "flag_value INTEGER NOT NULL"
        );

        createTable(db, FLAG_INTERACTIONS_TABLE, columns);
    }

    private void createViewEventsTable(SQLiteDatabase db) throws SQLException, IllegalArgumentException {
        List<String> additionalColumns = Arrays.asList(
                "screen_name TEXT NOT NULL",
                "previous_screen_name TEXT",
                "is_popup INTEGER"
        );

        createEventsTable(db, VIEW_EVENTS_TABLE, additionalColumns);
    }

    private void dropViewEventsTable(SQLiteDatabase db) throws SQLException, IllegalArgumentException {
        // IF EXISTS keeps the upgrade step from failing when the table is already absent.
        String sql = String.format("DROP TABLE IF EXISTS %s", VIEW_EVENTS_TABLE);

        db.execSQL(sql);
    }

    private void dropUserEventsTable(SQLiteDatabase db) throws SQLException, IllegalArgumentException {
        String sql = String.format("DROP TABLE IF EXISTS %s", USER_EVENTS_TABLE);

        db.execSQL(sql);
    }

    private void createTagEventsTable(SQLiteDatabase db) throws SQLException, IllegalArgumentException {
        List<String> additionalColumns = Arrays.asList(
                "event_name TEXT NOT NULL",
                "param1 TEXT",
                "param2 TEXT"
        );

        createEventsTable(db, TAG_EVENTS_TABLE, additionalColumns);
    }

    // parsing

    private String getJSONFromMap(Map<? extends String, ?> map) {
        // A null map is stored as a NULL column rather than as an empty JSON object, and
        // getDefaultMapFromJSON turns that NULL back into null.
        if (map == null) {
            return null;
        } else {
            return new JSONObject(map).toString();
        }
    }

    private Map<String, Object> getDefaultMapFromJSON(String str) throws JSONException {
        if (str == null) {
            return null;
        } else {
            return JSON.jsonToDefaultMap(new JSONObject(str));
        }
    }

    private String getJSONFromUTMs(Map<UTM, String> map) throws JSONException {
        if (map == null) {
            return null;
        } else {
            return JSON.mapToJSON(map).toString();
        }
    }

    private Map<UTM, String> getUTMsFromJSON(String str) throws JSONException {
        if (str == null) {
            return null;
        } else {
            // The JSON is first read into a plain map and then handed to UTMParser, which turns it
            // back into the UTM-keyed map that getJSONFromUTMs wrote out.
            return UTMParser.parseUTMs(JSON.jsonToMap(new JSONObject(str)));
        }
    }

    // high level parsing

    private ContentValues getContentValuesForEventItem(EventItem item) throws JSONException {
        ContentValues values = new ContentValues();

        // Fills only the shared columns. _id is left out so SQLite assigns it, and the per-table
        // converters below add their own columns to the same object.
        values.put("timestamp", item.getTimestamp());
        values.put("online", item.isOnline());
        values.put("parameters", getJSONFromMap(item.getParameters()));
        values.put("device_id", item.getDeviceID());
        values.put("device_ad_id", item.getDeviceADID());
        values.put("utms", getJSONFromUTMs(item.getUTMs()));

        return values;
    }

    private ContentValues getContentValuesForUserEventItem(UserEventItem item) throws JSONException {
        ContentValues values = getContentValuesForEventItem(item);

        values.put("event_name", item.getEventName());
        values.put("event_params", item.getEventParams());

        return values;
    }

    private ContentValues getContentValuesForViewEventItem(ViewEventItem item) throws JSONException {
        ContentValues values = getContentValuesForEventItem(item);

        values.put("screen_name", item.getScreenName());
        values.put("previous_screen_name", item.getPreviousScreenName());
        values.put("is_popup", item.isPopup());

        return values;
    }

    private ContentValues getContentValuesForTagEventItem(TagEventItem item) throws JSONException {
        ContentValues values = getContentValuesForEventItem(item);

        values.put("event_name", item.getEventName());
        values.put("param1", item.getParam1());
        values.put("param2", item.getParam2());

        return values;
    }

    // table-independent methods for events

    // returns WHERE clause for deleting specified event
    private <Event extends EventItem> String getWhereClauseForEvent(Event event) {
        // Locale.US keeps %d as plain ASCII digits whatever the device locale, so the clause stays
        // valid SQL; an item with local id 42 yields "_id = 42".
        return String.format(Locale.US, "_id = %d", event.getLocalID());
    }

    // returns SQL statement for fetching events
    private String getFetchSQLRequest(String tableName, int limit) {
        // Ascending timestamp with LIMIT returns the oldest queued rows first. With limit 50, a
        // table of 120 rows yields its 50 earliest.
        return String.format(Locale.US, "SELECT * FROM %s ORDER BY timestamp LIMIT %d", tableName, limit);
    }

    // composes and returns events
    private <Event> List<Event> getEvents(String tableName, int limit, ObjectReader<Event> objectReader)
            throws Exception
    {
        String sql = getFetchSQLRequest(tableName, limit);

        return getObjects(tableName, sql, objectReader);
    }

    // removes events
    private <Event extends EventItem> void removeEvents(String tableName, List<Event> events)
            throws Exception
    {
        // Each item's clause comes from getWhereClauseForEvent, so only rows whose _id equals an
        // item's local id are deleted.
        removeObjects(tableName, events, this::getWhereClauseForEvent);
    }

    // user events

    public void insertUserEvents(List<UserEventItem> items) throws Exception {
        insertObjects(USER_EVENTS_TABLE, items, this::getContentValuesForUserEventItem);
    }

    public void removeUserEvents(List<UserEventItem> items) throws Exception {
        removeEvents(USER_EVENTS_TABLE, items);
    }

    public void removeAllUserEvents() throws Exception {
        removeAllObjects(USER_EVENTS_TABLE);
    }

    public List<UserEventItem> getUserEvents(int limit) throws Exception {
        return getEvents(USER_EVENTS_TABLE, limit, (cursor) -> {
            // Positions follow createEventsTable: 3 is parameters and 6 is utms, both parsed back
            // from JSON before the item is built, and 7 and 8 are event_name and event_params.
            Map<String, Object> parameters = getDefaultMapFromJSON(cursor.getString(3));
            Map<UTM, String> utms = getUTMsFromJSON(cursor.getString(6));

            return new UserEventItem(
                    cursor.getInt(0),
                    cursor.getLong(1),
                    cursor.getInt(2) > 0,
                    parameters,
                    cursor.getString(4),
                    cursor.getString(5),
                    utms,
                    cursor.getString(7),
                    cursor.getString(8));
        });
    }

    // view events

    public void insertViewEvents(List<ViewEventItem> items) throws Exception {
        insertObjects(VIEW_EVENTS_TABLE, items, this::getContentValuesForViewEventItem);
    }

    public void removeViewEvents(List<ViewEventItem> items) throws Exception {
        removeEvents(VIEW_EVENTS_TABLE, items);
    }

    public void removeAllViewEvents() throws Exception {
        removeAllObjects(VIEW_EVENTS_TABLE);
    }

    public List<ViewEventItem> getViewEvents(int limit) throws Exception {
        return getEvents(VIEW_EVENTS_TABLE, limit, (cursor) -> {
            // Same shared layout as user events, with screen_name at 7, previous_screen_name at 8
            // and is_popup at 9, where any positive value reads as true.
            Map<String, Object> parameters = getDefaultMapFromJSON(cursor.getString(3));
            Map<UTM, String> utms = getUTMsFromJSON(cursor.getString(6));

            return new ViewEventItem(
                    cursor.getInt(0),
                    cursor.getLong(1),
                    cursor.getInt(2) > 0,
                    parameters,
                    cursor.getString(4),
                    cursor.getString(5),
                    utms,
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getInt(9) > 0);
        });
    }

    // tag events

    public void insertTagEvents(List<TagEventItem> items) throws Exception {
        insertObjects(TAG_EVENTS_TABLE, items, this::getContentValuesForTagEventItem);
    }

    public void removeTagEvents(List<TagEventItem> items) throws Exception {
        removeEvents(TAG_EVENTS_TABLE, items);
    }

    public void removeAllTagEvents() throws Exception {
        removeAllObjects(TAG_EVENTS_TABLE);
    }

    public List<TagEventItem> getTagEvents(int limit) throws Exception {
        return getEvents(TAG_EVENTS_TABLE, limit, (cursor) -> {
            // Tag events skip position 3, so the parameters JSON written on insert is not read
            // back into the item.
            Map<UTM, String> utms = getUTMsFromJSON(cursor.getString(6));

            return new TagEventItem(
                    cursor.getInt(0), //id
                    cursor.getLong(1), //time stamp
                    cursor.getInt(2) > 0,  // online
                    cursor.getString(4),// device id
                    cursor.getString(5),// adid
                    utms, // UTMS
                    cursor.getString(7),  // event name
                    cursor.getString(8), // p1
                    cursor.getString(9));//p2
        });
    }

    // flag interactions

    private ContentValues getContentValuesForFlagInteraction(FlagInteractionItem item) {
        ContentValues values = new ContentValues();

        values.put("timestamp", item.getTimestamp());
        values.put("online", item.isOnline());
        values.put("flag_name", item.getFlagName());

        Boolean value = item.getFlagValue();
        // Encodes the three-state flag into the NOT NULL column: null becomes -1, true becomes 1
        // and false becomes 0, matching the decoding in getFlagInteractions.
        values.put("flag_value", value == null ? -1 : value ? 1 : 0);

        return values;
    }

    public void insertFlagInteractions(List<FlagInteractionItem> items) throws Exception {
        insertObjects(FLAG_INTERACTIONS_TABLE, items, this::getContentValuesForFlagInteraction);
    }

    public void removeFlagInteractions(List<FlagInteractionItem> items) throws Exception {
        // Builds the same _id clause as getWhereClauseForEvent, written out inline for flag items.
        removeObjects(FLAG_INTERACTIONS_TABLE, items, (item) -> String.format(Locale.US, "_id = %d", item.getLocalID()));
    }

    public void removeAllFlagInteractions() throws Exception {
        removeAllObjects(FLAG_INTERACTIONS_TABLE);
    }

    public List<FlagInteractionItem> getFlagInteractions(int limit) throws Exception {
        // Reuses getEvents, which works here because the flag table also has a timestamp column to
        // order by.
        return getEvents(FLAG_INTERACTIONS_TABLE, limit, (cursor) -> {
            // Reverses the insert encoding: -1 gives null, 1 gives true and 0 gives false.
            int flagValue = cursor.getInt(4);

            return new FlagInteractionItem(
                    cursor.getInt(0), // id
                    cursor.getLong(1), // timestamp
                    cursor.getInt(2) > 0, // online
                    cursor.getString(3), // flag name
                    flagValue < 0 ? null : flagValue > 0 // flag value
            );
        });
    }
}
