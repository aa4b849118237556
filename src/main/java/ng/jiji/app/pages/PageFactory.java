/*
 * Builds a fresh page object for a PageRequest, choosing its class from the request's layout
 * resource ID and then attaching the request to it. The single method, createPageForRequest, first
 * asks request.shouldDownload(); if that is true it returns a NoConnectionPage without looking at
 * the layout at all. Otherwise it walks a chain of 147 equality tests against R.layout constants,
 * and the first match picks the class to instantiate, while a layout that matches nothing also
 * falls back to NoConnectionPage. The factory has no fields, so calls share no state, need no
 * particular order, and each call constructs a new object.
 */
package ng.jiji.app.pages;

import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.pages.agent.companies.view.AgentCompaniesPage;
import ng.jiji.app.pages.agent.companies_search.AgentSearchCompaniesPage;
import ng.jiji.app.pages.agent.company.view.AgentCompanyPage;
import ng.jiji.app.pages.agent.company_create_invoice.AgentCompanyCreateInvoicePage;
import ng.jiji.app.pages.agent.company_invoices.AgentCompanyInvoicesPage;
import ng.jiji.app.pages.agent.company_stats.AgentCompanyStatsPage;
import ng.jiji.app.pages.agent.postcompany.view.AgentAddCompanyPage;
import ng.jiji.app.pages.agent.reports.AgentKPIPackagesPage;
import ng.jiji.app.pages.agent.reports.AgentKPIProgressPage;
import ng.jiji.app.pages.agent.reports.AgentKPIQualityPollPage;
import ng.jiji.app.pages.agent.reports.AgentKPIReportPage;
import ng.jiji.app.pages.agent.reports.AgentKPISummaryPage;
import ng.jiji.app.pages.agent.reports.AgentKPITeamleadPage;
import ng.jiji.app.pages.agent.visit_companies.AgentCarCompaniesPage;
import ng.jiji.app.pages.agent.visit_company.AgentCarCompanyPage;
import ng.jiji.app.pages.agent.visit_company_events.AgentCarCompanyEventsPage;
import ng.jiji.app.pages.agent.visit_company_visits.AgentCarCompanyVisitsPage;
import ng.jiji.app.pages.auction.booking.ui.InspectionBookingPage;
import ng.jiji.app.pages.auction.checklist.InspectionChecklistFragment;
import ng.jiji.app.pages.auction.inspections.ui.InspectionsPage;
import ng.jiji.app.pages.auction.summary.ui.InspectionBookingSummaryPage;
import ng.jiji.app.pages.auction_docs.views.agreement.AuctionSignAgreementPage;
import ng.jiji.app.pages.auction_docs.views.documents.AuctionVerifyDocsPage;
import ng.jiji.app.pages.auction_docs.views.submit_doc.AuctionSubmitDocPage;
import ng.jiji.app.pages.auth.otp.AuthOtpPage;
import ng.jiji.app.pages.info.WebActionPage;
import ng.jiji.app.pages.lists.PushRecommendationsPage;
import ng.jiji.app.pages.lists.dynamic_ads.DynamicAdsListPage;
import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPage;
import ng.jiji.app.pages.premium.PremiumWebPage;
import ng.jiji.app.pages.premium.paycash.PayCashPage;
import ng.jiji.app.pages.premium.webpayment.WebPaymentPage;
import ng.jiji.app.pages.profile.delivery.DeliveryCreateOrderPage;
import ng.jiji.app.pages.profile.delivery_old.OrdersPage;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryOrderPage;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryOrdersPage;
import ng.jiji.app.pages.profile.invite_friends.ProfileInviteFriendsPage;
import ng.jiji.app.pages.profile.leads.LeadsPage;
import ng.jiji.app.pages.profile.leads_advert.AdvertLeadsPage;
import ng.jiji.app.pages.profile.leads_handling.LeadsHandlingPage;
import ng.jiji.app.pages.profile.make_money.MakeMoneyPage;
import ng.jiji.app.pages.profile.move_booster.MyAdsBoostersPage;
import ng.jiji.app.pages.profile.profile_stats.ProfileStatsPage;
import ng.jiji.app.pages.settings.feedback.FeedbackSettingsFragment;
import ng.jiji.app.pages.settings.toggle_notifications.UserSettingsNotificationsPageV2;
import ng.jiji.app.ui.adultconfirmation.AdultConfirmationFragment;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.ui.adverts.categories.AdvertsCategoriesFragment;
import ng.jiji.app.ui.adverts.filters.FiltersFragment;
import ng.jiji.app.ui.auction.AuctionFragment;
import ng.jiji.app.ui.auction.info.AuctionInfoFragment;
import ng.jiji.app.ui.auctions.AuctionsFragment;
import ng.jiji.app.ui.auctions.notify.AuctionsNotifyFragment;
import ng.jiji.app.ui.auth.SignUpFragment;
import ng.jiji.app.ui.balance.BalanceFragment;
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment;
import ng.jiji.app.ui.chat.ChatFragment;
import ng.jiji.app.ui.chats.ChatsFragment;
import ng.jiji.app.ui.faq.FaqFragment;
import ng.jiji.app.ui.feedbacks.FeedbacksFragment;
import ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks.AdvertsLeaveFeedbacksFragment;
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment;
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment;
import ng.jiji.app.ui.followers.FollowersFragment;
import ng.jiji.app.ui.free_evaluation.FreeEvaluationFragment;
import ng.jiji.app.ui.gallery.GalleryFragment;
import ng.jiji.app.ui.gallery.advert.AdvertGalleryFragment;
import ng.jiji.app.ui.gallery.auction.AuctionGalleryFragment;
import ng.jiji.app.ui.games.GamesFragment;
import ng.jiji.app.ui.home.HomeFragment;
import ng.jiji.app.ui.home.onboarding.OnboardingBuyerFragment;
import ng.jiji.app.ui.home.sub_category.SubCategoriesFragment;
import ng.jiji.app.ui.info.sell_online.SellOnlineFragment;
import ng.jiji.app.ui.landing.LandingFragment;
import ng.jiji.app.ui.landing_discount.LandingDiscountFragment;
import ng.jiji.app.ui.landing_dynamic.LandingDynamicFragment;
import ng.jiji.app.ui.loan.AdvertLoanFragment;
import ng.jiji.app.ui.my_ads.MyAdsFragment;
import ng.jiji.app.ui.my_ads.cvs.CVsFragment;
import ng.jiji.app.ui.my_ads.discount.ad.DiscountFragment;
import ng.jiji.app.ui.my_ads.discount.ads.DiscountAdsFragment;
import ng.jiji.app.ui.my_ads.discount.steps.DiscountStepsFragment;
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsFragment;
import ng.jiji.app.ui.notifications.NotificationsFragment;
import ng.jiji.app.ui.payment.PaymentFragment;
import ng.jiji.app.ui.post_ad.PostAdFragment;
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesFragment;
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesFragment;
import ng.jiji.app.ui.post_ad.group_field.PostAdGroupFieldFragment;
import ng.jiji.app.ui.post_ad.photos.PostAdImagesFragment;
import ng.jiji.app.ui.post_ad_delivery.SelectDeliveryOptionsFragment;
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesFragment;
import ng.jiji.app.ui.premium.post_ad_services.PremiumPostAdServicesFragment;
import ng.jiji.app.ui.premium.services.PremiumServicesFragment;
import ng.jiji.app.ui.pro_sales.ProSalesFragment;
import ng.jiji.app.ui.pro_sales.ad.ProSalesAdFragment;
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsFragment;
import ng.jiji.app.ui.pro_sales.bid.ProSalesBidFragment;
import ng.jiji.app.ui.pro_sales.daily_budget.ProSalesDailyBudgetFragment;
import ng.jiji.app.ui.pro_sales.guides.ProSalesGuidesFragment;
import ng.jiji.app.ui.pro_sales.guides.tips.ProSalesTipsFragment;
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsFragment;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.app.ui.profile.biz_loan.BizLoanFragment;
import ng.jiji.app.ui.region.RegionFragment;
import ng.jiji.app.ui.saved.SavedFragment;
import ng.jiji.app.ui.search.SearchFragment;
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedFragment;
import ng.jiji.app.ui.select.multi.MultiSelectFragment;
import ng.jiji.app.ui.select.single.SingleSelectFragment;
import ng.jiji.app.ui.seller.SellerFragment;
import ng.jiji.app.ui.settings.SettingsFragment;
import ng.jiji.app.ui.settings.about.AboutFragment;
import ng.jiji.app.ui.settings.business_details.BusinessDetailsFragment;
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyFragment;
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionFragment;
import ng.jiji.app.ui.settings.business_details.delivery_options.DeliveryOptionsFragment;
import ng.jiji.app.ui.settings.business_details.store.StoreFragment;
import ng.jiji.app.ui.settings.business_details.stores.StoresFragment;
import ng.jiji.app.ui.settings.chat.ChatSettingsFragment;
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment;
import ng.jiji.app.ui.settings.dark_mode.DarkModeFragment;
import ng.jiji.app.ui.settings.email.EmailFragment;
import ng.jiji.app.ui.settings.email.change.EmailChangeFragment;
import ng.jiji.app.ui.settings.password.PasswordChangeFragment;
import ng.jiji.app.ui.settings.password.forgot.PasswordForgotFragment;
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsFragment;
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment;
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddFragment;
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsFragment;
import ng.jiji.app.ui.settings.phone_numbers.change.PhoneChangeFragment;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.PhoneChangeVariantsFragment;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallFragment;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms.PhoneChangeConfirmSmsFragment;
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmFragment;
import ng.jiji.app.ui.settings.user.blocked.UserBlockedFragment;
import ng.jiji.app.ui.settings.user.delete.UserDeleteFragment;
import ng.jiji.app.ui.settings.user.delete.check_password.CheckPasswordFragment;
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateFragment;
import ng.jiji.app.ui.settings.user.kyc.KycFragment;
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment;
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsFragment;
import ng.jiji.app.ui.similar.SimilarFragment;
import ng.jiji.app.ui.splash.ChooseUserTypeFragment;
import ng.jiji.app.ui.video.facebook.FacebookVideoFragment;
import ng.jiji.app.ui.web.WebFragment;

