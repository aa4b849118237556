/*
 * Fills a company-visit screen with a company's JSON details, events, paid services, recent visits
 * and discount offer. The constructor looks up the child views once. It sends clicks from the
 * invoice, stats, events, visits and scheduling views to the host listener, but handles the
 * discount "see all" link itself. fillCompany fills each section inside its own try/catch, so a
 * missing or malformed JSON field leaves only that section unfilled while later sections still
 * run. fillDiscounts separately shows, hides or collapses the discount block, and
 * expandDiscountPackages later undoes the collapse.
 */
package ng.jiji.app.pages.agent.visit_company;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;

import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.R;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class CompanyInfoViewHolder {

    private TextView title;
    private TextView regDate;
    private LinearLayout phonesContainer;
    private Button stats;
    private TextView eventsLabel;
    private TextView servicesLabel;
    private LinearLayout visitsContainer;
    private TextView visitDate;
    private TextView companyLastVisit;
    private RadioButton mediumRating;

    private View discountBlock;

    private TextView discountPackages;
    private TextView discountTitle;
    private View discountSeeAll;

    CompanyInfoViewHolder(View view, View.OnClickListener host) {
        this.title = view.<TextView>findViewById(R.id.companyName);
        this.regDate = view.<TextView>findViewById(R.id.companyRegDate);
        this.phonesContainer = view.<LinearLayout>findViewById(R.id.companyPhones);
        this.stats = view.<Button>findViewById(R.id.companyStats);
        this.eventsLabel = view.<TextView>findViewById(R.id.companyEvents);
        this.servicesLabel = view.<TextView>findViewById(R.id.companyServices);
        this.visitsContainer = view.<LinearLayout>findViewById(R.id.companyVisits);
        this.visitDate = view.<TextView>findViewById(R.id.visitDate);
        this.companyLastVisit = view.<TextView>findViewById(R.id.companyLastVisit);
        this.mediumRating = view.<RadioButton>findViewById(R.id.mediumRating);

        // The discount views are looked up inside discountBlock, not the root view. Unlike the
        // null-checked buttons below, a layout without this block makes the constructor fail with
        // a NullPointerException.
        this.discountBlock = view.findViewById(R.id.block_company_discount);
        this.discountPackages =
                this.discountBlock.<TextView>findViewById(R.id.discount_packages);
        this.discountTitle =
                this.discountBlock.<TextView>findViewById(R.id.discount_title);
        this.discountSeeAll = this.discountBlock.findViewById(R.id.see_all);

        this.discountSeeAll.setOnClickListener(this::expandDiscountPackages);

        view.findViewById(R.id.company_create_invoice).setOnClickListener(host);

        // findViewById returns null when the inflated layout lacks an id, so the loop skips nulls
        // and any of these views may be absent.
        View[] buttons = new View[]{
                visitsContainer,
                eventsLabel,
                stats,
                visitDate,
                view.findViewById(R.id.companyAllEvents),
                view.findViewById(R.id.all_visits),
                view.findViewById(R.id.appointVisit),
                view.findViewById(R.id.saveVisit)
        };
        for(View btn : buttons) {
            if (btn != null) {
                btn.setOnClickListener(host);
            }
        }
    }

    /**
     * Removes the height cap that fillDiscounts sets for lists longer than four, and hides the
     * link that triggered it. The View parameter is unused; it is only there to fit the
     * click-listener signature.
     */
    private void expandDiscountPackages(View view) {
        this.discountSeeAll.setVisibility(View.GONE);
        discountPackages.setMaxHeight(Integer.MAX_VALUE);
    }

    /**
     * clickListener is attached to every generated phone button. All of them share the id
     * companyPhone and carry the number as their tag, so one listener can tell which number was
     * tapped.
     */
    public void fillCompany(Context context, CompanyInfo company, View.OnClickListener clickListener) {
        try {
            title.setText(company.getInfo().getString("name"));
            String potential = company.getInfo().getString("potential");
            // The checks run in order: "high" potential, or any active package, gives the h icon;
            // "medium" gives m; anything else gives l. For example, potential "low" with an active
            // package still gets h. If "potential" is missing, getString throws after the name is
            // already set, leaving the title without an icon.
            if(potential.equals("high")) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.h, 0, 0, 0);
            } else if(company.hasActivePackage()) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.h, 0, 0, 0);
            } else if(potential.equals("medium")) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.l, 0, 0, 0);
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            // regDate is optional in the layout, so the date is only set when the view exists.
            if(regDate != null) {
                regDate.setText(regDate.getContext().getString(
                        R.string.agent_car_company_registered_on,
                        company.getInfo().getString("date_created")));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            // density converts dp to pixels. At density 2.0, the 30dp button height becomes 60px,
            // the 8dp margin 16px, and the 6dp padding 12px.
            float density = context.getResources().getDisplayMetrics().density;
            // The container is cleared first, so calling this twice on the same holder does not
            // add the phones again.
            if(phonesContainer != null) {
                phonesContainer.removeAllViews();
                JSONArray phones = company.getInfo().optJSONArray("phones");
                if (phones != null && phones.length() > 0) {
                    for (int i = 0; i < phones.length(); ++i) {
                        Button phone = new Button(context);
                        phone.setBackgroundResource(R.drawable.selector_green_r3_lgreen);
                        phone.setTextColor(context.getResources().getColor(R.color.white_or_black));
                        phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_filled_16dp, 0, 0, 0);
                        int padding = (int) (6 * density);
                        phone.setCompoundDrawablePadding(padding);
                        phone.setText(phones.getString(i));
                        phone.setOnClickListener(clickListener);
                        phone.setId(R.id.companyPhone);
                        phone.setTag(phones.getString(i));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                (int) (30 * density));
                        // Only the second and later buttons get a top margin, so there is a gap
                        // between phones but none above the first.
                        if (i > 0)
                            params.topMargin = (int) (8 * density);
                        phone.setLayoutParams(params);
                        int m = (int) (20 * density);
                        phone.setMinimumHeight(m);
                        phone.setMinimumWidth(m);
                        phone.setPadding(padding, 0, padding, 0);
                        phone.setGravity(Gravity.CENTER);
                        phonesContainer.addView(phone);
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            stats.setText(stats.getContext().getString(R.string.agent_car_company_active_ads, company.getInfo().getInt("active_ads_count")));

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            String text = "";
            // Each event adds one "name on date" line. An empty list leaves text empty and shows
            // the placeholder instead.
            for (JSONObject event : company.getEvents()) {
                text += event.getString("name") + " on " + event.getString("date") + "\n";
            }
            eventsLabel.setText(text.isEmpty() ? "No events yet" : text);

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            String text = "";
            for (JSONObject service : company.getServices()) {
                // Each service becomes one line, e.g. a trial named X created on a and valid until
                // b gives "Trial X (a-b)". One malformed service aborts the whole label.
                text += (service.getBoolean("trial") ? "Trial " : "") + service.getString("name") + " (" + service.getString("created") + "-" + service.getString("until") + ")\n";
            }
            servicesLabel.setText(text.isEmpty() ?
                    servicesLabel.getContext().getString(R.string.agent_car_company_no_paid_services_yet) : text);

        } catch(Exception ex) {
            ex.printStackTrace();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        try {
            // Cleared first because, like phones, the visit list is rebuilt on each fill.
            visitsContainer.removeAllViewsInLayout();
            // show at most four visits
            for (int i = 0, n = Math.min(4, company.getVisits().size()); i < n; ++i) {
                JSONObject visit = company.getVisits().get(i);
                View visitView = layoutInflater.inflate(R.layout.item_agent_car_company_visit, visitsContainer, false);
                TextView adTitle = visitView.<TextView>findViewById(R.id.adTitle);
                adTitle.setText(visit.getString("comment"));
                // Visits get only the m icon, for a non-null "medium" potential, or l otherwise;
                // the h icon is never used here.
                adTitle.setCompoundDrawablesWithIntrinsicBounds(!visit.isNull("potential") && visit.getString("potential").equals("medium") ? R.drawable.m : R.drawable.l, 0, 0, 0);
                ((TextView)visitView.findViewById(R.id.adDate)).setText(visit.getString("date").replace(',', '\n'));
                // These params replace whatever the inflate call produced, making each row fill
                // the container's width.
                visitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                visitsContainer.addView(visitView);
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            // With no planned visit, the field shows today's date as yyyy-MM-dd. Otherwise the
            // stored date is converted with DateUtils.dateReformat.
            if(company.getInfo().isNull("date_next_visit")) {
                visitDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(GregorianCalendar.getInstance().getTime()));

            } else {
                visitDate.setText(DateUtils.dateReformat(company.getInfo().getString("date_next_visit"), "MMM dd yyyy", "yyyy-MM-dd"));
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Calendar.MONTH is zero-based, so it indexes monthString directly, e.g. March gives
            // index 2.
            String monthName = TextUtils.monthString[GregorianCalendar.getInstance().get(Calendar.MONTH)];
            int visitsThisMonth = company.getInfo().getInt("this_month_visits_count");
            // The text is HTML with bold spans. For example, 3 visits this month and no planned
            // date give "visited this company 3 times in March" followed by "didn't plan to
            // visit".
            String text = visitsThisMonth > 0 ?
                    "You have visited this company <b>"+visitsThisMonth+"</b> times in <b>"+monthName+"</b>" :
                    "You haven't visited this company in <b>"+monthName+"</b>";
            text += company.getInfo().isNull("date_next_visit") ?
                    "\n<br/>You didn't plan to visit this company in <b>"+monthName+"</b>" :
                    "\n<br/>You're going to visit this company on <b>"
                            +company.getInfo().getString("date_next_visit")+"</b>";
            companyLastVisit.setText(TextUtils.html(text));

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The rating is checked for any potential other than null or "low". Nothing here
            // unchecks it, so the button keeps whatever state it already had otherwise.
            if(!company.getInfo().isNull("potential") && !company.getInfo().getString("potential").equals("low")) {
                mediumRating.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null visit, or one lacking either the discount flag or the discount info, hides the whole
     * block and leaves the other discount views as they were.
     */
    public void fillDiscounts(CompanyVisitInfo visit) {
        if (visit == null || !visit.hasDiscount() || !visit.hasDiscountInfo()) {
            discountBlock.setVisibility(View.GONE);
            return;
        }
        discountBlock.setVisibility(View.VISIBLE);
        discountTitle.setText(visit.getDiscountTitle());

        final JSONArray discountPackages = visit.getDiscountPackages();
        // Without packages, the block still shows the title; only the package list and link are
        // hidden.
        if (discountPackages == null || discountPackages.length() <= 0) {
            this.discountPackages.setVisibility(View.GONE);
            this.discountSeeAll.setVisibility(View.GONE);
            return;
        }

        this.discountPackages.setVisibility(View.VISIBLE);

        final StringBuilder pkgText = new StringBuilder();
        // Packages are joined with <br>, e.g. ["A","B"] becomes "A<br>B". optString yields an
        // empty string for an entry it cannot read.
        for (int i = 0; i < discountPackages.length(); i++) {
            if (i > 0) {
                pkgText.append("<br>");
            }
            pkgText.append(discountPackages.optString(i));
        }

        this.discountPackages.setText(TextUtils.html(pkgText.toString()));

        // long lists start collapsed behind the "see all" link
        if (discountPackages.length() > 4) {
            // Lists of more than four packages are capped at a fixed dimension with "see all"
            // shown. Four or fewer are uncapped, and the else branch also resets a cap left by an
            // earlier fill of the same holder.
            final int maxHeight = this.discountPackages.getResources()
                    .getDimensionPixelSize(R.dimen.agent_collapsed_packages_height);
            this.discountPackages.setMaxHeight(maxHeight);
            this.discountSeeAll.setVisibility(View.VISIBLE);
        } else {
            this.discountPackages.setMaxHeight(Integer.MAX_VALUE);
            this.discountSeeAll.setVisibility(View.GONE);
        }
    }
}
