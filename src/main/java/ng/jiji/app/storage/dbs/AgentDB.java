/*
 * Stores an agent's companies, the companies' ads, car-company records and offline visit data in a
 * local SQLite file. Table layouts are built from the string fields; the same six CREATE
 * statements run on both create and upgrade. Write methods match rows received with a remote id to
 * local rows (by `real_id`) and store each object's `toString()` text in the `json` column. Read
 * methods parse that text back with `JSONObject`. Every data method opens its own database handle
 * and closes it before returning, so calls do not share an open connection.
 */
package ng.jiji.app.storage.dbs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ng.jiji.agent.entities.AgentAd;
import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.db.BaseDB;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.texts.Strings;

import org.json.JSONObject;

import timber.log.Timber;

public class AgentDB extends BaseDB {

    private static final String DB_NAME = "agent.db";
    /**
     * Raising this number makes `SQLiteOpenHelper` call `onUpgrade` on devices that already have
     * the file.
     */
    private static final int DB_VER = 3;

    /**
     * Uses the application-wide context from `JijiApp.app()`, so an instance can be created
     * anywhere without passing a context.
     */
    public AgentDB() {
        super(JijiApp.app(), DB_NAME, null, DB_VER);
    }

    private final String COMPANIES_TABLE = "companies";
    private final String CAR_COMPANIES_TABLE = "car_companies";
    private final String ADS_TABLE = "ads";
    private final String NOTIFICATIONS_TABLE = "messages";
    private final String SCHEDULED_VISITS_TABLE = "scheduled_visits";
    private final String DONE_VISITS_TABLE = "done_visits";

    /**
     * `_id` is the local key that the `Company` offline id refers to. `real_id` is the remote id.
     * `json` must parse as a `JSONObject`, or the read methods fail for that query.
     */
    private final String CREATE_COMPANIES_TABLE = "CREATE TABLE IF NOT EXISTS " + COMPANIES_TABLE +
            " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " real_id INTEGER NOT NULL," +
            " json TEXT NOT NULL," +
            " status INTEGER NOT NULL," +
            " mod DATETIME DEFAULT CURRENT_TIMESTAMP);";

    private final String CREATE_CAR_COMPANIES_TABLE = "CREATE TABLE IF NOT EXISTS " + CAR_COMPANIES_TABLE +
            " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " json TEXT NOT NULL," +
            " score INT NOT NULL," +
            " next_visit INT NOT NULL);";

    /**
     * `com_id` holds the local `companies._id`, not the company's `real_id`. Both `updateRealAds`
     * and `getCompanyAds` take that offline id.
     */
    private final String CREATE_ADS_TABLE = "CREATE TABLE IF NOT EXISTS " + ADS_TABLE +
            " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " com_id INTEGER NOT NULL," +
            " real_id INTEGER NOT NULL," +
            " json TEXT NOT NULL," +
            " status INTEGER NOT NULL," +
            " mod DATETIME DEFAULT CURRENT_TIMESTAMP);";

    private final String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE IF NOT EXISTS " + NOTIFICATIONS_TABLE +
            " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " json TEXT NOT NULL," +
            " mod DATETIME DEFAULT CURRENT_TIMESTAMP," +
            " status INTEGER NOT NULL);";

