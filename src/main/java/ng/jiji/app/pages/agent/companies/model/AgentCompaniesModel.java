/*
 * Loads agent companies either from the local AgentDB (in pages or by name search) or from the CRM
 * API page by page, and reports each result through ICompaniesLoadedListener as (companies,
 * success, hasMore). The local methods open a fresh AgentDB for each call and close it before
 * notifying, so their listener runs synchronously, while the remote method notifies from inside
 * the API callback. storeCompaniesLocally and removeAllCompaniesButList write data back into the
 * same database. The callbacks reference supplies the application context and the error handling
 * for remote responses.
 */
package ng.jiji.app.pages.agent.companies.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.CompanyParser;
import ng.jiji.app.JijiApp;
import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.storage.dbs.AgentDB;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;

public class AgentCompaniesModel {

    private NavigateCallbacks callbacks;
    private Context appContext;

    public AgentCompaniesModel(NavigateCallbacks callbacks) {
        this.callbacks = callbacks;
        this.appContext = callbacks.getApplicationContext();
    }

    /**
     * The database call takes count before offset. hasMore is true only for a full page: with
     * count 20, 20 rows give true and 13 rows give false. An empty result always gives false, even
     * when count is 0.
     */
    public void loadMoreLocalCompanies(int offset, int count, ICompaniesLoadedListener listener) {
        AgentDB db = new AgentDB();
        List<Company> companies = db.getCompanies(count, offset);
        db.close();
        if (listener != null) {
            // hasMore is true if count of loaded companies reaches count to load
            listener.onCompaniesLoaded(companies, true, !companies.isEmpty() && companies.size() >= count);
        }
    }

    /**
     * Search results always arrive as one complete list with hasMore false, so a filtered list is
     * never paged.
     */
    public void searchLocalCompanies(String companyNameQuery, ICompaniesLoadedListener listener) {
        AgentDB db = new AgentDB();
        List<Company> companies = db.searchCompanies(companyNameQuery);
        db.close();
        if (listener != null) {
            listener.onCompaniesLoaded(companies, true, false);
        }
    }

    public void getRemoteCompanies(
            int page,
            ICompaniesLoadedListener listener
    ) {
        JijiApp.app().apiCrm.agentCompanies(page, (res, status) -> {
            // When callbacks is null or handleError reports an error, failure is sent with hasMore
            // true. The other failure paths pass false.
            if (callbacks == null || callbacks.handleError(status, res)) {
                if (listener != null) listener.onCompaniesLoaded(null, false, true);
            } else {
                try {
                    // A missing "status" field counts as "ok". An exception while reading it is
                    // only printed, and parsing continues.
                    String jStatus = JSON.optString(res, "status", "ok");
                    if (!"ok".equals(jStatus)) {
                        if (listener != null) listener.onCompaniesLoaded(null, false, false);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<Company> companies = new ArrayList<>();
                JSONArray jResult;
                try {
                    // Companies for which parseCompany returns null are skipped. Any exception,
                    // such as a missing "result" array, drops the partial list and reports
                    // failure.
                    jResult = res.getJSONArray("result");
                    for (int i = 0; i < jResult.length(); ++i) {
                        Company parsed = CompanyParser.parseCompany(jResult.getJSONObject(i));
                        if (parsed != null) companies.add(parsed);
                    }
                } catch (Exception e) {
                    if (listener != null) listener.onCompaniesLoaded(null, false, false);
                    return;
                }

                if (listener != null) {
                    // hasMore is true if list is not empty and has_more parameter is true
                    listener.onCompaniesLoaded(companies, true, !companies.isEmpty() && res.optBoolean("has_more", false));
                }

            }
        });
    }

    /**
     * Returns the count that updateRealCompanies reports and closes the database before returning.
     */
    public int storeCompaniesLocally(List<Company> companies) {
        AgentDB db = new AgentDB();
        int count = db.updateRealCompanies(companies, true);
        db.close();
        return count;
    }

    /**
     * Keeps only the local companies whose ids are in the collection.
     */
    public void removeAllCompaniesButList(Collection<Long> companyIds) {
        AgentDB db = new AgentDB();
        db.removeCompaniesNotWithinList(companyIds);
        db.close();
    }

}
