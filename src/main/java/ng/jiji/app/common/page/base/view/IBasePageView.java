/*
 * Page view that opens a page for a request and exposes its navigation callbacks.
 */
package ng.jiji.app.common.page.base.view;

import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.mvp.view.IBaseView;

public interface IBasePageView extends IBaseView {
	
	void open(PageRequest request);
	NavigateCallbacks callbacks();

}
