/*
 * Fragment that shows a form for one auction document. It hands its page request to the injected
 * presenter, which then drives the view through showFields, showFormValid, showLoadingState and
 * the submit or invalid-field callbacks. The send button starts hidden and disabled. Showing the
 * fields reveals it, form validity enables it, and tapping it asks the presenter to validate and
 * submit. Presenter state is written back into the request on every pause. A successful submit
 * opens a dialog, and dismissing that dialog navigates back.
 */
package ng.jiji.app.pages.auction_docs.views.submit_doc

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.common.page.form.view.BaseFormPage
import ng.jiji.app.common.page.form.view.BaseFormView
import ng.jiji.app.fields.fields.BaseFormField
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.bars.TopBar
import ng.jiji.app.windows.SmallDialogs

@AndroidEntryPoint(BaseFormPage::class)
class AuctionSubmitDocPage : Hilt_AuctionSubmitDocPage(
    R.layout.fragment_auction_submit_doc
), IAuctionSubmitDocView {

    @Inject
    lateinit var presenter: AuctionSubmitDocPresenter

    private lateinit var fieldsLayout: LinearLayout
    private lateinit var sendButton: TextView
    private var loadingView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(view)

        // Initial data is set before present(), so the presenter starts from this page's request.
        presenter.setInitialData(request!!)

        presenter.present()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the request carries the latest presenter state whenever the page
        // is left.
        presenter.saveState(request!!)
    }

    override fun onResume() {
        super.onResume()

        // The title is set here from presenter.docName, after setInitialData has already run in
        // onViewCreated.
        topBar()?.setTitle(presenter.docName)
    }

    private fun setupViews(view: View) {
        fieldsLayout = view.findViewById(R.id.fieldsLayout)
        sendButton = view.findViewById(R.id.sendButton)
        sendButton.visibility = View.GONE
        sendButton.isEnabled = false
        sendButton.setOnClickListener {
            presenter.validateAndSubmitForm()
        }
    }

    override fun getTopBarLayout(): Int = R.layout.menu_loading

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.HIDDEN

    override fun setupTopBar(bar: TopBar) {
        super.setupTopBar(bar)

        // The loading view comes from the menu_loading top bar layout. It stays null until
        // setupTopBar runs, so showLoadingState does nothing before then.
        loadingView = bar.findViewById(R.id.loading)
    }

    override fun showLoadingState(loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showFields(fields: List<BaseFormField<*>>) {
        val density = resources.displayMetrics.density
        // Sizes are given in dp and converted to pixels: at density 2.0, padding is 40 px and the
        // bottom margin is 16 px.
        val padding = (20 * density).toInt()
        val bottomMargin = (8 * density).toInt()
        formView.showFieldsInLayout(fields, fieldsLayout, padding, bottomMargin, true)

        sendButton.visibility = View.VISIBLE
    }

    override fun showFormValid(valid: Boolean) {
        sendButton.isEnabled = valid
    }

    override fun showDocumentSubmittedSuccessfully() {
        val dialog = SmallDialogs.Builder(context, R.layout.dialog_auction_doc_submitted)
            .withButtons(intArrayOf(R.id.closeButton, R.id.okButton)) { _: View -> }
            .show()

        // Navigation happens on dismiss rather than in the empty button handler, so any way the
        // dialog gets dismissed leads back.
        dialog.setOnDismissListener {
            back()
        }
    }

    override fun showInvalidFields(invalidFields: List<BaseFormField<*>>) {
        // An empty list gives no field to point at, so a message asks the user to fill out all
        // fields. Otherwise only the first invalid field is scrolled into view.
        if (invalidFields.isEmpty()) {
            showInstantMessage(1000, R.string.please_fill_out_all_fields)
        } else {
            invalidFields.firstOrNull()?.scrollIntoView()
        }
    }

    override fun createFormView(): BaseFormView = BaseFormView(this, presenter, null)

    /**
     * Empty here because the top bar title comes from docName in onResume.
     */
    override fun getTitle(): String = ""

    override fun presenter(): AuctionSubmitDocPresenter = presenter

}
