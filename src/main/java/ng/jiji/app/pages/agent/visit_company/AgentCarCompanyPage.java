/*
 * Shows one car-dealer company to an agent and lets them report a visit or schedule the next one.
 * The company comes from the request's extra data or, failing that, is fetched by the request id
 * after the view is built; most company actions are ignored until it is set. Reports and
 * appointments go to the CRM API. On an ok reply, or on an S_ERROR status, the page updates the
 * company's info JSON in memory, redraws the visit summary or visit list, and writes the company
 * plus a pending record to AgentDB. The date picker writes a yyyy-MM-dd string into visitDate, and
 * the appoint action sends that text as date_next_visit.
 */
package ng.jiji.app.pages.agent.visit_company;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Set;

import ng.jiji.agent.entities.Company;
import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.agent.entities.CompanyParser;
import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.storage.dbs.AgentDB;
import ng.jiji.app.ui.seller.SellerFragment;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.utils.SystemActivityLauncher;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

public class AgentCarCompanyPage extends BaseAgentPage implements
        View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Fills the company details and discounts; it is created in onViewCreated, so it is null
     * before then.
     */
    private CompanyInfoViewHolder holder;

    /**
     * Null until it is taken from extra data or set by loadCompany; the guard in onClick depends
     * on this.
     */
    private CompanyInfo currentCompany;
    /**
     * Built from the request params; stays null if there are no params or the constructor throws,
     * and is passed to fillDiscounts either way.
     */
    private CompanyVisitInfo info;

    private TextView visitDate;
    private TextView visitComment;
    private RadioButton mediumRating;
    private TextView companyLastVisit;
    private LinearLayout companyVisitsBlock;

    public AgentCarCompanyPage() {
        layout = R.layout.fragment_agent_car_company;
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Setting it here lets members read before onViewCreated, such as getTitle, see the
        // company.
        if (request != null && request.getExtraData() instanceof CompanyInfo)
            currentCompany = (CompanyInfo) request.getExtraData();
    }

    @Override
    public void onViewCreated(View root, Bundle state) {

        holder = new CompanyInfoViewHolder(root, this);

        visitDate = root.findViewById(R.id.visitDate);
        visitComment = root.findViewById(R.id.visitComment);
        mediumRating = root.findViewById(R.id.mediumRating);
        companyLastVisit = root.findViewById(R.id.companyLastVisit);
        companyVisitsBlock = root.findViewById(R.id.companyVisits);

        // When there is no extra data, the company is cleared and the load is posted to the
        // handler, so it runs after onViewCreated has returned.
        if (request.getExtraData() instanceof CompanyInfo) {
            currentCompany = (CompanyInfo) request.getExtraData();
            holder.fillCompany(getContext(), currentCompany, this);
        } else {
            currentCompany = null;
            new Handler().post(this::loadCompany);
        }

        // If parsing fails, info keeps its previous value, which is null on first creation.
        if (request.getParams() != null) {
            try {
                info = new CompanyVisitInfo(request.getParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.fillDiscounts(info);
    }

    /**
     * Fetches the company by the request id. A failed status or a parse error leaves
     * currentCompany null, so the guarded actions stay blocked.
     */
    private void loadCompany() {
        if (isFinishing()) return;

        final Dialog progress = callbacks.progressShow(R.string.loading_company);
        JijiApp.app().apiCrm.agentCarCompany(request.getId(), (json, status) -> {

            try {
                progress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (status == Status.S_OK) {
                try {
                    // The company fields sit under "result" in the reply.
                    json = json.getJSONObject("result");
                    currentCompany = new CompanyInfo(json);
                    holder.fillCompany(getContext(), currentCompany, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The companyPhone and visitDate actions are not in this guard; they work without the
        // company.
        int id = view.getId();
        // Company actions need the company data, which may not have loaded.
        if (currentCompany == null && (id == R.id.toggle_page || id == R.id.company_create_invoice
                || id == R.id.companyStats || id == R.id.companyEvents || id == R.id.companyAllEvents
                || id == R.id.companyVisits || id == R.id.all_visits
                || id == R.id.appointVisit || id == R.id.saveVisit)) {
            return;
        }
        if (id == R.id.toggle_page) {
            openCompanyPage();

        } else if (id == R.id.company_create_invoice) {
            open(RequestBuilder.makeAgentCompanyCreateInvoice((int) currentCompany.id,
                    currentCompany.getUserId(), currentCompany.title()));

        } else if (id == R.id.companyPhone) {
            // The phone number is read from the clicked view's tag.
            new SystemActivityLauncher().call(this, (String) view.getTag());

        } else if (id == R.id.companyStats) {
            int userId = currentCompany.getUserId();
            // A user id of zero or less has no seller page, so nothing opens.
            if (userId > 0)
                open(SellerFragment.Companion.makePageRequest(userId, null));

        } else if (id == R.id.companyEvents || id == R.id.companyAllEvents) {
            open(RequestBuilder.makeAgentCarCompanyEvents(currentCompany));

        } else if (id == R.id.companyVisits || id == R.id.all_visits) {
            open(RequestBuilder.makeAgentCarCompanyVisits(currentCompany));

        } else if (id == R.id.visitDate) {
            // The picker starts on today. Calendar months are zero-based, and DatePickerDialog
            // takes the same zero-based month.
            Calendar calendar = GregorianCalendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(((Context) callbacks),
                    R.style.DatePickerDialogTheme,
                    this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            try {
                DatePicker picker = dialog.getDatePicker();
                picker.setMinDate(calendar.getTimeInMillis());

                // The same calendar is moved after the minimum is set, so the order matters. Today
                // plus 31 days becomes the latest date that can be picked.
                calendar.add(Calendar.DATE, 31);
                picker.setMaxDate(calendar.getTimeInMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.appointVisit) {
            final Dialog progress = callbacks.progressShow(R.string.loading);
            final JSONObject obj = new JSONObject();
            // The text is captured before the request, so the callback uses the same string that
            // was sent.
            final String date = visitDate.getText().toString();
            try {
                obj.put("date_next_visit", date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JijiApp.app().apiCrm.agentCarCompanyAppointNextVisit(currentCompany.id, obj, (json, status) -> {

                try {
                    progress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog is dismissed before this check, so it never stays on screen
                // after the page closes.
                if (isFinishing()) return;

                if (status == Status.S_OK && json != null) {
                    try {
                        // The reply may wrap its fields in "result". A status of "ok" means the
                        // visit was scheduled; otherwise a date_next_visit field carries the
                        // message to show.
                        if (json.has("result"))
                            json = json.getJSONObject("result");
                        if (json.has("status") && json.getString("status").equals("ok")) {
                            onNextVisitScheduled(date);
                        } else if (json.has("date_next_visit")) {
                            showInstantMessage(2000, json.getString("date_next_visit"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (status == Status.S_ERROR) {
                    onNextVisitScheduledOffline(date);
                }
            });

        } else if (id == R.id.saveVisit) {
            // Hidden with progressHide in the callback rather than through a dialog reference.
            callbacks.progressShow(R.string.loading);
            final JSONObject obj = new JSONObject();
            try {
                obj.put("comment", visitComment.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 1 means a medium rating and 0 means low; addVisit maps 0 to "low" and any other
                // value to "medium".
                obj.put("potential", mediumRating.isChecked() ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                obj.put("date_created", DateUtils.yyyymmdd_hhmmss());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JijiApp.app().apiCrm.agentCarCompanyReportVisit(currentCompany.id, obj, (json, status) -> {
                try {
                    callbacks.progressHide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isFinishing()) return;

                if (status == Status.S_OK && json != null) {
                    try {
                        if (json.has("result"))
                            json = json.getJSONObject("result");
                        // Only the first field present is shown, checked in order: comment,
                        // potential, date_next_visit, date_created.
                        if (json.has("status") && json.getString("status").equals("ok")) {
                            onVisitReported(obj);
                        } else if (json.has("comment")) {
                            showInstantMessage(2000, json.getString("comment"));
                        } else if (json.has("potential")) {
                            showInstantMessage(2000, json.getString("potential"));
                        } else if (json.has("date_next_visit")) {
                            showInstantMessage(2000, json.getString("date_next_visit"));
                        } else if (json.has("date_created")) {
                            showInstantMessage(2000, json.getString("date_created"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == Status.S_ERROR) {
                    // An S_ERROR status is handled like success, so onVisitReported records the
                    // visit locally through visitDoneOffline.
                    onVisitReported(obj);
                }
            });

        } else {
            super.onClick(view);
        }
    }

    /**
     * Fetches the full company record, saves it to AgentDB and opens the company's ads page in
     * place of this one.
     */
    private void openCompanyPage() {

        callbacks.progressShow(R.string.loading_company);
        JijiApp.app().apiCrm.agentCompany(currentCompany.id, (json, status) -> {

            try {
                if (!isFinishing()) callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When handleError returns true it has already dealt with the failure.
            if (handleError(status, json))
                return;

            // The default "error" makes a missing status count as a failure.
            if (status != Status.S_OK || json == null ||
                    !JSON.optString(json, "status", "error").equals("ok")
            ) return;

            json = json.optJSONObject("result");
            Company company = new Company(json, 1);
            // Links the fetched record to this company's id before it is stored.
            company.setRealId(currentCompany.id);
            CompanyParser.parseExtraCompanyData(company, json);

            AgentDB db = new AgentDB();
            db.updateRealCompanies(Lists.newArrayList(company), true);
            db.close();

            // The ads page opens only for a non-negative offline id; otherwise nothing opens.
            if (company.getOfflineId() >= 0) {
                getRouter().openWithAnim(RequestBuilder.makeCompanyAds(company.getOfflineId()),
                        NavigationParams.REPLACE());
            }
        });
    }

    /**
     * Stores the date in the info JSON, then rebuilds the HTML summary. For example, a count of 3
     * gives "You have visited this company <b>3</b> times in <b>" followed by the current month
     * name. A missing count key throws after the date is stored, so the text is left unchanged.
     */
    public void updateNextVisit(String nextVisitDate) {

        try {
            currentCompany.getInfo().put("date_next_visit", nextVisitDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Calendar calendar = GregorianCalendar.getInstance();
            // monthString is indexed by the zero-based Calendar.MONTH of today, not of the visit.
            String month = TextUtils.monthString[calendar.get(Calendar.MONTH)];
            int count = currentCompany.getInfo().getInt("this_month_visits_count");

            String text;
            if (count > 0) {
                text = "You have visited this company <b>" + count + "</b> times in <b>" + month + "</b>";
            } else {
                text = "You haven't visited this company in <b>" + month + "</b>";
            }

            // A null date removes the key, because JSONObject.put with null removes it, so the
            // "didn't plan" line is shown.
            if (currentCompany.getInfo().isNull("date_next_visit")) {
                text += "\n<br/>You didn't plan to visit this company in <b>" + month + "</b>";
            } else {
                text += "\n<br/>You're going to visit this company on <b>"
                        + currentCompany.getInfo().getString("date_next_visit") + "</b>";
            }

            companyLastVisit.setText(TextUtils.html(text));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the in-memory company, then redraws the visit list. Each step has its own try block,
     * so a failure in one still lets the later steps run.
     */
    public void addVisit(int potential, String comment) {

        try {
            // getInt throws when the key is missing, so the count is never created from scratch
            // here.
            int count = currentCompany.getInfo().getInt("this_month_visits_count");
            currentCompany.getInfo().put("this_month_visits_count", count + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            currentCompany.getInfo().put("potential", potential == 0 ? "low" : "medium");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject newEvent = new JSONObject();
            newEvent.put("potential", potential == 0 ? "low" : "medium");
            newEvent.put("date", DateUtils.MMMddYYYYHHmm(GregorianCalendar.getInstance()));
            newEvent.put("comment", comment);

            // Inserted at index 0 so the newest visit comes first in the list.
            currentCompany.getVisits().add(0, newEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            companyVisitsBlock.removeAllViewsInLayout();

            // At most the four newest visits are drawn: 6 visits give 4 rows, and 2 visits give 2.
            int size = Math.min(4, currentCompany.getVisits().size());
            for (int i = 0; i < size; i++) {
                JSONObject visit = (JSONObject) currentCompany.getVisits().get(i);

                View visitView = getLayoutInflater().inflate(R.layout.item_agent_car_company_visit, companyVisitsBlock, false);
                TextView adTitle = visitView.findViewById(R.id.adTitle);
                adTitle.setText(visit.getString("comment"));
                adTitle.setCompoundDrawablesWithIntrinsicBounds(
                        (!visit.isNull("potential")) && (visit.getString("potential").equals("medium")) ? R.drawable.m : R.drawable.l, 0, 0, 0);

                TextView adDate = visitView.findViewById(R.id.adDate);
                // Each comma in the date text becomes a line break, so the date wraps within its
                // cell.
                adDate.setText(visit.getString("date").replace(',', '\n'));

                visitView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                companyVisitsBlock.addView(visitView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is the payload sent to the API, not the page's navigation request field that
     * it hides. Its potential and comment feed addVisit, and the whole object is stored as the
     * offline visit.
     */
    public void onVisitReported(JSONObject request) {

        if (isFinishing()) return;

        try {
            addVisit(request.getInt("potential"), request.getString("comment"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AgentDB db = new AgentDB();
        db.updateCarCompany(currentCompany);
        db.visitDoneOffline(currentCompany.id, request);
        db.close();

        try {
            // The comment box is cleared only after the visit is stored, so a failed report keeps
            // the text.
            visitComment.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showInstantMessage(2000, R.string.agent_visit_reported_tmpl, currentCompany.title());
    }

    /**
     * The message shows the raw yyyy-MM-dd string. The date is then parsed once, and the parsed
     * form serves both the display text and the stored schedule.
     */
    public void onNextVisitScheduledOffline(String date) {

        if (isFinishing()) return;

        showInstantMessage(2000, R.string.agent_visit_scheduled_tmpl, currentCompany.title(), date);

        Calendar calendar;
        try {
            // If parsing throws, the summary and the database are both skipped, and the exception
            // is reported to Crashlytics.
            calendar = DateUtils.yyyymmdd(date);
            date = DateUtils.MMMddyyyy(calendar);

            updateNextVisit(date);

            AgentDB db = new AgentDB();
            db.updateCarCompany(currentCompany);
            db.scheduleVisitOffline((int) currentCompany.id, calendar);
            db.close();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * For a confirmed schedule, the date is changed from yyyy-MM-dd to MMM dd yyyy for display. If
     * that fails, the raw string is kept.
     */
    public void onNextVisitScheduled(String date) {

        if (currentCompany == null || isFinishing()) return;

        try {
            date = DateUtils.dateReformat(date, "yyyy-MM-dd", "MMM dd yyyy");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showInstantMessage(2000, R.string.agent_visit_scheduled_tmpl, currentCompany.title(), date);

        try {
            updateNextVisit(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AgentDB db = new AgentDB();
        db.updateCarCompany(currentCompany);
        // Passes null instead of a calendar, unlike the offline path, which passes the parsed
        // date.
        db.scheduleVisitOffline((int) currentCompany.id, null);
        db.close();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // DatePicker months are zero-based, so one is added.
            String month = String.valueOf(monthOfYear + 1);
            if (month.length() == 1) month = "0" + month;

            String day = String.valueOf(dayOfMonth);
            if (day.length() == 1) day = "0" + day;

            visitDate.setText(String.format("%s-%s-%s", String.valueOf(year), month, day));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected CharSequence getTitle() {
        // Falls back to a generic title until the company is known.
        return currentCompany == null ? getString(R.string.company) : currentCompany.title();
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentAppointments.INSTANCE;
    }

    @Override
    public int getTopBarLayout() {
        return R.layout.menu_agent_company_visit;
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        // The only top-bar button; its clicks reach onClick and open the company page.
        return Sets.newHashSet(
                R.id.toggle_page
        );
    }
}
