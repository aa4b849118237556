/*
 * Receives submitted search text. The value is null when the field has no text.
 */
package ng.jiji.app.pages.agent.companies.view;

public interface ISearchTextListener {
    void search(String value);
}
