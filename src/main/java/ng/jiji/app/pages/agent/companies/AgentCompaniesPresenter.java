/*
 * Presenter for the agent's companies list. It shows a locally stored list in pages of 24 and
 * syncs that list with the server. present() shows local rows first, then starts a full remote
 * sync if the last one is a day or more old, or resumes an interrupted one. The sync fetches
 * server pages one after another, stores each page locally and collects the company ids; after the
 * last page it records the sync time, deletes local companies outside the collected ids and
 * reloads the local rows. setInitialData must run before present, and saveListState writes the
 * keys that setInitialData reads back.
 */
package ng.jiji.app.pages.agent.companies;

import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.config.AgentPrefs;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.pages.agent.companies.model.AgentCompaniesModel;
import ng.jiji.app.pages.agent.companies.view.IAgentCompaniesView;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.IReadableMap;
import ng.jiji.utils.json.IWritableMap;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.Strings;

public class AgentCompaniesPresenter extends BasePresenter<IAgentCompaniesView> {

    private static final int LOCAL_COMPANIES_PAGE_SIZE = 24;
    /**
     * One day in milliseconds; a sync time at least this old forces a full remote reload in
     * present().
     */
    private static final long FORCE_RELOAD_TIMEOUT = TimeUnit.DAYS.toMillis(1);

    private final AgentCompaniesModel model;
    private Context appContext;

    /**
     * Next server page to request, starting at 1 and incremented after each successful page.
     */
    private int remoteCompaniesPage;
    /**
     * Number of local rows already shown, used as the offset of the next local page.
     */
    private int localCompaniesOffset;
    private boolean hasMoreRemoteCompanies;
    private boolean hasMoreLocalCompanies;
    /**
     * Keeps a second remote request from starting while one is running.
     */
    private boolean isLoadingRemote;
    /**
     * Time of the last finished remote sync in milliseconds; zero or less is shown as "Never".
     */
    private long lastRemoteSyncTime;
    /**
     * Server ids received in the current sync; after the last page, any local company not in this
     * set is removed.
     */
    private Set<Long> remoteCompanyIds = new HashSet<>();

    //region Constructor

    public AgentCompaniesPresenter(IAgentCompaniesView view) {
        super(view);
        appContext = view.getApplicationContext();
        model = new AgentCompaniesModel(view.callbacks());
    }

    //endregion
    //region Initialisation

    public void setInitialData(PageRequest pageRequest, Bundle args) {
        IReadableMap params;
        if (args != null) {
            // Saved arguments take priority over the request params, so a restored page resumes
            // its own state.
            params = JSON.wrap(args);
        } else if (pageRequest.getParams() != null) {
            params = JSON.wrap(pageRequest.getParams());
        } else {
            params = JSON.emptyMap();
        }

        isLoadingRemote = false;
        hasMoreRemoteCompanies = params.getBoolean("has_more_remote_companies", true);
        remoteCompaniesPage = params.getInt("remote_page", 1);
        String remoteIdsString = params.getString("remote_company_ids");
        if (remoteIdsString != null && !remoteIdsString.isEmpty()) {
            for (String remoteIdString : remoteIdsString.split(",")) {
                // Ids come comma-joined from saveListState, e.g. "12,40" adds 12 and 40; a
                // non-numeric piece makes Long.parseLong throw.
                remoteCompanyIds.add(Long.parseLong(remoteIdString));
            }
        }
        localCompaniesOffset = params.getInt("local_companies_offset", 0);
        lastRemoteSyncTime = AgentPrefs.getCompaniesSynchronizationTime(appContext);
    }

    /** Writes all important data to the map, to restore the state later */
    public void saveListState(IWritableMap params) {
        params.put("has_more_remote_companies", hasMoreRemoteCompanies);
        params.put("remote_page", remoteCompaniesPage);
        params.put("remote_company_ids", Strings.join(",", remoteCompanyIds));
        params.put("local_companies_offset", localCompaniesOffset);
    }

    public void present() {

        view.showAgentProfile(ProfileManager.instance.getProfile());
        // If rows were shown before, reload at least that many so the restored list keeps its
        // length, e.g. an offset of 50 reloads 50 rows in one request.
        if (localCompaniesOffset > 0) {
            refreshLocalCompanies(localCompaniesOffset);
        } else {
            loadMoreLocalCompanies(true);
        }

        // check if the list is outdated and needs to be reloaded
        updateLastRemoteSyncTime(lastRemoteSyncTime);

        final long now = System.currentTimeMillis();
        // Example: a sync at 10:00 yesterday forces a reload from 10:00 today, and a stored time
        // of 0 always forces it.
        if (now >= lastRemoteSyncTime + FORCE_RELOAD_TIMEOUT) {
            loadMoreRemoteCompanies(true);
        } else if (!remoteCompanyIds.isEmpty() && hasMoreRemoteCompanies) {
            loadMoreRemoteCompanies(false);
        }
    }

    /**
     * Sets the last remote sync time locally and in the agent prefs.
     * Shows it in the view
     */
    private void updateLastRemoteSyncTime(long syncTime) {
        // Prefs are written only when the time changes, so the call from present() with the stored
        // value only updates the view.
        if (lastRemoteSyncTime != syncTime) {
            lastRemoteSyncTime = syncTime;
            AgentPrefs.setCompaniesSynchronizationTime(appContext, System.currentTimeMillis());
        }
        if (!isFinishing()) {
            String lastSyncTimeText = syncTime <= 0 ? "Never" : DateUtils.niceTimeOrDay(syncTime);
            view.showLastSyncTime(lastSyncTimeText);
        }
    }

