/*
 * Drives a region picker: it reads optional JSON settings, preloads the region tree for a
 * category, and publishes the list for the current level plus its breadcrumb path through uiState
 * and one-off events. onCreateViewModel must run before onShow, whose preload callback resolves
 * the starting region and builds the tree through presentItemTree. Taps go through
 * onRegionSelected, which either drills into children or emits RegionSelected, and search swaps
 * the tree for flat results. Every list passes through postProcessItems, which applies limitedIds
 * and counts, and is then stored in items and currentPath for showItems to render. A pseudo "my
 * location" entry is driven by setLocationAccess and onLocationFound.
 */
package ng.jiji.app.ui.region

import dagger.hilt.android.lifecycle.HiltViewModel
import android.location.Location
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import ng.jiji.app.JijiApp
import ng.jiji.app.api.JijiApi
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.regions.entities.Region
import timber.log.Timber

@HiltViewModel
class RegionViewModel @Inject constructor(
	val converter: AdvertsConverter,
	regionsProvider: RegionsProvider,
	private val api: JijiApi,
	private val configProvider: ConfigProvider,
	private val gson: GsonProvider,

) : BaseViewModel() {

	companion object {
		const val INPUT_DATA = "INPUT_DATA"
	}

	/**
	 * Passed to preloadRegionsForCategory. It stays 0 when no input was given.
	 */
	private var categoryId = 0

	/**
	 * A single leaf that is reused in every location-state event and shown as the first row at the
	 * top level.
	 */
	private val myLocation: RegionLeaf = RegionLeaf(MyLocation.MY_LOCATION)

	private val regionLeafProvider = RegionLeafProvider(regionsProvider)

	/**
	 * The region to highlight. onShow and the non-silent location lookup set it; presentItemTree
	 * expands the tree down to it.
	 */
	private var currentItem: RegionLeaf? = null
	private var currentPath: List<RegionLeaf>? = null
	private var items: List<RegionLeaf>? = null

	private var parentAllowed = false

	/**
	 * A null value means there is no restriction. An empty set also disables filtering in
	 * postProcessItems.
	 */
	private var limitedIds: Set<Int>? = null
	/**
	 * When true, only the listed ids pass isAllowed. When false, direct children of listed ids
	 * pass too.
	 */
	private var limitChildrenByIds = false

	/**
	 * Ad counts keyed by region id. When null or empty, addCounts marks every region with -1.
	 */
	private var counts: Map<Int, Int>? = null

	private var initialRegionId = 0

	/**
	 * Cached on first use by getTopLevelItems and never cleared.
	 */
	private var topLevelItems: List<RegionLeaf>? = null

	/**
	 * Stays true when no INPUT_DATA argument is given, but becomes false when input is present and
	 * omits it or fails to parse.
	 */
	private var showMyLocation: Boolean = true

	/**
	 * Holds the trimmed query, or null when no search is active. showItems uses it to skip the
	 * location row and the popular grouping.
	 */
	private var search: String? = null

	private var hasLocationPermission: Boolean = false
	private var locationServiceEnabled: Boolean = false

	data class UiState(
		val items: List<RegionLeaf> = emptyList(),
		val path: List<RegionLeaf> = emptyList(),
		val search: String? = null,
		val scrollTo: Boolean = false,
		val animateListChanges: Boolean = false,
	)

	private val _uiState = MutableStateFlow(UiState())
	val uiState: LiveData<UiState> = _uiState.asLiveData()

	/**
	 * Without an INPUT_DATA argument this returns early and keeps all defaults. If the JSON fails
	 * to parse, input is null and every setting falls back to 0, false or null.
	 */
	override fun onCreateViewModel(arguments: HashMap<String, String>?) {
		super.onCreateViewModel(arguments)
		// settings are only applied when input data was passed
		val input = (arguments?.get(INPUT_DATA) ?: return)
			.let {
				try {
					gson.gson.fromJson(it, Input::class.java)
				} catch (e: JsonParseException) {
					Timber.e(e)
					null
				}
			}
		initialRegionId = input?.regionId ?: 0
		categoryId = input?.categoryId ?: 0
		showMyLocation = input?.showMyLocation ?: false
		parentAllowed = input?.parentAllowed ?: false
		limitedIds = input?.regionIds?.toSet()
		/**
		 * The limit-children flag is only taken from input when an id list exists.
		 */
		if (limitedIds != null) {
			limitChildrenByIds = input?.regionIdsLimitChildren ?: false
		}
		counts = input?.adsCounts
	}

	/**
	 * The loading state blocks showItems until the preload callback sets it back to NONE, so the
	 * tree is only drawn once regions are available.
	 */
	override fun onShow() {
		this.showLoading(Loading.NON_BLOCKING)
		regionLeafProvider.preloadRegionsForCategory(categoryId) {
			if (initialRegionId > 0) {
				// Falls back to the parent item when the id is not found directly.
				val region = regionLeafProvider.getItem(initialRegionId)
					?: regionLeafProvider.getParentItem(initialRegionId)
				if (region != null) currentItem = region
			}
			val leaf = currentItem
			if (leaf != null && limitedIds != null) {
				if (!isAllowed(leaf.region)) {
					// If the start region is excluded by the limit, this picks the last allowed
					// entry on its path. When none is allowed, currentItem becomes null and the
					// top level is shown.
					val path = regionLeafProvider.getItemPath(leaf)
					currentItem = path.lastOrNull { isAllowed(it.region) }
				}
			}
			this.showLoading(Loading.NONE)
			presentItemTree(true)
			initMyLocation()
		}
	}

	/**
	 * Example: with limitedIds {5}, a region with id 12 and parentId 5 passes only while
	 * limitChildrenByIds is false. A null region never passes.
	 */
	private fun isAllowed(region: Region?): Boolean {
		val ids = limitedIds
		if (ids != null && region != null && ids.contains(region.id)) return true
		if (!limitChildrenByIds) {
			val ids = limitedIds
			if (ids != null && region != null && ids.contains(region.parentId)) return true
		}
		return false
	}

	fun showItems(scrollToChild: Boolean) {
		// Ignored while loading, for example before the onShow preload finishes.
		if (loading != Loading.NONE) return

		launch {
			val items = arrayListOf<RegionLeaf>()

			if (showMyLocation) {
				val p = currentPath
				// The location row appears only at the top level (an empty, non-null path) and
				// when there is no search.
				if (p != null && p.isEmpty() && search == null) {
					items.add(myLocation)
				}
			}
			this@RegionViewModel.items?.let {
				val list: List<RegionLeaf?> = postProcessItems(it)
				if (search == null) {
					val popular = list.filter { it?.region?.isPopular() ?: false }
						?.filter { !(it?.region?.isSelectableParent() ?: false) }
						?.toMutableList()

					// Grouping happens only when some, but not all, items are popular. Example:
					// [All X, A (popular), B, C] becomes [All X, POPULAR, A, OTHER, B, C], with
					// selectable-parent rows first, then popular rows, then the rest.
					if (popular?.isNotEmpty() == true && popular.size < list.size) {
						popular.add(
							0,
							RegionLeaf(HeaderRegion.POPULAR)
						)
						list.filter { it?.region?.isSelectableParent() ?: false }
							?.let { popular.addAll(0, it) }

						popular.add(RegionLeaf(HeaderRegion.OTHER))
						list.filter { it?.region?.isPopular() == false }
							?.filter { !(it?.region?.isSelectableParent() ?: false) }
							?.let { popular.addAll(it) }

						items.addAll(popular.filterNotNull())
					} else {
						items.addAll(list.filterNotNull())
					}
				} else {
					items.addAll(list.filterNotNull())
				}
			}

			// Search is reset to null in the state, and the previous animation flag is kept.
			_uiState.update {
				it.copy(
					items = items,
					path = currentPath ?: emptyList(),
					search = null,
					animateListChanges = it.animateListChanges,
					scrollTo = scrollToChild
				)
			}

		}
	}


	/**
	 * If a location was found earlier with a positive id, this shows it as found. Otherwise it
	 * asks the view for a silent lookup when access is granted, or shows the tap-to-find prompt.
	 */
	private fun initMyLocation() {
		if (!showMyLocation) return
		if (MyLocation.MY_LOCATION.isFound() && myLocation.region.id > 0) {
			val location = regionLeafProvider.getItem(myLocation.region.id)
				?: regionLeafProvider.getParentItem(myLocation.region.id)
			event(ShowLocationState(getLocationText(MyLocation.State.FOUND), location!!))
		} else if (hasLocationPermission && locationServiceEnabled) {
			event(FinMyLocation(silent = true))
		} else {
			event(ShowLocationState(getLocationText(MyLocation.State.PENDING_PERMISSIONS), myLocation))
		}
	}

	data class FinMyLocation(val silent: Boolean) : Event

	/**
	 * FOUND and any other unlisted state yield no text.
	 */
	private fun getLocationText(state: MyLocation.State): Text? =
		when (state) {
			MyLocation.State.LOADING ->
				Text(ng.jiji.app.R.string.loading)
			MyLocation.State.PENDING_PERMISSIONS ->
				Text(ng.jiji.app.R.string.my_location_tap_to_find)
			MyLocation.State.NOT_FOUND ->
				Text(ng.jiji.app.R.string.not_found)
			else -> null
		}

	data class ShowLocationState(
		val text: Text?,
		val location: RegionLeaf
	) : Event

	/**
	 * Silent, so a found region only updates MyLocation and the location row and does not change
	 * the selection.
	 */
	fun onLocationFound(location: Location) {
		findLocationRegionId(location.latitude, location.longitude, true)
	}

	/**
	 * A failed call or a negative id counts as not found. If the id matches neither an item nor a
	 * parent item, nothing is emitted.
	 */
	private fun findLocationRegionId(latitude: Double, longitude: Double, silent: Boolean) {
		launch {
			api.findRegion(latitude, longitude)
				.getOrNull()
				?.regionId
				?.takeIf { it >= 0 }
				.let { regionId ->
					if (regionId == null) {
						event(ShowLocationState(getLocationText(MyLocation.State.NOT_FOUND), myLocation))
					} else {
						val region = regionLeafProvider.getItem(regionId)
                            ?: regionLeafProvider.getParentItem(regionId)
						if (region != null) {
							MyLocation.setMyLocation(region.region)
							if (!silent) {
								currentItem = region
								presentItemTree(true)
							} else {
								event(ShowLocationState(getLocationText(
										MyLocation.State.FOUND), myLocation
									)
								)
							}
						}
					}
				}
		}
	}

	/**
	 * Starts at the top level. If filtering empties it, levels are taken from the front of the
	 * path until one has items. If none has items, only the current item is shown and the path is
	 * cleared.
	 */
	private fun presentItemTree(scrollToChild: Boolean) {
		val current = currentItem
		if (current != null) {
			var items = postProcessItems(getTopLevelItems())

			val path = regionLeafProvider.getItemPath(current)

			while (items.isEmpty() && path.isNotEmpty()) {
				items = postProcessItems(getChildItems(path.removeAt(0)))
			}

			if (items.isEmpty()) {
				items = mutableListOf(current)
				path.clear()
			}
			currentPath = path
			event(ShowPath(current, path))
			// Resets currentPath to the empty path. Each later path level with visible children
			// then replaces items, so items and currentPath end at the deepest non-empty level.
			setItemsAtPath(emptyList(), items, scrollToChild)
			if (path.isNotEmpty()) {
				val intermediatePath = arrayListOf<RegionLeaf>()
				for (item in path) {
					val children = postProcessItems(getChildItems(item))
					if (children.isNotEmpty()) {
						intermediatePath.add(item)
						setItemsAtPath(intermediatePath, children, scrollToChild)
					}
				}
			}
			// Sends the path with the current item appended, so the view can scroll each level to
			// its entry.
			if (path.isNotEmpty() && current != null) {
				path.toMutableList()
					.also { it.add(current) }
					.let { event(ScrollToEachItemOnEachLevel(it)) }
			}
		} else {
			val items = postProcessItems(getTopLevelItems())
			val path = emptyList<RegionLeaf>()
			currentPath = path
			event(ShowPath(current, path))
			setItemsAtPath(path, items, scrollToChild)
		}
	}

	class ShowPath(val checkedItem: RegionLeaf?, val path: List<RegionLeaf>) : Event

	class ScrollToEachItemOnEachLevel(val path: List<RegionLeaf>) : Event

	private fun setItemsAtPath(path: List<RegionLeaf>, items: List<RegionLeaf>, scrollToChild: Boolean) {
		this.items = items
		currentPath = path
		showItems(scrollToChild)
	}

	/**
	 * Also writes foundAds into the leaves' regions in place through addCounts.
	 */
	private fun postProcessItems(all: List<RegionLeaf>): List<RegionLeaf> {
		var list: List<RegionLeaf?> = all
		limitedIds?.let {
			if (it.isNotEmpty()) {
				list = list.filter { r -> isAllowed(r?.region) }
			}
		}
		return addCounts(list.filterNotNull())
	}

	private fun getTopLevelItems(): List<RegionLeaf> = topLevelItems ?: run {
		topLevelItems = getChildItems(null).filterNotNull()
		topLevelItems!!
	}

	private fun getChildItems(parent: RegionLeaf?): List<RegionLeaf> {
		// A selectable-parent placeholder has no children, so tapping it selects the region
		// instead of drilling in.
		if (parent?.region?.isSelectableParent() == true) return arrayListOf()
		val children: MutableList<RegionLeaf>? = regionLeafProvider.getChildItems(parent)
		// Inserts the "All …" placeholder at index 0 when shouldAddSelectableParent agrees. A null
		// provider result becomes an empty list.
		if (shouldAddSelectableParent(parent, children) && children != null) {
			children.add(
				0,
				getSelectableParentItem(parent)
			)
		}
		return children ?: arrayListOf()
	}

	/**
	 * The top-level placeholder is region 0, named "All" plus the country name. Any other
	 * placeholder copies its parent's id, parentId and slug, so selecting it selects the parent.
	 */
	private fun getSelectableParentItem(ofItem: RegionLeaf?): RegionLeaf {
		val placeholder: RegionLeaf = if (ofItem == null) {
			val name = String.format(
				"%s %s",
				JijiApp.app().getString(ng.jiji.app.R.string.all),
				configProvider.prefs.countryName
			)
			RegionLeaf(Region(0, 0, name, ""))
		} else {
			val name = String.format(
				"%s %s",
				JijiApp.app().getString(ng.jiji.app.R.string.all),
				ofItem.region.name
			)
			RegionLeaf(
				Region(
					ofItem.region.id,
					ofItem.region.parentId,
					name,
					ofItem.region.slug
				)
			)
		}
		placeholder.region.setIsSelectableParent(true)
		return placeholder
	}

	private fun shouldAddSelectableParent(parent: RegionLeaf?, childItems: List<RegionLeaf>?): Boolean {
		// With no parent, or no children, only parentAllowed decides.
		if (childItems == null || childItems.isEmpty() || parent == null) return parentAllowed
		// Avoids adding a second placeholder.
		if (childItems[0]?.region?.isSelectableParent() == true) return false
		return parentAllowed || parent.parent != null
	}

	/**
	 * -1 marks that no counts were supplied. Regions missing from a non-empty map get 0.
	 */
	private fun addCounts(all: List<RegionLeaf>): List<RegionLeaf> {
		if (counts == null || counts!!.isEmpty()) {
			all.forEach { it.region.foundAds = -1 }
			return all
		}
		all.forEach { it.region.foundAds = counts?.get(it.region.id) ?: 0 }
		return all
	}

	fun onRegionSelected(leaf: RegionLeaf?, checked: Boolean) {
		// Header rows are not selectable.
		if ((leaf?.region) is HeaderRegion) return
		if ((leaf?.region) is MyLocation) {
			// The location row first requests permission, then location services, and only then
			// selects the found region or starts detection while showing the loading state.
			if (!hasLocationPermission) {
				event(RequestLocationPermission)
			} else if (!locationServiceEnabled) {
				event(RequestLocationServices)
			} else {
				if ((leaf?.region as MyLocation).isFound()) {
					regionSelected(leaf)
				} else {
					event(DetectMyLocation)
					event(ShowLocationState(getLocationText(MyLocation.State.LOADING), myLocation))
				}
			}
		} else {
			val children = getChildItems(leaf)
			if (children.isEmpty()) {
				regionSelected(leaf)
			} else {
				// The drill-down path is the leaf's item path with the leaf itself appended.
				val path = regionLeafProvider.getItemPath(leaf)
				leaf?.let { path.add(it) }
				currentPath = path
				event(ShowPath(currentItem, path))
				setItemsAtPath(path, postProcessItems(children), true)
			}
		}
	}

	private fun regionSelected(leaf: RegionLeaf?) {
		if (leaf == null) return
		val rawRegion = leaf.region
		// Any id of 0 or below, such as the top-level placeholder, becomes a country-wide region
		// with id 0.
		val region: Region = if (leaf.region.id > 0) rawRegion else Region(
			0, 0,
			JijiApp.app().configProvider.country, null
		)
		// The region id is stored in the profile and the method is recorded as manual before the
		// selection event is emitted.
		ProfileManager.getInstance().regionId = region.id
		UserPreferences.instance
			.storeString("user_region_definition_method",
				"manual"
			)
		event(RegionSelected(region))
	}

	data class RegionSelected(val selectedRegion: Region): Event

	fun search(searchStr: String) {
		// Input made only of characters up to and including space clears the search and redraws
		// the tree without scrolling.
		if (searchStr.trim { it <= ' ' }.isEmpty()) {
			search = null
			presentItemTree(false)
		} else {
			search = searchStr.trim { it <= ' ' }
			var list: List<RegionLeaf> = arrayListOf()
			// A failing provider search leaves an empty result list.
			try {
				list = regionLeafProvider.search(searchStr.trim { it <= ' ' })
			} catch (e: Exception) {
				e.printStackTrace()
			}
			list = postProcessItems(list)
			val path = emptyList<RegionLeaf>()
			currentPath = path
			event(ShowPath(currentItem, path))
			setItemsAtPath(path, list, true)
		}
	}

	/**
	 * Always shows the location row as loading when both permission and services are granted, and
	 * also asks for detection. Otherwise it shows the tap-to-find prompt.
	 */
	fun setLocationAccess(hasLocationPermission: Boolean, locationServiceEnabled: Boolean) {
		var reloadLocation = this.hasLocationPermission != hasLocationPermission
			|| this.locationServiceEnabled != locationServiceEnabled
		this.hasLocationPermission = hasLocationPermission
		this.locationServiceEnabled = locationServiceEnabled
		event(
			ShowLocationState(
				if (hasLocationPermission && locationServiceEnabled)
					getLocationText(MyLocation.State.LOADING)
				else
					getLocationText(MyLocation.State.PENDING_PERMISSIONS),
				myLocation
			)
		)
		if (hasLocationPermission && locationServiceEnabled) {
			event(DetectMyLocation)
		}
	}

	/**
	 * This is the JSON shape read from the INPUT_DATA argument in onCreateViewModel.
	 */
	@Parcelize
	data class Input(
		val regionId: Int? = null,
		val categoryId: Int? = null,
		val parentAllowed: Boolean = false,
		val regionIds: List<Int>? = null,
		val regionIdsLimitChildren: Boolean = false,
		val adsCounts: Map<Int, Int>? = null,
		val showMyLocation: Boolean = false
	): Parcelable

	data object RequestLocationPermission : Event
	data object RequestLocationServices : Event
	data object DetectMyLocation : Event

}
