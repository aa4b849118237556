/*
 * Carries the state of one page load: status, page number and whether more pages follow. The page
 * is fixed at construction, while status and the more-pages flag can be changed, so one instance
 * can follow a load from loading to its result.
 */
package ng.jiji.app.storage.repository.base;

/**
 * State of a paged load handed to the provider's callback: what happened, the page it was for and
 * whether more pages follow.
 */
public class ProviderResponse {

    public enum Status {
        LOADING_DATA,
        SUCCESS,
        ERROR,
        CANCELED_ALREADY_LOADING
    }

    private Status status;
    private final int page;
    private boolean hasMore;

    public ProviderResponse(Status status, int page, boolean hasMore) {
        this.status = status;
        this.page = page;
        this.hasMore = hasMore;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
