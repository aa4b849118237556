/*
 * Hosts RegionFragment inside an activity and hands the fragment's choice back as an activity
 * result. Callers build the launch intent with createIntent, directly or through start, which
 * flattens region ids and ads counts into JSON strings. onCreate rebuilds them with parseInput
 * into a RegionViewModel.Input for the fragment. When the fragment posts a bundle under
 * "RegionFragment", the region goes into the Param.REGION extra with RESULT_OK and the activity
 * finishes. parseIntent or RegionPickerContract then reads that extra.
 */
package ng.jiji.app.pages.pickers.region

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseIntArray

import androidx.appcompat.app.AppCompatActivity
import com.annimon.stream.Stream

import dagger.hilt.android.AndroidEntryPoint

import ng.jiji.app.R
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.util.ext.configureStatusBar
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.views.page.IPageContext
import ng.jiji.regions.entities.Region
import ng.jiji.utils.json.JSON

import org.json.JSONArray

@Deprecated("use RegionFragment")
@AndroidEntryPoint(AppCompatActivity::class)
class RegionTreePickerActivity : Hilt_RegionTreePickerActivity() {

    /**
     * Extra keys written by createIntent and read by parseInput, parseIntent and
     * RegionPickerContract, so each key must match on the writing and the reading side.
     */
    object Param {
        const val ID = "id"
        const val CATEGORY_ID = "category_id"
        const val PARENT_ALLOWED = "allow_choose_parent"
        const val REGION = "region"
        const val REGION_IDS = "region_ids"
        const val REGION_IDS_LIMITS_CHILDREN = "region_ids_limits_children"
        const val COUNTS = "counts"
        const val SHOW_MY_LOCATION = "show_my_location"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_region_selection)

