/*
 * Shows one agent-managed company and its ads, starting from the local agent database and then
 * syncing both with the CRM API. setInitialData must run first: it loads the cached company by the
 * offline id taken from the page request. present then shows that company at once and fetches
 * server details when some are missing. Ads are fetched one page per call, merged by remote id
 * into the cached list and written back to the database. The remaining actions show a confirmation
 * and switch to the company's account (sudo su), resend an SMS, give a discount package, or open
 * the company's visits page.
 */
package ng.jiji.app.pages.agent.company;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ng.jiji.agent.entities.AgentAd;
import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.agent.entities.CompanyParser;
import ng.jiji.agent.entities.GiveDiscountPackageInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.pages.agent.company.view.IAgentCompanyView;
import ng.jiji.app.storage.dbs.AgentDB;
import ng.jiji.app.ui.post_ad.PostAdFragment;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentCompanyPresenter extends BasePresenter<IAgentCompanyView> {

    private final Context appContext;

    private Company company;
    /**
     * Local database id of the company, taken from the page request; cached company and ad lookups
     * use it, while API calls use the company's real id.
     */
    private int companyOfflineId;
    /**
     * Next ads page to request; starts at 1, advances only when the server reports has_more, and
     * is reset by refresh.
     */
    private int advertsPage = 1;
    /**
     * Size of the last non-empty page that was downloaded; used for the sync message.
     */
    private int downloadedAds = 0;

    private List<AgentAd> advertList;

    /**
     * Set while an ads request is in flight, so further calls to loadRemoteCompanyAdverts and
     * refresh do nothing until it finishes.
     */
    private boolean isLoadingAds = false;
    /**
     * Mirrors the server's has_more flag, so paging stops after the last page.
     */
    private boolean hasMoreAds = true;

    public AgentCompanyPresenter(IAgentCompanyView view) {
        super(view);
        appContext = view.getApplicationContext();
    }

    public void setInitialData(PageRequest request, Bundle savedInstanceState) {
        advertsPage = 1;
        companyOfflineId = request.getId();
        AgentDB agentDB = new AgentDB();
        company = agentDB.getCompany(companyOfflineId);
        agentDB.close();
    }

    public void present() {
        presentCompany();
        showCachedAds();
    }

    public void presentCompany() {
        // Requests the server only for a company that exists there (real id above 0) and still
        // lacks some detail: discount info when it has a discount, the give-discount text, trial
        // info or balance info. The cached company is shown either way.
        if (company != null && company.getRealId() > 0
                && (company.hasDiscount() && !company.hasDiscountInfo()
                    || company.getGiveDiscountLeftText() == null
                    || company.trialsInfo().isEmpty()
                    || !company.hasBalanceInfo())) {
            loadRemoteCompany();
        }

        view.showCompany(company);
    }

    /**
     * The request can outlive the screen, so the loading state is hidden only while the page is
     * not finishing.
     */
    private void loadRemoteCompany() {
        JijiApp.app().apiCrm.agentCompany(company.getRealId(), (json, status) -> {
            if (!isFinishing()) {
                view.showLoadingState(false);
            }

            if (handleError(status, json)) {
                return;
            }

            // A reply with no "status" key is treated as "error", so only an explicit "ok" updates
            // the company.
            if (status == Status.S_OK && json != null && JSON.optString(json, "status", "error").equals("ok")) {
                if (company == null) {
                    company = new Company(json, 1);
                }
                // The detail fields come from the "result" object and are written into the
                // existing company object, then saved to the database so the next visit shows them
                // without a request.
                JSONObject extra = json.optJSONObject("result");
                CompanyParser.parseExtraCompanyData(company, extra);

                AgentDB agentDB = new AgentDB();
                agentDB.updateRealCompanies(Lists.newArrayList(company), true);
                agentDB.close();

                view.showCompany(company);
            }
        });
    }

    /**
     * A company counts as offline when none was found locally or it has no server id yet; such a
     * company has nothing to sync.
     */
    private boolean isCompanyOffline() {
        return company == null || company.getRealId() <= 0;
    }

    private void showCachedAds() {
        AgentDB agentDB = new AgentDB();
        advertList = agentDB.getCompanyAds(companyOfflineId);
        agentDB.close();

        view.showCompanyAds(advertList, true);
    }

    /**
     * Loads the page numbered by advertsPage. Each ad JSON is normalised before AgentAd is built:
     * the price is cut to an int, e.g. 1500.75 becomes 1500, and every key of "attributes" is
     * copied to the top level, overwriting keys with the same name. When mute is false, a toast
     * reports the result.
     */
    public void loadRemoteCompanyAdverts(final boolean mute) {
        if (!isLoadingAds && hasMoreAds) {
            isLoadingAds = true;
            JijiApp.app().apiCrm.agentCompanyAds(company.getRealId(), advertsPage, (json, status) -> {
                isLoadingAds = false;
                if (!isFinishing()) {
                    view.showLoadingState(false);
                }

                if (handleError(status, json)) {
                    return;
                }

                if (json != null) {
                    // A reply without a "status" key is still parsed; only a status other than
                    // "ok" aborts.
                    if (json.has("status") && !"ok".equals(JSON.optString(json, "status"))) {
                        return;
                    }

                    try {
                        List<AgentAd> downloadedAds = new ArrayList<>();
                        JSONArray objectsResult = json.getJSONArray("result");
                        for (int i = 0; i < objectsResult.length(); i++) {
                            JSONObject jsonCompany = objectsResult.getJSONObject(i);
                            if (jsonCompany.has("price")) {
                                try {
                                    jsonCompany.put("price", (int) jsonCompany.getDouble("price"));
                                } catch (Exception ignored) {
                                    // broken price, or already int? skip it
                                }
                            }

                            if (jsonCompany.has("attributes")) {
                                try {
                                    JSONObject attributes = jsonCompany.getJSONObject("attributes");
                                    Iterator<String> keys = attributes.keys();
                                    while (keys.hasNext()) {
                                        String k = keys.next();
                                        jsonCompany.put(k, attributes.get(k));
                                    }
                                } catch (Exception ignored) {
                                    // broken attributes
                                }
                            }

                            AgentAd ad = new AgentAd(jsonCompany, 1);
                            // getLong throws when an ad has no "id"; the outer catch then drops
                            // the whole page and leaves paging unchanged.
                            ad.remoteId = jsonCompany.getLong("id");
                            if (jsonCompany.has("date_created")) {
                                ad.dateCreated = DateUtils.hhmmMMMddyyyy(jsonCompany.getString("date_created"));
                            } else {
                                // Ads without a creation date are stamped with the current time.
                                ad.dateCreated = GregorianCalendar.getInstance();
                            }
                            downloadedAds.add(ad);
                        }

                        if (downloadedAds.size() > 0) {
                            AgentCompanyPresenter.this.downloadedAds = downloadedAds.size();
                            // The page is written to the database under this company before
                            // merging, so the cached list shown next time includes it.
                            if (companyOfflineId >= 0) {
                                AgentDB agentDB = new AgentDB();
                                agentDB.updateRealAds(companyOfflineId, downloadedAds, true);
                                agentDB.close();
                            }

                            if (advertList == null) {
                                advertList = downloadedAds;
                            } else {
                                // Maps each remote id in the current list to its index so that
                                // downloaded ads replace rows instead of duplicating them.
                                // Example: the list holds remote ids 5 and 0; a page with 5 and 9
                                // replaces the row at index 0 and appends 9 at index 2. Rows with
                                // remote id 0 are not put in the map.
                                HashMap<Long, Integer> remoteIds = new HashMap<>();

                                for (int i = 0; i < advertList.size(); i++) {
                                    if (advertList.get(i).remoteId > 0) {
                                        remoteIds.put(advertList.get(i).remoteId, i);
                                    }
                                }

                                for (AgentAd ad : downloadedAds) {
                                    if (!remoteIds.containsKey(ad.remoteId)) {
                                        advertList.add(ad);
                                        remoteIds.put(ad.remoteId, advertList.size() - 1);
                                    } else {
                                        advertList.set(remoteIds.get(ad.remoteId), ad);
                                    }
                                }
                            }

                            view.showCompanyAds(advertList, true);
                        }

                    } catch (Exception ignored) {
                        return;
                    }

                    // Page and flag change only after a page parsed without error, so a failed
                    // page is asked for again on the next call.
                    if (json.optBoolean("has_more", false)) {
                        view.setAllowRefresh(true);
                        advertsPage++;
                        hasMoreAds = true;
                    } else {
                        view.setAllowRefresh(false);
                        hasMoreAds = false;
                    }

                    if (!mute) {
                        // This reads the field, not the page-local list, so after an empty page it
                        // still holds the count of the last non-empty page.
                        if (downloadedAds > 0) {
                            if (advertsPage <= 1) {
                                view.showInstantMessage(2000, R.string.agent_synchronized_companies_tmpl, downloadedAds);
                            } else {
                                view.showInstantMessage(2000, R.string.agent_synchronized_more_companies_tmpl, downloadedAds);
                            }
                        } else {
                            view.showInstantMessage(1000, R.string.agent_company_no_ads);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false when an ads request is already running, when the screen is finishing or when
     * the company is offline, and true once both the company and the first ads page have been
     * requested. Paging is reset before the finishing and offline checks, so it is reset even in
     * those two false cases.
     */
    public boolean refresh() {
        if (isLoadingAds) {
            return false;
        }
        advertsPage = 1;
        downloadedAds = 0;
        hasMoreAds = true;

        if (isFinishing()) {
            return false;
        }

        if (isCompanyOffline()) {
            return false;
        }

        loadRemoteCompany();
        loadRemoteCompanyAdverts(false);

        return true;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * Both ad actions ask for confirmation first; only if the agent agrees does sudoSu switch to
     * the company's user and open the prepared editor page.
     */
    public void editAdRequest(int adId) {
        final PageRequest req = PostAdFragment.Companion.makeEditPageRequest(adId);
        view.confirmSudoSu(
                "Edit Ad",
                "Would you like to Sudo Su <b>" + company.name() + "</b> and Edit Ad?",
                "Yes, Sudo Su",
                (dialog, which) -> sudoSu(req)
        );
    }

    public void postNewAdRequest() {
        final PageRequest req = PostAdFragment.Companion.makePageRequest(null);
        view.confirmSudoSu(
                "Post Ad",
                "Would you like to Sudo Su <b>" + company.name() + "</b> and Post Ad?",
                "Yes, Sudo Su",
                (dialog, which) -> sudoSu(req)
        );
    }

    public void resendSMS() {
        if (company == null || isFinishing()) {
            return;
        }

        JijiApp.app().apiCrm.resendSms(company.getRealId(), (json, status) -> {
            if (handleError(status, json)) {
                return;
            }

            // Any reply not explicitly marked "error" counts as sent, including a null body once
            // handleError has passed.
            if (json == null || !"error".equals(JSON.optString(json, "status"))) {
                view.showInstantMessage(1000, R.string.agent_sms_sent);
            } else {
                String errStr = JSON.optString(json, "error", "SMS has not been sent");
                view.showInstantMessage(2000, errStr);
            }
        });
    }

    /**
     * Needs a company with a user id above 0. Once the switch succeeds, the given page opens with
     * history cleared, or the profile page when the request is null, so back navigation does not
     * return to the agent screens.
     */
    public void sudoSu(PageRequest request) {
        if (company == null) {
            return;
        }
        int userId = company.getUserId();
        if (userId <= 0) {
            return;
        }
        view.callbacks().getAgentSudoSuManager().sudoSu(userId, (status, profile) -> {
            if (status != Status.S_OK || isFinishing()) {
                return;
            }

            if (request != null) {
                view.callbacks().getRouter().openWithAnim(request, NavigationParams.CLEAR_HISTORY());
            } else {
                view.callbacks().getRouter().openWithAnim(ProfileFragment.Companion.makePageRequest(), NavigationParams.CLEAR_HISTORY());
            }
        });
    }

    public void givePackageDiscount(GiveDiscountPackageInfo discountPackage) {
        JijiApp.app().apiCrm.agentGiveDiscount(
                discountPackage.getUrl(),
                (json, status) -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (handleError(status, json) || json == null) {
                        return;
                    }

                    // A missing "status" is read as "ok".
                    String resp = JSON.optString(json, "status", "ok");
                    if ("ok".equals(resp)) {
                        // всё ок
                        view.showInstantMessage(
                                2000,
                                appContext.getString(R.string.discount_given),
                                String.valueOf(discountPackage.getPercent()),
                                discountPackage.getName(),
                                discountPackage.getCategoryTitle()
                        );
                        // обновляем компанию
                        loadRemoteCompany();
                    } else {
                        // показать ошибку, если не "ok"
                        view.showInstantMessage(
                                2000,
                                JSON.optString(json, "error", "Unknown error")
                                        .replace("%", "p")
                        );
                    }
                }
        );
    }

    /**
     * Fetches the company's visit data and opens that page with the parsed CompanyInfo attached to
     * the request. Companies not yet on the server get a message instead.
     */
    public void openCompanyVisits() {
        if (company != null && company.getRealId() > 0) {
            view.callbacks().progressShow(R.string.loading_company);
            JijiApp.app().apiCrm.agentCarCompany(company.getRealId(), (json, status) -> {
                // The progress dialog is hidden before the error check so it does not stay on
                // screen after a failed request.
                try {
                    view.callbacks().progressHide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (handleError(status, json)) {
                    return;
                }
                if (status == Status.S_OK) {
                    try {
                        // getJSONObject throws when "result" is missing or the body is null; the
                        // catch then only logs it and no page opens.
                        JSONObject result = json.getJSONObject("result");
                        CompanyInfo companyInfo = new CompanyInfo(result);
                        PageRequest companyRequest = RequestBuilder.makeAgentCarCompany(company.getRealId(), null);
                        companyRequest.setExtraData(companyInfo);
                        view.callbacks().getRouter().openWithAnim(companyRequest, NavigationParams.PUSH());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            view.showInstantMessage(2000, R.string.company_not_uploaded);
        }
    }

}
