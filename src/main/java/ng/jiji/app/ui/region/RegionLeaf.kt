/*
 * Node of a region tree wrapping a Region, with a parent link and an optional child list whose
 * back-links link sets and unlink clears.
 */
package ng.jiji.app.ui.region

import ng.jiji.regions.entities.Region

class RegionLeaf(val region: Region) {
    @JvmField
    var parent: RegionLeaf? = null
    @JvmField
    var childRegions: MutableList<RegionLeaf>? = null

    fun link(childs: MutableList<RegionLeaf>) {
        this.childRegions = childs
        for (child in childs) {
            child.parent = this
        }
    }

    /**
     * Clears only this node's parent pointer, leaving it in the parent's list, and empties the
     * very list that was passed to link.
     */
    fun unlink() {
        parent = null
        if (this.childRegions != null) {
            for (child in this.childRegions!!) {
                child.parent = null
            }
            this.childRegions!!.clear()
            this.childRegions = null
        }
    }

    val isTop: Boolean
        get() = this.parent == null

    fun hasChildRegions(): Boolean =
        this.childRegions != null && !this.childRegions!!.isEmpty()
}
