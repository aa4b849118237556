/*
 * Lets presenters of fragment-based screens receive their fragment through a view interface: each
 * provider takes the fragment Hilt is injecting and casts it to one interface. Every binding
 * exists in every Hilt fragment. A cast only runs when something in that fragment asks for its
 * type, so each fragment only has to implement the interfaces its own dependents request. None of
 * the bindings is scoped, so each request repeats the cast on the same fragment.
 */
package ng.jiji.app.di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.InstallIn
import androidx.lifecycle.ViewModelStoreOwner

import dagger.Module
import dagger.Provides

import ng.jiji.app.pages.auction.booking.ui.IInspectionBookingView
import ng.jiji.app.pages.auction.inspections.domain.IInspectionsView
import ng.jiji.app.pages.auction.summary.ui.IInspectionBookingSummaryView
import ng.jiji.app.pages.auction.summary.ui.InspectionBookingSummaryPage
import ng.jiji.app.pages.auction_docs.views.agreement.IAuctionSignAgreementView
import ng.jiji.app.pages.auction_docs.views.documents.IAuctionVerifyDocsView
import ng.jiji.app.pages.auction_docs.views.submit_doc.IAuctionSubmitDocView
import ng.jiji.app.pages.auth.otp.IAuthOtpView
import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter
import ng.jiji.app.pages.premium.paycash.PayCashPresenter
import ng.jiji.app.pages.premium.webpayment.WebPaymentPresenter
import ng.jiji.app.pages.profile.leads.LeadsPresenter
import ng.jiji.app.pages.profile.leads_advert.AdvertLeadsPresenter
import ng.jiji.app.pages.profile.leads_handling.LeadsHandlingPresenter

@Module
@InstallIn(FragmentComponent::class)
@Deprecated("ONLY OLD MVP FRAGMENTS HERE THAT INJECTED TO PRESENTERS VIA INTERFACE")
object OldFragmentsModule {

    /**
     * Here the owner is the fragment itself, so view models obtained through this binding are kept
     * per fragment and cleared with it rather than with the activity.
     */
    @Provides
    fun provideViewModelStoreOwner(fragment: Fragment): ViewModelStoreOwner = fragment

    @Provides
    fun provideVerifyDocsView(fragment: Fragment): IAuctionVerifyDocsView =
        fragment as IAuctionVerifyDocsView

    @Provides
    fun provideSubmitDocView(fragment: Fragment): IAuctionSubmitDocView =
        fragment as IAuctionSubmitDocView

    @Provides
    fun provideSignAgreementView(fragment: Fragment): IAuctionSignAgreementView =
        fragment as IAuctionSignAgreementView

    @Provides
    fun provideView(fragment: Fragment): IAuthOtpView = fragment as IAuthOtpView

    @Provides
    fun provideBookingView(fragment: Fragment): IInspectionBookingView =
        fragment as IInspectionBookingView

    @Provides
    fun provideBookingSummaryView(fragment: Fragment): IInspectionBookingSummaryView =
        fragment as IInspectionBookingSummaryView

    @Provides
    fun provideInspectionsView(fragment: Fragment): IInspectionsView =
        fragment as IInspectionsView

    @Provides
    fun provideSummaryView(fragment: Fragment): InspectionBookingSummaryPage =
        fragment as InspectionBookingSummaryPage

    @Provides
    fun provideAppealView(fragment: Fragment): FeedbackAppealPresenter.IFeedbackAppealView =
        fragment as FeedbackAppealPresenter.IFeedbackAppealView

    @Provides
    fun providePayCashView(fragment: Fragment): PayCashPresenter.IView =
        fragment as PayCashPresenter.IView

    @Provides
    fun provideWebPaymentView(fragment: Fragment): WebPaymentPresenter.IView =
        fragment as WebPaymentPresenter.IView

    @Provides
    fun provideLeadsView(fragment: Fragment): LeadsPresenter.IView =
        fragment as LeadsPresenter.IView

    @Provides
    fun provideLeadsHandlingView(fragment: Fragment): LeadsHandlingPresenter.IView =
        fragment as LeadsHandlingPresenter.IView

    @Provides
    fun provideAdvertLeadsView(fragment: Fragment): AdvertLeadsPresenter.IView =
        fragment as AdvertLeadsPresenter.IView
}
