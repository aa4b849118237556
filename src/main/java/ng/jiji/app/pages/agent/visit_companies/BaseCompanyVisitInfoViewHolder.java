/*
 * Binds one CompanyVisitInfo to a row: its name, contact button, status icons and badge. The
 * contact button carries two tags for the click listener. Its default tag holds the call labels,
 * and the keyed TAG_COMPANY_INFO tag holds the info itself, which AgentCarCompaniesPage reads
 * back.
 */
package ng.jiji.app.pages.agent.visit_companies;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.R;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;

public abstract class BaseCompanyVisitInfoViewHolder {

    public static final int TAG_COMPANY_INFO = R.id.companyinfo_tag;

    private final TextView companyName;
    private final View companyContact;

    private final ImageView is6plus, visitExpired, joined, paid;
    private final TextView badge;

    BaseCompanyVisitInfoViewHolder(View rootView, View.OnClickListener listener) {
        companyName = rootView.findViewById(R.id.companyName);
        companyContact = rootView.findViewById(R.id.contact);
        companyContact.setOnClickListener(listener);

        is6plus = rootView.findViewById(R.id.company_6plus);
        visitExpired = rootView.findViewById(R.id.company_visit_expired);
        joined = rootView.findViewById(R.id.company_joined);
        paid = rootView.findViewById(R.id.company_paid);
        badge = rootView.findViewById(R.id.company_badge);
    }

    public void fill(CompanyVisitInfo info) {
        if (companyContact != null) {
            JSONArray phones = info.getInfo().optJSONArray("phones");
            if (phones != null && phones.length() > 0) {
                // The labels keep the phone order, e.g. ["0801", "0802"] gives ["Call 0801", "Call
                // 0802"]. An empty or missing array clears the tag, so labels set by an earlier
                // fill do not remain.
                String[] contacts = new String[phones.length()];
                for (int i = phones.length() - 1; i >= 0; --i) {
                    contacts[i] = "Call " + phones.optString(i);
                }
                companyContact.setTag(contacts);
            } else {
                companyContact.setTag(null);
            }
            companyContact.setTag(TAG_COMPANY_INFO, info);
        }

        // Overdue wins over planned, and planned wins over the empty calendar.
        visitExpired.setImageResource(
            info.getDaysOverdueVisit() != null ? R.drawable.calendar_expired :
          ( info.getDatePlannedVisit() != null ? R.drawable.calendar : R.drawable.calendar_empty )
        );

        // The joined mark shows only for an unlink date above 0.
        joined.setVisibility(info.getUnlinkDate() > 0 ? View.VISIBLE : View.GONE);
        is6plus.setVisibility(info.is6mPlus() ? View.VISIBLE : View.GONE);
        paid.setVisibility(info.isPaid() ? View.VISIBLE : View.GONE);

        // Best wins over a discount; a discount of 15 shows as -15%.
        if (info.isBest()) {
            badge.setVisibility(View.VISIBLE);
            badge.setBackgroundResource(R.drawable.shape_green_r10);
            badge.setText(R.string.agent_company_best);
        } else if (info.hasDiscount()) {
            badge.setVisibility(View.VISIBLE);
            badge.setBackgroundResource(R.drawable.shape_red_r10);
            badge.setText(String.format("-%s%%", String.valueOf(info.getDiscountPercent())) );
        } else {
            badge.setVisibility(View.GONE);
        }

        // The name is rendered as HTML, and a missing name shows as empty text.
        companyName.setText( TextUtils.html(JSON.optString(info.getInfo(), "name", "")) );
    }

}
