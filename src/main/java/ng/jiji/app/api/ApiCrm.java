/*
 * Client for the agent CRM endpoints. Each method builds its URL with CrmURL, whose domain comes
 * from the app's CRM API setting. It then sends a GET or POST through the single injected
 * IApiHttpService. Most methods return nothing and deliver the outcome to an OnFinish or
 * INetworkRequestCallback. The visit upload methods instead return the JSONResponse from execute.
 * Some report and reference endpoints use the request cache, with lifetimes between one hour and
 * one day, so repeated calls within that window may be answered from the cache.
 */
package ng.jiji.app.api;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.networking.builder.HttpObjectRequest;
import ng.jiji.networking.builder.HttpRequest;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.files.FilePathSource;

import org.json.JSONObject;

@Singleton
public class ApiCrm {
    /**
     * This one service carries every request the class makes; it is set once by the injected
     * constructor.
     */
    private final IApiHttpService httpService;

    @Inject
    ApiCrm(IApiHttpService service) {
        this.httpService = service;
    }

    /** Get list of company's invoices */
    public void agentCompanyInvoices(
            int companyId,
            final OnFinish callback
    ) {
        HttpRequest.get(CrmURL.COMPANY_INVOICES(companyId))
                .start(httpService, callback);
    }

    /** Get company info */
    public void agentCarCompany(
            long userId,
            final OnFinish callback
    ) {
        HttpRequest.get(CrmURL.CAR_COMPANY(userId))
                .start(httpService, callback);
    }

    /** Get list of companies */
    public void agentCarCompanies(final int page, final OnFinish callback) {
        // The URL drops the page number for page 1 or below, so page 1 gives
        // "/companies-by-visits.json" and page 3 gives "/companies-by-visits3.json".
        HttpRequest.get(CrmURL.COMPANY_VISITS(page))
                .start(httpService, callback);
    }

    /** Make appointment to next visit*/
    public void agentCarCompanyAppointNextVisit(
            long userId,
            JSONObject data,
            final OnFinish callback
    ) {
        // This builds the same path as CrmURL.COMPANY_NEXT_VISIT, which the blocking
        // uploadCompanyVisitSchedule uses.
        HttpRequest.post(CrmURL.CAR_COMPANY_APPOINT_NEXT_VISIT(userId), data)
                .start(httpService, callback);
    }

    /** Submit agent's visit report */
    public void agentCarCompanyReportVisit(
            long userId,
            JSONObject data,
            final OnFinish callback
    ) {
        HttpRequest.post(CrmURL.CAR_COMPANY_REPORT_VISIT(userId), data)
                .start(httpService, callback);
    }

    /** Agent tool. Resend SMS to customer */
    public void resendSms(long userId, final OnFinish callback) {
        // The POST carries a null body; the endpoint relies on the user id in the path alone.
        HttpRequest.post(CrmURL.RESENT_SMS(userId), null)
                .start(httpService, callback);
    }

    /** Get company's active ads */
    public void agentCompanyAds(
            long userId,
            int page,
            final OnFinish callback
    ) {
        HttpRequest.get(CrmURL.COMPANY_ADS(userId, page))
                .start(httpService, callback);
    }

    /** Get list of companies */
    public void agentCompanies(int page, final OnFinish callback) {
        HttpRequest.get(CrmURL.COMPANIES(page))
                .start(httpService, callback);
    }

    /** Load company's data */
    public void agentCompany(long userId, final OnFinish callback) {
        HttpRequest.get(CrmURL.COMPANY(userId))
                .start(httpService, callback);
    }

    /** Load company's statistics */
    public <Response> void agentCompanyStats(
            long userId,
            final IObjectParser<Response> parser,
            final INetworkRequestCallback<Response> callback
    ) {
        // Unlike the OnFinish methods, the response is turned into the caller's type by the given
        // parser before it reaches the callback.
        HttpObjectRequest.withCustomParser(parser)
                .url(CrmURL.COMPANY_STATS(userId))
                .get()
                .start(httpService, callback);
    }

    /** Search for companies user can join */
    public void agentJoinCompaniesSearch(
            String q,
            int page,
            final OnFinish callback
    ) {
        // CrmURL URL-encodes the search text q, but it is never checked for null here.
        HttpRequest.get(CrmURL.JOIN_COMPANY_SEARCH(page, q))
                .start(httpService, callback);
    }

    /** Join a company */
    public void agentJoinCompany(long companyId, final OnFinish callback) {
        HttpRequest.post(CrmURL.JOIN_COMPANY(companyId), null)
                .start(httpService, callback);
    }

    /** Sudo as user with specified id */
    public void agentSudoSu(long userId, final OnFinish callback) {
        HttpRequest.post(CrmURL.SUDOSU(userId), null)
                .start(httpService, callback);
    }

    /** Exit sudo as session */
    public void agentSudoExit(final OnFinish callback) {
        HttpRequest.post(CrmURL.SUDO_EXIT, null)
                .start(httpService, callback);
    }

    /** Get agent KPI data */
    public void agentKPI(final OnFinish callback) {
        // This uses the device's current calendar, so the month follows the device clock and
        // default time zone.
        Calendar cal = GregorianCalendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 turns January into "01". The result is the
        // first day of the current month as yyyy-MM-01, formatted with US digits.
        agentKPI(String.format(Locale.US, "%04d-%02d-01", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1), callback);
    }
    public void agentKPI(String month, final OnFinish callback) {
        // The cache lifetime is 6 × 3,600,000 ms, which is 21,600,000 ms. Repeated requests for
        // the same month within six hours can be served from the cache.
        HttpRequest.get(CrmURL.KPI(month))
                .useCache(6 * 3600000/*6 hours*/)
                .start(httpService, callback);
    }

