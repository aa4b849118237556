/*
 * Declares a field view that displays a value built from site, slug and status strings.
 */
package ng.jiji.app.views.fields.inputs

import ng.jiji.app.views.fields.IFieldView

interface IUserDomainFieldView : IFieldView {

    fun showValue(site: String, slug: String, status: String)

}
