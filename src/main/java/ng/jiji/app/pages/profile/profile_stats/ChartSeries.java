/*
 * Turns a profile statistics JSON response into per-day chart points for up to five count sources
 * (visits, contacts, chats, received CVs, impressions), plus boost and top package periods, and
 * keeps axis limits derived from those points. Parser.parseData builds the daily series.
 * generateDailyData, generateWeeklyData and generateMonthlyData regroup those daily points, remap
 * period positions, and return them in a ChartFunction with per-source Bezier control points.
 * setChartFunctionData then loads a ChartFunction into the series in place. The enabled, visible,
 * colour and dot arrays are all indexed by the source constants, and updateRanges must run
 * whenever the points change.
 */
package ng.jiji.app.pages.profile.profile_stats;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ChartSeries {
    
    /**
     * Indexes into the per-source arrays: DataPoint.y, enabledSources, visibleSources, colors,
     * dots and bezierControlPoints. SOURCE_COUNT is their length in a non-empty parsed series.
     */
    static final int IMPRESSIONS = 0;
    static final int VISITS = 1;
    static final int CONTACTS = 2;
    static final int CHATS = 3;
    static final int CVS = 4;
    static final int SOURCE_COUNT = 5;

    final int sourceCount;
    /**
     * enabledSources marks the sources that have data and a dot bitmap. visibleSources starts as a
     * copy of it and is what getMaxValueInRange filters by.
     */
    final boolean[] enabledSources;
    final boolean[] visibleSources;
    final int[] colors;
    final List<DataPoint> points;
    final Bitmap[] dots;
    final BezierControlPoints[] bezierControlPoints;
    final List<PackagePeriod> packagePeriods;
    
    /**
     * Axis limits in point units. updateRanges overwrites all of them except minPossibleX, which
     * stays at -1.
     */
    float minPossibleX = -1f;
    float maxPossibleX = 100;
    float maxPossibleY;
    float minXRange = 3;
    float minYRange = 3;
    float maxXRange = 100;
    
    int activeX = -1;
    
    private ChartSeries(
            int sourceCount,
            final boolean[] enabledSources,
            final int[] colors,
            final Bitmap[] dots,
            final List<DataPoint> points,
            final List<PackagePeriod> packagePeriods
    ) {
        this.sourceCount = sourceCount;
        this.enabledSources = enabledSources;
        // A separate copy, so changing which sources are shown never alters enabledSources, which
        // still says which sources exist.
        this.visibleSources = Arrays.copyOf(enabledSources, enabledSources.length);
        this.colors = colors;
        this.points = points;
        this.dots = dots;
        // Slots start empty until setChartFunctionData fills them; slots for disabled sources stay
        // null there too.
        this.bezierControlPoints = new BezierControlPoints[sourceCount];
        this.packagePeriods = packagePeriods;
        
        updateRanges();
    }
    
    boolean isEmpty() {
        return (sourceCount <= 0 || points.isEmpty());
    }

    /**
     * Rounds a fractional left edge up to the first whole point index inside it, clamped to 0. For
     * example, left 2.3 gives 3 and left -0.7 gives 0.
     */
    int getFirstVisiblePoint(final double left) {
        return Math.max(0, (int) Math.round(Math.ceil(left)));
    }
    
    /**
     * Rounds the right edge down and clamps it to the last index. For example, right 7.8 gives 7,
     * and with 5 points right 9 gives 4; on an empty series the result is -1.
     */
    int getLastVisiblePoint(final double right) {
        return Math.min(points.size() - 1, (int) Math.round(Math.floor(right)));
    }
    
    /**
     * Returns the largest value among visible sources over the points lying in [left, right], or 0
     * when no point falls in the range.
     */
    int getMaxValueInRange(final double left, final double right) {
        return getMaxPointValue(getFirstVisiblePoint(left), getLastVisiblePoint(right), true);
    }
    
    /**
     * Scans points firstIndex..lastIndex inclusive, and both must be valid indexes. When first
     * exceeds last the loop is skipped and 0 comes back. Starting from 0 also means the result is
     * never negative.
     */
    int getMaxPointValue(final int firstIndex, final int lastIndex, final boolean visibleOnly) {
        int max = 0;
        for (int i = firstIndex; i <= lastIndex; i++) {
            final DataPoint dp = points.get(i);
            for (int j = 0; j < sourceCount; j++) {
                if (!visibleOnly || visibleSources[j]) {
                    if (dp.y[j] > max) {
                        max = dp.y[j];
                    }
                }
            }
        }
        return max;
    }
    
    /**
     * Y gets 20% headroom over the highest value of any source, visible or not, with a floor of 2.
     * Example: 30 points peaking at 50 give maxPossibleY 60, maxPossibleX 30, minXRange 3,
     * maxXRange 32 and minYRange 3. With no points the results are maxPossibleY 2.4, maxPossibleX
     * 0, minXRange -1 and maxXRange 2.
     */
    void updateRanges() {
        maxPossibleY = Math.max(2, getMaxPointValue(0, points.size() - 1, false)) * 1.2f;
        maxPossibleX = points.size();
        minXRange = Math.min(3, maxPossibleX - 1);
        maxXRange = Math.max(minXRange, maxPossibleX + 2);
        minYRange = Math.min(3, maxPossibleY + 1);
    }
    
    /**
     * Replaces the point and period contents in place, since the fields are final, then rebuilds
     * the limits from the new points.
     */
    void setChartFunctionData(final ChartFunction data) {
        points.clear();
        points.addAll(data.getPoints());
        packagePeriods.clear();
        packagePeriods.addAll(data.getPackagePeriods());
        // Copies only as many control-point sets as both arrays hold; any slots beyond that keep
        // their previous contents.
        final int lastIndex = Math.min(data.getBezierControlPoints().length, bezierControlPoints.length) - 1;
        for (int i = lastIndex; i >= 0; i--) {
            bezierControlPoints[i] = data.getBezierControlPoints()[i];
        }
        updateRanges();
    }
    
    
    
    /**
     * Builds a ChartSeries from the stats JSON and offers the regrouping helpers. appContext
     * supplies the dot bitmaps and colours.
     */
    static class Parser implements IObjectParser<ChartSeries> {
        
        private final Context appContext;
        
        Parser(final Context context) {
            appContext = context;
        }
        
        ChartSeries parseData(final JSONObject data) {
            
            // This data has no views array but does have a views_new date-to-count object, so it
            // is converted first and the rest of the parsing deals with one shape only.
            if (data.isNull("views") &&  !data.isNull("views_new")) {
                downgradeViewsV2(data);
            }
            
            JSONArray views = null;
            // getJSONArray throws when views is missing or not an array. The catch leaves views
            // null, so the empty-series branch below handles that case.
            try {
                views = data.getJSONArray("views");
            } catch (Exception ignored) {}
            
            if (views == null || views.length() == 0) {
                // Zero sources and no points, so isEmpty is true and the per-source loops run zero
                // times.
                return new ChartSeries(0, new boolean[0], new int[0], new Bitmap[0], Collections.emptyList(), Collections.emptyList());
            }

            List<PackagePeriod> packagePeriods = new ArrayList<>();
            Map<String, List<PackagePeriod>> datesMap = new HashMap<>();
            // The code expects views newest first, as downgradeViewsV2 builds it. The last entry
            // then holds the earliest date and the first entry the latest.
            final String firstDate = views.optJSONArray(views.length() - 1).optString(0);
            final String lastDate = views.optJSONArray(0).optString(0);
            JSONArray historicalBoosts = data.optJSONArray("historical_boosts");
            if (historicalBoosts != null) {
                // Walks the boosts from last to first, so packagePeriods receives them in reverse
                // of the JSON order.
                for (int i = historicalBoosts.length() - 1; i >= 0; i--) {
                    JSONArray pp = historicalBoosts.optJSONArray(i);
                    final PackagePeriod packagePeriod = new PackagePeriod();
                    packagePeriod.startDate = pp.optString(0);
                    packagePeriod.endDate = pp.optString(1);
                    packagePeriod.title = "boost";
                    // skip boosts which don't overlap with views dates
                    if (packagePeriod.startDate.compareTo(firstDate) < 0) {
                        // A null start means the period began before the first charted day, so its
                        // startIndex keeps the default -1.
                        packagePeriod.startDate = null;
                    } else if (packagePeriod.startDate.compareTo(lastDate) > 0) {
                        continue;
                    }
                    if (packagePeriod.endDate.compareTo(lastDate) > 0) {
                        // A null end means the period runs past the last charted day, so its
                        // endIndex keeps the default -1.
                        packagePeriod.endDate = null;
                    } else if (packagePeriod.endDate.compareTo(firstDate) < 0) {
                        continue;
                    }
                    packagePeriods.add(packagePeriod);
                    // Each remaining boundary date maps to the periods that start or end on it, so
                    // the views loop can set their indexes in a single pass.
                    if (packagePeriod.startDate != null) {
                        List<PackagePeriod> list = datesMap.get(packagePeriod.startDate);
                        if (list == null) {
                            list = new ArrayList<>();
                            datesMap.put(packagePeriod.startDate, list);
                        }
                        list.add(packagePeriod);
                    }
                    if (packagePeriod.endDate != null) {
                        List<PackagePeriod> list = datesMap.get(packagePeriod.endDate);
                        if (list == null) {
                            list = new ArrayList<>();
                            datesMap.put(packagePeriod.endDate, list);
                        }
                        list.add(packagePeriod);
                    }
                }
            }
            JSONArray historicalTops = data.optJSONArray("historical_tops");
            if (historicalTops != null) {
                // Applies the same clipping and date mapping as the boost loop, titled top. Tops
                // follow all boosts in packagePeriods.
                for (int i = historicalTops.length() - 1; i >= 0; i--) {
                    JSONArray pp = historicalTops.optJSONArray(i);
                    final PackagePeriod packagePeriod = new PackagePeriod();
                    packagePeriod.startDate = pp.optString(0);
                    packagePeriod.endDate = pp.optString(1);
                    packagePeriod.title = "top";
                    // skip top periods which don't overlap with views dates
                    if (packagePeriod.startDate.compareTo(firstDate) < 0) {
                        packagePeriod.startDate = null;
                    } else if (packagePeriod.startDate.compareTo(lastDate) > 0) {
                        continue;
                    }
                    if (packagePeriod.endDate.compareTo(lastDate) > 0) {
                        packagePeriod.endDate = null;
                    } else if (packagePeriod.endDate.compareTo(firstDate) < 0) {
                        continue;
                    }
                    if (packagePeriod.startDate != null) {
                        List<PackagePeriod> list = datesMap.get(packagePeriod.startDate);
                        if (list == null) {
                            list = new ArrayList<>();
                            datesMap.put(packagePeriod.startDate, list);
                        }
                        list.add(packagePeriod);
                    }
                    if (packagePeriod.endDate != null) {
                        List<PackagePeriod> list = datesMap.get(packagePeriod.endDate);
                        if (list == null) {
                            list = new ArrayList<>();
                            datesMap.put(packagePeriod.endDate, list);
                        }
                        list.add(packagePeriod);
                    }
                    packagePeriods.add(packagePeriod);
                }
            }

            final List<DataPoint> points = new ArrayList<>(views.length());
            // Visits and contacts are always shown. Chats, CVs and impressions start off and are
            // switched on below only when their data holds a positive count.
            final boolean[] enabledSources = new boolean[SOURCE_COUNT];
            enabledSources[VISITS] = true;
            enabledSources[CONTACTS] = true;
            enabledSources[CHATS] = false;
            enabledSources[CVS] = false;
            enabledSources[IMPRESSIONS] = false;
            // contact_view may be either a date-to-count object or an array of [date, count]
            // pairs. The array form is converted to an object; any malformed pair discards all
            // pairs read so far and leaves an empty object.
            JSONObject contacts = data.optJSONObject("contact_view");
            if (contacts == null) {
                try {
                    contacts = new JSONObject();
                    JSONArray cs = data.getJSONArray("contact_view");
                    for (int i = 0; i < cs.length(); i++) {
                        final JSONArray c = cs.getJSONArray(i);
                        contacts.put(c.getString(0), c.getInt(1));
                    }
                } catch (Exception ignore) {
                    contacts = new JSONObject();
                }
            }
            // The first date with a positive chat count enables the chats source. A missing object
            // becomes empty, so later lookups give 0.
            JSONObject counters = data.optJSONObject("chat_requests");
            if (counters != null) {
                for (Iterator<String> it = counters.keys(); it.hasNext(); ) {
                    String date = it.next();
                    if (counters.optInt(date, 0) > 0) {
                        enabledSources[CHATS] = true;
                        break;
                    }
                }
            } else {
                counters = new JSONObject();
            }
            // Same rule as for chats, applied to received CVs.
            JSONObject receivedCVs = data.optJSONObject("received_cvs");
            if (receivedCVs != null) {
                for (Iterator<String> it = receivedCVs.keys(); it.hasNext(); ) {
                    String date = it.next();
                    if (receivedCVs.optInt(date, 0) > 0) {
                        enabledSources[CVS] = true;
                        break;
                    }
                }
            } else {
                receivedCVs = new JSONObject();
            }
            // Same rule again, applied to impressions.
            JSONObject impressions = data.optJSONObject("impressions");
            if (impressions != null) {
                for (Iterator<String> it = impressions.keys(); it.hasNext(); ) {
                    String date = it.next();
                    if (impressions.optInt(date, 0) > 0) {
                        enabledSources[IMPRESSIONS] = true;
                        break;
                    }
                }
            } else {
                impressions = new JSONObject();
            }
            // Walks views from its last entry to its first, so under the expected order the points
            // run oldest to newest.
            for (int i = views.length() - 1; i >= 0; i--) {
                try {
                    final JSONArray v = views.getJSONArray(i);
                    final String date = v.getString(0);
                    // Taking the index from points.size() keeps x contiguous even when the catch
                    // below skips a malformed entry.
                    final int index = points.size();
                    final int[] values = new int[SOURCE_COUNT];

                    // Uses remove rather than get, so a date repeated later in views does not
                    // reassign period indexes. Boundary dates never found in views leave their
                    // index at -1.
                    final List<PackagePeriod> packagePeriodList = datesMap.remove(date);
                    if (packagePeriodList != null) {
                        for (PackagePeriod packagePeriod : packagePeriodList) {
                            if (date.equals(packagePeriod.startDate)) {
                                packagePeriod.startIndex = index;
                            }
                            if (date.equals(packagePeriod.endDate)) {
                                packagePeriod.endIndex = index;
                            }
                        }
                    }
                    
                    // dates are formatted as yyyy-MM-dd
                    final String d = String.valueOf(Integer.parseInt(date.substring(8, 10)));
                    // parseInt drops a leading zero from the day, so 05 becomes 5. The 1-based
                    // month number selects from the 0-based monthString table.
                    final String m = TextUtils.monthString[Integer.parseInt(date.substring(5, 7)) - 1];
                    // Visits come from the views entry itself, and getInt also accepts the numeric
                    // strings that downgradeViewsV2 stores. Other sources look up the same date
                    // and default to 0, and disabled ones stay 0.
                    values[VISITS] = v.getInt(1);
                    values[CONTACTS] = contacts.optInt(date, 0);
                    if (enabledSources[CHATS]) {
                        values[CHATS] = counters.optInt(date, 0);
                    }
                    if (enabledSources[CVS]) {
                        values[CVS] = receivedCVs.optInt(date, 0);
                    }
                    if (enabledSources[IMPRESSIONS]) {
                        values[IMPRESSIONS] = impressions.optInt(date, 0);
                    }
                    // Daily points carry the day number as line1, the month as line2, and month
                    // plus day as both period labels. The weekly and monthly builders read these
                    // fields back.
                    points.add(new DataPoint(index, d, m, m + " " + d, m + " " + d, values));

                } catch (Exception e) {
                    // A failing entry is printed and skipped, and the loop goes on with the next
                    // one.
                    e.printStackTrace();
                }
            }

            final Resources res = appContext.getResources();
            final Bitmap[] dots = new Bitmap[SOURCE_COUNT];
            // Disabled optional sources get no bitmap, so their dots slots stay null.
            dots[VISITS] = BitmapFactory.decodeResource(res, R.drawable.visit_dot);
            dots[CONTACTS] = BitmapFactory.decodeResource(res, R.drawable.contact_dot);
            if (enabledSources[CHATS]) {
                dots[CHATS] = BitmapFactory.decodeResource(res, R.drawable.chats_dot);
            }
            if (enabledSources[CVS]) {
                dots[CVS] = BitmapFactory.decodeResource(res, R.drawable.cvs_dot);
            }
            if (enabledSources[IMPRESSIONS]) {
                dots[IMPRESSIONS] = BitmapFactory.decodeResource(res, R.drawable.impressions_dot);
            }
            
            // Colours are set for every source, enabled or not.
            final int[] colors = new int[SOURCE_COUNT];
            colors[VISITS] = ContextCompat.getColor(appContext, R.color.primary50);
            colors[CONTACTS] = ContextCompat.getColor(appContext, R.color.secondary50);
            colors[CHATS] = ContextCompat.getColor(appContext, R.color.error50);
            colors[CVS] = ContextCompat.getColor(appContext, R.color.tertiary50);
            colors[IMPRESSIONS] = ContextCompat.getColor(appContext, R.color.neutral50);
            
            return new ChartSeries(SOURCE_COUNT, enabledSources, colors, dots, points, packagePeriods);
        }
        
        /**
         * Turns the views_new object into a views array of [date, count-as-string] pairs, sorted
         * newest first by string order of the yyyy-MM-dd keys, and stores it back into data. On
         * any failure the trace is printed and data keeps no views, which yields an empty series.
         */
        private boolean downgradeViewsV2(final JSONObject data) {
            try {
                final JSONObject viewsV2 = data.getJSONObject("views_new");
                final List<String> dates = new ArrayList<>();
                for (final Iterator<String> keys = viewsV2.keys(); keys.hasNext();) {
                    dates.add(keys.next());
                }
                Collections.sort(dates, Collections.reverseOrder());
                JSONArray views = new JSONArray();
                for (final String date : dates) {
                    views.put(new JSONArray().put(date).put(viewsV2.getString(date)));
                }
                data.put("views", views);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        
        
        @Override
        public ChartSeries parse(final String responseString,
                                 final List<HttpHeader> headers) throws Exception {
            // Throws when the response text is not a JSON object; everything else is handled in
            // parseData.
            return parseData(new JSONObject(responseString));
        }
        
        
        /**
         * Keeps the daily points and periods unchanged and only adds the control points.
         */
        static ChartFunction generateDailyData(final int sourceCount,
                                               final boolean[] enabledSources, 
                                               final List<DataPoint> dailyData,
                                               final List<PackagePeriod> packagePeriods) {
            return new ChartFunction(dailyData, generateBezierControlPoints(
                    sourceCount, enabledSources, dailyData), packagePeriods);
        }
    
        /**
         * Regroups daily points into sums over 7 days and remaps each period's day positions onto
         * week positions.
         */
        static ChartFunction generateWeeklyData(final int sourceCount,
                                                final boolean[] enabledSources, 
                                                final List<DataPoint> dailyData,
                                                final List<PackagePeriod> packagePeriods) {
            // the first week may be incomplete, so weeks are aligned to end on the last day
            final List<DataPoint> weeklyData = new ArrayList<>();
            // Index of the last day in the first, possibly short, week. With 10 days it is 9 % 7 =
            // 2, giving weeks 0..2 and 3..9. With no days it is -1 and the loop below adds
            // nothing.
            final int firstWeekLastDayIndex = (dailyData.size() - 1) % 7;
            final List<PackagePeriod> weeklyPackagePeriods = Stream.of(packagePeriods).map(new Function<PackagePeriod, PackagePeriod>() {
                // Maps a day index to a fractional week x, where each week spans x - 0.5 to x +
                // 0.5. For 10 days, day 1 gives 1/3 - 0.5 ≈ -0.17. Day 5 gives (5 - 3) / 7 = 0,
                // plus 1, plus 2/7 - 0.5, about 0.79. A negative day index stays -1.
                float getDayIndexInWeek(final int dayIndex) {
                    if (dayIndex < 0) {
                        return -1;
                    } else if (dayIndex <= firstWeekLastDayIndex) {
                        return dayIndex / (1.0f + firstWeekLastDayIndex) - 0.5f;
                    } else {
                        // Integer division counts the full weeks after the first one; the
                        // remainder over 7.0f places the day within its week.
                        return (dayIndex - firstWeekLastDayIndex - 1)/7 + 1 
                                + (dayIndex - firstWeekLastDayIndex - 1) % 7 / 7.0f - 0.5f;
                    }
                }
                
                @Override
                public PackagePeriod apply(final PackagePeriod packagePeriod) {
                    final PackagePeriod weeklyPeriod = new PackagePeriod(packagePeriod);
                    // Period indexes are floats, so they are rounded back to day indexes first; -1
                    // rounds to -1 and stays -1.
                    weeklyPeriod.startIndex = getDayIndexInWeek(Math.round(packagePeriod.startIndex));
                    weeklyPeriod.endIndex = getDayIndexInWeek(Math.round(packagePeriod.endIndex));
                    return weeklyPeriod;
                }
            }).toList();

            for (int i = firstWeekLastDayIndex; i < dailyData.size(); i += 7) {
                final int[] y = new int[sourceCount];
                // Clamping to 0 lets the first week hold fewer than seven days.
                final int start = Math.max(0, i - 6);
                final DataPoint p1 = dailyData.get(start);
                final DataPoint p2 = dailyData.get(i);
                // d1 and d2 read line2, which holds the month name in daily points, and m1 and m2
                // read line1, the day number. So a week inside one month gets a day range such as
                // 3 - 9 over the month name, a week across months gets day month - over day month,
                // and the period labels stay month day as in daily points.
                final String d1 = p1.line2;
                final String d2 = p2.line2;
                final String m1 = p1.line1;
                final String m2 = p2.line1;
                final String line1, line2, periodStart = d1 + " " + m1, periodEnd = d2 + " " + m2;
                if (d1.equals(d2)) {
                    line1 = m1 + " - " + m2;
                    line2 = d1;
                } else {
                    line1 = m1 + " " + d1 + " - ";
                    line2 = m2 + " " + d2;
                }
                // Sums each source over the days start..i inclusive.
                for (int j = start; j <= i; j++) {
                    final DataPoint dp = dailyData.get(j);
                    for (int k = 0; k < sourceCount; k++) {
                        y[k] += dp.y[k];
                    }
                }
                weeklyData.add(new DataPoint(weeklyData.size(), line1, line2, periodStart, periodEnd, y));
            }
            return new ChartFunction(weeklyData, generateBezierControlPoints(
                    sourceCount, enabledSources, weeklyData), weeklyPackagePeriods);
        }
        
        /**
         * Sums consecutive daily points that share a month name into one point per month, counting
         * the days in each month for the period remapping.
         */
        static ChartFunction generateMonthlyData(final int sourceCount,
                                                 final boolean[] enabledSources, 
                                                 final List<DataPoint> dailyData,
                                                 final List<PackagePeriod> packagePeriods) {
            final List<DataPoint> monthlyData = new ArrayList<>();
            int[] y = new int[sourceCount];
            String month = null;
            int monthPointsCount = 0;
            final List<Integer> daysPerMonths = new ArrayList<>();
            for (DataPoint dp : dailyData) {
                // The first point starts the first month.
                if (month == null) {
                    month = dp.line2;
                }
                if (!month.equals(dp.line2)) {
                    // A new month name closes the running total. A fresh y array is needed because
                    // the finished point keeps the old one.
                    monthlyData.add(new DataPoint(monthlyData.size(), month, null, month, month, y));
                    daysPerMonths.add(monthPointsCount);
                    monthPointsCount = 0;
                    y = new int[sourceCount];
                    month = dp.line2;
                }
                for (int i = 0; i < sourceCount; i++) {
                    y[i] += dp.y[i];
                }
                monthPointsCount++;
            }
            // Closes the last month. month stays null only for empty input, which then gives no
            // points.
            if (month != null) {
                monthlyData.add(new DataPoint(monthlyData.size(), month, null, month, month, y));
                daysPerMonths.add(monthPointsCount);
            }
            final List<PackagePeriod> monthlyPackagePeriods = Stream.of(packagePeriods).map(new Function<PackagePeriod, PackagePeriod>() {
                // Maps a day index to a fractional month x, where month i spans i - 0.5 to i +
                // 0.5, split evenly among its days. With daysPerMonths [10, 31], day 15 falls in
                // month 1 and gives 1 - 0.5 + 5/31 ≈ 0.66. Day -1, or a day past all months, gives
                // -1.
                float getDayIndexInMonth(final int dayIndex) {
                    
                    if (dayIndex == -1) {
                        return -1;

                    } else {
                        int i = 0;
                        int dayIndex1 = 0;
                        while (i < daysPerMonths.size()) {
                            final int days = daysPerMonths.get(i);
                            dayIndex1 += days;
                            if (dayIndex < dayIndex1) {
                                return (i - 0.5f + (dayIndex - (dayIndex1 - days)) / (float) days);
                            }
                            i++;
                        }
                        return -1;
                    }
                }
                
                @Override
                public PackagePeriod apply(final PackagePeriod packagePeriod) {
                    final PackagePeriod monthlyPeriod = new PackagePeriod(packagePeriod);
                    monthlyPeriod.startIndex = getDayIndexInMonth(Math.round(packagePeriod.startIndex));
                    monthlyPeriod.endIndex = getDayIndexInMonth(Math.round(packagePeriod.endIndex));
                    return monthlyPeriod;
                }
            }).toList();
            return new ChartFunction(monthlyData, generateBezierControlPoints(
                    sourceCount, enabledSources, monthlyData), monthlyPackagePeriods);
        }
        
        /**
         * For each enabled source, collects its values in point order and wraps them in
         * BezierControlPoints; disabled sources leave null slots.
         */
        private static BezierControlPoints[] generateBezierControlPoints(final int sourceCount,
                                                                         final boolean[] enabledSources,
                                                                         final List<DataPoint> dataPoints) {
            final BezierControlPoints[] bcpSet = new BezierControlPoints[sourceCount];
            for (int i = 0; i < sourceCount; i++) {
                if (enabledSources[i]) {
                    final float[] pts = new float[dataPoints.size()];
                    int k = 0;
                    for (DataPoint t : dataPoints) {
                        pts[k++] = t.y[i];
                    }
                    bcpSet[i] = new BezierControlPoints(pts);
                }
            }
            return bcpSet;
        }
        
        
    }

}
