package ng.jiji.app.mvp.presenter;

/**
 * Lifecycle hooks a presenter receives when its view becomes active, with that view, or goes
 * inactive.
 */
public interface IBasePresenter<ViewT> {
	void onViewActive(ViewT view);
	void onViewInactive();
}
