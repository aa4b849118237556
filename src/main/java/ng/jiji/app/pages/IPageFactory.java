package ng.jiji.app.pages;

import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.base.view.BasePage;

/**
 * Maps a page request to the page that shows it.
 */
public interface IPageFactory {

    /** @return a page for the request */
    BasePage createPageForRequest(PageRequest request);

}