    /** Agent quality polls report */
    public void agentKPIQualityPoll(String month, final OnFinish callback) {
        HttpRequest.get(CrmURL.KPI_QUALITY(month))
                .useCache(6 * 3600000/*6 hours*/)
                .start(httpService, callback);
    }

    public void agentKPIPackages(String month, final OnFinish callback) {
        HttpRequest.get(CrmURL.KPI_PACKAGES(month))
                .useCache(6 * 3600000/*6 hours*/)
                .start(httpService, callback);
    }

    /** Get list of invoice packages */
    public void agentCompanyInvoicePackages(final OnFinish callback) {
        // This package list is cached for a day, while the per-user overload below is fetched
        // fresh every time.
        HttpRequest.get(CrmURL.COMPANY_INVOICE_PACKAGES)
                .useCache(24 * 3600000/*1 day*/)
                .start(httpService, callback);
    }

    /** Get list of invoice packages for sudoed user */
    public void agentCompanyInvoicePackages(long userId, final OnFinish callback) {
        HttpRequest.get(CrmURL.COMPANY_INVOICE_PACKAGES(userId))
                .start(httpService, callback);
    }

    /** Create a service invoice
     * @param companyId: company id to create invoice for
     * @param pack: invoice package
     * @param options: invoice options
     */
    public void agentCompanyCreateInvoice(
            long companyId,
            String pack,
            List<String> options,
            final OnFinish callback) {

        // The request body holds the package under "package" plus one key per option.
        JSONObject data = new JSONObject();
        try {
            data.put("package", pack);
            if (options != null) {
                for (String option : options) {
                    // Each option name becomes its own key with the value "y". A duplicate name
                    // simply overwrites itself, and a null or empty list sends only the package.
                    data.put(option, "y");
                }
            }
        } catch (Exception e) {
            // If building the body throws, the error is only printed. The POST still goes out with
            // whatever fields were added before the failure.
            e.printStackTrace();
        }

        HttpRequest.post(CrmURL.COMPANY_CREATE_INVOICE(companyId), data)
                .start(httpService, callback);
    }

    /** Resent invoice to customer */
    public void agentCompanyInvoiceResend(
            String invoiceId,
            final OnFinish callback
    ) {
        // This sends an empty JSON object rather than a null body.
        HttpRequest.post(CrmURL.COMPANY_RESEND_INVOICE(invoiceId), new JSONObject())
                .start(httpService, callback);
    }

    /** Get KPI progress data */
    public void agentKPIProgress(boolean thisMonth, final OnFinish callback) {
        HttpRequest.get(CrmURL.KPI_PROGRESS(thisMonth))
                .useCache(3 * 3600000/*3 hours*/)
                .start(httpService, callback);
    }

    /** Load report for team leads */
    public void agentTeamleadReport(String date, final OnFinish callback) {
        HttpRequest.get(CrmURL.TEAMLEAD_REPORT(date))
                .useCache(3 * 3600000/*3 hours*/)
                .start(httpService, callback);
    }

    /** Activate trial service for specified firm */
    public void agentActivateTrial(String path, final OnFinish callback) {
        // The path is posted exactly as given and does not go through CrmURL. The caller must
        // therefore pass the complete endpoint.
        HttpRequest.post(path, null)
                .start(httpService, callback);
    }

    /** Load totals report for current agent */
    public void agentKPIReport(final OnFinish callback) {
        HttpRequest.get(CrmURL.KPI_REPORT)
                .useCache(3600000/*1 hour*/)
                .start(httpService, callback);
    }

    /** Create/edit company */
    public void agentUploadCompany(long companyId, JSONObject data, final OnFinish callback) {
        // A positive companyId posts to that company's URL, so 42 gives "/company42". Zero or a
        // negative value posts to "/company" to create a new one.
        HttpRequest.post(companyId > 0 ? CrmURL.COMPANY(companyId) : CrmURL.POST_NEW_COMPANY, data)
                .start(httpService, callback);
    }

    /** Upload visit report */
    public JSONResponse uploadCompanyVisit(int companyId, JSONObject data) {
        // The JSONResponse from execute is returned directly to the caller instead of going to a
        // callback.
        return HttpRequest.post(CrmURL.COMPANY_NEW_VISIT(companyId), data)
                .execute(httpService);
    }

    /** Upload next visit schedule */
    public JSONResponse uploadCompanyVisitSchedule(int companyId, JSONObject data) {
        return HttpRequest.post(CrmURL.COMPANY_NEXT_VISIT(companyId), data)
                .execute(httpService);
    }

    /** Upload image for company */
    public void updateCompanyAvatar(long companyId, String path, final OnFinish callback) {
        // The file at path is sent as a multipart part named "image".
        HttpRequest.post(CrmURL.COMPANY_UPLOAD_IMAGE(companyId))
                .file("image", new FilePathSource(path))
                .start(httpService, callback);
    }

    /** Activate discount for specified company */
    public void agentGiveDiscount(String path, final OnFinish callback) {
        // This posts the caller's path unchanged and with no body, the same way agentActivateTrial
        // does.
        HttpRequest.post(path)
                .start(httpService, callback);
    }
}
