/*
 * Shows a form page for appealing an opinion: a header that opens the auction info page, a
 * subtitle naming the client from the request's opinion item, form fields from the presenter, an
 * HTML hint and a send button. FeedbackAppealPresenter drives the page. onViewCreated binds the
 * views, hands the request and any saved bundle to the presenter and calls present, and the
 * presenter then answers through the show methods. The send button asks the presenter to validate
 * and submit. On success a bottom dialog appears, and closing it leaves the page.
 */
package ng.jiji.app.pages.opinions.feedback_appeal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.common.page.form.view.BaseFormPage
import ng.jiji.app.common.page.form.view.BaseFormView
import ng.jiji.app.fields.fields.BaseFormField
import ng.jiji.app.pages.auction_docs.views.documents.AuctionVerifyDocsHeader
import ng.jiji.app.ui.auction.info.AuctionInfoFragment
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.bars.TopBar
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.bl_entities.opinion.OpinionListConverter
import ng.jiji.utils.texts.TextUtils

import org.json.JSONObject

@AndroidEntryPoint(BaseFormPage::class)
class FeedbackAppealPage
    : Hilt_FeedbackAppealPage(R.layout.fragment_feedback_appeal_page),
    FeedbackAppealPresenter.IFeedbackAppealView,
        TextUtils.ILinkClickListener  {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)

        // setupViews must run first because the presenter's callbacks touch the lateinit views.
        // setInitialData must run before present so the presenter has the request and any restored
        // state; request must be non-null here.
        presenter.setInitialData(request!!, savedInstanceState)
        presenter.present()
    }

    // The presenter writes its state into the bundle before the base class saves; nothing is saved
    // when there is no request.
    override fun onSaveInstanceState(outState: Bundle) {
        if (request != null) {
            presenter.saveState(request!!, outState)
        }
        super.onSaveInstanceState(outState)
    }

    // This is the base page's own save hook; unlike onSaveInstanceState, outState may be null
    // here.
    override fun saveToState(outState: Bundle?) {
        if (request != null) {
            presenter.saveState(request!!, outState)
        }
    }

    // Re-seeds the presenter from the request and the given state, so request must already be set.
    override fun loadFromState(state: Bundle?) {
        presenter.setInitialData(request!!, state)
    }

    @Inject
    lateinit var model: FeedbackAppealPresenter.IFeedbackAppealModel

    // Hilt injects this before the view exists, so setupViews and the lifecycle methods can call
    // it.
    @Inject
    lateinit var presenter: FeedbackAppealPresenter

    private lateinit var headerLayout: LinearLayout
    private lateinit var fieldsLayout: LinearLayout
    private lateinit var sendButton: TextView
    private var subtitle: TextView? = null
    // Found only in setupTopBar, so showLoadingState does nothing until the top bar has been set
    // up.
    private var loadingView: View? = null

    private var hintView: TextView? = null

    private var header: AuctionVerifyDocsHeader? = null
    private val headers: MutableList<AuctionVerifyDocsHeader> = mutableListOf()

    private fun setupViews(view: View) {
        headerLayout = view.findViewById(R.id.headerLayout)
        fieldsLayout = view.findViewById(R.id.fieldsLayout)
        sendButton = view.findViewById(R.id.sendButton)
        subtitle = view.findViewById(R.id.subtitle)
        // getByClientName returns an empty string when no opinion item can be read, so the
        // subtitle is then formatted with an empty name.
        subtitle?.text = getString(R.string.feedback_appeal_subtitle, getByClientName())

        hintView = view.findViewById(R.id.hint)

        sendButton.visibility = View.VISIBLE
        // The button starts disabled and is enabled only when the presenter calls
        // showFormValid(true).
        sendButton.isEnabled = false
        sendButton.setOnClickListener {
            presenter.validateAndSubmitForm()
        }

        val headerView = layoutInflater.inflate(
            AuctionVerifyDocsHeader.layout, headerLayout, false
        )
        // The header only opens the auction info page when clicked. Its view is inflated without
        // attaching it, so it is added to headerLayout explicitly below.
        val header = AuctionVerifyDocsHeader(headerView) {
            open(
                AuctionInfoFragment.makePageRequest()
            )
        }
        this.header = header
        headers.add(header)
        headerLayout.addView(headerView)

        headerLayout = view.findViewById (R.id.headerLayout)
        showFormValid(false)
    }

    override fun setupTopBar(bar: TopBar) {
        super.setupTopBar(bar)
        loadingView = bar.findViewById(R.id.loading)
    }

    companion object {
        const val REQUEST_CHOOSER = 1234567
    }

    override fun showLoadingState(loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showFields(fields: List<BaseFormField<*>?>) {
        val density: Float = resources.getDisplayMetrics().density
        // Converts dp to pixels; with density 2.0, side is 40 px and top is 16 px, then both go to
        // showFieldsInLayout.
        val side = (20*density).toInt()
        val top = (8*density).toInt()
        formView.showFieldsInLayout(
            fields, fieldsLayout, side, top, true
        )

        sendButton.visibility = View.VISIBLE
    }

    override fun showFormValid(valid: Boolean) {
        sendButton.setEnabled(valid)
    }

    override fun showDocumentSubmittedSuccessfully() {
        // It is inflated with no parent, and the layout animation plays bottom_dialog_appear on
        // the container's children when they are first laid out.
        val view = LayoutInflater.from(this@FeedbackAppealPage.applicationContext).inflate(
            R.layout.dialog_feedback_appeal_submitted,
            null,
            false
        )
        view.findViewById<FrameLayout>(R.id.dialog_feedback_appeal_submitted_container).layoutAnimation = LayoutAnimationController(
            AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_appear)
        )
        val dialog: Dialog = SmallDialogs.showDialogWithCustomViewFullScreen(
            context,
            view,
            R.style.StaticBottomDialogWithShadowTheme
        )

        // Both buttons only dismiss the dialog; the dismiss listener then calls back(), so any way
        // of dismissing it leaves the page.
        val btnClick: View.OnClickListener = View.OnClickListener { dialog.dismiss() }

        view.findViewById<View>(R.id.okButton)?.setOnClickListener(btnClick)
        view.findViewById<View>(R.id.closeButton)?.setOnClickListener(btnClick)

        dialog.setOnDismissListener { back() }
    }

    override fun showInvalidFields(invalidFields: List<BaseFormField<*>?>) {

        // An empty list gets a generic fill-in-all-fields message; otherwise the first invalid
        // field is scrolled into view, and a null first entry does nothing.
        if (invalidFields.isEmpty()) {
            showInstantMessage(1000, R.string.please_fill_out_all_fields)
        } else {
            invalidFields.firstOrNull()?.scrollIntoView()
        }
    }

    override fun createFormView(): BaseFormView {
        // The form view is bound to this page and the presenter, which receives its field events.
        return BaseFormView(this, presenter, null)
    }

    override fun getTopBarLayout(): Int {
        return R.layout.menu_loading
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }

    override fun presenter(): FeedbackAppealPresenter {
        return presenter
    }

    override fun getTitle(): CharSequence {
        return pageName
    }

    // Used both as the page name and, via getTitle, as the top bar title.
    override val pageName: String get() {
        return getString(R.string.feedback_appeal_title)
    }

    private fun getByClientName(): String {
        // Reads the client name from the request params; it returns an empty string when the
        // request, its params or opinion_item is missing, or when parsing yields no item.
        val itemType = request?.params?.optInt("opinion_item_type", 0) ?: 0
        val itemObj = request?.params?.opt("opinion_item") as JSONObject?
        val item = if (itemObj != null) {
            OpinionListConverter().parseItem(itemObj)
        } else null

        return if (item != null) {
            // HTML entities in the user name are decoded before it goes into the formatted string.
            val userName = TextUtils.decodeHtml(item.userName).toString()
            getString(R.string.feedback_appeal_by_client_name, userName)
        } else {
            ""
        }
    }

    override fun onLinkClicked(link: String?) {
        // A null link becomes an empty URL, and it opens in a web page titled with the app name.
        open(
            WebFragment.makePageRequest(
                title = getString(R.string._app_name),
                url = link.orEmpty()
            )
        )

    }

    override fun showHint(hint: String) {
        // Links in the hint call back into onLinkClicked, because this page is passed as the
        // listener.
        TextUtils.setTextViewHTMLWithLinks(
            hintView, hint, this
        )
    }
}
