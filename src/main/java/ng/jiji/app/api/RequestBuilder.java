/*
 * Static factories, one or more per screen, each returning a PageRequest with that screen's layout
 * and its inputs stored in id, regionId, extra, extraData, params, data or the argument map.
 * Nothing is shared between calls; each method builds and returns a fresh request. Most factories
 * use the one-argument constructor, leaving dataReady true; the no-argument KPI summary and report
 * and the id-based invoice creation pass false, so their requests report shouldDownload as true.
 * Where building JSON params throws, the exception is printed and the request is still returned
 * with params left null.
 */
package ng.jiji.app.api;

import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.model.PickerOrigin;
import ng.jiji.app.pages.lists.dynamic_ads.DynamicAdsPresenter;
import ng.jiji.app.pages.profile.delivery_old.IOrdersView;
import ng.jiji.app.ui.web.WebFragment;
import ng.jiji.bl_entities.opinion.OpinionItem;
import ng.jiji.bl_entities.premium_services.PremiumParser;
import ng.jiji.bl_entities.premium_services.PremiumServiceItem;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBuilder {

    public static PageRequest makeGame() {
        return new PageRequest(
                R.layout.activity_game_catch_coin);
    }

    public static PageRequest makeDeliveryHome(boolean isShopper) {
        PageRequest request = new PageRequest(R.layout.fragment_delivery_home);
        // The id holds the tab's ordinal, so reordering the constants of IOrdersView.Tab changes
        // which tab a stored id selects.
        request.setId((isShopper ?
                IOrdersView.Tab.BUYER_PURCHASES :
                IOrdersView.Tab.SELLER_ORDERS).ordinal());
        return request;
    }

    public static PageRequest makeLeads() {
        return new PageRequest(R.layout.fragment_leads_page);
    }

    public static PageRequest makeEULA(String tile) {

        // The page address is the default HTTPS domain plus a fixed path; makeSafety below builds
        // its address the same way.
        String url = JijiApp.app()
                .domains.getHttpsDefaultDomain()
                + "/rules.html";

        // The title argument and the built address go to WebFragment's factory, which creates the
        // request itself.
        return WebFragment.Companion.makePageRequest(tile, null,
                url, false);
    }

    public static PageRequest makeSafety(String tile) {

        String url = JijiApp.app()
                .domains.getHttpsDefaultDomain()
                + "/safety-tips.html";

        return WebFragment.Companion.makePageRequest(tile, null,
                url, false);
    }

    public static PageRequest makeRecommendation(int id) {
        PageRequest request = new PageRequest(R.layout.fragment_push_recommendations);
        request.setId(id);
        return request;
    }

    public static PageRequest makeHome() {
        PageRequest request = new PageRequest(R.layout.fragment_home);
        // Sets id to its existing default of -1 explicitly, and sets region, data count and
        // selected index to 0 in place of their -1 defaults.
        request.setId(-1);
        request.setRegionId(0);
        request.setDataCount(0);
        request.setSelectedItemIndex(0);
        return request;
    }

    public static PageRequest makeSignInOtp(PageRequest sourcePage) {
        PageRequest request = new PageRequest(R.layout.fragment_signin_otp);
        // The whole source request rides along as extraData and comes back through getExtraData.
        request.setExtraData(sourcePage);
        return request;
    }

    public static PageRequest makeMakeMoney() {
        return new PageRequest(R.layout.fragment_make_money);
    }

    public static PageRequest makeBusinessCompanyFragment() {
        return new PageRequest(R.layout.fragment_business_company);
    }
    public static PageRequest makeChart() {
        return new PageRequest(R.layout.fragment_profile_stats);
    }

    /**
     * Unlike the no-argument overload, which leaves id at -1, this stores the advert id in id.
     */
    public static PageRequest makeChart(int adId) {
        PageRequest request = new PageRequest(R.layout.fragment_profile_stats);
        request.setId(adId);
        return request;
    }

    public static PageRequest makeAddCompany() {
        return new PageRequest(R.layout.fragment_agent_add_company);
    }

    public static PageRequest makeJoinCompany() {
        return new PageRequest(R.layout.fragment_agent_search);
    }
    /**
     * Shares its layout with makeAddCompany; only the id, set here and left at -1 there, tells
     * editing from adding.
     */
    public static PageRequest makeEditCompany(int id) {
        PageRequest request = new PageRequest(R.layout.fragment_agent_add_company);
        request.setId(id);
        return request;
    }
    public static PageRequest makeCompanyAds(int id) {
        PageRequest request = new PageRequest(R.layout.fragment_agent_company);
        request.setId(id);
        return request;
    }

    public static PageRequest makeAgentCarCompanyEvents(CompanyInfo info) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_car_company_events);
        pageRequest.setExtraData(info);
        return pageRequest;
    }

    public static PageRequest makeAgentCarCompanyVisits(CompanyInfo info) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_car_company_visits);
        pageRequest.setExtraData(info);
        return pageRequest;
    }

    public static PageRequest makeAgentCarCompanies() {
        return new PageRequest(R.layout.fragment_agent_car_companies);
    }

    public static PageRequest makeAgentCarCompany(long id, CompanyVisitInfo visitInfo) {
        PageRequest request = new PageRequest(R.layout.fragment_agent_car_company);
        // The long id is narrowed by a cast, so values beyond int range wrap, e.g. 2147483648
        // becomes -2147483648.
        request.setId((int) id);
        // A null visitInfo leaves params null instead of an empty object.
        request.setParams(visitInfo == null ? null : visitInfo.asJSON());
        return request;
    }

    public static PageRequest makeAgent() {
        PageRequest request = new PageRequest(R.layout.fragment_agent_companies);
        request.setDataCount(0);
        return request;
    }

    public static PageRequest makeBuyPackageOnAdvert(PremiumServiceItem item, PickerOrigin origin, long advertId, String returnURL) {
        PageRequest request = new PageRequest(R.layout.fragment_user_buy_web);
        request.setId((int) advertId);
        // A null returnURL adds no payment-URL argument, because addArgument drops null values.
        request.addArgument("ARG_PAYMENT_URL", returnURL);
        try {
            // origin.ordinal() runs inside the try, so a null origin is caught here and params
            // stay null; advertId is kept at full width in params even though id holds it narrowed
            // to int.
            JSONObject paramsJSON = PremiumParser.INSTANCE.toJSON(item);
            paramsJSON.put("origin_id", origin.ordinal());
            paramsJSON.put("advert_id", advertId);
            request.setParams(paramsJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public static PageRequest makePayCash(PremiumServiceItem item,
                                          PickerOrigin origin,
                                          long advertId,
                                          Long useBalance,
                                          List<Long> usePacks) {
        PageRequest request = new PageRequest(R.layout.fragment_pay_cash);
        request.setId((int) advertId);
        try {
            JSONObject paramsJSON = PremiumParser.INSTANCE.toJSON(item);
            paramsJSON.put("origin_id", origin.ordinal());
            // putOpt skips a null useBalance, and use_packages is added only when usePacks is
            // non-null, so both keys are optional in params.
            paramsJSON.putOpt("use_balance", useBalance);
            if (usePacks != null) {
                paramsJSON.put("use_packages", new JSONArray(usePacks));
            }
            request.setParams(paramsJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public static PageRequest makeAgentKPISummary() {
        return new PageRequest(R.layout.fragment_agent_kpi_summary, false);
    }

    public static PageRequest makeAgentKPIReport() {

        return new PageRequest(R.layout.fragment_agent_kpi_report, false);

    }

    public static PageRequest makeAgentKPIReport(JSONObject params) {

        // Reuses the no-argument form, which starts with dataReady false, then sets it to true
        // after storing the given data.
        PageRequest request = RequestBuilder.makeAgentKPIReport();

        // A null params object becomes an empty data list, not null.
        request.setData(params);
        request.setDataReady(true);

        return request;

    }

    /**
     * The region goes into id, not regionId, and dataReady stays true, unlike the no-argument
     * overload.
     */
    public static PageRequest makeAgentKPISummary(int regionId, JSONObject params) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_kpi_summary);
        pageRequest.setData(params);
        pageRequest.setId(regionId);
        return pageRequest;
    }

    public static PageRequest makeAgentKPIPackages(int regionId, JSONObject params) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_kpi_packages);
        pageRequest.setId(regionId);
        pageRequest.setData(params);
        return pageRequest;
    }

    public static PageRequest makeAgentKPIQualityPoll(int regionId, JSONObject details) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_kpi_quality_poll);
        pageRequest.setData(details);
        pageRequest.setId(regionId);
        return pageRequest;
    }

    public static PageRequest makeAgentCompanyInvoices(Company company) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_company_invoices);
        // Not inside a try, so a null company throws NullPointerException; the real id is narrowed
        // to int as elsewhere.
        pageRequest.setId((int) company.getRealId());
        pageRequest.setExtraData(company);
        return pageRequest;
    }

    public static PageRequest makeAgentCompanyStats(Company company) {
        PageRequest pageRequest = new PageRequest(R.layout.fragment_agent_company_stats);
        pageRequest.setId((int) company.getRealId());
        pageRequest.setExtraData(company);
        return pageRequest;
    }

    public static PageRequest makeAgentCompanyCreateInvoice(int id, int regionId, String extra) {
        // Passing false makes the screen report shouldDownload as true.
        PageRequest pageRequest = new PageRequest(
                R.layout.fragment_agent_company_create_invoice,
                false);
        pageRequest.setId(id);
        pageRequest.setRegionId(regionId);
        pageRequest.setExtra(extra);
        return pageRequest;
    }

    public static PageRequest makeAgentCompanyCreateInvoice(Company company) {
        // Passes company.getUserId() as the regionId parameter and the company name as extra, then
        // also keeps the full Company in extraData.
        PageRequest pageRequest = makeAgentCompanyCreateInvoice((int) company.getRealId(), company.getUserId(), company.name());
        pageRequest.setExtraData(company);
        return pageRequest;
    }

    public static PageRequest makeManageNotifications() {
        return new PageRequest(R.layout.fragment_manage_notifications_v2);
    }

    public static PageRequest makeManageFeedback() {
        return new PageRequest(R.layout.fragment_feedback_settings);
    }

    @Deprecated
    public static PageRequest makeDynamicAdvertList(JSONObject data, String pushType) {

        PageRequest request = new PageRequest(R.layout.fragment_dynamic_ads);

        // Links are made absolute against the HTTPS API domain: "/ads" and "ads" both become the
        // domain followed by "/ads", and any link starting with "http" is kept as is; without a
        // "link" key it falls back to URL.RECOMMENDED().
        String requestLink = JSON.optString(data, "link", URL.RECOMMENDED());
        if (!requestLink.startsWith("http")) {
            if (requestLink.startsWith("/")) {
                requestLink = JijiApp.app().domains.getHttpsApiDomain() + requestLink;
            } else {
                requestLink = JijiApp.app().domains.getHttpsApiDomain() + "/" + requestLink;
            }
        }
        request.setExtra(requestLink);
        request.setExtraData(data);
        // The title goes to userExtra and the hint to extraUrl; a null pushType adds no argument.
        request.setUserExtra(JSON.optString(data, "title"));
        request.setExtraUrl(JSON.optString(data, "hint"));
        request.addArgument(DynamicAdsPresenter.ARG_PUSH_TYPE, pushType);
        return request;
    }

    public static PageRequest makeAgentKPIProgress(JSONObject data) {

        PageRequest request = new PageRequest(R.layout.fragment_agent_kpi_progress);
        request.setData(data);
        // Sets fetchRegion to 0 in place of its -2 default; makeAgentKPITeam does the same.
        request.setFetchRegion(0);

        return request;
    }

    public static PageRequest makeAgentKPITeam(JSONObject data) {
        PageRequest request = new PageRequest(R.layout.fragment_agent_kpi_team);
        // If extraction fails, data stays null rather than an empty list, yet extra and
        // fetchRegion are still set.
        try {
            List<JSONObject> team = JSON.extractArray(data, "items");
            request.setData(team);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so a null data object throws here; a missing month falls back to the
        // fixed label.
        request.setExtra(data.optString("month", "Current month"));
        request.setFetchRegion(0);
        return request;
    }

    public static PageRequest makeMoveBoosterAds(JSONObject data) {
        PageRequest request = new PageRequest(R.layout.fragment_my_ads_boosters);
        request.setParams(data);
        return request;
    }
    
    public static PageRequest makeDelivery() {
        return new PageRequest(R.layout.fragment_delivery);
    }

    public static PageRequest makeDeliveryOrders() {
        return new PageRequest(R.layout.fragment_delivery_orders);
    }

    public static PageRequest makeInviteFriends() {
        return new PageRequest(R.layout.fragment_invite_friends);
    }

    public static PageRequest makeDeliveryOrder(JSONObject order) {
        PageRequest request = new PageRequest(R.layout.fragment_delivery_order);
        request.setData(order);
        return request;
    }

    public static PageRequest makeAdvertLeads(JSONObject advertIds) {
        PageRequest request = new PageRequest(R.layout.fragment_advert_leads);
        request.setParams(advertIds);
        return request;
    }

    public static PageRequest makeLeadsByType(int type, JSONObject advertIds) {
        PageRequest request = new PageRequest(R.layout.fragment_leads_handling_page);
        // The lead type is carried in id, with the advert ids in params.
        request.setId(type);
        request.setParams(advertIds);
        return request;

    }

    /**
     * Shares its layout with makeEditInspectionBooking: a new booking carries the advert id in
     * extra, an edit carries the reservation id in id.
     */
    public static PageRequest makeInspectionBooking(String advertId) {
        PageRequest request = new PageRequest(R.layout.fragment_inspection_booking);
        request.setExtra(advertId);
        return request;
    }
    public static PageRequest makeEditInspectionBooking(int reservationId) {
        PageRequest request = new PageRequest(R.layout.fragment_inspection_booking);
        request.setId(reservationId);
        return request;
    }

    /**
     * Combines both inputs: the reservation id in id and the advert id in extra.
     */
    public static PageRequest makeInspectionReservationSummary(int reservationId, String advertId) {
        PageRequest request = new PageRequest(R.layout.fragment_inspection_booking_summary);
        request.setId(reservationId);
        request.setExtra(advertId);
        return request;
    }

    public static PageRequest makeInspectionCheckList(String advertId) {
        PageRequest request = new PageRequest(R.layout.fragment_inspection_checklist);
        // The advert id is stored under ARG_CONDITION_ID; a null id adds nothing.
        request.addArgument("ARG_CONDITION_ID", advertId);
        return request;
    }

    public static PageRequest makeCarInspections() {
        return new PageRequest(R.layout.fragment_inspections);
    }

    public static PageRequest makeAuctionSubmitDocument(int[] validDocTypes, String docName) {
        PageRequest request = new PageRequest(R.layout.fragment_auction_submit_doc);
        try {
            // With org.json, putting a null docName removes the doc_name key instead of storing
            // null.
            JSONObject args = new JSONObject()
                    .put("doc_name", docName)
                    .put("valid_doc_types", JSON.fromIntArray(validDocTypes));
            request.setParams(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public static PageRequest makeAuctionVerifyDocuments() {
        return new PageRequest(R.layout.fragment_auction_verify_docs);
    }

    public static PageRequest makeAuctionSignAgreement() {
        return new PageRequest(R.layout.fragment_auction_sign_agreement);
    }

    public static PageRequest makeOpinionAppeal(OpinionItem opinionItem) {
        PageRequest request = new PageRequest(R.layout.fragment_feedback_appeal_page);
        try {
            // files_added starts at 0; if any value fails to serialise, params stay null while the
            // request is still returned.
            request.setParams(
                    new JSONObject()
                            .put("feedback_id", opinionItem.getId())
                            .put("files_added", 0)
                            .put("opinion_item_type", opinionItem.getType())
                            .put("opinion_item", opinionItem.toJSON()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
}
