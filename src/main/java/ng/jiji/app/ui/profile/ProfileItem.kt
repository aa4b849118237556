/*
 * Models the three kinds of row on the profile screen: a single alert, an alerts header with a
 * show/hide toggle, and one block that holds six section lists. Each variant gives its layout
 * resource as its view type. Each variant also defines two checks: whether an old and a new row
 * are the same row, and whether that row's content changed.
 */
package ng.jiji.app.ui.profile

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileAlertsResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class ProfileItem : Item {

    data class Alert(val alert: ProfileAlertsResponse.Alert) : ProfileItem() {

        override val type = R.layout.item_profile_alert

        /**
         * Alerts match by id, so an alert whose other fields change counts as the same row with
         * new content.
         */
        override fun idSameAs(other: Item): Boolean = other is Alert && this.alert.id == other.alert.id

        /**
         * Relies on the equality of ProfileAlertsResponse.Alert, so any field that takes part in
         * it triggers a rebind.
         */
        override fun contentSameAs(other: Item): Boolean = other is Alert && this.alert == other.alert
    }

    data class Alerts(val title: String, val show: Boolean, val count: Int) : ProfileItem() {

        override val type = R.layout.item_profile_alerts

        /**
         * Any two Alerts items count as the same row, whatever their values.
         */
        override fun idSameAs(other: Item): Boolean = other is Alerts

        /**
         * The title is not compared, so a change in title alone is not reported as a content
         * change.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other is Alerts
                    && this.show == other.show
                    && this.count == other.count
        }
    }

    /**
     * Each list defaults to empty, and an empty list leaves its section hidden when bound.
     */
    data class Sections(
            val section1Items: List<ProfileSectionItem> = ArrayList(),
            val section2Items: List<ProfileSectionItem> = ArrayList(),
            val section3Items: List<ProfileSectionItem> = ArrayList(),
            val section4Items: List<ProfileSectionItem> = ArrayList(),
            val section5Items: List<ProfileSectionItem> = ArrayList(),
            val section6Items: List<ProfileSectionItem> = ArrayList()
    ) : ProfileItem() {

        override val type = R.layout.item_profile_sections

        override fun idSameAs(other: Item): Boolean = other is Sections

        override fun contentSameAs(other: Item): Boolean {
            // List equality compares elements in order, so a change in any one section rebinds the
            // whole block.
            return other is Sections
                    && this.section1Items == other.section1Items
                    && this.section2Items == other.section2Items
                    && this.section3Items == other.section3Items
                    && this.section4Items == other.section4Items
                    && this.section5Items == other.section5Items
                    && this.section6Items == other.section6Items
        }
    }
}
