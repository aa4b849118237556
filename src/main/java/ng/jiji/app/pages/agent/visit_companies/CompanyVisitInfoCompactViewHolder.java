/*
 * Fills the compact row with a single colored service tag. An overdue service gets priority over a
 * running boost, and the tag is hidden when neither applies. Shared fields are filled first by the
 * base holder.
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
import ng.jiji.utils.texts.TextUtils;

class CompanyVisitInfoCompactViewHolder extends BaseCompanyVisitInfoViewHolder {

    public static final int LAYOUT = R.layout.item_agent_company_visits_compact;

    private final TextView companyServices;

    CompanyVisitInfoCompactViewHolder(View view, View.OnClickListener listener) {
        super(view, listener);
        companyServices = view.findViewById(R.id.companyServices);
    }

    @Override
    public void fill(CompanyVisitInfo info) {
        super.fill(info);

        // The overdue value is used as text, not parsed; for example "5" becomes "-5d" in the
        // error color.
        String overdueService = info.getDaysOverdueService();
        if (overdueService != null && !overdueService.isEmpty()) {
            // прошлая услуга
            companyServices.setText(TextUtils.htmlFormat("-%sd", overdueService));
            companyServices.setTextColor(ContextCompat.getColor(companyServices.getContext(), R.color.error50));
            companyServices.setVisibility(View.VISIBLE);
        } else if (info.getBoostUntilTimestamp() > 0) {
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTimeInMillis(info.getBoostUntilTimestamp());
            // For example, a boost end that DateUtils.daysAfterNow counts as 3 shows "3d" in the
            // primary color; a count of 0 or below shows in the error color.
            long days = DateUtils.daysAfterNow(cal);
            companyServices.setText(TextUtils.html(days + "d"));
            companyServices.setTextColor(ContextCompat.getColor(
                    companyServices.getContext(),
                    days > 0 ? R.color.primary50: R.color.error50
            ));
            companyServices.setVisibility(View.VISIBLE);
        } else {
            // Hiding here matters because recycled rows keep the visibility set for a previous
            // company.
            companyServices.setVisibility(View.GONE);
        }
    }
}
