/*
 * Holds one page of parsed opinion entries together with paging state: the next-page URL and
 * whether more pages exist. It is filled through setters, for example by
 * OpinionListConverter.parse.
 */
package ng.jiji.bl_entities.opinion;

import java.util.List;

public class OpinionsListResponse {
    private boolean hasMore;
    private String nextUrl;
    /**
     * Stays null until setOpinionsList is called.
     */
    private List<OpinionItem> opinionsList;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setOpinionsList(List<OpinionItem> opinionsList) {
        this.opinionsList = opinionsList;
    }

    public List<OpinionItem> getOpinionsList() {
        return opinionsList;
    }
}
