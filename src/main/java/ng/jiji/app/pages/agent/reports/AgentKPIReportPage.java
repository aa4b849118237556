/*
 * Shows an agent's KPI report from one JSON object, the first item of the page request's data.
 * bindSubviews builds a two-page pager, one page for progress and one for pace, and keeps
 * references to their widgets. fillData then reads the object and writes trial and discount
 * counters, the current grade row, one row per grade into both the target and pace tables, a
 * category sales table and four allowance values. Each fill clears and rebuilds the tables it
 * builds in code, so fillData can run again on the same bound views.
 */
package ng.jiji.app.pages.agent.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ng.jiji.app.R;
import ng.jiji.app.pages.agent.reports.views.Agent4ColumnsView;
import ng.jiji.app.pages.agent.reports.views.AgentKPIStatsView;
import ng.jiji.app.views.pager.StaticViewPagerAdapter;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on the shared KPI page behaviour of AgentKPIBasePage and supplies only the layout, view
 * binding, data filling, title and page name.
 */
public class AgentKPIReportPage extends AgentKPIBasePage {

    private LinearLayout categorySalesBlock;
    private TextView trialsTotal;
    private TextView trialsLeft;
    private TextView discountsTotal;
    private TextView discountsLeft;
    private AgentKPIStatsView currentKpiHeader;
    private AgentKPIStatsView currentKpiStats;
    private LinearLayout targetKpiBlock;
    private LinearLayout paceKpiBlock;
    /**
     * Holds four allowance views, filled by index from the slash-separated "allowance" value.
     */
    private TextView[] allowance;

    public AgentKPIReportPage() {
        this.layout = R.layout.fragment_agent_kpi_report;
    }

    @Override
    protected void bindSubviews(View root) {
        super.bindSubviews(root);

        ViewPager pager = root.findViewById(R.id.pager);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both pages are inflated with the pager as parent for layout params but not attached. The
        // adapter then holds them, so the lookups below must search kpiPage or pacePage rather
        // than root.
        View kpiPage = inflater.inflate(R.layout.page_agent_kpi_progress, pager, false);
        View pacePage = inflater.inflate(R.layout.page_agent_kpi_pace, pager, false);
        pager.setAdapter(new StaticViewPagerAdapter(kpiPage, pacePage));

        categorySalesBlock = kpiPage.findViewById(R.id.category_sales);
        trialsTotal = kpiPage.findViewById(R.id.trials_total);
        trialsLeft = kpiPage.findViewById(R.id.trials_left);
        discountsTotal = kpiPage.findViewById(R.id.discounts_total);
        discountsLeft = kpiPage.findViewById(R.id.discounts_left);
        currentKpiHeader = kpiPage.findViewById(R.id.current_kpi_header);
        currentKpiStats = kpiPage.findViewById(R.id.current_kpi_stats);
        targetKpiBlock = kpiPage.findViewById(R.id.target_kpi_block);
        // The pace table is the only widget taken from the second page; every other field comes
        // from the progress page.
        paceKpiBlock = pacePage.findViewById(R.id.pace_kpi_block);

        // fillData writes allowance[i] from the i-th slash-separated part, so this array order
        // decides which part each view shows.
        allowance = new TextView[]{
                kpiPage.findViewById(R.id.allowance_1),
                kpiPage.findViewById(R.id.allowance_2),
                kpiPage.findViewById(R.id.allowance_3),
                kpiPage.findViewById(R.id.allowance_4)
        };
    }

