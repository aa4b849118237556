/*
 * Builds full CRM endpoint URLs. Each one joins the app's CRM API domain with a format pattern
 * whose %s slots take the given arguments. Paging helpers leave the number out for page 1 or
 * below. Optional query parts are added only when needed.
 */
package ng.jiji.app.api;

import java.util.Formatter;
import java.util.Locale;

import ng.jiji.app.JijiApp;

/** CRM specific URLs */
class CrmURL {
    /**
     * These constants are built once, when the class is first loaded. They keep whatever CRM
     * domain was set at that moment, whereas the methods below read the domain again on every
     * call.
     */
    static final String POST_NEW_COMPANY = api("/company");
    static final String SUDO_EXIT = api("/sudo-exit");
    static final String COMPANY_INVOICE_PACKAGES = api("/invoice-options.json");
    static final String KPI_REPORT = api("/kpi-report.json");

    private static String api(String url, Object... args) {
        // The domain is placed in front of the formatted path as-is, so it must not end with a
        // slash, since every path begins with one.
        String domain = JijiApp.app().domains.getApiCrm();

        // This only sizes the buffer. For example, a 20-character domain plus "/company%s" (10
        // characters) with the argument "42" (2 − 2 = 0) gives 30, which is exactly the length of
        // the result.
        int bufSize = domain.length() + url.length();
        if (args != null) {
            for (Object arg : args) {
                // "%s" - 2 chars
                bufSize += (arg.toString().length() - 2);
            }
        }
        // The Formatter writes into the builder that already holds the domain, so the formatted
        // path is appended after it. The US locale keeps any number formatting the same on every
        // device.
        return new Formatter(new StringBuilder(bufSize).append(domain), Locale.US).format(url, args).toString();
    }

    static String AUTOLOGIN_SMS(String pwd) {
        return api("/pwd%s", pwd);
    }

    static String TEAMLEAD_REPORT(String date) {
        // A null or empty date drops the query, so the server's default date is requested.
        return (date == null || date.isEmpty()) ?
                api("/report-teamlead-kpi-v2.json")
                : api("/report-teamlead-kpi-v2.json?date=%s", date);
    }

    static String COMPANY_VISITS(int page) {
        // Page 1 or below gives "/companies-by-visits.json", and page 2 gives
        // "/companies-by-visits2.json".
        final String pg = page <= 1 ? "" : String.valueOf(page);
        return api("/companies-by-visits%s.json", pg);
    }

    static String CAR_COMPANY(long userId) {
        return api("/car-dealer-company%s.json", String.valueOf(userId));
    }

    static String COMPANIES(final int page) {
        final String pg = page <= 1 ? "" : String.valueOf(page);
        return api("/companies%s.json", pg);
    }

    static String COMPANY(long userId) {
        return api("/company%s", String.valueOf(userId));
    }

    static String COMPANY_ADS(long userId, final int page) {
        String pg = page > 1 ? String.valueOf(page) : "";
        // Page 1 gives "/company7/adverts.json", and page 2 gives "/company7/adverts2.json".
        return api("/company%s/adverts%s.json", "" + userId, pg);
    }

    static String COMPANY_STATS(long userId) {
        return api("/company%s-statistics.json", String.valueOf(userId));
    }

    static String JOIN_COMPANY_SEARCH(int page, String loc) {
        final String pg = page <= 1 ? "" : String.valueOf(page);

        // Only the search term is URL-encoded. The page number goes into the path, following the
        // same page-1 rule as the other paged URLs.
        return api("/company-join-search%s.json?term=%s", pg, android.net.Uri.encode(loc));
    }

    static String JOIN_COMPANY(long id) {
        return api("/company%s-join", String.valueOf(id));
    }

    static String RESENT_SMS(long userId) {
        return api("/resend-sms/%s", String.valueOf(userId));
    }

    static String SUDOSU(long userId) {
        return api("/sudo-su/%s", String.valueOf(userId));
    }

    static String CAR_COMPANY_APPOINT_NEXT_VISIT(long userId) {
        return api("/car-dealer-company%s-next-visit.json", String.valueOf(userId));
    }

    static String CAR_COMPANY_REPORT_VISIT(long userId) {
        return api("/car-dealer-company%s-visit.json", String.valueOf(userId));
    }

    static String KPI(String month) {
        return api("/visit-report.json?date=%s", month);
    }

    static String KPI_PROGRESS(boolean thisMonth) {
        // The current month takes no query, and any other value asks for "?month=previous".
        final String monthParam = thisMonth ? "" : "?month=previous";

        return api("/report-progress.json%s", monthParam);
    }

    static String KPI_PACKAGES(String month) {
        return api("/visit-report-services.json?date=%s", month);
    }

    static String KPI_QUALITY(String month) {
        return api("/quality-poll-report.json?date=%s", month);
    }

    static String COMPANY_UPLOAD_IMAGE(long id) {
        return api("/upload-company%s-image", String.valueOf(id));
    }

    static String COMPANY_NEXT_VISIT(long id) {
        return api("/car-dealer-company%s-next-visit.json", String.valueOf(id));
    }

    static String COMPANY_NEW_VISIT(long id) {
        return api("/car-dealer-company%s-visit.json", String.valueOf(id));
    }

    static String COMPANY_INVOICE_PACKAGES(long userId) {
        return api("/invoice-options.json?user_id=%s", String.valueOf(userId));
    }

    static String COMPANY_INVOICES(long userId) {
        return api("/invoices%s.json", String.valueOf(userId));
    }

    static String COMPANY_CREATE_INVOICE(long userId) {
        return api("/invoice-create%s.json", String.valueOf(userId));
    }

    static String COMPANY_RESEND_INVOICE(String invoiceId) {
        // The invoice id is inserted unencoded, so it must already be safe to use in a path.
        return api("/invoice%s-resend.json", invoiceId);
    }
}
