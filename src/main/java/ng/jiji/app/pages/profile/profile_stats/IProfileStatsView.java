/*
 * Declares the calls a profile statistics screen accepts for loading, showing and updating its
 * chart data.
 */
package ng.jiji.app.pages.profile.profile_stats;

interface IProfileStatsView {
    
    boolean isFinishing();
    
    void setChartSeries(final ChartSeries chartSeries);
    
    void setChartFunction(final int chartType, final ChartFunction function);
    
    void loadViewStats();
    
    void showChart();

}
