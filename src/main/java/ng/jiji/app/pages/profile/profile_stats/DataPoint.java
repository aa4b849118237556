/*
 * Holds one chart point: its x position, two label lines, the labels of the period it covers, and
 * one count per source.
 */
package ng.jiji.app.pages.profile.profile_stats;

class DataPoint {
    final int x;
    final String line1;
    final String line2;
    final String periodStart;
    final String periodEnd;
    final int[] y;
    
    DataPoint(int x, String line1, String line2, String periodStart, String periodEnd, int... y) {
        this.x = x;
        this.line1 = line1;
        this.line2 = line2;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
        this.y = y;
    }
}