    /** Reloads local companies from the start */
    private void refreshLocalCompanies(int limit) {
        localCompaniesOffset = 0;
        hasMoreLocalCompanies = true;
        // The limit never drops below one page, so refreshing from an offset of 10 still loads 24
        // rows.
        limit = Math.max(limit, LOCAL_COMPANIES_PAGE_SIZE);
        model.loadMoreLocalCompanies(localCompaniesOffset, limit, (companies, success, hasMore) -> {
            if (!success) {
                return;
            }
            // The offset grows by the rows actually returned, not by the requested limit.
            localCompaniesOffset += companies.size();
            hasMoreLocalCompanies = hasMore;
            if (!isFinishing()) {
                view.showMoreCompanies(companies, true);
            }
        });
    }

    //endregion
    //region Local companies list

    public void loadMoreLocalCompanies(boolean reload) {
        // Without a reload, stop once the model reported no more rows; a reload always runs.
        if (!hasMoreLocalCompanies && !reload) {
            return;
        }
        if (reload) {
            localCompaniesOffset = 0;
            hasMoreLocalCompanies = true;
        }
        // A failed load leaves the offset and flags as they were, so the next call asks for the
        // same range again.
        model.loadMoreLocalCompanies(localCompaniesOffset, LOCAL_COMPANIES_PAGE_SIZE, (companies, didLoad, hasMore) -> {
            if (!didLoad) {
                return;
            }
            localCompaniesOffset += companies.size();
            hasMoreLocalCompanies = hasMore;
            if (!isFinishing()) {
                view.showMoreCompanies(companies, reload);
            }
        });
    }

    //endregion
    //region Remote companies list

    /** Asks the next page of the companies list from the server and appends it to the local list */
    public void loadMoreRemoteCompanies(boolean forced) {
        // Any call while a request runs is ignored, a forced one included.
        if (isLoadingRemote) {
            return;
        }

        // A forced load restarts at page 1 and forgets ids collected so far.
        if (forced) {
            remoteCompaniesPage = 1;
            hasMoreRemoteCompanies = true;
            remoteCompanyIds.clear();
        } else if (!hasMoreRemoteCompanies) {
            return;
        }

        isLoadingRemote = true;
        if (!isFinishing()) {
            // The view gets the pages and companies already received, e.g. on page 3 it reports 2
            // pages done.
            view.setRemoteLoadingState(true, remoteCompaniesPage - 1, remoteCompanyIds.size());
        }

        model.getRemoteCompanies(remoteCompaniesPage, (companies, didLoad, hasMore) -> {
            // Cleared before branching, so a later call or the recursive call below can start a
            // new request.
            isLoadingRemote = false;
            if (!didLoad) {
                if (!isFinishing()) {
                    // The page counter and ids are kept, so a later non-forced call resumes from
                    // the same page.
                    view.setRemoteLoadingState(false, 0, 0);
                }
                return;
            }
            hasMoreRemoteCompanies = hasMore;

            for (Company company : companies) {
                remoteCompanyIds.add(company.getRealId());
            }

            if (!companies.isEmpty()) {
                model.storeCompaniesLocally(companies);
            }
            remoteCompaniesPage++;

            if (hasMore) {
                // Pages are fetched back to back; the recursive call passes the guard because the
                // flag was cleared above.
                loadMoreRemoteCompanies(false);
            } else {
                if (!isFinishing()) {
                    view.setRemoteLoadingState(false, remoteCompaniesPage - 1, remoteCompanyIds.size());
                }
                updateLastRemoteSyncTime(System.currentTimeMillis());
                // Runs only after the last page, so the id set covers the whole server list;
                // deleting earlier would drop companies from pages not yet fetched.
                model.removeAllCompaniesButList(remoteCompanyIds);
                if (remoteCompanyIds.isEmpty() && !isFinishing()) {
                    view.showInstantMessage(1000, R.string.agent_companies_empty_list);
                }
                // Reloads at least as many local rows as were shown, so stored and removed
                // companies appear in the list.
                refreshLocalCompanies(localCompaniesOffset);
            }
        });
    }

    //endregion
    //region Search

    @Override
    public boolean isFinishing() {
        // A missing view counts as finishing, so callbacks arriving after the view is gone leave
        // it alone.
        return view == null || view.isFinishing();
    }

    public void setLocalCompaniesFilter(String query) {
        query = query != null ? query.trim() : null;
        // A null query or one under three characters after trimming clears the filter by reloading
        // the plain list from the start.
        if (query == null || query.length() < 3) {
            loadMoreLocalCompanies(true);
            return;
        }

        localCompaniesOffset = 0;
        // Search results are not paged by offset, so no further rows are loaded below them by
        // loadMoreLocalCompanies.
        hasMoreLocalCompanies = false;
        // Effectively final copy so the lambda can use the query in its message.
        final String queryFinal = query;
        model.searchLocalCompanies(query, (companies, success, hasMore) -> {
            if (!success) {
                return;
            }
            hasMoreLocalCompanies = false;
            view.showMoreCompanies(companies, true);
            // An empty result still replaces the list, then a message names the query.
            if (companies.isEmpty()) {
                view.showInstantMessage(1000, R.string.agent_no_companies_found_tmpl, queryFinal);
            }
        });
    }

    //endregion
}