    /**
     * `company_id` is the primary key, so each company has at most one scheduled row, and
     * `replace` overwrites the earlier date.
     */
    private final String CREATE_SCHEDULED_VISITS_TABLE = "CREATE TABLE IF NOT EXISTS " + SCHEDULED_VISITS_TABLE +
            " (company_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " next_visit INT NOT NULL);";

    /**
     * Unlike scheduled visits, this table keys on its own `_id`, so one company can have many
     * done-visit rows.
     */
    private final String CREATE_DONE_VISITS_TABLE = "CREATE TABLE IF NOT EXISTS " + DONE_VISITS_TABLE +
            " (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " company_id INTEGER NOT NULL," +
            " comment TEXT NOT NULL," +
            " potential INTEGER NOT NULL," +
            " date_created DATETIME DEFAULT CURRENT_TIMESTAMP);";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in sequence inside one try. If one throws, the error is only logged,
        // and the tables after it are not created.
        try {
            db.execSQL(CREATE_NOTIFICATIONS_TABLE);
            db.execSQL(CREATE_ADS_TABLE);
            db.execSQL(CREATE_COMPANIES_TABLE);
            db.execSQL(CREATE_CAR_COMPANIES_TABLE);
            db.execSQL(CREATE_SCHEDULED_VISITS_TABLE);
            db.execSQL(CREATE_DONE_VISITS_TABLE);
        } catch(Exception e) {
            e.printStackTrace();
            Timber.e(e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.e("agent onUpgrade()");
        // Because every statement uses `IF NOT EXISTS`, upgrading keeps existing tables and rows
        // and only adds missing tables. A table whose columns changed in code is not altered.
        try {
            db.execSQL(CREATE_NOTIFICATIONS_TABLE);
            db.execSQL(CREATE_ADS_TABLE);
            db.execSQL(CREATE_COMPANIES_TABLE);
            db.execSQL(CREATE_CAR_COMPANIES_TABLE);
            db.execSQL(CREATE_SCHEDULED_VISITS_TABLE);
            db.execSQL(CREATE_DONE_VISITS_TABLE);
        } catch(Exception e) {
            e.printStackTrace();
            Timber.e(e.toString());
        }
    }

    /**
     * Saves ads received with a remote id under the given local company id, and writes `dbId` and
     * `mStatus` back into the passed objects. Ads whose `remoteId` is 0 or less are ignored.
     * Existing rows are rewritten only when `force` is true.
     */
    public void updateRealAds(int companyOfflineId, List<AgentAd> agentAds, boolean force) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The first pass resolves local ids before the transaction. For example, an ad with
            // `remoteId` 42 and `dbId` 0 whose row has `_id` 7 gets `dbId` 7, so the second pass
            // treats it as existing rather than inserting a duplicate.
            for(AgentAd ad : agentAds) {
                if(ad.remoteId > 0 && ad.dbId <= 0) {
                    Cursor dbIdCursor = db.rawQuery("SELECT _id FROM " + ADS_TABLE + " WHERE real_id=" + ad.remoteId, null);
                    if(dbIdCursor.moveToFirst()) {
                        ad.dbId = dbIdCursor.getInt(0);
                    }
                    dbIdCursor.close();
                }
            }
            db.beginTransaction();
            for (AgentAd ad : agentAds) {
                if (ad.remoteId > 0) {
                    if (ad.dbId > 0) {
                        // Without `force`, an ad already in the table keeps its stored JSON and
                        // status, and its `mStatus` is left unchanged.
                        if (force) {
                            ContentValues adValues = new ContentValues();
                            adValues.put("real_id", ad.remoteId);
                            adValues.put("json", ad.toString());
                            adValues.put("status", 1);
                            adValues.put("com_id", companyOfflineId);
                            if(ad.dateCreated != null) {
                                // `mod` is written as local time in the `yyyy-MM-dd HH:mm:ss`
                                // pattern. If the ad has no creation date, the current time is
                                // used, so the column is never left to its default.
                                adValues.put("mod", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(ad.dateCreated.getTime()));
                            } else {
                                adValues.put("mod", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                            }

                            // `mStatus` becomes 1 only if a row with that `_id` was actually
                            // updated.
                            if (db.update(ADS_TABLE, adValues, "_id=" + ad.dbId, null) > 0) {
                                ad.mStatus = 1;
                            }
                        }
                    } else {
                        ContentValues adValues = new ContentValues();
                        adValues.put("real_id", ad.remoteId);
                        adValues.put("json", ad.toString());
                        adValues.put("status", 1);
                        adValues.put("com_id", companyOfflineId);
                        if(ad.dateCreated != null) {
                            adValues.put("mod", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(ad.dateCreated.getTime()));
                        } else {
                            adValues.put("mod", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                        }
                        // `insert` returns -1 on failure, so `dbId` can become -1 while `mStatus`
                        // is still set to 1.
                        ad.dbId = (int) db.insert(ADS_TABLE, null, adValues);
                        ad.mStatus = 1;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Mirrors `updateRealAds` for companies and returns a count. For example, with three companies
     * that have real ids, one of them new and two existing, the result is 3 with `force` and 1
     * without it.
     */
    public int updateRealCompanies(List<Company> companies, boolean force) {
        SQLiteDatabase db = this.getWritableDatabase();
        int added = 0;
        try {
            for(Company company : companies) {
                if(company.getRealId() > 0 && company.getOfflineId() <= 0) {
                    Cursor dbIdCursor = db.rawQuery("SELECT _id FROM " + COMPANIES_TABLE + " WHERE real_id=" + company.getRealId(), null);
                    if(dbIdCursor.moveToFirst()) {
                        company.setOfflineId(dbIdCursor.getInt(0));
                    }
                    dbIdCursor.close();
                }
            }
            db.beginTransaction();
            for(Company company : companies) {
                if (company.getRealId() > 0) {
                    if (company.getOfflineId() > 0) {
                        if (force) {
                            // The JSON text is passed as a bind argument, so quotes inside it
                            // cannot break the statement. The ids and the date are concatenated
                            // directly.
                            String[] vals = new String[1];
                            vals[0] = company.toString();
                            // When the company has no creation date, no update runs, but the
                            // company still counts toward `added`.
                            if (company.getDateCreated() != null) {
                                db.execSQL("UPDATE " + COMPANIES_TABLE + " SET " +
                                                "real_id=" + company.getRealId() +
                                                ", json=?" +
                                                ", status=1" +
                                                ", mod='" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(company.getDateTime()) + "'" +
                                                " WHERE _id=" + company.getOfflineId(), vals);
                            }
                        } else {
                            // Skips the `added` increment, so existing companies are counted only
                            // when `force` is set.
                            continue;
                        }
                    } else {
                        ContentValues comValues = new ContentValues();
                        comValues.put("real_id", company.getRealId());
                        comValues.put("json", company.toString());
                        comValues.put("status", 1);
                        // Unlike the ads path, there is no null check here. A null `getDateTime()`
                        // throws, and the catch ends the transaction without committing any of the
                        // batch.
                        comValues.put("mod", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(company.getDateTime()));
                        company.setOfflineId((int) db.insert(COMPANIES_TABLE, null, comValues));
                    }
                    added++;
                }
            }
            db.setTransactionSuccessful();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
        return added;
    }

    /**
     * Deletes every company row whose `real_id` is not in `companiesIds`. For example, ids 5 and 9
     * keep only rows with `real_id` 5 or 9. Rows in the ads table are not touched.
     */
    public void removeCompaniesNotWithinList(Collection<Long> companiesIds) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();

            // A null or empty collection deletes every company, because an empty `NOT IN ()` list
            // is not built.
            if(companiesIds != null && !companiesIds.isEmpty()) {
                db.execSQL("DELETE FROM " + COMPANIES_TABLE +
                        " WHERE real_id NOT IN (" + Strings.join(",", companiesIds) + ")");
            } else {
                db.execSQL("DELETE FROM " + COMPANIES_TABLE);
            }

            db.setTransactionSuccessful();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Writes one company with the given status. A company without an offline id is inserted, and
     * its new row id is written back into the object.
     */
    public void saveCompany(Company company, int newStatus) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            if(company.getOfflineId() > 0) {
                String[] vals = new String[1];
                vals[0] = company.toString();
                // `INSERT OR REPLACE` on the explicit `_id` overwrites that row, or creates it if
                // it was deleted. `mod` is set by SQLite's `DateTime('now')` rather than by the
                // Java formatter.
                db.execSQL("INSERT OR REPLACE INTO " + COMPANIES_TABLE + "(_id,real_id,json,status,mod) VALUES (" +
                        company.getOfflineId() + "," + company.getRealId() + ",?," + newStatus + ",DateTime('now'))", vals);
            } else {
                ContentValues comValues = new ContentValues();
                comValues.put("real_id", company.getRealId());
                comValues.put("json", company.toString());
                comValues.put("status", newStatus);
                comValues.put("mod", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                company.setOfflineId((int) db.insert(COMPANIES_TABLE, null, comValues));
            }
            db.setTransactionSuccessful();
            // The object's status changes only after the write succeeded. On failure, `lastError`
            // carries the message instead.
            company.setStatus(newStatus);
        } catch (Exception e) {
            company.setLastError(e.getLocalizedMessage());
            Timber.e(e.getLocalizedMessage());
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Returns one page of companies, newest `mod` first. For example, `limit` 20 and `offset` 40
     * give rows 41 to 60. Any parse or query error returns the rows collected so far.
     */
    public List<Company> getCompanies(int limit, int offset) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Company> companies = new ArrayList<>();
        if(db == null) { return companies; }
        try {
            Cursor cursor = db.rawQuery("SELECT _id,real_id,json,status" +
                    " FROM " + COMPANIES_TABLE + " ORDER BY mod DESC LIMIT " + limit + " OFFSET " + offset, null);
            if (cursor.moveToFirst()) {
                do {
                    // Column indices follow the SELECT list: 0 is `_id`, 1 is `real_id`, 2 is
                    // `json`, 3 is `status`.
                    Company company = new Company(new JSONObject(cursor.getString(2)), cursor.getInt(3));
                    company.setOfflineId(cursor.getInt(0));
                    company.setRealId(cursor.getLong(1));
                    companies.add(company);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch(Exception e) {
            Timber.e(e.getLocalizedMessage());
        } finally {
            db.close();
        }
        return companies;
    }

    /**
     * Two-stage search. SQL `LIKE` preselects rows whose whole JSON text contains the term. The
     * loop then keeps only rows whose lowercased `name()` contains the term as passed.
     */
    public List<Company> searchCompanies(String string) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Company> companies = new ArrayList<>();
        if(db == null) { return companies; }
        try {
            Cursor cursor = db.rawQuery("SELECT _id,real_id,json,status" +
                    " FROM " + COMPANIES_TABLE + " WHERE json like ? ORDER BY mod DESC", new String[]{"%" + string + "%"});
            if (cursor.moveToFirst()) {
                do {
                    Company company = new Company(new JSONObject(cursor.getString(2)), cursor.getInt(3));
                    try {
                        // A company whose `name()` throws is skipped with a stack trace, and the
                        // scan continues.
                        if (company.name().toLowerCase().contains(string)) {
                            company.setOfflineId(cursor.getInt(0));
                            company.setRealId(cursor.getLong(1));
                            companies.add(company);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch(Exception e) {
            Timber.e(e.getLocalizedMessage());
        } finally {
            db.close();
        }
        return companies;
    }

    /**
     * Returns `null` both when no row has this local id and when reading or parsing fails.
     */
    public Company getCompany(int offlineId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Company company = null;
        if(db == null) { return company; }
        try {
            // `mod` is selected at index 3 but not used, so `status` is read from index 4.
            Cursor cursor = db.rawQuery("SELECT _id,real_id,json,mod,status" +
                    " FROM " + COMPANIES_TABLE + " WHERE _id=" + offlineId, null);
            if (cursor.moveToFirst()) {
                company = new Company(new JSONObject(cursor.getString(2)), cursor.getInt(4));
                company.setOfflineId(cursor.getInt(0));
                company.setRealId(cursor.getLong(1));
            }
            cursor.close();
        } catch(Exception e) {
            Timber.e(e.getLocalizedMessage());
            company = null;
        } finally {
            db.close();
        }
        return company;
    }

    /**
     * Loads every ad stored under a local company id. `companyDBId` is set from the argument, and
     * `dateCreated` is set from the `mod` column.
     */
    public List<AgentAd> getCompanyAds(int offlineCompanyId) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<AgentAd> ads = new ArrayList<>();
        if(db == null) { return ads; }
        try {
            // `strftime` turns `mod` into a fixed text pattern that `DateUtils.sqliteDate` parses.
            Cursor cursor = db.rawQuery("SELECT _id,real_id,json,status,strftime('%Y-%m-%d %H:%M:%S', mod)" +
                    " FROM " + ADS_TABLE + " WHERE com_id = " + offlineCompanyId, null);
            if (cursor.moveToFirst()) {
                do {
                    AgentAd ad = new AgentAd(new JSONObject(cursor.getString(2)), cursor.getInt(3));
                    ad.dbId = cursor.getInt(0);
                    ad.remoteId = cursor.getLong(1);
                    ad.companyDBId = offlineCompanyId;
                    ad.dateCreated = DateUtils.sqliteDate(cursor.getString(4));
                    ads.add(ad);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch(Exception e) {
            Timber.e(e.getLocalizedMessage());
        } finally {
            db.close();
        }
        return ads;
    }

    /**
     * `replace` deletes any row that conflicts with the supplied values and then inserts them.
     * Whether it overwrites or appends depends on whether `dbInsertValues()` includes `_id`.
     */
    public void updateCarCompany(CompanyInfo carCompany) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            // This inner catch swallows a failed replace, so the transaction is still marked
            // successful and nothing signals the failure to the caller.
            try {
                db.replace(CAR_COMPANIES_TABLE, null, carCompany.dbInsertValues());
            } catch (Exception e) {
                e.printStackTrace();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }


    /**
     * Records or clears the next planned visit for one company until it can be sent.
     */
    public void scheduleVisitOffline( int company_id, Calendar date_next ) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            // A null date removes that company's schedule instead of storing one.
            if ( date_next == null ) {
                db.delete( SCHEDULED_VISITS_TABLE, "company_id=" + company_id, null );
            } else {
                ContentValues values = new ContentValues();
                try {
                    values.put( "company_id", company_id );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                try {
                    // If formatting throws, `next_visit` is absent. The NOT NULL column then makes
                    // `replace` fail, and no row is stored.
                    values.put( "next_visit", DateUtils.MMMddYYYY( date_next ) );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                db.replace( SCHEDULED_VISITS_TABLE, null, values );
            }
            db.setTransactionSuccessful();
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Queues a finished visit for one company, or clears that company's queued visits when `visit`
     * is null.
     */
    public void visitDoneOffline( long company_id, JSONObject visit ) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            if ( visit == null ) {
                db.delete( DONE_VISITS_TABLE, "company_id=" + company_id, null );
            } else {
                ContentValues values = new ContentValues();
                try {
                    values.put( "company_id", company_id );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                try {
                    // A missing `comment` or `potential` key only drops that value. The NOT NULL
                    // columns then make `insert` return -1, so no row is added.
                    values.put( "comment", visit.getString( "comment" ) );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                try {
                    values.put( "potential", visit.getInt( "potential" ) );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                // Each call appends a row, so repeated calls queue several visits for the same
                // company. `date_created` is filled by the column default.
                db.insert( DONE_VISITS_TABLE, null, values );
            }
            db.setTransactionSuccessful();
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Turns every scheduled row into an object with keys `company_id` and `date_next_visit`.
     * `next_visit` is read back as an int before `DateUtils.yyyymmdd_utc` formats it.
     */
    public List<JSONObject> offlineVisitsNextDates() {
        List<JSONObject> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        if(db == null) { return list; }
        try {
            Cursor cursor = db.rawQuery( "SELECT company_id, next_visit FROM " + SCHEDULED_VISITS_TABLE, null );
            if(cursor.moveToFirst()) {
                do {
                    JSONObject scheduled_date = new JSONObject();
                    scheduled_date.put( "company_id", cursor.getLong( 0 ) );
                    scheduled_date.put( "date_next_visit", DateUtils.yyyymmdd_utc( cursor.getInt( 1 ) ) );
                    list.add( scheduled_date );
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch(Exception e) {
            Timber.e(e.getLocalizedMessage());
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Turns every queued done visit into an object with `company_id`, `comment`, `potential` and a
     * formatted `date_created`. Rows are not removed here.
     */
    public List<JSONObject> offlineDoneVisits() {
        List<JSONObject> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        if(db == null) { return list; }
        try {
            // `CURRENT_TIMESTAMP` stores UTC, and the `'localtime'` modifier converts it to device
            // time before `DateUtils.sqliteDate` parses the text.
            Cursor cursor = db.rawQuery("SELECT company_id, comment, potential, strftime('%Y-%m-%d %H:%M:%S', date_created, 'localtime') FROM " + DONE_VISITS_TABLE, null);
            if(cursor.moveToFirst()) {
                do {
                    JSONObject visit = new JSONObject();
                    visit.put( "company_id", cursor.getLong(0) );
                    visit.put( "comment", cursor.getString(1) );
                    visit.put( "potential", cursor.getInt(2) );
                    visit.put( "date_created", DateUtils.yyyymmdd_hhmmss( DateUtils.sqliteDate( cursor.getString( 3 ) ) ) );
                    list.add( visit );
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch(Exception e) {
            Timber.e(e.getLocalizedMessage());
        } finally {
            db.close();
        }
        return list;
    }
}
