/*
 * Shows a region tree as a pager of lists, one page per level, and returns the chosen region to
 * the caller as a fragment result. RegionViewModel drives it: the uiState observer adds or trims
 * pages so there is one page per element of the selected path plus a last page of current items.
 * One-off events highlight the path, scroll each level, ask for location permission or settings,
 * start a one-shot location fix, or deliver the result. Every page shares one RegionViewFactory,
 * and row taps reach the view model through onCheckedChanged. Back steps up one level until a
 * region is picked or the first level is shown.
 */
package ng.jiji.app.ui.region

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.nlopez.smartlocation.SmartLocation
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentRegionBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.region.RegionViewModel.DetectMyLocation
import ng.jiji.app.ui.region.RegionViewModel.RegionSelected
import ng.jiji.app.ui.region.RegionViewModel.RequestLocationPermission
import ng.jiji.app.ui.region.RegionViewModel.RequestLocationServices
import ng.jiji.app.ui.region.RegionViewModel.ScrollToEachItemOnEachLevel
import ng.jiji.app.ui.region.RegionViewModel.ShowLocationState
import ng.jiji.app.ui.region.RegionViewModel.ShowPath
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.views.fields.checkablelist.multiselect.OnItemCheckedListener
import ng.jiji.app.views.recyclerview.CheckableTextViewHolder
import ng.jiji.app.views.recyclerview.RecyclerViewPagerPage

