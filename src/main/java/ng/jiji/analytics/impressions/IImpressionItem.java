package ng.jiji.analytics.impressions;

/**
 * Timestamps come from DateUtils.timeStampSeconds, so both are in seconds.
 */
public interface IImpressionItem {
    long getId();
    int getListPosition();
    int getListPageNum();
    boolean isTop();
    boolean isClick();
    String getEventParams();
    long getStartTimestamp();
    long getEndTimestamp();
}
