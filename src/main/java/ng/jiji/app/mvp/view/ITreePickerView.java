/*
 * View side of the tree picker, driven by TreePickerPresenter: it shows the current path and one
 * list of items per level, scrolls to a selection, shows a loading state, and returns the picked
 * item.
 */
package ng.jiji.app.mvp.view;

import java.util.List;

public interface ITreePickerView<Item> extends IBaseView {
	void scrollToEachItemOnEachLevel(List<Item> itemPathAndSelectedItem);

	void showPath(Item currentItem, List<Item> path);

	/**
	 * clearCache and clearChildren receive the presenter's ignoreCache and isFinal flags, in that
	 * order.
	 */
	void showItems(List<Item> path, List<Item> items, String search, boolean clearCache, boolean clearChildren);

	void pickItemAndFinish(Item item);

	void showLoadingState(boolean loading);
}
