/*
 * Shows a profile's performance chart for five counters (impressions, visitors, contacts, chat
 * requests and received CVs) and lets the user switch between daily, weekly and monthly scales.
 * Initial data comes either from a JSON object carried in the page request, parsed on a background
 * executor, or from a network call; both paths end in setChartSeries followed by showChart.
 * Aggregations are also computed on the single background thread, and the results are posted back
 * through ChartDataHandler, whose message codes choose what happens next. The chart calls back for
 * visible-range changes and point taps: range changes refresh the per-source totals, and taps show
 * stacked hint bubbles that are dismissed after two seconds unless a newer batch has replaced
 * them.
 */
package ng.jiji.app.pages.profile.profile_stats;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.google.android.material.card.MaterialCardView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.views.animations.AnimUtils;
import ng.jiji.app.views.bars.BarAppearance;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

public class ProfileStatsPage extends BasePage implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ProfileChartHorizontalViewController.IChartPointClickedListener,
        ProfileStatsChartView.IChartViewDelegate,
        IProfileStatsView {

    /**
     * Message codes for ChartDataHandler; the three scale codes are also passed on to
     * setChartFunction, where they pick the initial viewport width and whether daily labels are
     * grouped.
     */
    private static final int ERROR_INVALID_INITIAL_DATA = 0;
    private static final int OK_INITIAL_DATA = 1;
    private static final int OK_DAILY_DATA = 2;
    private static final int OK_WEEKLY_DATA = 3;
    private static final int OK_MONTHLY_DATA = 4;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the page; background results and the delayed hint dismissal both run there.
     */
    private final Handler handler;

    /**
     * Indexed by source: 0 impressions, 1 visitors, 2 contacts, 3 chats, 4 CVs, matching the
     * switch mapping in onCheckedChanged and the cases in showHints.
     */
    private final ChartSourceViewHolder[] viewHolders = new ChartSourceViewHolder[5];

    private TextView activeRangeLabel;
    protected View progressBar;
    private ProfileStatsChartView chart;
    private ProfileChartHorizontalViewController controller;
    private FrameLayout profileHintsPanel;
    private View rangeLayout;

    private MaterialCardView cvScaleDay;
    private MaterialCardView cvScaleWeek;
    private MaterialCardView cvScaleMonth;
    private ImageView ivScaleDay;
    private ImageView ivScaleWeek;
    private ImageView ivScaleMonth;
    private TextView tvScaleDay;
    private TextView tvScaleWeek;
    private TextView tvScaleMonth;

    /**
     * Resolved in onViewCreated and used only to style the selected and unselected scale buttons.
     */
    private int primary10;
    private int primary80;
    private int neutral10;
    private int background;
    private int textPrimary;

    /**
     * Set by showChart; onStart uses it to show a series that arrived but was never displayed.
     */
    private boolean chartEverShown = false;
    /**
     * Grows with every showHints call; the current value is tagged on the hints panel so that a
     * delayed dismissal only removes the batch it was scheduled for.
     */
    private int hintID = 0;

    /**
     * Created lazily by execute; a single thread runs parsing and aggregation tasks one at a time
     * in submission order.
     */
    private ExecutorService serialExecutor;

    public ProfileStatsPage () {
        layout = R.layout.fragment_profile_stats;
        handler = new ChartDataHandler(this);
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        return Sets.newHashSet(R.id.toolbar_tv_title, R.id.toolbar_iv_back);
    }

    @Override
    public String getPageName() {
        return "Statistics";
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Views must be bound before either load path starts, because both end up touching the
        // chart and the holders.
        bindSubviews(v);
        JSONObject cachedResponse = null;
        // The first item of the request data, when present, is taken as a cached server response;
        // the cast fails if it is not a JSONObject.
        if (request.getData() != null && request.getData().size() > 0) {
            cachedResponse = (JSONObject) request.getData().get(0);
        }
        if (cachedResponse != null) {
            loadCachedData(cachedResponse);
        } else {
            loadViewStats();
        }
        // These colours are read later by showDailyData, showWeeklyData and showMonthlyData when
        // they restyle the scale buttons.
        neutral10 = ContextCompat.getColor(requireContext(), R.color.neutral10);
        background = ContextCompat.getColor(requireContext(), R.color.background);
        primary10 = ContextCompat.getColor(requireContext(), R.color.primary10);
        primary80 = ContextCompat.getColor(requireContext(), R.color.primary80);
        textPrimary = ContextCompat.getColor(requireContext(), R.color.text_primary);
    }

    /**
     * Parses on the background executor. Any exception is turned into ERROR_INVALID_INITIAL_DATA,
     * which the handler answers by falling back to loadViewStats over the network.
     */
    private void loadCachedData(JSONObject cachedResponse) {
        execute(() -> {
            try {
                ChartSeries series = new ChartSeries.Parser(getApplicationContext())
                        .parseData(cachedResponse);
                handler.sendMessage(handler.obtainMessage(OK_INITIAL_DATA, series));
            } catch (Exception ex) {
                ex.printStackTrace();
                handler.sendMessage(handler.obtainMessage(ERROR_INVALID_INITIAL_DATA));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a series that was stored while the chart could not be shown, for example when
        // handleError consumed the response; an empty series is never shown.
        if (!chartEverShown && chartSeries != null && !chartSeries.isEmpty()) {
            showChart();
        }
    }

    private void bindSubviews(View v) {
        v.findViewById(R.id.toolbar_iv_back).setOnClickListener(view -> {
            getRouter().goBack();
        });
        ((TextView) v.findViewById(R.id.toolbar_tv_title)).setText(R.string.performance);

        profileHintsPanel = v.findViewById(R.id.profile_stats_hints);
        rangeLayout = v.findViewById(R.id.range_layout);

        // The order of these holders must match the source indexes used by the chart data, the
        // switches and the hints.
        viewHolders[0] = new ChartSourceViewHolder(
                v.findViewById(R.id.impressionsPanel),
                v.findViewById(R.id.impressionsCountPanel),
                v.findViewById(R.id.impressionsCountLabel),
                v.findViewById(R.id.impressionsLabel)
        );
        viewHolders[1] = new ChartSourceViewHolder(
                v.findViewById(R.id.visitorsPanel),
                v.findViewById(R.id.visitorsCountPanel),
                v.findViewById(R.id.visitorsCountLabel),
                v.findViewById(R.id.visitorsLabel)
        );
        viewHolders[2] = new ChartSourceViewHolder(
                v.findViewById(R.id.contactsPanel),
                v.findViewById(R.id.contactsCountPanel),
                v.findViewById(R.id.contactsCountLabel),
                v.findViewById(R.id.contactsLabel)
        );
        viewHolders[3] = new ChartSourceViewHolder(
                v.findViewById(R.id.chatsPanel),
                v.findViewById(R.id.chatsCountPanel),
                v.findViewById(R.id.chatsCountLabel),
                v.findViewById(R.id.chatsLabel)
        );
        viewHolders[4] = new ChartSourceViewHolder(
                v.findViewById(R.id.cvsPanel),
                v.findViewById(R.id.cvsCountPanel),
                v.findViewById(R.id.cvsCountLabel),
                v.findViewById(R.id.cvsLabel)
        );

        ((SwitchCompat) v.findViewById(R.id.impressions)).setOnCheckedChangeListener(this);
        ((SwitchCompat) v.findViewById(R.id.contacts)).setOnCheckedChangeListener(this);
        ((SwitchCompat) v.findViewById(R.id.visitors)).setOnCheckedChangeListener(this);
        ((SwitchCompat) v.findViewById(R.id.chat_requests)).setOnCheckedChangeListener(this);
        ((SwitchCompat) v.findViewById(R.id.received_cvs)).setOnCheckedChangeListener(this);

        activeRangeLabel = v.findViewById(R.id.activeRange);
        progressBar = v.findViewById(R.id.progressBar);

        cvScaleDay = v.findViewById(R.id.cvScaleDay);
        ivScaleDay = v.findViewById(R.id.ivScaleDay);
        tvScaleDay = v.findViewById(R.id.tvScaleDay);
        cvScaleDay.setOnClickListener(view -> {
            showDailyData();
        });
        cvScaleWeek = v.findViewById(R.id.cvScaleWeek);
        ivScaleWeek = v.findViewById(R.id.ivScaleWeek);
        tvScaleWeek = v.findViewById(R.id.tvScaleWeek);
        cvScaleWeek.setOnClickListener(view -> {
            showWeeklyData();
        });
        cvScaleMonth = v.findViewById(R.id.cvScaleMonth);
        ivScaleMonth = v.findViewById(R.id.ivScaleMonth);
        tvScaleMonth = v.findViewById(R.id.tvScaleMonth);
        cvScaleMonth.setOnClickListener(view -> {
            showMonthlyData();
        });

        chart = v.findViewById(R.id.chart);
        // The controller receives point taps from the chart and reports them back through this
        // page; the chart's delegate callbacks also land here.
        controller = new ProfileChartHorizontalViewController(getContext(), chart, this);
        chart.setDelegate(this);
    }

    /**
     * Shows the progress bar and fetches stats for the request id. The parser and callback come
     * from overridable factory methods, so a subclass can replace either one.
     */
    @Override
    public void loadViewStats () {
        if (isFinishing()) return;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        JijiApp.app().api.profileViewsStats(request.getId(), createParser(), createResponseHandler());
    }

    protected IObjectParser<ChartSeries> createParser() {
        return new ChartSeries.Parser(getApplicationContext());
    }

    protected INetworkRequestCallback<ChartSeries> createResponseHandler() {
        return this::handleChartResponse;
    }

    @Override
    protected BarAppearance getBottomBarAppearance() {
        return BarAppearance.HIDDEN;
    }

    @Override
    protected int getTopBarLayout () {
        return 0;
    }

    /**
     * Copies of the series' points and package periods made in setChartSeries. Every aggregation
     * is built from these copies rather than from chartSeries, so it always starts from the series
     * as it was first received.
     */
    private List<DataPoint> dayPoints;
    private List<PackagePeriod> packageDayPeriods;

    /**
     * Requires chartSeries to be set. sourceCount and enabledSources are read on the calling
     * thread before the task is queued; the aggregated function comes back as OK_DAILY_DATA and is
     * applied in setChartFunction. The button styling below takes effect immediately, before the
     * data arrives.
     */
    private void showDailyData() {
        final int sourceCount = chartSeries.sourceCount;
        final boolean[] enabledSources = chartSeries.enabledSources;
        execute( () -> {
            ChartFunction data = ChartSeries.Parser.generateDailyData(
                    sourceCount,
                    enabledSources,
                    dayPoints,
                    packageDayPeriods
            );
            handler.sendMessage(handler.obtainMessage(OK_DAILY_DATA, data));
        });

        cvScaleDay.setStrokeColor(primary10);
        cvScaleWeek.setStrokeColor(neutral10);
        cvScaleMonth.setStrokeColor(neutral10);

        cvScaleDay.setCardBackgroundColor(primary10);
        cvScaleWeek.setCardBackgroundColor(background);
        cvScaleMonth.setCardBackgroundColor(background);

        tvScaleDay.setTextColor(primary80);
        tvScaleWeek.setTextColor(textPrimary);
        tvScaleMonth.setTextColor(textPrimary);

        ivScaleDay.setVisibility(View.VISIBLE);
        ivScaleWeek.setVisibility(View.GONE);
        ivScaleMonth.setVisibility(View.GONE);
    }

    /**
     * Same flow as showDailyData, but the data is aggregated by week, arrives as OK_WEEKLY_DATA,
     * and the week button is highlighted.
     */
    private void showWeeklyData() {
        final int sourceCount = chartSeries.sourceCount;
        final boolean[] enabledSources = chartSeries.enabledSources;
        execute( () -> {
            ChartFunction data = ChartSeries.Parser.generateWeeklyData(
                    sourceCount,
                    enabledSources,
                    dayPoints,
                    packageDayPeriods
            );
            handler.sendMessage(handler.obtainMessage(OK_WEEKLY_DATA, data));
        });

        cvScaleDay.setStrokeColor(neutral10);
        cvScaleWeek.setStrokeColor(primary10);
        cvScaleMonth.setStrokeColor(neutral10);

        cvScaleDay.setCardBackgroundColor(background);
        cvScaleWeek.setCardBackgroundColor(primary10);
        cvScaleMonth.setCardBackgroundColor(background);

        tvScaleDay.setTextColor(textPrimary);
        tvScaleWeek.setTextColor(primary80);
        tvScaleMonth.setTextColor(textPrimary);

        ivScaleDay.setVisibility(View.GONE);
        ivScaleWeek.setVisibility(View.VISIBLE);
        ivScaleMonth.setVisibility(View.GONE);
    }

    /**
     * Same flow as showDailyData, but the data is aggregated by month, arrives as OK_MONTHLY_DATA,
     * and the month button is highlighted.
     */
    private void showMonthlyData() {
        final int sourceCount = chartSeries.sourceCount;
        final boolean[] enabledSources = chartSeries.enabledSources;
        execute( () -> {
            ChartFunction data = ChartSeries.Parser.generateMonthlyData(
                    sourceCount,
                    enabledSources,
                    dayPoints,
                    packageDayPeriods
            );
            handler.sendMessage(handler.obtainMessage(OK_MONTHLY_DATA, data));
        });

        cvScaleDay.setStrokeColor(neutral10);
        cvScaleWeek.setStrokeColor(neutral10);
        cvScaleMonth.setStrokeColor(primary10);

        cvScaleDay.setCardBackgroundColor(background);
        cvScaleWeek.setCardBackgroundColor(background);
        cvScaleMonth.setCardBackgroundColor(primary10);

        tvScaleDay.setTextColor(textPrimary);
        tvScaleWeek.setTextColor(textPrimary);
        tvScaleMonth.setTextColor(primary80);

        ivScaleDay.setVisibility(View.GONE);
        ivScaleWeek.setVisibility(View.GONE);
        ivScaleMonth.setVisibility(View.VISIBLE);
    }

    @Override
    protected CharSequence getTitle() {
        // The request extra, when present, is rendered as HTML; otherwise the generic performance
        // string is used.
        return (request.getExtra() != null)
                ? TextUtils.html(request.getExtra())
                : getString(R.string.performance);
    }

    /**
     * Called with inclusive point indexes. A range that is out of bounds or reversed is ignored,
     * so the label and totals keep their previous values.
     */
    @Override
    public void onRangeChanged(int xmin, int xmax) {
        if (xmin < 0 || xmax < 0 || xmin > xmax ||
                xmin >= chartSeries.points.size() ||
                xmax >= chartSeries.points.size()) {
            return;
        }

        DataPoint dmin = chartSeries.points.get(xmin);
        DataPoint dmax = chartSeries.points.get(xmax);
        // For example, xmin 2 and xmax 4 give the periodStart of point 2 joined to the periodEnd
        // of point 4.
        String label = dmin.periodStart + " - " + dmax.periodEnd;
        activeRangeLabel.setText(label);

        // Sums every source over the points from xmin through xmax inclusive; each point's y array
        // must hold at least five values.
        int[] sums = new int[5];
        int x = xmin;
        while (x <= xmax) {
            DataPoint point = chartSeries.points.get(x);
            int[] y = point.y;
            for (int j = 0; j < 5; j++) {
                sums[j] += y[j];
            }
            x++;
        }

        // Hidden sources keep their fresh total in the view tag with blank text, so
        // toggleChartSource can restore the correct number when the source is switched back on.
        for (int i = 0; i < 5; i++) {
            if (chartSeries.visibleSources[i]) {
                viewHolders[i].countView.setText(String.valueOf(sums[i]));
            }
            else {
                viewHolders[i].countView.setTag(String.valueOf(sums[i]));
                viewHolders[i].countView.setText("");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // Switch changes before any data has loaded are ignored; the visibility flags live in
        // chartSeries.
        if (chartSeries == null) return;

        switch (view.getId()) {
            case R.id.contacts: toggleChartSource(2, checked); break;
            case R.id.chat_requests: toggleChartSource(3, checked); break;
            case R.id.visitors: toggleChartSource(1, checked); break;
            case R.id.received_cvs: toggleChartSource(4, checked); break;
            case R.id.impressions: toggleChartSource(0, checked); break;
        }

        // After a toggle, the vertical scale is recomputed from the visible data in the current
        // horizontal window. A maximum of zero or less becomes 1 so the axis keeps a height, and
        // 20 percent headroom is added, so a maximum of 50 gives a top of 60, animated over 500
        // ms.
        RectF range = chart.getViewPort();
        float max = chartSeries.getMaxValueInRange(range.left, range.right);
        if (max <= 0) max = 1;
        max *= 1.2f;
        chart.setViewPort(
                range.left,
                range.right,
                max,
                0,
                ProfileStatsChartView.AnimationType.DECELERATE,
                500
        );

        // Hint positions depend on the old scale and on which sources are visible, so any open
        // hints are removed.
        dismissHints();
    }

    /**
     * Swaps the count between the text and the tag. Disabling stores the shown text in the tag and
     * blanks it. Enabling shows the tag when present (which onRangeChanged may have refreshed
     * meanwhile), otherwise the current text.
     */
    private void toggleChartSource (int sourceIndex, boolean enabled) {
        chartSeries.visibleSources[sourceIndex] = enabled;

        ChartSourceViewHolder viewHolder = viewHolders[sourceIndex];
        viewHolder.label.setEnabled(enabled);
        viewHolder.countView.setEnabled(enabled);

        if (enabled) {
            CharSequence count = (viewHolder.countView.getTag() != null)
                    ? (CharSequence) viewHolder.countView.getTag()
                    : viewHolder.countView.getText().toString();
            viewHolder.countView.setText(count);
        }
        else {
            viewHolder.countView.setTag(viewHolder.countView.getText());
            viewHolder.countView.setText("");
        }
    }

    /**
     * Runs from the two-second delayed post in showHints. It acts only when the panel's tag still
     * equals this batch's id, so a newer batch is not dismissed by an older timer; it also clears
     * the chart's active point.
     */
    void dismissHintsByID(Integer id) {
        if (isFinishing()) return;
        if (id.equals(profileHintsPanel.getTag())) {
            chart.setActivePoint(-1);
            dismissHints();
        }
    }

    @Override
    public void dismissHints() {
        // Dismisses only a tagged, visible panel that has children, so repeated calls are
        // harmless.
        if (profileHintsPanel.getTag() != null &&
                profileHintsPanel.getVisibility() == View.VISIBLE &&
                profileHintsPanel.getChildCount() > 0) {
            // The tag is cleared before the animation starts, so a pending dismissHintsByID no
            // longer matches, and the end check below can tell whether a new batch has arrived
            // meanwhile.
            profileHintsPanel.setTag(null);

            List<View> blocks = new ArrayList<>();
            // Children are collected from last to first, which reverses the order they were
            // inserted at index 0 in showHints.
            for (int i = profileHintsPanel.getChildCount() - 1; i >= 0; i--) {
                blocks.add(profileHintsPanel.getChildAt(i));
            }

            AnimUtils.animateBlocksDisappeared(blocks, () -> {
                // If showHints set a new tag during the fade, the panel is left alone so the new
                // hints survive.
                if (!isFinishing() && profileHintsPanel.getTag() == null) {
                    profileHintsPanel.removeAllViews();
                    profileHintsPanel.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces any shown hints with one bubble per source that is both enabled and visible, placed
     * near the tapped point; viewYs holds the pixel height of each source's value.
     */
    @Override
    public void showHints(DataPoint dataPoint, float viewX, float[] viewYs) {
        profileHintsPanel.setVisibility(View.VISIBLE);
        profileHintsPanel.removeAllViews();
        final int currentID = hintID ++;
        profileHintsPanel.setTag(currentID);

        List<PointHintViewModel> models = new ArrayList<>();
        // Each bubble is offset 24 dp to the left of the point and 6 dp below its y value.
        final float dx = 24 * getResources().getDisplayMetrics().density;
        final float dy = 6 * getResources().getDisplayMetrics().density;

        for (int i = 0; i < chartSeries.sourceCount; i++) {
            if (!chartSeries.enabledSources[i] || !chartSeries.visibleSources[i])
                continue;
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.block_profile_chart_point_hint, profileHintsPanel, false);
            String text;
            switch (i) {
                case 0: {
                    textView.setBackgroundResource(R.drawable.bg_impressions);
                    text = getString(R.string.stats_impressions_count_tmpl, dataPoint.y[i]);
                    break;
                }
                case 1: {
                    textView.setBackgroundResource(R.drawable.bg_visitors);
                    text = getString(R.string.stats_visitors_count_tmpl, dataPoint.y[i]);
                    break;
                }
                case 2: {
                    textView.setBackgroundResource(R.drawable.bg_contacts);
                    text = getString(R.string.stats_contact_count_tmpl, dataPoint.y[i]);
                    break;
                }
                case 3: {
                    textView.setBackgroundResource(R.drawable.bg_chats);
                    text = getString(R.string.stats_chat_request_count_tmpl, dataPoint.y[i]);
                    break;
                }
                case 4: {
                    textView.setBackgroundResource(R.drawable.bg_cvs);
                    text = getString(R.string.stats_received_cv_count_tmpl, dataPoint.y[i]);
                    break;
                }
                default: {
                    text = "";
                }
            }
            textView.setText(TextUtils.html(text));
            models.add(new PointHintViewModel(textView, i, dataPoint.y[i], Math.round(viewX - dx), Math.round(viewYs[i] + dy)));
        }

        // Sorted by ascending value; equal values put the higher source index first.
        Collections.sort(models, (m1, m2) -> {
            if (m1.value == m2.value) {
                return -Integer.compare(m1.index, m2.index); // inverse order
            }
            return Integer.compare(m1.value, m2.value);
        });

        // dh is the 30 dp step between stacked bubbles and also the smallest top margin; miny is
        // kept as a 126 dp reserve on the right, so leftMargin never exceeds chart width minus 126
        // dp.
        final int dh = (int) (30 * getResources().getDisplayMetrics().density);
        final int miny = (int) (126 * getResources().getDisplayMetrics().density);
        int lastBottomY = 0;
        for (PointHintViewModel model : models) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) model.textView.getLayoutParams();
            params.leftMargin = Math.min(chart.width - miny, model.viewX);
            // The first bubble sits at its own y, but no higher than dh. A later bubble whose own
            // y is below the previous bubble's top minus dh is lifted to that line. With density 1
            // and y values 100 then 90, the tops become 100 and 70.
            if (lastBottomY == 0) {
                params.topMargin = Math.max(dh, model.viewY);
            } else {
                if (model.viewY > lastBottomY){
                    params.topMargin = lastBottomY;
                }
                else {
                    params.topMargin = Math.max(dh, model.viewY);
                }
            }
            // the next hint is stacked above this one
            lastBottomY = params.topMargin - dh;
            model.textView.setLayoutParams(params);

            // Inserting at index 0 places each later bubble beneath the earlier ones in the
            // panel's child order.
            profileHintsPanel.addView(model.textView, 0);
        }

        // Reverses the sorted list, so the appear animation starts with the largest value.
        List<TextView> views = Stream.of(models)
                .map(item -> item.textView)
                .custom(stream -> {
                    Iterator<? extends TextView> i = stream.iterator();
                    ArrayDeque<TextView> stack = new ArrayDeque<>();
                    while (i.hasNext()) {
                        stack.addFirst(i.next());
                    }
                    return Stream.of(stack.iterator());
                })
                .toList();
        AnimUtils.animateBlocksAppeared(views);

        // Schedules this batch's own dismissal; the id captured here ensures only this batch is
        // affected.
        handler.postDelayed(() -> {
            dismissHintsByID(currentID);
        }, 2000);
    }

    /**
     * After a viewport animation, hints are rebuilt for the active point, because its screen
     * position has moved; a negative activeX means no point is active.
     */
    @Override
    public void onViewAnimationFinished(ProfileStatsChartView.AnimationType animationType) {
        if (chartSeries.activeX >= 0) {
            controller.showHintsForPoint(chartSeries.activeX);
        }
    }

    /**
     * The executor is created on first use and kept for later tasks.
     */
    private void execute(Runnable r) {
        if (serialExecutor == null) {
            serialExecutor = Executors.newSingleThreadExecutor();
        }
        serialExecutor.execute(r);
    }

    private ChartSeries chartSeries;

    /**
     * Stores the series and copies its point and period lists for later aggregation; the model
     * must not be null.
     */
    @Override
    public void setChartSeries(ChartSeries model) {
        this.chartSeries = model;
        dayPoints = new ArrayList<>(chartSeries.points);
        packageDayPeriods = new ArrayList<>(chartSeries.packagePeriods);
    }

    /**
     * Applies a freshly aggregated function to the series and rebinds the chart. It clears the
     * active point and any hints, and groups duplicate labels only for daily data.
     */
    @Override
    public void setChartFunction(int what, ChartFunction function) {
        chartSeries.setChartFunctionData(function);
        chart.setData(chartSeries);

        chart.setActivePoint(-1);
        dismissHints();

        chart.groupDuplicateLabels(what == OK_DAILY_DATA);

        if (!chartSeries.isEmpty()) {
            final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
            float xmin;
            float xmax;
            switch (what) {
                case OK_DAILY_DATA:
                default:
                    // The initial window shows the most recent points: on phones 7 days, 5 weeks
                    // or 4 months; on tablets 12, 10 or 8. For example, 30 daily points on a phone
                    // give xmin 23 and xmax 29, and fewer points than the window start at 0.
                    xmin = Math.max(0, chartSeries.points.size() - (isTablet ? 12 : 7));
                    xmax = Math.max(chartSeries.points.size() - 1, 0);
                    break;
                case OK_WEEKLY_DATA:
                    xmin = Math.max(0, chartSeries.points.size() - (isTablet ? 10 : 5));
                    xmax = Math.max(chartSeries.points.size() - 1, 0);
                    break;
                case OK_MONTHLY_DATA:
                    xmin = Math.max(0, chartSeries.points.size() - (isTablet ? 8 : 4));
                    xmax = Math.max(chartSeries.points.size() - 1, 0);
                    break;
            }
            // The top is at least 2 before 20 percent headroom, so an all-zero window gets a top
            // of 2.4; it is applied without animation.
            float ymax = Math.max(2, chartSeries.getMaxValueInRange(xmin, xmax)) * 1.2f;
            chart.setViewPort(
                    xmin,
                    xmax,
                    ymax,
                    0,
                    ProfileStatsChartView.AnimationType.NONE,
                    0
            );
        } else {
            chart.clearViewPort();
        }
    }

    /**
     * Shows the panel and count row of each enabled source (enabledSources needs at least five
     * entries) and always starts on the daily scale.
     */
    @Override
    public void showChart() {
        chartEverShown = true;

        rangeLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewHolders.length; i++) {
            viewHolders[i].panel.setVisibility(chartSeries.enabledSources[i] ? View.VISIBLE : View.GONE);
            viewHolders[i].countPanel.setVisibility(chartSeries.enabledSources[i] ? View.VISIBLE : View.GONE);
        }

        showDailyData();
    }

    /**
     * Network callback for loadViewStats. The progress bar is hidden whenever the page is not
     * finishing, whatever the outcome.
     */
    void handleChartResponse(NetworkResponse response) {
        if (!isFinishing() && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // The series is stored before handleError runs, so it is kept even when handleError
        // returns true; in that case the chart is not shown here, and onStart shows it later.
        if (response.isSuccess()) {
            ChartSeries series = (ChartSeries) response.getResult();
            setChartSeries(series);
        }

        if (handleError(response.getStatus(), response.getErrorBody())) {
            return;
        }

        if (response.isSuccess() && !isFinishing()) {
            showChart();
        }
    }

    /**
     * Carries background results back to its Looper's thread. It holds the page only weakly and
     * checks isFinishing before touching the views.
     */
    private static class ChartDataHandler extends Handler {

        private final WeakReference<IProfileStatsView> viewRef;

        ChartDataHandler (IProfileStatsView owner) {
            this.viewRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The series is stored even when the page is finishing; only showing it is
                // skipped.
                case OK_INITIAL_DATA: {
                    IProfileStatsView view = viewRef.get();
                    if (view != null) {
                        view.setChartSeries((ChartSeries) msg.obj);
                        if (!view.isFinishing()) {
                            view.showChart();
                        }
                    }
                }
                break;

                case OK_DAILY_DATA:
                case OK_WEEKLY_DATA:
                case OK_MONTHLY_DATA: {
                    IProfileStatsView view = viewRef.get();
                    if (view != null && !view.isFinishing()) {
                        view.setChartFunction(msg.what, (ChartFunction) msg.obj);
                    }
                }
                break;

                // Cached data that could not be parsed leads to a fresh network load.
                case ERROR_INVALID_INITIAL_DATA: {
                    IProfileStatsView view = viewRef.get();
                    if (view != null && !view.isFinishing()) {
                        view.loadViewStats();
                    }
                }
                break;
            }
        }
    }

    /**
     * Views for one source: the panel holding its switch and label, and the separate count panel;
     * showChart hides both for disabled sources.
     */
    private static class ChartSourceViewHolder {

        final View panel;
        final View countPanel;
        final TextView countView;
        final TextView label;

        ChartSourceViewHolder(
                View panel,
                View countPanel,
                TextView countView,
                TextView label
        ) {
            this.panel = panel;
            this.countPanel = countPanel;
            this.countView = countView;
            this.label = label;
        }
    }

    /**
     * One hint bubble before layout: value is the sort key, index is the source used for
     * tie-breaking, and viewX and viewY are the already offset pixel anchors.
     */
    private static class PointHintViewModel {

        final TextView textView;
        final int value;
        final int index;
        final int viewX;
        final int viewY;

        PointHintViewModel (TextView textView, int index, int value, int viewX, int viewY) {
            this.textView = textView;
            this.value = value;
            this.viewX = viewX;
            this.viewY = viewY;
            this.index = index;
        }
    }
}