    @Override
    protected void fillData() {
        fillHeader(R.id.kpi_report);

        JSONObject kpi;
        // Any failure getting the first data item, such as null data or an empty list, or a
        // response whose "status" is not "ok", falls back to an empty object. A missing status
        // counts as "error". Every field below then shows its default: 0 for counts and "-" or ""
        // for text.
        try {
            kpi = request.getData().get(0);
            if (kpi == null || !JSON.optString(kpi, "status", "error").equals("ok")) {
                kpi = new JSONObject();
            }
        } catch (Exception ex) {
            kpi = new JSONObject();
        }

        // optInt also converts numeric strings; absent or non-numeric values display as "0".
        trialsTotal.setText(String.valueOf(kpi.optInt(Key.TRIALS_TOTAL, 0)));
        trialsLeft.setText(String.valueOf(kpi.optInt(Key.TRIALS_LEFT, 0)));
        discountsTotal.setText(String.valueOf(kpi.optInt(Key.DISCOUNTS_TOTAL, 0)));
        discountsLeft.setText(String.valueOf(kpi.optInt(Key.DISCOUNTS_LEFT, 0)));

        // The first header column is left empty so it lines up over the grade label column.
        currentKpiHeader.setHeaderTitles(
                "",
                TextUtils.html("<b>Bonus/Full %</b>"),
                TextUtils.html("<b>Current Pay</b>"),
                TextUtils.html("<b>Current Sales</b>")
        );
        // The label is the grade string followed by the month number, so grade "A" with
        // grade_month 2 gives "A2", and an empty object gives "0".
        currentKpiStats.setColumn1(JSON.optString(kpi, Key.GRADE, "") + kpi.optInt(Key.GRADE_MONTH, 0));
        // Basic and sales bonus are joined with "/", each "-" when absent.
        currentKpiStats.setColumn2(JSON.optString(kpi, Key.BONUS_BASIC, "-") + "/" + JSON.optString(kpi, Key.BONUS_SALES, "-"));
        currentKpiStats.setColumn3(JSON.optString(kpi, Key.BONUS_ALL, "-"));
        currentKpiStats.setCurrent(JSON.optString(kpi, Key.SALES_ALL, "-"));

        JSONArray grades = kpi.optJSONArray(Key.GRADES);
        // Both grade tables are emptied before refilling so repeated fills do not stack rows. When
        // there are no grades only the target block is hidden; the pace block stays visible but
        // empty.
        targetKpiBlock.removeAllViews();
        paceKpiBlock.removeAllViews();
        if (grades != null && grades.length() > 0) {
            // Header and grade rows use the same stats layout with MATCH_PARENT width and wrapped
            // height, so their columns line up.
            AgentKPIStatsView header = new AgentKPIStatsView(getContext(), R.layout.block_agent_kpi_stats);
            header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            header.setHeaderTitles(
                    "",
                    TextUtils.html("<b><font color=\"#ffffff\">Bonus/Full %</font></b>"),
                    TextUtils.html("<b><font color=\"#ffffff\">Grade Pay</font></b>"),
                    TextUtils.html("<b><font color=\"#ffffff\">Sales Needed</font></b>")
            );
            targetKpiBlock.addView(header);
            targetKpiBlock.setVisibility(View.VISIBLE);
            // The grade header's white titles stand on dark green; the pace header gets a faint
            // black tint (alpha 0x0A), set apart from the white-tinted data rows below.
            header.setBackgroundResource(R.color.primary80);

            // The pace table uses its own row layout for both its header and its rows.
            AgentKPIStatsView headerPace = new AgentKPIStatsView(getContext(), R.layout.block_agent_kpi_stats_pace);
            headerPace.setHeaderTitles(
                    "",
                    TextUtils.html("<b>Percent</b>"),
                    TextUtils.html("<b>Current Pace</b>"),
                    TextUtils.html("<b>Sales Needed/Required</b>"));
            headerPace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            paceKpiBlock.addView(headerPace);
            paceKpiBlock.setVisibility(View.VISIBLE);
            headerPace.setBackgroundColor(0x0A000000);

            // alpha counts from 1 in step with i and only drives the row background tint.
            for(int i=0, alpha=1; i < grades.length(); i++, alpha++) {
                JSONObject grade = grades.optJSONObject(i);
                AgentKPIStatsView item = new AgentKPIStatsView(getContext(), R.layout.block_agent_kpi_stats);
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                item.setColumn1(JSON.optString(grade, Key.GRADE, "") + grade.optInt(Key.MONTH_INDEX, 0));
                item.setColumn2(JSON.optString(grade, Key.BONUS_GRADE, "-") + " / " + JSON.optString(grade, Key.BONUS_SALES, "-"));
                item.setColumn3(JSON.optString(grade, Key.BONUS_ALL, "-"));
                item.setColumn4(JSON.optString(grade, Key.SALES_NEEDED, "-"));
                targetKpiBlock.addView(item);

                // white background whose opacity grows with each row
                int color = 0x00ffffff | (alpha * 16) << 24;
                // The alpha byte is alpha*16 shifted into the top eight bits: row 1 gives
                // 0x10ffffff and row 15 gives 0xf0ffffff. At row 16 the value 256 shifts past bit
                // 31, so that tint is fully transparent and the shades then repeat from 0x10.
                item.setBackgroundColor(color);

                AgentKPIStatsView itemPace = new AgentKPIStatsView(getContext(), R.layout.block_agent_kpi_stats_pace);
                itemPace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemPace.setColumn1(JSON.optString(grade, Key.GRADE, "") + grade.optInt(Key.MONTH_INDEX, 0));
                // Percent is read as an int, so a fractional value such as 45.7 shows as "45%".
                itemPace.setColumn2(grade.optInt(Key.PERCENT, 0) + "%");
                itemPace.setColumn3(JSON.optString(grade, Key.TODAY_REQUIRED_SALES, "-"));
                // Sales still needed sits in the coloured span before the required total, giving
                // text like "120 / 300" with 120 highlighted.
                itemPace.setColumn4(TextUtils.htmlFormat("<font color=\"#fc5d60\">%s</font> / %s",
                        JSON.optString(grade, Key.SALES_NEEDED, "-"),
                        JSON.optString(grade, Key.SALES_REQUIRED, "-")));
                paceKpiBlock.addView(itemPace);
                // Pace rows reuse the tint computed for the matching target row, so row n has the
                // same shade in both tables.
                itemPace.setBackgroundColor(color);
            }
        } else {
            targetKpiBlock.setVisibility(View.GONE);
        }

        // The four category sections are independent, and each is drawn only when its key is
        // present. They are added in a fixed order: detail rows, the before-total row, the after
        // row, then the overall total.
        JSONArray before = kpi.optJSONArray(Key.DETAILS_BEFORE_6_MONTHS);
        JSONObject beforeTotal = kpi.optJSONObject(Key.DETAILS_BEFORE_6_MONTHS_TOTAL);
        JSONObject after = kpi.optJSONObject(Key.DETAILS_AFTER_6_MONTHS);
        JSONObject total = kpi.optJSONObject(Key.DETAILS_TOTAL);

        // The category table is cleared before every fill so it can be refilled without piling up
        // rows, like the grade blocks above.
        categorySalesBlock.removeAllViews();
        // The column header is added only when there are detail rows, so the total rows can appear
        // without it.
        if (before != null && before.length() > 0) {
            Agent4ColumnsView header = new Agent4ColumnsView(getContext());
            header.setColumns(
                    TextUtils.html("<b>Category</b>"),
                    TextUtils.html("<b>Total</b>"),
                    TextUtils.html("<b>New/Recurrent</b>"),
                    TextUtils.html("<b>Full %</b>")
            );
            header.setBackgroundResource(R.color.neutral10);
            categorySalesBlock.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < before.length(); i++) {
                JSONObject o = before.optJSONObject(i);
                Agent4ColumnsView item = new Agent4ColumnsView(getContext());
                item.setColumn(0, JSON.optString(o, Key.DETAIL_TITLE));
                // %,d adds grouping separators, so 1234567 shows as "1,234,567" with a comma
                // separator; missing amounts show 0.
                item.setColumn(1, TextUtils.htmlFormat("%,d", o.optInt(Key.DETAIL_MONEY, 0)));
                item.setColumn(2, TextUtils.htmlFormat("%,d/%,d",
                        o.optInt(Key.DETAIL_MONEY_FIRST, 0),
                        o.optInt(Key.DETAIL_MONEY_RECURRENT, 0)
                ));
                item.setColumn(3, TextUtils.htmlFormat("%,d", o.optInt(Key.DETAIL_BONUS, 0)));
                categorySalesBlock.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        if (beforeTotal != null) {
            Agent4ColumnsView item = new Agent4ColumnsView(getContext());
            // Total rows use bold white text because each sits on a gradient drawable background,
            // unlike the plain rows.
            item.setColumn(0, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%s</font></b>", JSON.optString(beforeTotal, Key.DETAIL_TITLE)));
            item.setColumn(1, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%,d</font></b>", beforeTotal.optInt(Key.DETAIL_MONEY, 0)));
            item.setColumn(2, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%,d/%,d</font></b>",
                    beforeTotal.optInt(Key.DETAIL_MONEY_FIRST, 0),
                    beforeTotal.optInt(Key.DETAIL_MONEY_RECURRENT, 0)
            ));
            item.setColumn(3, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%,d</font></b>", beforeTotal.optInt(Key.DETAIL_BONUS, 0)));
            item.setBackgroundResource(R.drawable.gradient_v_dblue_gblue);
            categorySalesBlock.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (after != null) {
            Agent4ColumnsView item = new Agent4ColumnsView(getContext());
            item.setColumn(0, TextUtils.htmlFormat("%s", JSON.optString(after, Key.DETAIL_TITLE)));
            item.setColumn(1, TextUtils.htmlFormat("%,d", after.optInt(Key.DETAIL_MONEY, 0)));
            item.setColumn(2, TextUtils.htmlFormat("%,d/%,d",
                    after.optInt(Key.DETAIL_MONEY_FIRST, 0),
                    after.optInt(Key.DETAIL_MONEY_RECURRENT, 0)
            ));
            item.setColumn(3, TextUtils.htmlFormat("%,d", after.optInt(Key.DETAIL_BONUS, 0)));
            categorySalesBlock.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (total != null) {
            Agent4ColumnsView item = new Agent4ColumnsView(getContext());
            item.setColumn(0, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%s</font></b>", JSON.optString(total, Key.DETAIL_TITLE)));
            item.setColumn(1, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%,d</font></b>", total.optInt(Key.DETAIL_MONEY, 0)));
            item.setColumn(2, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%,d/%,d</font></b>",
                    total.optInt(Key.DETAIL_MONEY_FIRST, 0),
                    total.optInt(Key.DETAIL_MONEY_RECURRENT, 0)
            ));
            item.setColumn(3, TextUtils.htmlFormat("<b><font color=\"#ffffff\">%,d</font></b>", total.optInt(Key.DETAIL_BONUS, 0)));
            item.setBackgroundResource(R.drawable.gradient_v_ddgreen_dgreen);
            categorySalesBlock.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // "10/20/30" yields three parts, so the fourth view shows "-". A missing allowance splits
        // into one empty string, which leaves the first view blank and the rest "-". Parts beyond
        // the fourth are ignored.
        String[] allowancePercents = JSON.optString(kpi, "allowance", "").split("/");
        for (int i = 0; i < allowance.length; i++) {
            allowance[i].setText(allowancePercents.length > i ? allowancePercents[i] : "-");
        }
    }

    @Override
    public String getPageName() {
        return "AgentKPIReport";
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.kpi);
    }

    /**
     * JSON field names read from the KPI response. The grade keys apply to each element of
     * "grades_table", and the DETAIL_ keys apply to the category section objects.
     */
    private static final class Key {
        private static final String TRIALS_TOTAL = "trials_total";
        private static final String TRIALS_LEFT = "trials_left";
        private static final String DISCOUNTS_TOTAL = "discounts_total";
        private static final String DISCOUNTS_LEFT = "discounts_left";
        private static final String GRADE = "grade";
        private static final String GRADE_MONTH = "grade_month";
        private static final String BONUS_BASIC = "bonus_basic";
        private static final String BONUS_SALES = "bonus_sales";
        private static final String BONUS_ALL = "bonus_all";
        private static final String SALES_ALL = "sales_all";
        private static final String GRADES = "grades_table";
        private static final String MONTH_INDEX = "month_index";
        private static final String BONUS_GRADE = "bonus_grade";
        private static final String SALES_NEEDED = "sales_needed";
        private static final String SALES_REQUIRED = "sales_required";
        private static final String PERCENT = "percent";
        private static final String TODAY_REQUIRED_SALES = "sales_required_for_today";
        static final String DETAILS_BEFORE_6_MONTHS = "details_before_6_months";
        static final String DETAILS_BEFORE_6_MONTHS_TOTAL = "details_before_6_months_total";
        static final String DETAILS_AFTER_6_MONTHS = "details_after_6_months";
        static final String DETAILS_TOTAL = "details_total";
        static final String DETAIL_TITLE = "title";
        static final String DETAIL_MONEY = "money";
        static final String DETAIL_MONEY_FIRST = "money_first";
        static final String DETAIL_MONEY_RECURRENT = "money_recurrent";
        static final String DETAIL_BONUS = "bonus";
    }
}