@AndroidEntryPoint(BaseViewModelFragment::class)
class RegionFragment : Hilt_RegionFragment<RegionViewModel>(R.layout.fragment_region),
    OnItemCheckedListener<RegionLeaf?>,
    ILeavePageHandler {

    /**
     * Backing store for viewModel; it is read only through that getter, which fills it on first
     * use.
     */
    private lateinit var viewModelInstance: RegionViewModel
    val binding by FragmentViewBindingProperty(FragmentRegionBinding::bind)

    private var itemViewFactory: RegionViewFactory? = null
    /**
     * The pending one-shot fix, kept so a new request or view teardown can stop it.
     */
    private var lastLocationRequest: SmartLocation.LocationControl? = null
    /**
     * Registered as a field because activity-result launchers must be registered before the
     * fragment starts. A denial changes nothing; a grant re-reports permission and location state.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            viewModel.setLocationAccess(
                hasLocationPermission(requireContext()),
                isGpsAvailable(requireContext())
            )
        }
    }
    /**
     * Set only by a RegionSelected event and never reset in this class.
     */
    private var regionJustSelected = false

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, or the class name when there
     * is none, so fragments with the same key share one instance and its state.
     */
    override val viewModel: RegionViewModel get() {
        if (!this::viewModelInstance.isInitialized) {
            val defaultLocationTracker = ViewModelProvider(
                requireActivity(),
                defaultViewModelProviderFactory
            )[request?.viewModelTag ?: RegionViewModel::class.java.canonicalName!!, RegionViewModel::class.java]
            viewModelInstance = defaultLocationTracker
        }
        return viewModelInstance
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.toolbar_primary
    }

    override fun isStatusBarLightTheme(): Boolean {
        return false
    }

    /**
     * Refreshes permission and location-enabled state on every resume, which picks up changes made
     * in system settings while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setLocationAccess(
            hasLocationPermission(requireContext()),
            isGpsAvailable(requireContext())
        )
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        binding.pager.setup(getContext(), true)
        // Only search and done actions are consumed; any other action returns false so the
        // editor's default handling runs.
        binding.etSearch.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH &&
                actionId != EditorInfo.IME_ACTION_DONE
            ) {
                return@setOnEditorActionListener false
            }
            v.clearFocus()
            try {
                val search = if (v.text != null) v.text.toString() else ""
                viewModel.search(search)
                v.hideKeyboard()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@setOnEditorActionListener true
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs on every edit, so the view model searches per keystroke as well as on the IME
            // action. When the text drops to one character or none, the first page is scrolled to
            // the top; a failure there is only logged.
            override fun afterTextChanged(s: Editable) {
                if (s.length <= 1) {
                    try {
                        val page = getPage(0) as RecyclerViewPagerPage<*, *>
                        page.scrollToTop()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                viewModel.search(s.toString())
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            itemViewFactory().setSearchedText(uiState.search)

            // Page i below path.size holds only path[i]; page path.size holds the current items.
            // Trimming to path.size + 1 drops levels deeper than the new path.
            val pagesCount = uiState.path.size
            binding.pager.truncatePagesTo(pagesCount + 1)

            // Adds only missing pages. Example: a path of 2 with one page shown adds a page for
            // path[1], then the items page at index 2, and returns. With three pages already
            // present the loop is empty, so the existing last page gets the items and becomes
            // current.
            for (i in binding.pager.pageCount..pagesCount) {
                val items: List<RegionLeaf?>
                if (i < uiState.path.size) {
                    items = listOf(uiState.path[i])
                } else if (i == pagesCount) {
                    binding.pager.addView(
                        createPageWithItems(uiState.items),
                        uiState.scrollTo
                    )
                    return@observe
                } else {
                    items = emptyList<RegionLeaf>()
                }
                binding.pager.addView(createPageWithItems(items), false)
            }

            val page: RecyclerViewPagerPage<RegionLeaf?, CheckableTextViewHolder> =
                getPage(pagesCount) as RecyclerViewPagerPage<RegionLeaf?, CheckableTextViewHolder>
            page.setItems(uiState.items, uiState.animateListChanges)

            binding.pager.setCurrentItem(pagesCount, uiState.scrollTo)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        if (event is ShowPath) {
            showPath(event.checkedItem, event.path)
        } else if (event is ScrollToEachItemOnEachLevel) {
            scrollToEachItemOnEachLevel(event.path)
        } else if (event is RequestLocationPermission) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        } else if (event is RequestLocationServices) {
            makeEnableLocationRequest()
        } else if (event is DetectMyLocation) {
            findMyLocation()
        } else if (event is ShowLocationState) {
            val text = event.text
            if (text != null) {
                // Renames the shared my-location row before page 0 rebinds it; a null lookup
                // leaves an empty name.
                MyLocation.MY_LOCATION.name = getString(text) ?: ""
            }
            // Only the event's location row on page 0 is rebound, and only if the pager has any
            // page.
            val page: View? = getPage(0)
            if (page != null) {
                (page as RecyclerViewPagerPage<RegionLeaf?, *>?)!!.updateItems(mutableSetOf(event.location))
            }
        } else if (event is RegionSelected) {
            // Once a region is picked, requestLeavePage lets the page close at once instead of
            // stepping back a level; a tap that only opens a sub-level leaves the flag unset.
            regionJustSelected = true
            // The region travels under FIELD_REGION; onBackClick without a router posts the same
            // key with an empty bundle.
            val result = bundleOf()
            result.putParcelable(FIELD_REGION, event.selectedRegion)
            setFragmentResult(RESULT_KEY, result)
            back()
        }
    }

    private fun findMyLocation() {
        // Stops any earlier request so at most one fix from this fragment is pending.
        if (lastLocationRequest != null) {
            lastLocationRequest!!.stop()
        }

        lastLocationRequest = SmartLocation.with(context)
            .location()
            .oneFix()
        lastLocationRequest?.start { location: Location? -> viewModel.onLocationFound(location!!) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends a fix still pending when the view is torn down, since its callback calls the view
        // model.
        if (lastLocationRequest != null) {
            lastLocationRequest!!.stop()
        }
    }

    private fun showPath(checkedItem: RegionLeaf?, path: List<RegionLeaf>?) {
        // Rows of the previous path are collected before the factory switches paths, so every page
        // rebinds them and drops their old highlighting; the set removes duplicates.
        val changedItems: MutableSet<RegionLeaf?> =
            LinkedHashSet<RegionLeaf?>()
        if (itemViewFactory().getCurrentPath() != null) {
            changedItems.addAll(itemViewFactory().getCurrentPath()!!)
        }
        itemViewFactory().setCurrentPath(path)
        itemViewFactory().setChosenItem(checkedItem)
        // With a null or empty path the factory is updated but no page is rebound.
        if (path == null || path.isEmpty()) {
            return
        }
        for (level in 0..<binding.pager.pageCount) {
            val page: RecyclerViewPagerPage<RegionLeaf?, *> =
                getPage(level) as RecyclerViewPagerPage<RegionLeaf?, *>
            page.updateItems(changedItems)
        }
    }

    private fun scrollToEachItemOnEachLevel(path: List<RegionLeaf>?) {
        // Scrolls level i to path[i], stopping at the first level with no page; a failure on one
        // level is logged and the next level still runs.
        if (path == null) return
        for (level in path.indices) {
            try {
                if (level >= binding.pager.pageCount) break
                val page: RecyclerViewPagerPage<RegionLeaf?, CheckableTextViewHolder> =
                    getPage(level) as RecyclerViewPagerPage<RegionLeaf?, CheckableTextViewHolder>
                page.scrollTo(path[level])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getPage(i: Int): View? {
        // Null when the pager is empty; the index itself is not range-checked here.
        return if (binding.pager.pageCount > 0) binding.pager.getPageAt(i) else null
    }

    /**
     * Created on first use and shared by every page, so search text, path and chosen item set on
     * it apply to all levels.
     */
    private fun itemViewFactory(): RegionViewFactory {
        if (itemViewFactory == null) {
            itemViewFactory = RegionViewFactory(requireActivity())
        }
        return itemViewFactory as RegionViewFactory
    }

    private fun createPageWithItems(items: List<RegionLeaf?>): View {
        val page = RecyclerViewPagerPage<RegionLeaf?, CheckableTextViewHolder>(requireContext())
        // This fragment is the check listener, so taps on any page go to onCheckedChanged.
        page.setup(itemViewFactory(), this)
        page.setItems(items, true)
        return page
    }

    override fun onCheckedChanged(item: RegionLeaf?, checked: Boolean) {
        viewModel.onRegionSelected(item, checked)
    }

    private fun makeEnableLocationRequest() {
        // High-accuracy request with a 30000 ms interval and 5000 ms minimum, used only to ask the
        // settings client whether current location settings satisfy it.
        val locationRequest: LocationRequest =
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 30000)
                .setMinUpdateIntervalMillis(5000)
                .build()
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(
            builder.build()
        )
        // Only a resolvable RESOLUTION_REQUIRED failure acts, opening the system dialog with
        // request code 100; success and other failures do nothing, and errors while launching are
        // only logged.
        result.addOnCompleteListener { task: Task<LocationSettingsResponse?> ->
            try {
                val e: Exception? = task.getException()
                if (e is ApiException) {
                    if (e.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        if (e is ResolvableApiException) {
                            e.startResolutionForResult(requireActivity(), 100)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks coarse location only, the same permission the launcher requests.
     */
    private fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val RESULT_KEY: String = "RegionFragment"
        const val FIELD_REGION: String = "FIELD_REGION"

        /**
         * False for a null context or a missing LocationManager; otherwise reports whether device
         * location is enabled at all, not GPS in particular.
         */
        fun isGpsAvailable(context: Context?): Boolean {
            if (context == null) return false
            val locationManager =
                ContextCompat.getSystemService<LocationManager>(context, LocationManager::class.java)
            return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
        }

        /**
         * Packs the input as JSON under the INPUT_DATA argument of a request for this layout.
         */
        fun makeRegionSelection(input: RegionViewModel.Input): PageRequest {
            val request = PageRequest(R.layout.fragment_region, true)
            request.addArgument(
                "INPUT_DATA",
                GsonProvider(Gson()).gson.toJson(input, RegionViewModel.Input::class.java)
            )
            return request
        }
    }

    override fun onBackClick() {
        // Without a router the fragment only posts a result with no FIELD_REGION entry; otherwise
        // it navigates back.
        if (router == null) {
            setFragmentResult(RESULT_KEY, bundleOf())
        } else {
            back()
        }
    }

    override fun requestLeavePage(): Boolean {
        // True lets the page close. Otherwise the pager moves up one level and leaving is refused:
        // from level 2 the user lands on level 1, and back on level 0 closes the page.
        return if (regionJustSelected || binding.pager.currentItem == 0) {
            true
        } else {
            binding.pager.currentItem = binding.pager.currentItem - 1
            false
        }
    }
}
