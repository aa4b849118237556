/*
 * Declares the app's dependency-injection component tree as nested Dagger types: one root
 * component, six subcomponents below it, and one builder module per subcomponent that ties it to
 * its parent. Control runs downward through the tree. SingletonC hands out builders for
 * ActivityRetainedC and ServiceC. ActivityRetainedC hands out builders for ActivityC and
 * ViewModelC. ActivityC hands out builders for FragmentC and ViewC, and FragmentC hands out the
 * builder for ViewWithFragmentC. Each parent must exist before its child can be built, every child
 * sees its ancestors' bindings, and an Android class is injected by the component whose implements
 * list names its injector interface.
 */
package ng.jiji.app;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ng.jiji.app.di.AppModule;
import ng.jiji.app.di.JijiActivityModule;
import ng.jiji.app.di.OldFragmentsModule;
import ng.jiji.app.di.ProvidersModule;
import ng.jiji.app.fcm.JijiFirebaseMessagingService_GeneratedInjector;
import ng.jiji.app.pages.auction.booking.ui.InspectionBookingPage_GeneratedInjector;
import ng.jiji.app.pages.auction.checklist.InspectionChecklistFragment_GeneratedInjector;
import ng.jiji.app.pages.auction.checklist.InspectionChecklistViewModel_HiltModules;
import ng.jiji.app.pages.auction.inspections.ui.InspectionsPage_GeneratedInjector;
import ng.jiji.app.pages.auction.summary.ui.InspectionBookingSummaryPage_GeneratedInjector;
import ng.jiji.app.pages.auction_docs.views.agreement.AuctionSignAgreementPage_GeneratedInjector;
import ng.jiji.app.pages.auction_docs.views.documents.AuctionVerifyDocsPage_GeneratedInjector;
import ng.jiji.app.pages.auction_docs.views.submit_doc.AuctionSubmitDocPage_GeneratedInjector;
import ng.jiji.app.pages.auth.otp.AuthOtpPage_GeneratedInjector;
import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPage_GeneratedInjector;
import ng.jiji.app.pages.opinions.reply.ReplyDialogFragment_GeneratedInjector;
import ng.jiji.app.pages.opinions.reply.ReplyDialogViewModel_HiltModules;
import ng.jiji.app.pages.pickers.region.RegionTreePickerActivity_GeneratedInjector;
import ng.jiji.app.pages.premium.paycash.PayCashPage_GeneratedInjector;
import ng.jiji.app.pages.premium.webpayment.WebPaymentPage_GeneratedInjector;
import ng.jiji.app.pages.profile.leads.LeadsPage_GeneratedInjector;
import ng.jiji.app.pages.profile.leads_advert.AdvertLeadsPage_GeneratedInjector;
import ng.jiji.app.pages.profile.leads_handling.LeadsHandlingPage_GeneratedInjector;
import ng.jiji.app.pages.search_filters.range.RangeFilterPickerActivity_GeneratedInjector;
import ng.jiji.app.pages.search_filters.range.RangeFilterViewModel_HiltModules;
import ng.jiji.app.pages.settings.feedback.FeedbackSettingsFragment_GeneratedInjector;
import ng.jiji.app.pages.settings.feedback.FeedbackSettingsViewModel_HiltModules;
import ng.jiji.app.ui.adultconfirmation.AdultConfirmationFragment_GeneratedInjector;
import ng.jiji.app.ui.adultconfirmation.AdultConfirmationViewModel_HiltModules;
import ng.jiji.app.ui.advert.AdvertFragment_GeneratedInjector;
import ng.jiji.app.ui.advert.AdvertViewModel_HiltModules;
import ng.jiji.app.ui.adverts.AdvertsFragment_GeneratedInjector;
import ng.jiji.app.ui.adverts.AdvertsViewModel_HiltModules;
import ng.jiji.app.ui.adverts.categories.AdvertsCategoriesFragment_GeneratedInjector;
import ng.jiji.app.ui.adverts.categories.AdvertsCategoriesViewModel_HiltModules;
import ng.jiji.app.ui.adverts.filters.FiltersFragment_GeneratedInjector;
import ng.jiji.app.ui.adverts.filters.FiltersViewModel_HiltModules;
import ng.jiji.app.ui.auction.AuctionFragment_GeneratedInjector;
import ng.jiji.app.ui.auction.AuctionViewModel_HiltModules;
import ng.jiji.app.ui.auction.info.AuctionInfoFragment_GeneratedInjector;
import ng.jiji.app.ui.auction.info.AuctionInfoViewModel_HiltModules;
import ng.jiji.app.ui.auctions.AuctionsFragment_GeneratedInjector;
import ng.jiji.app.ui.auctions.AuctionsViewModel_HiltModules;
import ng.jiji.app.ui.auctions.notify.AuctionsNotifyFragment_GeneratedInjector;
import ng.jiji.app.ui.auctions.notify.AuctionsNotifyViewModel_HiltModules;
import ng.jiji.app.ui.auth.SignInDialogFragment_GeneratedInjector;
import ng.jiji.app.ui.auth.SignInViewModel_HiltModules;
import ng.jiji.app.ui.auth.SignUpFragment_GeneratedInjector;
import ng.jiji.app.ui.auth.SignUpViewModel_HiltModules;
import ng.jiji.app.ui.balance.BalanceFragment_GeneratedInjector;
import ng.jiji.app.ui.balance.BalanceViewModel_HiltModules;
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment_GeneratedInjector;
import ng.jiji.app.ui.balance_recharge.RechargeBalanceViewModel_HiltModules;
import ng.jiji.app.ui.chat.ChatDialogFragment_GeneratedInjector;
import ng.jiji.app.ui.chat.ChatFragment_GeneratedInjector;
import ng.jiji.app.ui.chat.ChatSuggestFieldsBottomDialogFragment_GeneratedInjector;
import ng.jiji.app.ui.chat.ChatViewModel_HiltModules;
import ng.jiji.app.ui.chats.ChatsFragment_GeneratedInjector;
import ng.jiji.app.ui.chats.ChatsViewModel_HiltModules;
import ng.jiji.app.ui.faq.FaqFragment_GeneratedInjector;
import ng.jiji.app.ui.faq.FaqViewModel_HiltModules;
import ng.jiji.app.ui.feedbacks.FeedbacksFragment_GeneratedInjector;
import ng.jiji.app.ui.feedbacks.FeedbacksViewModel_HiltModules;
import ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks.AdvertsLeaveFeedbacksFragment_GeneratedInjector;
import ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks.AdvertsLeaveFeedbacksViewModel_HiltModules;
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment_GeneratedInjector;
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackViewModel_HiltModules;
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment_GeneratedInjector;
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel_HiltModules;
import ng.jiji.app.ui.followers.FollowersFragment_GeneratedInjector;
import ng.jiji.app.ui.followers.FollowersViewModel_HiltModules;
import ng.jiji.app.ui.free_evaluation.FreeEvaluationFragment_GeneratedInjector;
import ng.jiji.app.ui.free_evaluation.FreeEvaluationViewModel_HiltModules;
import ng.jiji.app.ui.gallery.GalleryFragment_GeneratedInjector;
import ng.jiji.app.ui.gallery.GalleryViewModel_HiltModules;
import ng.jiji.app.ui.gallery.advert.AdvertGalleryFragment_GeneratedInjector;
import ng.jiji.app.ui.gallery.advert.AdvertGalleryViewModel_HiltModules;
import ng.jiji.app.ui.gallery.auction.AuctionGalleryFragment_GeneratedInjector;
import ng.jiji.app.ui.gallery.auction.AuctionGalleryViewModel_HiltModules;
import ng.jiji.app.ui.games.GamesFragment_GeneratedInjector;
import ng.jiji.app.ui.games.GamesViewModel_HiltModules;
import ng.jiji.app.ui.games.web_game.WebGameActivity_GeneratedInjector;
import ng.jiji.app.ui.games.web_game.WebGameViewModel_HiltModules;
import ng.jiji.app.ui.home.HomeFragment_GeneratedInjector;
import ng.jiji.app.ui.home.HomeViewModel_HiltModules;
import ng.jiji.app.ui.home.sub_category.SubCategoriesFragment_GeneratedInjector;
import ng.jiji.app.ui.home.sub_category.SubCategoriesViewModel_HiltModules;
import ng.jiji.app.ui.image_picker.ImagePickerActivity_GeneratedInjector;
import ng.jiji.app.ui.image_picker.ImagePickerViewModel_HiltModules;
import ng.jiji.app.ui.info.sell_online.SellOnlineFragment_GeneratedInjector;
import ng.jiji.app.ui.info.sell_online.SellOnlineViewModel_HiltModules;
import ng.jiji.app.ui.landing.LandingFragment_GeneratedInjector;
import ng.jiji.app.ui.landing.LandingViewModel_HiltModules;
import ng.jiji.app.ui.landing_discount.LandingDiscountFragment_GeneratedInjector;
import ng.jiji.app.ui.landing_discount.LandingDiscountViewModel_HiltModules;
import ng.jiji.app.ui.landing_dynamic.LandingDynamicFragment_GeneratedInjector;
import ng.jiji.app.ui.landing_dynamic.LandingDynamicViewModel_HiltModules;
import ng.jiji.app.ui.loan.AdvertLoanFragment_GeneratedInjector;
import ng.jiji.app.ui.loan.AdvertLoanViewModel_HiltModules;
import ng.jiji.app.ui.my_ads.MyAdsFragment_GeneratedInjector;
import ng.jiji.app.ui.my_ads.MyAdsViewModel_HiltModules;
import ng.jiji.app.ui.my_ads.cvs.CVsFragment_GeneratedInjector;
import ng.jiji.app.ui.my_ads.cvs.CVsViewModel_HiltModules;
import ng.jiji.app.ui.my_ads.discount.ad.DiscountFragment_GeneratedInjector;
import ng.jiji.app.ui.my_ads.discount.ad.DiscountViewModel_HiltModules;
import ng.jiji.app.ui.my_ads.discount.ads.DiscountAdsFragment_GeneratedInjector;
import ng.jiji.app.ui.my_ads.discount.ads.DiscountAdsViewModel_HiltModules;
import ng.jiji.app.ui.my_ads.discount.steps.DiscountStepsFragment_GeneratedInjector;
import ng.jiji.app.ui.my_ads.discount.steps.DiscountStepsViewModel_HiltModules;
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsFragment_GeneratedInjector;
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsViewModel_HiltModules;
import ng.jiji.app.ui.notifications.NotificationsFragment_GeneratedInjector;
import ng.jiji.app.ui.notifications.NotificationsViewModel_HiltModules;
import ng.jiji.app.ui.payment.PaymentFragment_GeneratedInjector;
import ng.jiji.app.ui.payment.PaymentViewModel_HiltModules;
import ng.jiji.app.ui.post_ad.PostAdFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad.PostAdViewModel_HiltModules;
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesViewModel_HiltModules;
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesViewModel_HiltModules;
import ng.jiji.app.ui.post_ad.group_field.GroupFieldEditorViewModel_HiltModules;
import ng.jiji.app.ui.post_ad.group_field.PostAdGroupFieldFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad.photos.PostAdImagesFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad.photos.PostAdImagesViewModel_HiltModules;
import ng.jiji.app.ui.post_ad_delivery.SelectDeliveryOptionsFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad_delivery.SelectDeliveryOptionsViewModel_HiltModules;
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesFragment_GeneratedInjector;
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesViewModel_HiltModules;
import ng.jiji.app.ui.premium.post_ad_services.PremiumPostAdServicesFragment_GeneratedInjector;
import ng.jiji.app.ui.premium.post_ad_services.PremiumPostAdServicesViewModel_HiltModules;
import ng.jiji.app.ui.premium.services.PremiumServicesFragment_GeneratedInjector;
import ng.jiji.app.ui.premium.services.PremiumServicesViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.ProSalesFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.ProSalesViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.ad.ProSalesAdFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.ad.ProSalesAdvertViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.bid.ProSalesBidFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.bid.ProSalesBidViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.daily_budget.ProSalesDailyBudgetFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.daily_budget.ProSalesDailyBudgetViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.guides.ProSalesGuidesFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.guides.ProSalesGuidesViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.guides.tips.ProSalesTipsFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.guides.tips.ProSalesTipsViewModel_HiltModules;
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsFragment_GeneratedInjector;
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsViewModel_HiltModules;
import ng.jiji.app.ui.profile.ProfileFragment_GeneratedInjector;
import ng.jiji.app.ui.profile.ProfileViewModel_HiltModules;
import ng.jiji.app.ui.profile.biz_loan.BizLoanFragment_GeneratedInjector;
import ng.jiji.app.ui.profile.biz_loan.BizLoanViewModel_HiltModules;
import ng.jiji.app.ui.rate_app.RateAppDialogFragment_GeneratedInjector;
import ng.jiji.app.ui.rate_app.RateAppViewModel_HiltModules;
import ng.jiji.app.ui.region.RegionFragment_GeneratedInjector;
import ng.jiji.app.ui.region.RegionViewModel_HiltModules;
import ng.jiji.app.ui.saved.SavedFragment_GeneratedInjector;
import ng.jiji.app.ui.saved.SavedViewModel_HiltModules;
import ng.jiji.app.ui.search.SearchFragment_GeneratedInjector;
import ng.jiji.app.ui.search.SearchViewModel_HiltModules;
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedFragment_GeneratedInjector;
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedViewModel_HiltModules;
import ng.jiji.app.ui.select.multi.MultiSelectFragment_GeneratedInjector;
import ng.jiji.app.ui.select.multi.MultiSelectVieModel_HiltModules;
import ng.jiji.app.ui.select.single.SingleSelectFragment_GeneratedInjector;
import ng.jiji.app.ui.select.single.SingleSelectViewModel_HiltModules;
import ng.jiji.app.ui.seller.SellerFragment_GeneratedInjector;
import ng.jiji.app.ui.seller.SellerViewModel_HiltModules;
import ng.jiji.app.ui.settings.SettingsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.SettingsViewModel_HiltModules;
import ng.jiji.app.ui.settings.about.AboutFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.about.AboutViewModel_HiltModules;
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel_HiltModules;
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionViewModel_HiltModules;
import ng.jiji.app.ui.settings.business_details.delivery_options.DeliveryOptionsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.business_details.delivery_options.DeliveryOptionsViewModel_HiltModules;
import ng.jiji.app.ui.settings.business_details.store.StoreFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.business_details.store.StoreViewModel_HiltModules;
import ng.jiji.app.ui.settings.business_details.stores.StoresFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.business_details.stores.StoresViewModel_HiltModules;
import ng.jiji.app.ui.settings.chat.ChatSettingsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.chat.ChatSettingsViewModel_HiltModules;
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.check_connection.CheckConnectionViewModel_HiltModules;
import ng.jiji.app.ui.settings.dark_mode.DarkModeFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.dark_mode.DarkModeViewModel_HiltModules;
import ng.jiji.app.ui.settings.email.EmailFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.email.EmailViewModel_HiltModules;
import ng.jiji.app.ui.settings.email.change.EmailChangeFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.email.change.EmailChangeViewModel_HiltModules;
import ng.jiji.app.ui.settings.password.PasswordChangeFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.password.PasswordChangeViewModel_HiltModules;
import ng.jiji.app.ui.settings.password.forgot.PasswordForgotFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.password.forgot.PasswordForgotViewModel_HiltModules;
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.change.PhoneChangeFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.change.PhoneChangeViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.PhoneChangeVariantsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.PhoneChangeVariantsViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms.PhoneChangeConfirmSmsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms.PhoneChangeConfirmSmsViewModel_HiltModules;
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmViewModel_HiltModules;
import ng.jiji.app.ui.settings.user.blocked.UserBlockedFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.user.blocked.UserBlockedViewModel_HiltModules;
import ng.jiji.app.ui.settings.user.delete.UserDeleteFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.user.delete.UserDeleteViewModel_HiltModules;
import ng.jiji.app.ui.settings.user.delete.check_password.CheckPasswordFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.user.delete.check_password.CheckPasswordViewModel_HiltModules;
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateViewModel_HiltModules;
import ng.jiji.app.ui.settings.user.kyc.KycFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.user.kyc.KycViewModel_HiltModules;
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel_HiltModules;
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsFragment_GeneratedInjector;
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsViewModel_HiltModules;
import ng.jiji.app.ui.similar.SimilarFragment_GeneratedInjector;
import ng.jiji.app.ui.similar.SimilarViewModel_HiltModules;
import ng.jiji.app.ui.splash.ChooseUserTypeFragment_GeneratedInjector;
import ng.jiji.app.ui.splash.SplashActivity_GeneratedInjector;
import ng.jiji.app.ui.splash.SplashViewModel_HiltModules;
import ng.jiji.app.ui.video.facebook.FacebookVideoActivity_GeneratedInjector;
import ng.jiji.app.ui.video.facebook.FacebookVideoFragment_GeneratedInjector;
import ng.jiji.app.ui.video.facebook.FacebookVideoViewModel_HiltModules;
import ng.jiji.app.ui.web.WebFragment_GeneratedInjector;
import ng.jiji.app.ui.web.WebViewModel_HiltModules;
import ng.jiji.app.windows.image.ImagePreviewActivity_GeneratedInjector;
import ng.jiji.app.windows.image.ImagePreviewViewModel_HiltModules;

