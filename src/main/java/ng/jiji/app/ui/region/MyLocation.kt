/*
 * A single shared placeholder region for the user's location, created with id -100; setMyLocation
 * copies a region into it, and isFound holds once the copied id is positive.
 */
package ng.jiji.app.ui.region

import ng.jiji.regions.entities.Region

class MyLocation private constructor() : Region(-100, -100, null, "") {

    fun isFound() = id > 0

    public override fun setName(name: String) {
        super.setName(name)
    }

    enum class State {
        PENDING_PERMISSIONS,
        LOADING,
        FOUND,
        NOT_FOUND
    }

    companion object {
        val MY_LOCATION = MyLocation()

        /**
         * Overwrites the shared instance in place, so every holder of MY_LOCATION sees the change.
         */
        fun setMyLocation(region: Region) {
            MY_LOCATION.id = region.id
            MY_LOCATION.name = region.name
            MY_LOCATION.parentId = region.parentId
            MY_LOCATION.slug = region.slug
        }
    }

}
