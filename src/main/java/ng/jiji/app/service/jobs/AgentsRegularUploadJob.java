/*
 * Uploads agent data kept offline in AgentDB to the CRM API in two passes: first the planned
 * next-visit dates, then the completed visits, one request per company id. A company's offline
 * entry is reset to null when the server answers with status ok, bare or wrapped in result, or
 * with 401, 403 or 404. Other failures leave the entry for a later run. Each item has its own try
 * block, so one bad record doesn't stop the others, and the database is closed in finally.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import ng.jiji.app.JijiApp;
import ng.jiji.app.storage.dbs.AgentDB;
import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONObject;

/*
 * Scheduled task to upload offline-stored data:
 * - next visit dates of companies
 * - done visits of companies
 */
public class AgentsRegularUploadJob extends BaseOfflineNotificationJob {

    public AgentsRegularUploadJob(Context context) {
        super(context);
    }

    /**
     * Synchronized on the instance, so overlapping calls on the same job object run one after
     * another.
     */
    @Override
    public synchronized void run() {
        AgentDB db = new AgentDB();

        try {

            for (JSONObject data : db.offlineVisitsNextDates()) {
                try {

                    // A record without company_id throws JSONException and is skipped by the catch
                    // below, so it stays stored.
                    int companyId = data.getInt("company_id");

                    // A null response skips the item and keeps it stored.
                    JSONResponse response = JijiApp.app().apiCrm.uploadCompanyVisitSchedule(companyId, data);


                    //errors
                    if (response == null)
                        continue;

                    // 401, 403 and 404 reset the stored date. Every status except 599 is then
                    // thrown as an IOException, so it reaches Crashlytics. A 599 skips quietly and
                    // keeps the item.
                    if (response.statusCode != 200) {
                        if (response.statusCode == 401 || response.statusCode == 403 || response.statusCode == 404) {
                            db.scheduleVisitOffline(companyId, null);
                        }

                        if (response.statusCode != 599)
                            throw new IOException("next-visit (http-" + response.statusCode + "): " +
                                    (response.data != null ? response.data.toString() : "{}") +
                                    " (" + (response.msg == null ? "" : response.msg) + ")");

                        continue; //next visit
                    }


                    //if visit date/time has been saved
                    if (response.data.has("result")) {
                        // Unwraps a result envelope, so the status check works for both wrapped
                        // and bare answers; a 200 with null data throws here and is caught.
                        response.data = response.data.getJSONObject("result");
                    }
                    if (response.data.has("status")) {
                        if (response.data.getString("status").equals("ok")) {
                            // Only status ok clears the entry; any other status leaves it for the
                            // next run.
                            db.scheduleVisitOffline(companyId, null);
                        }
                    }
                } catch (Exception err) {
                    FirebaseCrashlytics.getInstance().recordException(err);
                    err.printStackTrace();
                }
            }

            // In this pass a null response isn't checked, so it throws NullPointerException and is
            // caught. Every non-200 status, 599 included, is thrown, and errors are only printed,
            // not sent to Crashlytics.
            for (JSONObject visitData : db.offlineDoneVisits()) {
                try {
                    int companyId = visitData.getInt("company_id");

                    JSONResponse response = JijiApp.app().apiCrm.uploadCompanyVisit(companyId, visitData);


                    //errors
                    if (response.statusCode != 200) {
                        if (response.statusCode == 401 || response.statusCode == 403 || response.statusCode == 404) {
                            // As in the first pass, 401, 403 and 404 reset the entry before the
                            // error is thrown.
                            db.visitDoneOffline(companyId, null);
                        }

                        throw new IOException(response.statusCode + ": " +
                                (response.data != null ? response.data.toString() : "{}") +
                                " (" + (response.msg == null ? "" : response.msg) + ")");
                    }


                    //if visit has been saved
                    if (response.data.has("result")) {
                        response.data = response.data.getJSONObject("result");
                    }
                    if (response.data.has("status")) {
                        if (response.data.getString("status").equals("ok")) {
                            db.visitDoneOffline(companyId, null);
                        }
                    }

                } catch (Exception err) {
                    err.printStackTrace();
                }
            }

        } catch (Exception error) {
            // Catches failures from reading the offline lists themselves; finally closes the
            // database on every path.
            error.printStackTrace();
        } finally {
            db.close();
        }
    }
}