/**
 * Serves only as a namespace; the nested types carry all the meaning. Parent-child links are not
 * written on the subcomponents themselves but on the builder modules, so to find a component's
 * parent, look for which component lists its builder module. ServiceCBuilderModule and
 * ActivityRetainedCBuilderModule sit on SingletonC. ActivityCBuilderModule and
 * ViewModelCBuilderModule sit on ActivityRetainedC. FragmentCBuilderModule and ViewCBuilderModule
 * sit on ActivityC, and ViewWithFragmentCBuilderModule sits on FragmentC. Moving a builder module
 * to another component's module list moves the whole subtree beneath it and changes which bindings
 * that subtree can see.
 */
public final class JijiCiApp_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated; nothing needs an instance of
   * the outer class, only its nested types, which Dagger and Hilt reach by name.
   */
  private JijiCiApp_HiltComponents() {
  }

  /**
   * Listing ServiceC under subcomponents makes ServiceC a child of whatever component installs
   * this module, which here is only SingletonC. So service injection sees root-level bindings but
   * nothing from the activity side of the tree. Without this module on SingletonC, the Binds
   * method below and SingletonC's service builder entry point would have no ServiceC.Builder to
   * resolve, and the graph would not compile.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, the only component that installs this module.
   * That placement is why ActivityRetainedC, and through it ActivityC, FragmentC, ViewC,
   * ViewWithFragmentC and ViewModelC, can all resolve bindings from AppModule, ProvidersModule and
   * ApplicationContextModule without redeclaring them.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets anything that asks for ActivityRetainedComponentBuilder receive
     * ActivityRetainedC.Builder. SingletonC surfaces that type through
     * ActivityRetainedComponentBuilderEntryPoint, which is how the first per-activity component is
     * started from the root before any ActivityC can exist.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only on ActivityRetainedC, so a new ActivityC is always built from an existing
   * ActivityRetainedC, and the retained component has to be created first. Bindings from the
   * retained component's lifecycle, saved-state and KeyModule entries are therefore visible inside
   * every ActivityC built from it.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder to ActivityComponentBuilder, the type returned by
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint on ActivityRetainedC. Hilt's
     * builder interface takes the Activity instance as seed data before build, so the Activity
     * itself becomes injectable inside ActivityC and everything beneath it.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC beside ActivityCBuilderModule, so ViewModelC is a sibling of
   * ActivityC rather than its child. ViewModels therefore see singleton and retained bindings but
   * nothing bound only in ActivityC, FragmentC or the view components, such as what
   * JijiActivityModule or OldFragmentsModule provide; asking a ViewModel to inject one of those
   * fails when the graph is checked.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder to ViewModelComponentBuilder. Hilt seeds that builder with a
     * SavedStateHandle and a ViewModel lifecycle before build, so each ViewModel gets its own
     * ViewModelC carrying its own handle rather than sharing one across ViewModels.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only on FragmentC, so ViewWithFragmentC exists only beneath a fragment. It can use
   * fragment, activity, retained and singleton bindings, including whatever OldFragmentsModule
   * provides, which ViewC cannot reach.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases ViewWithFragmentC.Builder to ViewWithFragmentComponentBuilder, which FragmentC
     * exposes through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint; Hilt's view
     * manager asks that entry point on the fragment's own component, then seeds the builder with
     * the View.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, so FragmentC can only be built once its host activity's ActivityC
   * exists. A fragment that injects through FragmentC must therefore sit in an activity whose
   * component is built, and that activity's JijiActivityModule bindings flow down to every
   * fragment.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder to FragmentComponentBuilder, which ActivityC hands out via
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint; the builder takes the Fragment
     * instance as seed data, so the fragment is injectable within its own FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC beside FragmentCBuilderModule, so ViewC is a sibling of FragmentC. A
   * view injected through ViewC sees activity-level and higher bindings but nothing from
   * OldFragmentsModule, which is the practical difference from ViewWithFragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder to ViewComponentBuilder, the type returned by
     * ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Declares no modules and lists no injector interfaces, so it adds no bindings and no View class
   * is injected through it here. It still has to exist because FragmentC's entry point and the
   * builder module above refer to it. A view that needs fragment-level bindings would get them by
   * adding its injector interface to this implements list.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder. Extending ViewWithFragmentComponentBuilder gives it Hilt's
     * seed and build methods, so nothing more needs declaring here.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects every fragment, page and dialog named in its implements clause. Each
   * _GeneratedInjector interface declares one inject method, and Hilt fills a fragment's fields by
   * casting the FragmentC built for that fragment to the matching interface. So a fragment missing
   * from this list cannot be injected through FragmentC, and adding or moving a fragment means
   * adding or moving its injector here. OldFragmentsModule bindings exist only from this level
   * down. DefaultViewModelFactories.FragmentEntryPoint lets the fragment's default ViewModel
   * factory reach the ViewModel key set and builder held higher up.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          OldFragmentsModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, InspectionBookingPage_GeneratedInjector, InspectionChecklistFragment_GeneratedInjector, InspectionsPage_GeneratedInjector, InspectionBookingSummaryPage_GeneratedInjector, AuctionSignAgreementPage_GeneratedInjector, AuctionVerifyDocsPage_GeneratedInjector, AuctionSubmitDocPage_GeneratedInjector, AuthOtpPage_GeneratedInjector, FeedbackAppealPage_GeneratedInjector, ReplyDialogFragment_GeneratedInjector, PayCashPage_GeneratedInjector, WebPaymentPage_GeneratedInjector, LeadsPage_GeneratedInjector, AdvertLeadsPage_GeneratedInjector, LeadsHandlingPage_GeneratedInjector, FeedbackSettingsFragment_GeneratedInjector, AdultConfirmationFragment_GeneratedInjector, AdvertFragment_GeneratedInjector, AdvertsFragment_GeneratedInjector, AdvertsCategoriesFragment_GeneratedInjector, FiltersFragment_GeneratedInjector, AuctionFragment_GeneratedInjector, AuctionInfoFragment_GeneratedInjector, AuctionsFragment_GeneratedInjector, AuctionsNotifyFragment_GeneratedInjector, SignInDialogFragment_GeneratedInjector, SignUpFragment_GeneratedInjector, BalanceFragment_GeneratedInjector, RechargeBalanceFragment_GeneratedInjector, ChatDialogFragment_GeneratedInjector, ChatFragment_GeneratedInjector, ChatSuggestFieldsBottomDialogFragment_GeneratedInjector, ChatsFragment_GeneratedInjector, FaqFragment_GeneratedInjector, FeedbacksFragment_GeneratedInjector, AdvertsLeaveFeedbacksFragment_GeneratedInjector, LeaveFeedbackFragment_GeneratedInjector, SellerFeedbacksFragment_GeneratedInjector, FollowersFragment_GeneratedInjector, FreeEvaluationFragment_GeneratedInjector, GalleryFragment_GeneratedInjector, AdvertGalleryFragment_GeneratedInjector, AuctionGalleryFragment_GeneratedInjector, GamesFragment_GeneratedInjector, HomeFragment_GeneratedInjector, SubCategoriesFragment_GeneratedInjector, SellOnlineFragment_GeneratedInjector, LandingFragment_GeneratedInjector, LandingDiscountFragment_GeneratedInjector, LandingDynamicFragment_GeneratedInjector, AdvertLoanFragment_GeneratedInjector, MyAdsFragment_GeneratedInjector, CVsFragment_GeneratedInjector, DiscountFragment_GeneratedInjector, DiscountAdsFragment_GeneratedInjector, DiscountStepsFragment_GeneratedInjector, DiscountTipsFragment_GeneratedInjector, NotificationsFragment_GeneratedInjector, PaymentFragment_GeneratedInjector, PostAdFragment_GeneratedInjector, BulkPricesFragment_GeneratedInjector, PostAdCategoriesFragment_GeneratedInjector, PostAdGroupFieldFragment_GeneratedInjector, PostAdImagesFragment_GeneratedInjector, SelectDeliveryOptionsFragment_GeneratedInjector, PostAdGuidesFragment_GeneratedInjector, PremiumPostAdServicesFragment_GeneratedInjector, PremiumServicesFragment_GeneratedInjector, ProSalesFragment_GeneratedInjector, ProSalesAdFragment_GeneratedInjector, ProSalesAdsFragment_GeneratedInjector, ProSalesBidFragment_GeneratedInjector, ProSalesDailyBudgetFragment_GeneratedInjector, ProSalesGuidesFragment_GeneratedInjector, ProSalesTipsFragment_GeneratedInjector, ProSalesStepsFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, BizLoanFragment_GeneratedInjector, RateAppDialogFragment_GeneratedInjector, RegionFragment_GeneratedInjector, SavedFragment_GeneratedInjector, SearchFragment_GeneratedInjector, RecentlyViewedFragment_GeneratedInjector, MultiSelectFragment_GeneratedInjector, SingleSelectFragment_GeneratedInjector, SellerFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, AboutFragment_GeneratedInjector, BusinessCompanyFragment_GeneratedInjector, DeliveryOptionFragment_GeneratedInjector, DeliveryOptionsFragment_GeneratedInjector, StoreFragment_GeneratedInjector, StoresFragment_GeneratedInjector, ChatSettingsFragment_GeneratedInjector, CheckConnectionFragment_GeneratedInjector, DarkModeFragment_GeneratedInjector, EmailFragment_GeneratedInjector, EmailChangeFragment_GeneratedInjector, PasswordChangeFragment_GeneratedInjector, PasswordForgotFragment_GeneratedInjector, PersonalDetailsFragment_GeneratedInjector, PhoneNumbersFragment_GeneratedInjector, PhoneAddFragment_GeneratedInjector, PhoneAddConfirmSmsFragment_GeneratedInjector, PhoneChangeFragment_GeneratedInjector, PhoneChangeVariantsFragment_GeneratedInjector, PhoneChangeConfirmCallFragment_GeneratedInjector, PhoneChangeConfirmSmsFragment_GeneratedInjector, PhoneConfirmFragment_GeneratedInjector, UserBlockedFragment_GeneratedInjector, UserDeleteFragment_GeneratedInjector, CheckPasswordFragment_GeneratedInjector, UserDuplicateFragment_GeneratedInjector, KycFragment_GeneratedInjector, VerifyIdentityFragment_GeneratedInjector, WhatsAppSettingsFragment_GeneratedInjector, SimilarFragment_GeneratedInjector, ChooseUserTypeFragment_GeneratedInjector, FacebookVideoFragment_GeneratedInjector, WebFragment_GeneratedInjector {
    // Hilt's FragmentComponentManager obtains this builder from ActivityC, seeds it with the
    // Fragment and builds one FragmentC per fragment instance.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Like ViewWithFragmentC, it declares no modules and names no injector interfaces, so no View
   * class is injected through it here. It sits under ActivityC and can see activity-level bindings
   * only.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Hilt's ViewComponentBuilder supplies the seed and build methods. ActivityC returns this
     * builder through its view builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs one BindsModule per ViewModel, each putting that ViewModel's provider into a map
   * keyed by ViewModel type. ViewModelFactoriesEntryPoint exposes the map to HiltViewModelFactory.
   * For example, when a fragment requests HomeViewModel, the factory finds HomeViewModel among the
   * keys from ActivityRetainedC's KeyModule list, builds a fresh ViewModelC, looks up
   * HomeViewModel in the map and calls its provider. The ViewModels named here match those in the
   * KeyModule list one for one, in the same order, so a new ViewModel needs entries in both lists.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AdultConfirmationViewModel_HiltModules.BindsModule.class,
          AdvertGalleryViewModel_HiltModules.BindsModule.class,
          AdvertLoanViewModel_HiltModules.BindsModule.class,
          AdvertViewModel_HiltModules.BindsModule.class,
          AdvertsCategoriesViewModel_HiltModules.BindsModule.class,
          AdvertsLeaveFeedbacksViewModel_HiltModules.BindsModule.class,
          AdvertsViewModel_HiltModules.BindsModule.class,
          AuctionGalleryViewModel_HiltModules.BindsModule.class,
          AuctionInfoViewModel_HiltModules.BindsModule.class,
          AuctionViewModel_HiltModules.BindsModule.class,
          AuctionsNotifyViewModel_HiltModules.BindsModule.class,
          AuctionsViewModel_HiltModules.BindsModule.class,
          BalanceViewModel_HiltModules.BindsModule.class,
          BizLoanViewModel_HiltModules.BindsModule.class,
          BulkPricesViewModel_HiltModules.BindsModule.class,
          BusinessCompanyViewModel_HiltModules.BindsModule.class,
          CVsViewModel_HiltModules.BindsModule.class,
          ChatSettingsViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          ChatsViewModel_HiltModules.BindsModule.class,
          CheckConnectionViewModel_HiltModules.BindsModule.class,
          CheckPasswordViewModel_HiltModules.BindsModule.class,
          DarkModeViewModel_HiltModules.BindsModule.class,
          DeliveryOptionViewModel_HiltModules.BindsModule.class,
          DeliveryOptionsViewModel_HiltModules.BindsModule.class,
          DiscountAdsViewModel_HiltModules.BindsModule.class,
          DiscountStepsViewModel_HiltModules.BindsModule.class,
          DiscountTipsViewModel_HiltModules.BindsModule.class,
          DiscountViewModel_HiltModules.BindsModule.class,
          EmailChangeViewModel_HiltModules.BindsModule.class,
          EmailViewModel_HiltModules.BindsModule.class,
          FacebookVideoViewModel_HiltModules.BindsModule.class,
          FaqViewModel_HiltModules.BindsModule.class,
          FeedbackSettingsViewModel_HiltModules.BindsModule.class,
          FeedbacksViewModel_HiltModules.BindsModule.class,
          FiltersViewModel_HiltModules.BindsModule.class,
          FollowersViewModel_HiltModules.BindsModule.class,
          FreeEvaluationViewModel_HiltModules.BindsModule.class,
          GalleryViewModel_HiltModules.BindsModule.class,
          GamesViewModel_HiltModules.BindsModule.class,
          GroupFieldEditorViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          ImagePickerViewModel_HiltModules.BindsModule.class,
          ImagePreviewViewModel_HiltModules.BindsModule.class,
          InspectionChecklistViewModel_HiltModules.BindsModule.class,
          KycViewModel_HiltModules.BindsModule.class,
          LandingDiscountViewModel_HiltModules.BindsModule.class,
          LandingDynamicViewModel_HiltModules.BindsModule.class,
          LandingViewModel_HiltModules.BindsModule.class,
          LeaveFeedbackViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MultiSelectVieModel_HiltModules.BindsModule.class,
          MyAdsViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          PasswordChangeViewModel_HiltModules.BindsModule.class,
          PasswordForgotViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PersonalDetailsViewModel_HiltModules.BindsModule.class,
          PhoneAddConfirmSmsViewModel_HiltModules.BindsModule.class,
          PhoneAddViewModel_HiltModules.BindsModule.class,
          PhoneChangeConfirmCallViewModel_HiltModules.BindsModule.class,
          PhoneChangeConfirmSmsViewModel_HiltModules.BindsModule.class,
          PhoneChangeVariantsViewModel_HiltModules.BindsModule.class,
          PhoneChangeViewModel_HiltModules.BindsModule.class,
          PhoneConfirmViewModel_HiltModules.BindsModule.class,
          PhoneNumbersViewModel_HiltModules.BindsModule.class,
          PostAdCategoriesViewModel_HiltModules.BindsModule.class,
          PostAdGuidesViewModel_HiltModules.BindsModule.class,
          PostAdImagesViewModel_HiltModules.BindsModule.class,
          PostAdViewModel_HiltModules.BindsModule.class,
          PremiumPostAdServicesViewModel_HiltModules.BindsModule.class,
          PremiumServicesViewModel_HiltModules.BindsModule.class,
          ProSalesAdsViewModel_HiltModules.BindsModule.class,
          ProSalesAdvertViewModel_HiltModules.BindsModule.class,
          ProSalesBidViewModel_HiltModules.BindsModule.class,
          ProSalesDailyBudgetViewModel_HiltModules.BindsModule.class,
          ProSalesGuidesViewModel_HiltModules.BindsModule.class,
          ProSalesStepsViewModel_HiltModules.BindsModule.class,
          ProSalesTipsViewModel_HiltModules.BindsModule.class,
          ProSalesViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RangeFilterViewModel_HiltModules.BindsModule.class,
          RateAppViewModel_HiltModules.BindsModule.class,
          RecentlyViewedViewModel_HiltModules.BindsModule.class,
          RechargeBalanceViewModel_HiltModules.BindsModule.class,
          RegionViewModel_HiltModules.BindsModule.class,
          ReplyDialogViewModel_HiltModules.BindsModule.class,
          SavedViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SelectDeliveryOptionsViewModel_HiltModules.BindsModule.class,
          SellOnlineViewModel_HiltModules.BindsModule.class,
          SellerFeedbacksViewModel_HiltModules.BindsModule.class,
          SellerViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SimilarViewModel_HiltModules.BindsModule.class,
          SingleSelectViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StoreViewModel_HiltModules.BindsModule.class,
          StoresViewModel_HiltModules.BindsModule.class,
          SubCategoriesViewModel_HiltModules.BindsModule.class,
          UserBlockedViewModel_HiltModules.BindsModule.class,
          UserDeleteViewModel_HiltModules.BindsModule.class,
          UserDuplicateViewModel_HiltModules.BindsModule.class,
          VerifyIdentityViewModel_HiltModules.BindsModule.class,
          WebGameViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class,
          WhatsAppSettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory takes this builder, seeds it once per ViewModel and builds it. Because
    // ViewModelC sits under ActivityRetainedC, nothing from ActivityC can be injected into a
    // ViewModel, which keeps ViewModels from holding objects tied to one Activity instance.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects the activities in its implements clause, JijiActivity among them, by the same
   * cast-to-injector scheme that FragmentC uses. It installs FragmentCBuilderModule and
   * ViewCBuilderModule, making it the parent of both fragment and plain view components. It also
   * installs JijiActivityModule, whose bindings every fragment and view beneath it sees.
   * DefaultViewModelFactories.ActivityEntryPoint and
   * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint give the activity's ViewModel
   * factory access to the retained key set and to the ViewModelC builder inherited from
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          JijiActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, JijiActivity_GeneratedInjector, RegionTreePickerActivity_GeneratedInjector, RangeFilterPickerActivity_GeneratedInjector, WebGameActivity_GeneratedInjector, ImagePickerActivity_GeneratedInjector, SplashActivity_GeneratedInjector, FacebookVideoActivity_GeneratedInjector, ImagePreviewActivity_GeneratedInjector {
    // ActivityComponentManager gets this builder from ActivityRetainedC, seeds it with the
    // Activity and builds one ActivityC per Activity instance. A recreated Activity therefore gets
    // a fresh ActivityC while keeping the same ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the root and each activity, and is the parent of both ActivityC and ViewModelC.
   * Its KeyModule entries contribute one key per Hilt ViewModel. HiltViewModelFactory checks a
   * requested ViewModel against these keys to decide whether to build it through ViewModelC or
   * leave it to the default factory. A ViewModel whose KeyModule is missing here is not created
   * through Hilt even if its BindsModule is present. The lifecycle module backs
   * ActivityRetainedLifecycleEntryPoint, and the saved-state module is installed here so its
   * bindings reach the child components.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          AdultConfirmationViewModel_HiltModules.KeyModule.class,
          AdvertGalleryViewModel_HiltModules.KeyModule.class,
          AdvertLoanViewModel_HiltModules.KeyModule.class,
          AdvertViewModel_HiltModules.KeyModule.class,
          AdvertsCategoriesViewModel_HiltModules.KeyModule.class,
          AdvertsLeaveFeedbacksViewModel_HiltModules.KeyModule.class,
          AdvertsViewModel_HiltModules.KeyModule.class,
          AuctionGalleryViewModel_HiltModules.KeyModule.class,
          AuctionInfoViewModel_HiltModules.KeyModule.class,
          AuctionViewModel_HiltModules.KeyModule.class,
          AuctionsNotifyViewModel_HiltModules.KeyModule.class,
          AuctionsViewModel_HiltModules.KeyModule.class,
          BalanceViewModel_HiltModules.KeyModule.class,
          BizLoanViewModel_HiltModules.KeyModule.class,
          BulkPricesViewModel_HiltModules.KeyModule.class,
          BusinessCompanyViewModel_HiltModules.KeyModule.class,
          CVsViewModel_HiltModules.KeyModule.class,
          ChatSettingsViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          ChatsViewModel_HiltModules.KeyModule.class,
          CheckConnectionViewModel_HiltModules.KeyModule.class,
          CheckPasswordViewModel_HiltModules.KeyModule.class,
          DarkModeViewModel_HiltModules.KeyModule.class,
          DeliveryOptionViewModel_HiltModules.KeyModule.class,
          DeliveryOptionsViewModel_HiltModules.KeyModule.class,
          DiscountAdsViewModel_HiltModules.KeyModule.class,
          DiscountStepsViewModel_HiltModules.KeyModule.class,
          DiscountTipsViewModel_HiltModules.KeyModule.class,
          DiscountViewModel_HiltModules.KeyModule.class,
          EmailChangeViewModel_HiltModules.KeyModule.class,
          EmailViewModel_HiltModules.KeyModule.class,
          FacebookVideoViewModel_HiltModules.KeyModule.class,
          FaqViewModel_HiltModules.KeyModule.class,
          FeedbackSettingsViewModel_HiltModules.KeyModule.class,
          FeedbacksViewModel_HiltModules.KeyModule.class,
          FiltersViewModel_HiltModules.KeyModule.class,
          FollowersViewModel_HiltModules.KeyModule.class,
          FreeEvaluationViewModel_HiltModules.KeyModule.class,
          GalleryViewModel_HiltModules.KeyModule.class,
          GamesViewModel_HiltModules.KeyModule.class,
          GroupFieldEditorViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ImagePickerViewModel_HiltModules.KeyModule.class,
          ImagePreviewViewModel_HiltModules.KeyModule.class,
          InspectionChecklistViewModel_HiltModules.KeyModule.class,
          KycViewModel_HiltModules.KeyModule.class,
          LandingDiscountViewModel_HiltModules.KeyModule.class,
          LandingDynamicViewModel_HiltModules.KeyModule.class,
          LandingViewModel_HiltModules.KeyModule.class,
          LeaveFeedbackViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MultiSelectVieModel_HiltModules.KeyModule.class,
          MyAdsViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          PasswordChangeViewModel_HiltModules.KeyModule.class,
          PasswordForgotViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PersonalDetailsViewModel_HiltModules.KeyModule.class,
          PhoneAddConfirmSmsViewModel_HiltModules.KeyModule.class,
          PhoneAddViewModel_HiltModules.KeyModule.class,
          PhoneChangeConfirmCallViewModel_HiltModules.KeyModule.class,
          PhoneChangeConfirmSmsViewModel_HiltModules.KeyModule.class,
          PhoneChangeVariantsViewModel_HiltModules.KeyModule.class,
          PhoneChangeViewModel_HiltModules.KeyModule.class,
          PhoneConfirmViewModel_HiltModules.KeyModule.class,
          PhoneNumbersViewModel_HiltModules.KeyModule.class,
          PostAdCategoriesViewModel_HiltModules.KeyModule.class,
          PostAdGuidesViewModel_HiltModules.KeyModule.class,
          PostAdImagesViewModel_HiltModules.KeyModule.class,
          PostAdViewModel_HiltModules.KeyModule.class,
          PremiumPostAdServicesViewModel_HiltModules.KeyModule.class,
          PremiumServicesViewModel_HiltModules.KeyModule.class,
          ProSalesAdsViewModel_HiltModules.KeyModule.class,
          ProSalesAdvertViewModel_HiltModules.KeyModule.class,
          ProSalesBidViewModel_HiltModules.KeyModule.class,
          ProSalesDailyBudgetViewModel_HiltModules.KeyModule.class,
          ProSalesGuidesViewModel_HiltModules.KeyModule.class,
          ProSalesStepsViewModel_HiltModules.KeyModule.class,
          ProSalesTipsViewModel_HiltModules.KeyModule.class,
          ProSalesViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RangeFilterViewModel_HiltModules.KeyModule.class,
          RateAppViewModel_HiltModules.KeyModule.class,
          RecentlyViewedViewModel_HiltModules.KeyModule.class,
          RechargeBalanceViewModel_HiltModules.KeyModule.class,
          RegionViewModel_HiltModules.KeyModule.class,
          ReplyDialogViewModel_HiltModules.KeyModule.class,
          SavedViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SelectDeliveryOptionsViewModel_HiltModules.KeyModule.class,
          SellOnlineViewModel_HiltModules.KeyModule.class,
          SellerFeedbacksViewModel_HiltModules.KeyModule.class,
          SellerViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SimilarViewModel_HiltModules.KeyModule.class,
          SingleSelectViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StoreViewModel_HiltModules.KeyModule.class,
          StoresViewModel_HiltModules.KeyModule.class,
          SubCategoriesViewModel_HiltModules.KeyModule.class,
          UserBlockedViewModel_HiltModules.KeyModule.class,
          UserDeleteViewModel_HiltModules.KeyModule.class,
          UserDuplicateViewModel_HiltModules.KeyModule.class,
          VerifyIdentityViewModel_HiltModules.KeyModule.class,
          WebGameViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class,
          WhatsAppSettingsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Hilt's retained-component manager reaches this builder through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint. The resulting component outlives configuration
    // changes, so an ActivityC rebuilt after rotation shares it, along with everything it has
    // already created.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects JijiFirebaseMessagingService through its injector interface and installs no modules of
   * its own, so that service sees only SingletonC's bindings. Another service would need its own
   * injector interface added to this implements list before Hilt could inject it.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, JijiFirebaseMessagingService_GeneratedInjector {
    /**
     * ServiceComponentManager obtains this builder from SingletonC's
     * ServiceComponentBuilderEntryPoint and seeds it with the Service instance before build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ServiceCBuilderModule.class,
          ActivityRetainedCBuilderModule.class,
          AppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ProvidersModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements JijiCiApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