        configureStatusBar(R.color.toolbar_primary, !this.isDarkModeActive())

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val frag = RegionFragment()
            val input = parseInput()
            frag.request = RegionFragment.makeRegionSelection(input ?: RegionViewModel.Input())

            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.frContainerView, frag)
                .commit()
        }

        // Registered outside the savedInstanceState check so that a recreated activity still
        // receives the fragment's result; the listener is bound to this activity's lifecycle.
        supportFragmentManager
            .setFragmentResultListener(
                "RegionFragment",
                this
            ) { _, bundle ->
                val region = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("FIELD_REGION", Region::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("FIELD_REGION") as? Region
                }

                // Without a region the activity finishes without calling setResult, so the caller
                // gets RESULT_CANCELED and RegionPickerContract returns null.
                if (region != null) {
                    val intent = Intent()
                    intent.putExtra(Param.REGION, region)

                    setResult(RESULT_OK, intent)
                }

                finish()
            }

    }

    /**
     * Returns null only when there is no intent; otherwise every branch builds an Input, dropping
     * whichever optional part fails to parse.
     */
    private fun parseInput(): RegionViewModel.Input? {
        val intent = this.intent ?: return null

        val regionIds: List<Int>?
        val limitChildren: Boolean
        var adsCounts: MutableMap<Int, Int>? = null

        // A missing ID or CATEGORY_ID reads as 0, which is also what createIntent's omission of
        // non-positive ids produces.
        val id = intent.getIntExtra(Param.ID, 0)
        val categoryId = intent.getIntExtra(Param.CATEGORY_ID, 0)
        val showMyLocation = intent.getBooleanExtra(Param.SHOW_MY_LOCATION, true)
        val allowChooseParent = intent.getBooleanExtra(Param.PARENT_ALLOWED, false)

        // If the region ids fail to parse, the input is returned at once without ids and without
        // ads counts, skipping the counts block below.
        try {
            if (intent.hasExtra(Param.REGION_IDS)) {
                val regionIdsStr = intent.getStringExtra(Param.REGION_IDS)
                val jArr = JSONArray(regionIdsStr)

                regionIds = if (jArr.length() > 0) {
                    // Duplicates are removed through a HashSet, so order is not kept: "[5,3,5]"
                    // gives the two ids 3 and 5 in hash order. An empty array gives null.
                    val regionIdsTmp = Stream.of(JSON.wrap(jArr).intIterator()).toList()

                    HashSet(regionIdsTmp).toList()

                } else null

                // The limit flag is read only together with region ids, the same way createIntent
                // writes it.
                limitChildren =
                    intent.getBooleanExtra(Param.REGION_IDS_LIMITS_CHILDREN, false)

            } else {
                regionIds = null
                limitChildren = false
            }

        } catch (e: Exception) {
            e.printStackTrace()

            return RegionViewModel.Input(
                id, categoryId, allowChooseParent,
                regionIds = null,
                regionIdsLimitChildren = false,
                adsCounts = null,
                showMyLocation = showMyLocation
            )
        }

        try {
            // Each element is a two-item array of region id and count: "[[12,40],[7,3]]" gives
            // {12=40, 7=3} in that order. A missing item reads as 0, and a repeated id keeps its
            // last count.
            if (intent.hasExtra(Param.COUNTS)) {
                val countsStr = intent.getStringExtra(Param.COUNTS)

                val countsJArr: JSONArray = JSONArray(countsStr)
                adsCounts = LinkedHashMap<Int, Int>()

                var i = 0
                val n = countsJArr.length()
                while (i < n) {
                    val next = countsJArr.optJSONArray(i)
                    adsCounts.put(next.optInt(0, 0), next.optInt(1, 0))
                    i++
                }

                // An empty map falls through to the final return, which passes null instead of an
                // empty map.
                if (adsCounts.isNotEmpty()) {
                    return RegionViewModel.Input(
                        id,
                        categoryId,
                        allowChooseParent,
                        regionIds,
                        limitChildren,
                        adsCounts = adsCounts,
                        showMyLocation = showMyLocation,
                    )
                }
            }
        } catch (e: Exception) {
            // If parsing throws partway through, the pairs already read are still passed on as
            // adsCounts.
            e.printStackTrace()

            return RegionViewModel.Input(
                id, categoryId, allowChooseParent,
                regionIds, limitChildren,
                adsCounts = adsCounts,
                showMyLocation = showMyLocation
            )
        }

        return RegionViewModel.Input(
            id, categoryId, allowChooseParent,
            regionIds, limitChildren,
            adsCounts = null,
            showMyLocation = showMyLocation
        )
    }

    companion object {
        /**
         * Request code used by start; the caller's result handling must match it before passing
         * the data to parseIntent.
         */
        const val PICK_REGION_REQUEST_CODE: Int = 2938

        /**
         * Keeps older call sites working by fixing regionIdsLimitChildren to false and
         * showMyLocation to true.
         */
        fun start(
            context: IPageContext,
            regionId: Int,
            categoryId: Int,
            parentAllowed: Boolean,
            regionIds: Collection<Int>?,
            adsCounts: SparseIntArray?
        ) {
            start(
                context, regionId, categoryId, parentAllowed,
                regionIds, regionIdsLimitChildren = false, adsCounts,
                showMyLocation = true
            )
        }

        fun start(
            context: IPageContext,
            regionId: Int,
            categoryId: Int,
            parentAllowed: Boolean,
            regionIds: Collection<Int>?,
            regionIdsLimitChildren: Boolean,
            adsCounts: SparseIntArray?,
            showMyLocation: Boolean,
        ) {
            val intent = createIntent(
                context.activityContext,
                regionId,
                categoryId,
                parentAllowed,
                regionIds,
                regionIdsLimitChildren,
                adsCounts,
                showMyLocation
            )

            context.startActivityForResult(intent, PICK_REGION_REQUEST_CODE)
        }

        fun createIntent(
            context: Context,
            regionId: Int,
            categoryId: Int,
            parentAllowed: Boolean,
            regionIds: Collection<Int>?,
            regionIdsLimitChildren: Boolean,
            adsCounts: SparseIntArray?,
            showMyLocation: Boolean,
        ): Intent {
            val intent = Intent(context, RegionTreePickerActivity::class.java)

            // Region ids are stored as a JSON array string, such as ids 4 and 9 becoming "[4,9]".
            // The limit flag is written only alongside them, as parseInput expects.
            if (regionIds != null) {
                val regionIdsJArr = JSONArray()

                for (id in regionIds) {
                    regionIdsJArr.put(id)
                }

                intent.putExtra(Param.REGION_IDS, regionIdsJArr.toString())
                intent.putExtra(Param.REGION_IDS_LIMITS_CHILDREN, regionIdsLimitChildren)
            }

            // Ids of zero or below are left out, so the -1 that RegionPickerContract passes for no
            // region reaches parseInput as 0.
            if (regionId > 0) {
                intent.putExtra(Param.ID, regionId)
            }

            if (categoryId > 0) {
                intent.putExtra(Param.CATEGORY_ID, categoryId)
            }

            intent.putExtra(Param.SHOW_MY_LOCATION, showMyLocation)
            intent.putExtra(Param.PARENT_ALLOWED, parentAllowed)

            // Each SparseIntArray entry becomes a [key, value] pair, for example key 12 with value
            // 40 becoming [12,40], matching the pair format parseInput reads.
            if (adsCounts != null) {
                try {
                    val countsJArr = JSONArray()

                    var i = 0
                    val n = adsCounts.size()
                    while (i < n) {
                        countsJArr.put(JSONArray().put(adsCounts.keyAt(i)).put(adsCounts.valueAt(i)))

                        i++
                    }

                    intent.putExtra(Param.COUNTS, countsJArr.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return intent
        }

        @JvmStatic
        fun parseIntent(data: Intent?, listener: IRegionChosenListener) {
            try {
                val region = data?.getParcelableExtra<Region?>(Param.REGION)
                if (region != null) {
                    listener.onRegionChosen(region)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
