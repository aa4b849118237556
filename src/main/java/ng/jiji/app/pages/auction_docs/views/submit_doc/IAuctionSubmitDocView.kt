/*
 * Contract the submit-document presenter drives: loading state, form validity, field rendering,
 * server-side field errors and the success screen.
 */
package ng.jiji.app.pages.auction_docs.views.submit_doc

import ng.jiji.app.common.page.form.view.IBaseFormView
import ng.jiji.app.fields.fields.BaseFormField

interface IAuctionSubmitDocView : IBaseFormView {

    fun showLoadingState(loading: Boolean)

    fun showFormValid(valid: Boolean)

    fun showFields(fields: List<BaseFormField<*>>)

    fun showInvalidFields(invalidFields: List<BaseFormField<*>>)

    fun showDocumentSubmittedSuccessfully()

}
