/*
 * Builds a Company from a server response. parseCompany reads the nested company object,
 * constructs the Company with its real id, and then calls parseExtraCompanyData. That method
 * copies flags, discount, SMS status, creation date and give-discount fields from the outer
 * response. The Company must already hold its data, because date_created is read from
 * company.getData(). Any exception in parseCompany yields null.
 */
package ng.jiji.agent.entities;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyParser {
    public static void parseExtraCompanyData(Company company, JSONObject data) {
        company.setIsJoined(data.optBoolean("is_joined", false));
        company.setCanResendSMS(data.optBoolean("can_resend_sms", false));
        company.setCanSudoSu(data.optBoolean("can_sudo", false));

        // A discount object forces hasDiscount to true. Without one, the has_discount flag
        // decides, and setDiscount receives null.
        JSONObject discount = data.optJSONObject("discount");
        if (discount != null) {
            company.setHasDiscount(true);
        } else
            company.setHasDiscount(data.optBoolean("has_discount", false));
        company.setDiscount(discount);


        boolean activated = data.optBoolean("is_activated", false);
        company.setActivated(activated);
        // The status is set only for non-activated companies with sms_logs. The last log entry is
        // used and its error wins over its status. An empty array gives "SMS isn't sent", while a
        // parse failure leaves the status unset.
        if (!activated && !data.isNull("sms_logs")) {
            try {
                JSONArray sms_logs = data.getJSONArray("sms_logs");
                String status = "SMS isn't sent";
                if (sms_logs.length() > 0) {
                    JSONObject sms = sms_logs.getJSONObject(
                            sms_logs.length() - 1);
                    if (!sms.isNull("error"))
                        status = "SMS " + sms.getString("error");
                    else
                        status = "SMS " + sms.getString("status");
                }
                company.setSMSStatus(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing or null date_created falls back to the current time.
        if (!company.getData().isNull("date_created")) {
            Calendar date = DateUtils.MMMddyyyy(
                    company.getData().optString("date_created")
            );
            company.setDateCreated(date);
        } else {
            company.setDateCreated(GregorianCalendar.getInstance());
        }

        company.setGiveDiscountLeftText(
                JSON.optString(data, "give_discount_left")
        );
        company.setGiveDiscountOptions(
                data.optJSONArray("give_discount_options")
        );
    }

    public static Company parseCompany(JSONObject data) {
        try {
            JSONObject company_data = data.getJSONObject("company");
            if (company_data == null)
                return null;
            Company company = new Company(company_data, 1);
            company.setRealId(company_data.getLong("id"));
            parseExtraCompanyData(company, data);
            return company;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