/**
 * Stateless implementation of IPageFactory: with no fields and a final declaration, one instance
 * can serve any number of callers, and the layout-to-class mapping can only be changed by editing
 * the chain below, not by subclassing or configuring it.
 */
public final class PageFactory implements IPageFactory {

    /**
     * Returns a newly constructed page for the request, so two calls with the same request yield
     * two distinct page objects that both reference that same request. The request must be
     * non-null, because shouldDownload() is called on it before anything else and would throw a
     * NullPointerException. Every class instantiated below is assigned to a BasePage variable, so
     * each one must be a BasePage subtype for this method to compile.
     */
    @Override
    public BasePage createPageForRequest(PageRequest request) {
        // Declared without an initializer on purpose: Java's definite-assignment rule forces every
        // branch, including the final else, to assign it before the request is attached, so a new
        // branch that forgets the assignment fails to compile instead of leaving it unset.
        BasePage page;
        // The download check outranks the layout: a request whose layout is, say,
        // R.layout.fragment_chat but whose shouldDownload() returns true still gets a
        // NoConnectionPage, and none of the layout comparisons below run.
        if (request.shouldDownload()) {
            // This is the same class the final else returns, so a caller cannot tell from the page
            // type alone whether it was chosen because of shouldDownload() or because the layout
            // matched no branch.
            page = new NoConnectionPage();
        } else if (request.layout == R.layout.fragment_auction_submit_doc) {
            // From here each branch compares request.layout with one R.layout constant using ==,
            // which compares int resource IDs. Because Android gives every layout resource its own
            // ID, at most one branch can match, and reordering branches changes only how many
            // comparisons run before a hit, never which class is built.
            page = new AuctionSubmitDocPage();
        } else if (request.layout == R.layout.fragment_auction_sign_agreement) {
            page = new AuctionSignAgreementPage();
        } else if (request.layout == R.layout.fragment_auction_verify_docs) {
            page = new AuctionVerifyDocsPage();
        } else if (request.layout == R.layout.fragment_auction) {
            // fragment_auction is a separate resource from fragment_auctions further down, which
            // builds AuctionsFragment; the names differ by one letter, so pick the constant
            // carefully when editing either branch.
            page = new AuctionFragment();
        } else if (request.layout == R.layout.fragment_feedback_appeal_page) {
            page = new FeedbackAppealPage();
        } else if (request.layout == R.layout.fragment_inspection_booking) {
            page = new InspectionBookingPage();
        } else if (request.layout == R.layout.fragment_inspections) {
            page = new InspectionsPage();
        } else if (request.layout == R.layout.fragment_inspection_booking_summary) {
            page = new InspectionBookingSummaryPage();
        } else if (request.layout == R.layout.fragment_inspection_checklist) {
            // The checklist layout builds a class named Fragment while its inspection siblings are
            // named Page; the chain treats both styles alike because only the BasePage type
            // matters here.
            page = new InspectionChecklistFragment();
        } else if (request.layout == R.layout.fragment_leads_page) {
            page = new LeadsPage();
        } else if (request.layout == R.layout.fragment_advert_leads) {
            page = new AdvertLeadsPage();
        } else if (request.layout == R.layout.fragment_leads_handling_page) {
            page = new LeadsHandlingPage();
        } else if (request.layout == R.layout.fragment_invite_friends) {
            // The layout name fragment_invite_friends does not match the class name
            // ProfileInviteFriendsPage, so a search by layout name will not find the class; this
            // chain is what ties the two together.
            page = new ProfileInviteFriendsPage();
        } else if (request.layout == R.layout.fragment_recharge_balance) {
            page = new RechargeBalanceFragment();
        } else if (request.layout == R.layout.fragment_user_delete) {
            page = new UserDeleteFragment();
        } else if (request.layout == R.layout.fragment_check_password) {
            page = new CheckPasswordFragment();
        } else if (request.layout == R.layout.fragment_delivery) {
            // fragment_delivery builds DeliveryCreateOrderPage, whose name does not echo the
            // layout name.
            page = new DeliveryCreateOrderPage();
        } else if (request.layout == R.layout.fragment_delivery_orders) {
            // fragment_delivery_orders and fragment_delivery_order, just below, are distinct IDs
            // mapped to the plural DeliveryOrdersPage and the singular DeliveryOrderPage; swapping
            // the two constants would still compile, so a mix-up would only show when the wrong
            // page opens.
            page = new DeliveryOrdersPage();
        } else if (request.layout == R.layout.fragment_delivery_order) {
            page = new DeliveryOrderPage();
        } else if (request.layout == R.layout.fragment_delivery_home) {
            // fragment_delivery_home builds OrdersPage from the delivery_old package, so the
            // delivery layouts in this run are served by classes from more than one package.
            page = new OrdersPage();
        } else if (request.layout == R.layout.fragment_leave_feedback) {
            page = new LeaveFeedbackFragment();
        } else if (request.layout == R.layout.fragment_seller_feedbacks) {
            page = new SellerFeedbacksFragment();
        } else if (request.layout == R.layout.fragment_feedbacks) {
            // fragment_feedbacks is distinct from fragment_seller_feedbacks above and
            // fragment_feedback_settings further down; each ID has its own branch and class, and
            // none of them is matched by a shared prefix.
            page = new FeedbacksFragment();
        } else if (request.layout == R.layout.fragment_adverts_leave_feedbacks) {
            page = new AdvertsLeaveFeedbacksFragment();
        } else if (request.layout == R.layout.fragment_home) {
            page = new HomeFragment();
        } else if (request.layout == R.layout.fragment_games) {
            page = new GamesFragment();
        } else if (request.layout == R.layout.fragment_subcategories) {
            page = new SubCategoriesFragment();
        } else if (request.layout == R.layout.fragment_profile) {
            page = new ProfileFragment();
        } else if (request.layout == R.layout.fragment_make_money) {
            page = new MakeMoneyPage();
        } else if (request.layout == R.layout.fragment_adverts) {
            page = new AdvertsFragment();
        } else if (request.layout == R.layout.fragment_filters) {
            // Exact matching means a layout only reaches FiltersFragment through this one
            // constant; a second layout meant for the same class would need its own branch.
            page = new FiltersFragment();
        } else if (request.layout == R.layout.fragment_advert) {
            page = new AdvertFragment();
        } else if (request.layout == R.layout.fragment_my_ads) {
            page = new MyAdsFragment();
        } else if (request.layout == R.layout.fragment_business_details) {
            page = new BusinessDetailsFragment();
        } else if (request.layout == R.layout.fragment_dark_mode) {
            page = new DarkModeFragment();
        } else if (request.layout == R.layout.fragment_recently_viewed) {
            page = new RecentlyViewedFragment();
        } else if (request.layout == R.layout.fragment_business_company) {
            page = new BusinessCompanyFragment();
        } else if (request.layout == R.layout.fragment_settings_stores) {
            page = new StoresFragment();
        } else if (request.layout == R.layout.fragment_settings_store) {
            page = new StoreFragment();
        } else if (request.layout == R.layout.fragment_select_delivery_options) {
            // fragment_select_delivery_options builds SelectDeliveryOptionsFragment from the
            // post_ad_delivery package, sitting between the settings plural/singular pairs
            // fragment_settings_stores/store and fragment_settings_delivery_options/option, each
            // of which maps to its own class.
            page = new SelectDeliveryOptionsFragment();
        } else if (request.layout == R.layout.fragment_settings_delivery_options) {
            page = new DeliveryOptionsFragment();
        } else if (request.layout == R.layout.fragment_settings_delivery_option) {
            page = new DeliveryOptionFragment();
        } else if (request.layout == R.layout.fragment_phone_numbers) {
            page = new PhoneNumbersFragment();
        } else if (request.layout == R.layout.fragment_password_change) {
            page = new PasswordChangeFragment();
        } else if (request.layout == R.layout.fragment_password_forgot) {
            page = new PasswordForgotFragment();
        } else if (request.layout == R.layout.fragment_bulk_prices) {
            // fragment_bulk_prices builds BulkPricesFragment from the post_ad package even though
            // it sits among settings layouts; placement in the chain follows no grouping rule the
            // code depends on.
            page = new BulkPricesFragment();
        } else if (request.layout == R.layout.fragment_phone_change_variants) {
            page = new PhoneChangeVariantsFragment();
        } else if (request.layout == R.layout.fragment_phone_add_confirm_sms) {
            // Testing fragment_phone_add_confirm_sms before fragment_phone_add is harmless: == on
            // distinct IDs never lets one of these similarly named layouts land in the other's
            // branch.
            page = new PhoneAddConfirmSmsFragment();
        } else if (request.layout == R.layout.fragment_phone_add) {
            page = new PhoneAddFragment();
        } else if (request.layout == R.layout.fragment_phone_change) {
            page = new PhoneChangeFragment();
        } else if (request.layout == R.layout.fragment_phone_change_confirm_call) {
            // A phone change has separate call and SMS confirmation layouts,
            // fragment_phone_change_confirm_call and fragment_phone_change_confirm_sms, each with
            // its own class, and both are distinct from the add-phone SMS confirmation layout
            // above.
            page = new PhoneChangeConfirmCallFragment();
        } else if (request.layout == R.layout.fragment_phone_change_confirm_sms) {
            page = new PhoneChangeConfirmSmsFragment();
        } else if (request.layout == R.layout.fragment_phone_confirm) {
            page = new PhoneConfirmFragment();
        } else if (request.layout == R.layout.fragment_personal_details) {
            page = new PersonalDetailsFragment();
        } else if (request.layout == R.layout.fragment_settings) {
            page = new SettingsFragment();
        } else if (request.layout == R.layout.fragment_auction_info) {
            page = new AuctionInfoFragment();
        } else if (request.layout == R.layout.fragment_chats) {
            page = new ChatsFragment();
        } else if (request.layout == R.layout.fragment_notifications) {
            page = new NotificationsFragment();
        } else if (request.layout == R.layout.fragment_chat) {
            // fragment_chats and fragment_chat differ by one letter and build ChatsFragment and
            // ChatFragment; as with the delivery pair, a swapped constant compiles and only shows
            // up when the wrong page opens.
            page = new ChatFragment();
        } else if (request.layout == R.layout.fragment_seller) {
            page = new SellerFragment();
        } else if (request.layout == R.layout.fragment_about) {
            page = new AboutFragment();
        } else if (request.layout == R.layout.fragment_free_evaluation) {
            page = new FreeEvaluationFragment();
        } else if (request.layout == R.layout.fragment_check_connection) {
            page = new CheckConnectionFragment();
        } else if (request.layout == R.layout.fragment_sign_up) {
            page = new SignUpFragment();
        } else if (request.layout == R.layout.fragment_user_blocked) {
            page = new UserBlockedFragment();
        } else if (request.layout == R.layout.fragment_kyc) {
            page = new KycFragment();
        } else if (request.layout == R.layout.fragment_user_duplicate) {
            page = new UserDuplicateFragment();
        } else if (request.layout == R.layout.fragment_verify_identity) {
            page = new VerifyIdentityFragment();
        } else if (request.layout == R.layout.fragment_balance) {
            page = new BalanceFragment();
        } else if (request.layout == R.layout.fragment_push_recommendations) {
            page = new PushRecommendationsPage();
        } else if (request.layout == R.layout.fragment_profile_stats) {
            page = new ProfileStatsPage();
        } else if (request.layout == R.layout.fragment_agent_companies) {
            // The agent company layouts continue later in the chain with the invoices,
            // create-invoice and stats branches, so changes to agent pages have to cover more than
            // this run of branches.
            page = new AgentCompaniesPage();
        } else if (request.layout == R.layout.fragment_agent_add_company) {
            page = new AgentAddCompanyPage();
        } else if (request.layout == R.layout.fragment_agent_search) {
            // fragment_agent_search builds AgentSearchCompaniesPage, another layout whose name and
            // class name do not line up.
            page = new AgentSearchCompaniesPage();
        } else if (request.layout == R.layout.fragment_agent_company) {
            page = new AgentCompanyPage();
        } else if (request.layout == R.layout.fragment_agent_car_companies) {
            page = new AgentCarCompaniesPage();
        } else if (request.layout == R.layout.fragment_agent_car_company) {
            page = new AgentCarCompanyPage();
        } else if (request.layout == R.layout.fragment_agent_car_company_events) {
            page = new AgentCarCompanyEventsPage();
        } else if (request.layout == R.layout.fragment_agent_car_company_visits) {
            page = new AgentCarCompanyVisitsPage();
        } else if (request.layout == R.layout.fragment_payment) {
            page = new PaymentFragment();
        } else if (request.layout == R.layout.fragment_user_buy_web) {
            // fragment_user_buy_web builds WebPaymentPage; the layout and class names share
            // little, so keep both in mind when searching for where this page comes from.
            page = new WebPaymentPage();
        } else if (request.layout == R.layout.fragment_pay_cash) {
            page = new PayCashPage();
        } else if (request.layout == R.layout.fragment_agent_kpi_progress) {
            page = new AgentKPIProgressPage();
        } else if (request.layout == R.layout.fragment_agent_kpi_team) {
            // fragment_agent_kpi_team builds AgentKPITeamleadPage, while the other KPI layouts map
            // to classes whose names follow the layout suffix directly.
            page = new AgentKPITeamleadPage();
        } else if (request.layout == R.layout.fragment_agent_kpi_report) {
            page = new AgentKPIReportPage();
        } else if (request.layout == R.layout.fragment_agent_kpi_summary) {
            page = new AgentKPISummaryPage();
        } else if (request.layout == R.layout.fragment_agent_kpi_quality_poll) {
            page = new AgentKPIQualityPollPage();
        } else if (request.layout == R.layout.fragment_agent_kpi_packages) {
            page = new AgentKPIPackagesPage();
        } else if (request.layout == R.layout.fragment_faq) {
            page = new FaqFragment();
        } else if (request.layout == R.layout.fragment_search) {
            page = new SearchFragment();
        } else if (request.layout == R.layout.fragment_auctions_notify) {
            page = new AuctionsNotifyFragment();
        } else if (request.layout == R.layout.fragment_followers) {
            page = new FollowersFragment();
        } else if (request.layout == R.layout.fragment_agent_company_invoices) {
            // This agent invoices branch is separated from the other agent company branches by
            // unrelated layouts; that has no effect on the result because every ID is tested
            // independently.
            page = new AgentCompanyInvoicesPage();
        } else if (request.layout == R.layout.fragment_email) {
            page = new EmailFragment();
        } else if (request.layout == R.layout.fragment_email_change) {
            page = new EmailChangeFragment();
        } else if (request.layout == R.layout.fragment_whats_app_settings) {
            page = new WhatsAppSettingsFragment();
        } else if (request.layout == R.layout.fragment_saved) {
            page = new SavedFragment();
        } else if (request.layout == R.layout.fragment_agent_company_create_invoice) {
            page = new AgentCompanyCreateInvoicePage();
        } else if (request.layout == R.layout.fragment_agent_company_stats) {
            page = new AgentCompanyStatsPage();
        } else if (request.layout == R.layout.fragment_premium_web_page) {
            // Three web-related layouts follow, mapped to PremiumWebPage, WebActionPage and
            // WebFragment from three different packages; their relative order does not matter.
            page = new PremiumWebPage();
        } else if (request.layout == R.layout.fragment_web_action) {
            page = new WebActionPage();
        } else if (request.layout == R.layout.fragment_web) {
            page = new WebFragment();
        } else if (request.layout == R.layout.fragment_landing) {
            // fragment_landing, fragment_landing_discount and fragment_landing_dynamic are three
            // separate IDs; a landing layout not listed here would not reach any of these classes
            // and would fall to the final else.
            page = new LandingFragment();
        } else if (request.layout == R.layout.fragment_landing_discount) {
            page = new LandingDiscountFragment();
        } else if (request.layout == R.layout.fragment_landing_dynamic) {
            page = new LandingDynamicFragment();
        } else if (request.layout == R.layout.fragment_similar) {
            page = new SimilarFragment();
        } else if (request.layout == R.layout.fragment_manage_notifications_v2) {
            // Only the v2 notifications layout reaches UserSettingsNotificationsPageV2; any layout
            // ID not listed anywhere in this chain falls through to NoConnectionPage rather than
            // to a related page.
            page = new UserSettingsNotificationsPageV2();
        } else if (request.layout == R.layout.fragment_settings_chat) {
            page = new ChatSettingsFragment();
        } else if (request.layout == R.layout.fragment_feedback_settings) {
            page = new FeedbackSettingsFragment();
        } else if (request.layout == R.layout.fragment_dynamic_ads) {
            page = new DynamicAdsListPage();
        } else if (request.layout == R.layout.fragment_post_ad) {
            page = new PostAdFragment();
        } else if (request.layout == R.layout.fragment_post_ad_guides) {
            page = new PostAdGuidesFragment();
        } else if (request.layout == R.layout.fragment_my_ads_boosters) {
            page = new MyAdsBoostersPage();
        } else if (request.layout == R.layout.fragment_signin_otp) {
            // fragment_signin_otp builds AuthOtpPage, so the sign-in layout name and the auth
            // class name differ.
            page = new AuthOtpPage();
        } else if (request.layout == R.layout.fragment_auctions) {
            page = new AuctionsFragment();
        } else if (request.layout == R.layout.fragment_pro_sales) {
            // The pro_sales layouts are listed together, starting with the base
            // fragment_pro_sales; each of its variants is a distinct ID with its own branch, so no
            // prefix match links them.
            page = new ProSalesFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_bid) {
            page = new ProSalesBidFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_daily_budget) {
            page = new ProSalesDailyBudgetFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_steps) {
            page = new ProSalesStepsFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_guides) {
            page = new ProSalesGuidesFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_tips) {
            page = new ProSalesTipsFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_ads) {
            page = new ProSalesAdsFragment();
        } else if (request.layout == R.layout.fragment_pro_sales_advert) {
            // fragment_pro_sales_advert builds the singular ProSalesAdFragment, while
            // fragment_pro_sales_ads just above builds ProSalesAdsFragment; keep this
            // singular/plural pair straight when editing.
            page = new ProSalesAdFragment();
        } else if (request.layout == R.layout.fragment_advert_loan) {
            page = new AdvertLoanFragment();
        } else if (request.layout == R.layout.fragment_single_select) {
            page = new SingleSelectFragment();
        } else if (request.layout == R.layout.fragment_multi_select) {
            page = new MultiSelectFragment();
        } else if (request.layout == R.layout.fragment_sell_online) {
            page = new SellOnlineFragment();
        } else if (request.layout == R.layout.fragment_discount) {
            // fragment_discount builds DiscountFragment from the my_ads.discount.ad package; it is
            // unrelated to fragment_landing_discount above, which builds LandingDiscountFragment.
            page = new DiscountFragment();
        } else if (request.layout == R.layout.fragment_discount_ads) {
            page = new DiscountAdsFragment();
        } else if (request.layout == R.layout.fragment_discount_tips) {
            page = new DiscountTipsFragment();
        } else if (request.layout == R.layout.fragment_discount_steps) {
            page = new DiscountStepsFragment();
        } else if (request.layout == R.layout.fragment_adult_confirmation) {
            page = new AdultConfirmationFragment();
        } else if (request.layout == R.layout.fragment_gallery) {
            // The three gallery layouts select GalleryFragment, AuctionGalleryFragment or
            // AdvertGalleryFragment; each needs its own constant because the chain matches IDs
            // exactly and has no shared fallback for a family of layouts.
            page = new GalleryFragment();
        } else if (request.layout == R.layout.fragment_auction_gallery) {
            page = new AuctionGalleryFragment();
        } else if (request.layout == R.layout.fragment_advert_gallery) {
            page = new AdvertGalleryFragment();
        } else if (request.layout == R.layout.fragment_region) {
            page = new RegionFragment();
        } else if (request.layout == R.layout.fragment_facebook_video) {
            page = new FacebookVideoFragment();
        } else if (request.layout == R.layout.fragment_post_ad_images) {
            page = new PostAdImagesFragment();
        } else if (request.layout == R.layout.fragment_biz_loan) {
            page = new BizLoanFragment();
        } else if (request.layout == R.layout.fragment_onboarding_buyer) {
            page = new OnboardingBuyerFragment();
        } else if (request.layout == R.layout.fragment_choose_user_type) {
            // fragment_choose_user_type builds ChooseUserTypeFragment from the splash package,
            // placed here beside the onboarding branch; like every branch, it is reached only when
            // shouldDownload() returned false.
            page = new ChooseUserTypeFragment();
        } else if (request.layout == R.layout.fragment_post_ad_categories) {
            page = new PostAdCategoriesFragment();
        } else if (request.layout == R.layout.fragment_post_ad_group_field) {
            page = new PostAdGroupFieldFragment();
        } else if (request.layout == R.layout.fragment_adverts_categories) {
            // fragment_adverts_categories and fragment_post_ad_categories, one branch up, are
            // separate IDs that build AdvertsCategoriesFragment and PostAdCategoriesFragment
            // respectively.
            page = new AdvertsCategoriesFragment();
        } else if (request.layout == R.layout.fragment_cvs) {
            page = new CVsFragment();
        } else if (request.layout == R.layout.fragment_premium_services) {
            page = new PremiumServicesFragment();
        } else if (request.layout == R.layout.fragment_premium_services_post_ad) {
            // As the last branch, this one is reached only after the 146 comparisons above have
            // all failed, the slowest path through the chain for a matching layout.
            page = new PremiumPostAdServicesFragment();
        } else {
            // Any layout ID not tested above, for example 0 or a layout resource added without a
            // new branch, lands here and yields a NoConnectionPage instead of an exception, so a
            // missing mapping shows up as that page rather than as a crash.
            page = new NoConnectionPage();
        }
        // The request is attached after construction, so page constructors run before this field
        // is set and see its default value; code that needs the request has to read it after this
        // method returns. The field receives the same request object the caller passed in.
        page.request = request;
        // The result is never null, because every path above assigns a newly created object before
        // reaching this line.
        return page;
    }
}
