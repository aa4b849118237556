/*
 * Drives a screen that walks a tree of items level by level, loading nodes through the subclass's
 * ITreePickerView-independent itemProvider and pushing each level to the view. present builds the
 * initial levels, opening the path down to the preselected currentItem if one is set. Tapping a
 * node either opens its children as a new level or finishes with it as the pick. search replaces
 * the tree with one flat result level. Every provider failure is caught, shown as a 2000 ms
 * message, reported through onNonFatalException, and replaced by an empty result.
 */
package ng.jiji.app.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.mvp.view.ITreePickerView;
import ng.jiji.app.views.fields.checkablelist.multiselect.OnItemCheckedListener;
import ng.jiji.utils.interfaces.ITreeItemProvider;

public abstract class TreePickerPresenter<
		Item,
		View extends ITreePickerView<Item>
	>
	extends BasePresenter<View>
	implements OnItemCheckedListener<Item> {

	/**
	 * Preselected item whose ancestors are opened by presentItemTree, or null to start at the top
	 * level.
	 */
	protected Item currentItem;
	/**
	 * Path of ancestors last sent to view.showPath; it is reset to empty by search and by
	 * presentItemTree.
	 */
	private List<Item> currentPath;
	/**
	 * When true, getChildItems puts a selectable entry for the parent first in each non-empty
	 * child list.
	 */
	protected boolean canChooseParent;
	/**
	 * Trimmed query currently applied, or null when no search is active; it is passed to the view
	 * with every level shown.
	 */
	protected String search;

	public TreePickerPresenter(View view) {
		super(view);
	}

	@Override
	public void onViewActive(View view) {
		// Rebinds the view so the presenter works again after detachView cleared it.
		this.view = view;
		super.onViewActive(view);

	}

	public abstract void setInitialData(Intent intent, Bundle icicle);

	public void search(String txt) {
		// Blank or whitespace-only text ends searching and redraws the normal tree without forcing
		// a fresh first render.
		if (txt == null || txt.trim().isEmpty()) {
			search = null;
			presentItemTree(false);
			return;
		} else {
			search = txt.trim();
		}

		List<Item> items;
		try {
			// Searches with the trimmed text, so " phone " and "phone" give the same results.
			items = itemProvider().search(txt.trim());
		} catch (Exception e) {
			items = new ArrayList<>();
			view.showInstantMessage(2000, R.string.db_fatal_error);
			onNonFatalException(e);
		}
		// Suggestions are appended after the provider's own matches, so the list returned by
		// search must be modifiable.
		items.addAll(apiSuggestedItems(items));
		items = postProcessItems(items);
		// Results are shown as a single root level with an empty path, clearing both the cache and
		// child levels in the view.
		List<Item> currentPath = Collections.emptyList();
		this.currentPath = currentPath;
		view.showPath(currentItem, currentPath);
		setItemsAtPath(currentPath, items, true, true);
	}

	/**
	 * Hook for extra items to append to search results; the default adds none.
	 */
	protected List<Item> apiSuggestedItems(List<Item> items) {
		return new ArrayList<>();
	}

	/**
	 * Hook applied to every list before display; the default returns the same list unchanged.
	 */
	protected List<Item> postProcessItems(List<Item> items) {
		return items;
	}

	abstract protected ITreeItemProvider<Item> itemProvider();
	abstract protected Item getSelectableParentItem(Item item);

	protected void setItemsAtPath(List<Item> path, List<Item> items, boolean ignoreCache, boolean isFinal) {
		// The two flags are passed in order as the view's clearCache and clearChildren arguments.
		view.showItems(path, items, search, ignoreCache, isFinal);
	}

	protected List<Item> getTopLevelItems() {
		// A null parent asks the provider for the root level.
		return getChildItems(null);
	}

	protected List<Item> getChildItems(Item parent) {
		List<Item> elements;
		try {
			// A null result from the provider is returned as is; only a thrown exception is turned
			// into an empty list.
			elements = itemProvider().getChildItems(parent);
		} catch (Exception e) {
			elements = new ArrayList<>();
			view.showInstantMessage(2000, R.string.db_fatal_error);
			onNonFatalException(e);
		}

		// The parent entry goes at index 0 so it is listed first; for the root level
		// getSelectableParentItem receives null.
		if (elements != null && shouldAddSelectableParent(parent, elements)) {
			elements.add(0, getSelectableParentItem(parent));
		}

		return elements;
	}

	protected boolean shouldAddSelectableParent(Item parent, List<Item> elements) {
		// can choose parent && has children
		return canChooseParent && !elements.isEmpty();
	}

	protected List<Item> getItems(int[] ids) {
		List<Item> elements;

		try {
			// On failure returns an empty list, so callers cannot tell a lookup error from ids
			// that matched nothing.
			elements = itemProvider().getItems(ids);
		} catch (Exception e) {
			elements = new ArrayList<>();
			view.showInstantMessage(2000, R.string.db_fatal_error);
			onNonFatalException(e);
		}

		return elements;
	}

	protected abstract void onNonFatalException(Exception e);

	protected Item getCurrentItem() {
		return currentItem;
	}

	protected List<Item> getCurrentPath() {
		return currentPath;
	}

	protected List<Item> getItemPath(Item item) {
		List<Item> itemPath;
		try {
			// Ancestors of the item, ordered from the root down, as consumed by presentItemTree.
			itemPath = itemProvider().getItemPath(item);
		} catch (Exception e) {
			itemPath = new ArrayList<>();
			view.showInstantMessage(2000, R.string.db_fatal_error);
			onNonFatalException(e);
		}

		return itemPath;
	}

	protected void presentItemTree(boolean isFirst) {
		if (currentItem != null) {
			/* 1. obtain top-level children and item path */
			List<Item> topLevelItems = postProcessItems(getTopLevelItems());
			// presentItemTree removes entries from this list, so the provider's path list must be
			// modifiable.
			List<Item> itemPath = getItemPath(currentItem);

			/* 2. scroll down, obtaining children until fixed-point is hit */
			while (topLevelItems.isEmpty() && !itemPath.isEmpty()) {
				// If the root level is empty, the tree is entered at the first ancestor instead,
				// and that ancestor leaves the path. For example, an empty root with path [A, B]
				// shows A's children as the first level and keeps [B] as the path.
				Item parentItem = itemPath.remove(0); // take the first item from the path
				topLevelItems = postProcessItems(getChildItems(parentItem));
			}

			/* 3. set current (next) path based on the results of steps 1. and 2. */
			if (topLevelItems.isEmpty()) {
				// if both top level and parent path are empty, we treat selected item as top level
				topLevelItems = Collections.singletonList(currentItem);
				// Falling back to the item alone leaves no ancestors to expand and no scrolling to
				// do.
				itemPath = new ArrayList<Item>();
			}

			List<Item> currentPath = itemPath;
			this.currentPath = currentPath;
			view.showPath(currentItem, currentPath);

			// show top-level items
			setItemsAtPath(Collections.emptyList(), topLevelItems, isFirst, true);
			if (!currentPath.isEmpty()) {
				List<Item> groupPath = new ArrayList<Item>();
				// Opens one level per ancestor. For path [A, B] with current item C, it shows A's
				// children at [A], then B's children at [A, B]. An ancestor with no children is
				// skipped and not added to groupPath.
				for (int i = 0; i < currentPath.size(); ++i) {
					Item element = currentPath.get(i);
					List<Item> children = postProcessItems(getChildItems(element));
					if (!children.isEmpty()) {
						groupPath.add(element);
						setItemsAtPath(
								new ArrayList<Item>(groupPath),
								children,
								isFirst,
								true
						);
					}
				}
			}

			if (!currentPath.isEmpty() && currentItem != null) {
				// The list given to the view holds the ancestors then the selected item, [A, B, C]
				// in the example above, so each level can scroll to its entry.
				List<Item> scrollToList = new ArrayList<>(currentPath);
				scrollToList.add(currentItem);
				view.scrollToEachItemOnEachLevel(scrollToList);
			}
		} else {
			// With no preselected item only the root level is shown, with an empty path.
			List<Item> topLevelItems = postProcessItems(getTopLevelItems());
			List<Item> currentPath = Collections.emptyList();
			this.currentPath = currentPath;
			view.showPath(currentItem, currentPath);
			setItemsAtPath(
					currentPath,
					topLevelItems,
					isFirst,
					true
			);
		}
	}

	/**
	 * Returns null if the lookup throws, after showing the error message.
	 */
	public Item getItem(int itemId) {
		try {
			return itemProvider().getItem(itemId);
		} catch (Exception e) {
			view.showInstantMessage(2000, R.string.db_fatal_error);
			onNonFatalException(e);
		}
		return null;
	}

	/**
	 * Returns null if the lookup throws, after showing the error message.
	 */
	public Item getParentItem(int itemId) {
		try {
			return itemProvider().getParentItem(itemId);
		} catch (Exception e) {
			view.showInstantMessage(2000, R.string.db_fatal_error);
			onNonFatalException(e);
		}
		return null;
	}

	public abstract CharSequence getCurrentTitleForDepth(int depth);

	public void present() {
		// Initial rendering, which asks the view to clear its cache.
		presentItemTree(true);
	}

	protected void setCurrentItem(Item currentItem) {
		this.currentItem = currentItem;
	}

	protected void setCanChooseParent(boolean canChooseParent) {
		this.canChooseParent = canChooseParent;
	}

	protected void finishWithItem(Item item) {
		// Hands the chosen leaf to the view, which both picks it and finishes.
		view.pickItemAndFinish(item);
	}

	private List<Item> getAbsoluteItemPath(Item item) {
		// Copied so the provider's list is not changed when the item itself is appended as the
		// deepest element.
		List<Item> path = new ArrayList<>(getItemPath(item));
		path.add(item);
		return path;
	}

	@Override
	public void onCheckedChanged(Item item, boolean checked) {
		List<Item> items = getChildItems(item);
		if (items != null && !items.isEmpty()) {
			final List<Item> newPath = getAbsoluteItemPath(item);
			currentPath = newPath;
			view.showPath(currentItem, newPath);
			// Shown without clearing deeper levels in the view, while ignoring its cache.
			setItemsAtPath(newPath, postProcessItems(items), true, false);
		} else {
			finishWithItem(item);
		}
	}

}
