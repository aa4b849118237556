/*
 * Contract through which the inspections presenter hands the page its flattened list of items.
 */
package ng.jiji.app.pages.auction.inspections.domain

import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.pages.auction.inspections.ui.InspectionViewItem

interface IInspectionsView : IBasePageView {
    fun showInspections(sections: List<InspectionViewItem>)
}
