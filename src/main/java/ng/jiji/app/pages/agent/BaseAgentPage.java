/*
 * Base for agent pages, reporting the page name "Agent" unless a subclass overrides it.
 */
package ng.jiji.app.pages.agent;

import ng.jiji.app.common.page.base.view.BasePage;

public abstract class BaseAgentPage extends BasePage {

    @Override
    public String getPageName() {
        return "Agent";
    }

}
