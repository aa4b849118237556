/*
 * Contract for a page that can be asked whether it may be left.
 */
package ng.jiji.app.pages;

public interface ILeavePageHandler {

    boolean requestLeavePage();

}
