/*
 * Fills the detailed company row from one visit record. After the base holder's shared fields, it
 * writes the ad count, creation date and service status, then the last visit, unlink info and
 * planned visit. The payment status comes last. Many fields come from JSON objects on the record.
 * Each branch sets text, color or visibility in both cases, so a recycled row never keeps another
 * company's values. The bottom panel shows only when at least one of its detail fields has data.
 */
package ng.jiji.app.pages.agent.visit_companies;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.R;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

class CompanyVisitInfoViewHolder extends BaseCompanyVisitInfoViewHolder {

    public static final int LAYOUT = R.layout.item_agent_company_visits;

    private final TextView companyServices;
    private final TextView companyAdCount;
    private final TextView companyRegDate;
    private final TextView companyLastVisit;
    private final TextView unlinkInfo;
    private final TextView companyPlannedVisit;
    private final View bottomPanel;
    private final TextView sellerPaymentStatus;

    CompanyVisitInfoViewHolder(View view, View.OnClickListener listener) {
        super(view, listener);
        companyServices = view.findViewById(R.id.companyServices);
        companyAdCount = view.findViewById(R.id.companyAdCount);
        companyRegDate = view.findViewById(R.id.companyRegDate);
        companyLastVisit = view.findViewById(R.id.companyLastVisit);
        unlinkInfo = view.findViewById(R.id.companyUnlinkInfo);
        companyPlannedVisit = view.findViewById(R.id.companyPlannedVisit);
        bottomPanel = view.findViewById(R.id.bottom_panel);
        sellerPaymentStatus = view.findViewById(R.id.self_payment_status);
    }

    @Override
    public void fill(CompanyVisitInfo info) {
        super.fill(info);

        String info_count = JSON.optString(info.getInfo(), "active_ads_count", null);
        // With no count present the text is set to null, which clears the view; for example "12"
        // shows as "12 ads".
        companyAdCount.setText(info_count != null ? TextUtils.html(info_count + " ads") : null);

        String info_created = JSON.optString(info.getInfo(), "date_created");
        companyRegDate.setText(info_created != null ? TextUtils.html("created: " + info_created) : "");

        String info_service = info.getDaysOverdueService();
        if (info_service != null && !info_service.isEmpty()) {
            // прошлая услуга
            companyServices.setText(TextUtils.html("Service finished:<br>" + info_service + " days ago"));
        } else if (info.getBoostUntilTimestamp() > 0) {
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTimeInMillis(info.getBoostUntilTimestamp());
            long days = DateUtils.daysAfterNow(cal);
            if (days > 0) {
                companyServices.setText(TextUtils.html("Service finishes:<br>in " + days + " days"));
            } else {
                companyServices.setText(TextUtils.html("Service finished:<br>" + (-days) + " days ago"));
            }
        } else {
            companyServices.setText("");
        }

        String info_title = info.getDateLastVisit();
        companyLastVisit.setText(info_title != null ? TextUtils.html("Last visit:<br>" + info_title) : "");
        //noinspection ConstantConditions
        if (info.getUnlinkDate() > 0) {
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTimeInMillis(info.getUnlinkDate());
            long days = DateUtils.daysAfterNow(cal);
            // Underscores in the reason become spaces, and a null reason leaves just the day
            // count.
            String unlinkReason = info.getUnlinkReason() == null ? "" : info.getUnlinkReason().replace('_', ' ');
            unlinkInfo.setText(TextUtils.html(days + "d<br>" + unlinkReason));
            unlinkInfo.setVisibility(View.VISIBLE);
        } else {
            unlinkInfo.setVisibility(View.GONE);
        }

        String autoType = info.getVisitAutoType();
        if (info.getDatePlannedVisit() != null) {
            // An auto-visit type takes precedence over the generic label; for example "first_call"
            // reads "Auto visit(first call)".
            String visitType = (autoType != null ? ("Auto visit(" + autoType.replace('_', ' ') + ")") : "Planned visit");
            String text = visitType + ":<br><b>" + info.getDatePlannedVisit() + "</b>";
            if (info.getDaysOverdueVisit() != null) {
                text += " (" + info.getDaysOverdueVisit() + " days ago)";
                companyPlannedVisit.setTextColor(ContextCompat.getColor(companyPlannedVisit.getContext(), R.color.secondary50));
            } else {
                // The default color is restored explicitly because a recycled view may still carry
                // the overdue color.
                companyPlannedVisit.setTextColor(ContextCompat.getColor(companyPlannedVisit.getContext(), R.color.text_primary));
            }
            companyPlannedVisit.setText(TextUtils.html(text));
        } else {
            companyPlannedVisit.setText("");
        }

        // Any one of these fields is enough to show the panel; all four empty hides it.
        boolean shouldDisplayDetails =
                info.getUnlinkDate() > 0
                            || info.getDateLastVisit() != null
                            || info.getVisitAutoType() != null
                            || info.getDatePlannedVisit() != null;

        bottomPanel.setVisibility(shouldDisplayDetails ? View.VISIBLE : View.GONE);

        // findViewById returns null when the inflated layout lacks this view, so the payment block
        // is skipped entirely then.
        if (sellerPaymentStatus != null) {
            String payment = "";
            if (info.getSelfInvoice() != null) {
                payment += "Self invoice: " + info.getSelfInvoice();
            }
            if (info.getPaymentFailed() != null) {
                // The failure object's status is capitalized, defaulting to "Payment failed"; its
                // date is appended after a colon only when present.
                String paymentStatus = TextUtils.capitalizeString(JSON.optString(info.getPaymentFailed(), "status", "Payment failed"));
                String time = JSON.optString(info.getPaymentFailed(), "date");

                // Lines are joined with an HTML break only when a self-invoice line already
                // exists.
                if (!payment.isEmpty()) {
                    payment += "<br>";
                }
                payment += paymentStatus;
                if (time != null) {
                    payment += ": " + time;
                }
            }
            if (!payment.isEmpty()) {
                sellerPaymentStatus.setText(TextUtils.html(payment));
                sellerPaymentStatus.setVisibility(View.VISIBLE);
            } else {
                sellerPaymentStatus.setVisibility(View.GONE);
            }
        }
    }
}
