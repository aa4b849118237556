/*
 * Defines the save and delete clicks a group editor reports.
 */
package ng.jiji.app.ui.post_ad.group_field

import ng.jiji.app.ui.base.adapter.Action

interface GroupAction : Action {

    object SaveGroupClicked : GroupAction
    object DeleteGroupClicked : GroupAction
}
