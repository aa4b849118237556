package ng.jiji.app.ui.advert

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.auction.PreviewItem
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.feedbacks.FeedbacksItem
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel
import ng.jiji.bl_entities.ad.AdItem

class AdvertViewModel @Inject constructor(
	internal val profileManager: ProfileManager,
	internal val hintManager: HintManager,
	private val converter: AdvertsConverter,
	private val adViewsTracker: IAdvertViewsTracker,
	private val sponsoredAdsManager: SponsoredAdsManager
): BaseViewModel() {

	private val _uiState = MutableStateFlow(UiState())

	private var advert: AdvertResponse.Advert? = null

	var opinionsTotal: Int = 0
	internal var opinions: List<OpinionsResponse.Opinion>? = null

	private var advertCount: Int = 0
	private var chatSuggestions: List<ChatSuggest>? = null
	private var mediaPosition: Int = 0
	private var damagePhotoPosition: Int = 0

	private var showContactPhone: Boolean = false
	private var showDamages: Boolean = false
	private var showDelivery: Boolean = false
	private var showStores: Boolean = false
	private var userInfo: OpinionsResponse.UserInfo? = null
	private var similarAdItems: List<AdItem>? = null
	private var categoriesAdItems: List<AdItem>? = null
	private var userJobAppliedCVsItems: List<AdItem>? = null
	private var advertListStyle: String? = null
	private var maxAdvertsColumnCount: Int = 0
	private var topCategorySlug: String? = null
	private var showAdTopBanner: Boolean = false
	private lateinit var adsSources: List<AdsSource>

	//<editor-fold desc="Operations">

	class ShowItems(val items: List<Item>): Event

	internal fun showItems() {
		// The list is built off the main thread on Default. Each call rebuilds everything from the
		// current fields, so calling it again after any field changes refreshes the screen.
		launch(Dispatchers.Default) {
		// --- Collecting new list of items
		val items = mutableListOf<Item>()

		// With no advert loaded, an empty list is published.
		advert?.let { advert ->

			// Building media items.
			val mediaItems = mutableListOf<MediaItem>()
			val images = advert.images ?: emptyList()

			val videoItem = advert.video
			// Media layout: one image shows alone, or paired with the video preview on the left.
			// Two images without a video form a pair. Every other case lists the video first, then
			// all images.
			if (images.size == 1) {
				if (videoItem == null) {
					mediaItems.add(MediaItem.Single(
						id = images.first().id,
						url = images.first().url
					))
				} else {
					mediaItems.add(MediaItem.Pair(
						video = videoItem.let {
							MediaItem.Video(
								id = it.id ?: "",
								url = it.preview ?: ""
							)
						},
						rightItem = MediaItem.Image(
							id = images.first().id,
							url = images.first().url
						)
					))
				}
			} else if (images.size == 2 && videoItem == null) {
				mediaItems.add(MediaItem.Pair(
					leftItem = MediaItem.Image(
						id = images.first().id,
						url = images.first().url
					),
					rightItem = MediaItem.Image(
						id = images[1].id,
						url = images[1].url
					)
				))
			} else {
				videoItem?.let {
					mediaItems.add(MediaItem.Video(
						id = it.id ?: ""
						, url = it.preview ?: ""
					))
				}
				mediaItems.addAll(advert.images?.map { MediaItem.Image(
					id = it.id
					, url = it.url
				) } ?: emptyList())
			}

			// A first contact button is only used when there are exactly two buttons. With any
			// other count, the offer, apply and loan checks all see null.
			val contactButton = advert.contactButtons?.takeIf { it.size == 2 }?.firstOrNull()
			// The elvis binds to advert.loan?.sent only, so a missing loan counts as not sent.
			val loanSent = contactButton?.type == "loan" && advert.loan?.sent ?: false
			val lastContactButton = advert.contactButtons?.lastOrNull()
			val shouldShowPhoneNumber =
				this@AdvertViewModel.topCategorySlug != "jobs" && lastContactButton?.type == "show_phone"

			val shouldShowHint4MakeAnOffer =
				contactButton?.type == "make_offer" && hintManager.shouldShowHint("hint_advert_make_offer")
			val shouldShowHint4Apply =
				contactButton?.type == "apply" && hintManager.shouldShowHint("hint_advert_apply")

			val shouldShowHint4ShowPhone =
				shouldShowPhoneNumber && hintManager.shouldShowHint("hint_advert_show_phone")

			// Admob banner
			if (showAdTopBanner && !shouldShowHint4Apply) {
				items.add(AdvertItem.AdmobTopBanner(mediaItems.isEmpty()))
			}

			val isUserUnreachable = profileManager.isUserUnreachable()
			if (advert.isSentCv == true || advert.reviewEstimation != null || isUserUnreachable) {
				items.add(AdvertItem.Info(
					isSentCv = advert.isSentCv == true
					, reviewEstimation = advert.reviewEstimation
					, isUserUnreachable = isUserUnreachable
				))
			}

			// Media
			items.add(AdvertItem.Gallery(
				advert = advert,
				media = mediaItems
				,
				mediaPosition = this@AdvertViewModel.mediaPosition
				, showCallButton = contactButton
				, showMessageButton = lastContactButton
				, isJobPage = this@AdvertViewModel.topCategorySlug == "jobs"
				, isContactPhoneNumberVisible = this@AdvertViewModel.showContactPhone
				, showFullSizeContactButton = loanSent == false
				, fullSizeContactType = advert.userPhones.firstOrNull() ?: ""
				, showMakeAnOfferHint = shouldShowHint4MakeAnOffer
				, showApplyHint = shouldShowHint4Apply
				, showPhoneLinkHint = shouldShowHint4ShowPhone
			))

			if (advert.canDownloadPdf == true) items.add(
				AdvertItem.Button(title = R.string.download_cv)
			)

			advert.priceValuation
				?.value
				?.let {
					items.add(AdvertItem.MarketPrice(price = it))
				}

			// Chat
			if (advert.isUserAd != true && advert.blocks?.startChat != false && chatSuggestions != null) {
				val chatHint = this@AdvertViewModel.topCategorySlug != "jobs"
						&& hintManager.shouldShowHint("hint_advert_chat")

				items.add(
					AdvertItem.Chat(
						suggestions = chatSuggestions!!.map { ChatSuggestionItem(it) }
						, suggestionHintAvailable = chatHint
					)
				)
			}

			// Verified special
			advert.dateInspected?.let { items.add(AdvertItem.VerifiedCar(it)) }

			// Special attributes
			val iconAttributes = advert.iconAttributes?.map { attr ->
				IconAttributeItem(attr.image, attr.value)
			} ?: emptyList()
			if (iconAttributes.isNotEmpty()) items.add(AdvertItem.IconsAttribute(iconAttributes))

			val valueAttributesItems = advert.attributes.filter {
				it.groupType == "value"
			}.map {
				AdvertItem.ValuesAttribute.Value(
					title = it.value ?: it.values?.joinToString(", ") ?: "",
					description = it.title
				)
			}

			if (valueAttributesItems.isNotEmpty()) {
				items.add(AdvertItem.ValuesAttribute(values = valueAttributesItems))
			}

			advert.attributes.filter {
				it.groupType == "tags"
			}.forEach {
				items.add(AdvertItem.TagsAttribute(
					title = it.title,
					tags = it.values?.map { value -> AdvertItem.TagsAttribute.Value(value, it.valueIcons?.get(value)) }
							?: emptyList()
				))
			}

			advert.attributes.filter {
				it.groupType == "text"
			}.forEach {
				items.add(AdvertItem.TextAttribute(
					description = it.title,
					text = it.value ?: ""
				))
			}

			// log unknown group types
			val unknownGroupType = advert.attributes.map(AdvertResponse.Advert.Attribute::groupType).toSet()
					.minus(setOf("text", "value", "tags", "group"))
			if (unknownGroupType.isNotEmpty()) {
				val message = "Unknown attributes: ${unknownGroupType.joinToString(",")}"
				FirebaseCrashlytics.getInstance().recordException(Exception(message))
			}

			advert.attributes.filter { it.groupType == "group" }.forEach {

				val groupItems = mutableListOf<GroupValueItem>()
				it.group?.forEach { valueGroup ->
					val company = valueGroup.firstOrNull { it.icon == "company" }?.value ?: ""
					val role = valueGroup.firstOrNull { it.icon == "position" }?.value ?: ""
					val period = valueGroup.firstOrNull { it.icon == "period" }?.value ?: ""

					// A group row with no company, role or period is dropped and reported. A group
					// left with no rows adds no item.
					if (company.isNotEmpty() || role.isNotEmpty() || period.isNotEmpty()) {
						groupItems.add(GroupValueItem(company = company, role = role, period = period))
					} else {
						FirebaseCrashlytics.getInstance().recordException(Exception("Incorrect group"))
					}
				}

				if (groupItems.isNotEmpty()) {
					items.add(AdvertItem.GroupAttribute(title = it.title, items = groupItems))
				}
			}

			// Delivery
			advert.delivery?.map { DeliveryItem(it.id, it) }?.let { deliveries ->
				if (deliveries.isNotEmpty()) {
					items.add(AdvertItem.Deliveries(deliveries, this@AdvertViewModel.showDelivery))
				}
			}

			// Stores
			val stores = mutableListOf<StoreItem>()
			advert.stores?.forEach {
				// Store ids are their positions in this list, so they match the order received.
				val index = stores.size
				stores.add(StoreItem(index, it))
			}
			if (stores.isNotEmpty()) {
				items.add(AdvertItem.Stores(stores, this@AdvertViewModel.showStores))
			}

			// Description
			if (!advert.description.isNullOrEmpty()) {
				items.add(AdvertItem.Description(advert.description, false))
			}

			if (Flags.isActive("app_19102")) {
				// Car documents
				advert.carDocuments?.takeIf { it.isNotEmpty() }
					?.map { CarDocumentItem(it.title, it.value, it.view) }
					?.let { items.add(AdvertItem.CarDocuments(it)) }

				// Car comments
				advert.carComments?.takeIf { it.isNotEmpty() }
					?.map { CarCommentItem(it.title, it.value) }
					?.let { items.add(AdvertItem.CarComments(it)) }

				// Car features
				advert.carAdditionalFeatures?.takeIf { it.isNotEmpty() }
					?.map { it.value }
					?.let { items.add(AdvertItem.CarFeatures(it)) }

			} else {
				// This branch handles the features grouped list. Comments and photo styles are
				// rendered separately below, so they are filtered out of the generic group.
				advert.features?.filter { it.style != "comments" && it.style != "photos" }
					?.mapIndexed { index, auctionFeatureGroup ->
					AuctionItem.FeatureGroupItem(
						group = auctionFeatureGroup
						, items = auctionFeatureGroup.items?.map { AuctionItem.FeatureItem(it) } ?: emptyList()
						, position = index
						, isPopupVisible = false
					)
				}?.let {
					items.add(AuctionItem.FeatureGroup(it, false))
				}

				// Auction Comments
				advert.features?.filter { it.style == "comments" }?.forEach {
					items.add(AdvertItem.InspectionComments(
						title = it.title
						, items = it.items?.map { AuctionItem.CommentsFeatureItem(it) } ?: emptyList()
					))
				}

				// Damages
				advert.features?.filter { it.style == "photos" }?.forEach { feature ->
					feature.items?.firstOrNull()?.images?.takeIf { it.isNotEmpty() }?.let {
						items.add(AuctionItem.Damages(
							title = feature.title
							, images = it.mapIndexed { index, adFeatureImage ->
								MediaItem.Image(index.toLong(), adFeatureImage.url)
							}
							, previews = it.mapIndexed { index, adFeatureImage ->
								PreviewItem(adFeatureImage.url, index == damagePhotoPosition)
							}
							, previewPosition = damagePhotoPosition
							, showAllPhotos = showDamages
						))
					}
				}
			}

			// Auction Buttons
			if (profileManager.isAuctionEnabled() && !advert.inspectionReportUrl.isNullOrEmpty() && Flags.isActive("app_19102"))
				items.add(AdvertItem.Button(R.string.view_full_inspection_report))

			if (advert.isUserAd != true && advert.blocks?.makeAnOffer != false)
				items.add(AdvertItem.Button(R.string.make_offer))

			// Seller and advert count
			if (advert.isUserAd != true) {
				// Hidden opinions give an empty preview list and a count of 0, even when opinions
				// have loaded.
				val isUserOpinionsHidden = advert.blocks?.opinions == false

				userInfo?.let {
					items.add(AdvertItem.Seller(
						user = it
						, advertCount = advertCount
						, opinions = if (isUserOpinionsHidden) emptyList() else (opinions ?: emptyList()).take(2).map { opinion ->
							FeedbacksItem.Opinion(
								opinion = opinion
								, comment = opinion.comment
								, isLiked = opinion.liked
								, likesCount = opinion.likesCount
								, isEditable = opinion.userId != profileManager.userId
								, replies = if (opinion.replyNextUrl.isNullOrEmpty()) null else SellerFeedbacksViewModel.MoreReplies(
									parentId = opinion.id,
									totalCount = opinion.replyCount,
									lastReplyId = opinion.replies?.lastOrNull()?.id
								)
							)
						}
						, userRegistered = advert.userRegistered
						, lastSeen = advert.lastSeen
						, replyText = advert.userResponseTime?.message
						, opinionsCount = if (isUserOpinionsHidden) 0 else this@AdvertViewModel.opinionsTotal
						, canLeaveFeedback = advert.canLeaveOpinion == true
						, sellerLabel = advert.labels?.firstOrNull { it.type == "id_verify" }
					))
				}
			}

			// Sold / Abuse
			val soldReported = if (this@AdvertViewModel.topCategorySlug == "services") null else advert.soldReported
			if (soldReported != null || advert.abuseReported != null) items.add(
				AdvertItem.SoldAbuse(
					soldReported = soldReported
					, abuseReported = advert.abuseReported
				)
			)

			items.add(AdvertItem.Button(title = R.string.post_similar_ad))

			// isUserAd must be exactly false. A null value shows neither section.
			val isSimilarAvailable = advert.isUserAd == false &&
					(similarAdItems?.isNotEmpty() == true || categoriesAdItems?.isNotEmpty() == true)
			// Similar ads take priority. This section only applies to the owner's own job ad,
			// because isUserAd must be true here and false for similar ads.
			val isCVAppliedAvailable = advert.isUserAd == true &&
					topCategorySlug == "jobs" &&
					(userJobAppliedCVsItems == null || userJobAppliedCVsItems!!.isNotEmpty())

			when {
				isSimilarAvailable -> {
					items.add(AdvertItem.MoreAds(
						title = R.string.similar_ads,
						viewType = advertListStyle
					))

					val list = (similarAdItems ?: emptyList()) + (categoriesAdItems ?: emptyList())
					val additionAdvertsAmount =
						if (advertListStyle == "list") 1 else maxAdvertsColumnCount
					// Sponsored slots come before the similar ad at the same index. A source fires
					// once when index equals start, and again every period * additionAdvertsAmount
					// items counted from start (start defaults to 0). Example: start=2, period=3,
					// grid with 2 columns gives slots at 2, 8, 14, and so on. The "list" style
					// counts one per row.
					list.forEachIndexed { index, ad ->
						// add sponsored ads
						adsSources.forEach { source ->

							val matchesStart = source.start != null && source.start == index
							// Indices before start give a negative remainder, which is never 0
							// except at exact multiples. So the repeat can also fire before start,
							// for example at index 2 - 6 = -4, which is never reached, or at index
							// 0 when start is 6 and the step is 6.
							val repeatShouldAdd =
								source.period != null && (index - (source.start
									?: 0)) % (source.period * additionAdvertsAmount) == 0

							if (matchesStart || repeatShouldAdd) {
								val sponsoredAd = sponsoredAdsManager.getAd(source, index)
								val adItem =
									converter.toSponsoredAdItem(
										source,
										index,
										advertListStyle,
										advert.shareLink,
										sponsoredAd
									)
								// The converter may return null for a source, and in that case no
								// slot is added at that index.
								adItem?.let(items::add)
							}
						}
						// add similar ad
						items.add(converter.toAdvertItem(
							advert = ad,
							viewType = advertListStyle,
							isWatched = adViewsTracker.isViewedAdvert(ad.id),
						))
					}

					// The list is only final when both sources have loaded. While either is still
					// null, a loading item stands at the end and the list is rebuilt later with
					// the rest.
					if (similarAdItems != null && categoriesAdItems != null) {
						items.add(AdvertItem.Button(title = R.string.find_more_similar))
					} else {
						items.add(LoadingItem())
					}
				}
				isCVAppliedAvailable -> {
					// Null means the applied CVs have not loaded yet, so a loader is shown. An
					// empty list hides the section entirely.
					if (userJobAppliedCVsItems == null) {
						items.add(LoadingItem())
					} else {
						items.add(AdvertItem.MoreAds(
							title = R.string.cvs_applied_to_your_job,
							viewType = advertListStyle
						))
						userJobAppliedCVsItems?.forEach {
							items.add(converter.toAdvertItem(
								advert = it,
								viewType = advertListStyle,
								isWatched = adViewsTracker.isViewedAdvert(it.id),
							))
						}
					}
				}
			}
		}

		// The built list is snapshotted once, so the state and the event carry the same immutable
		// list. The builder is not mutated after this point.
		val itemsCopy = items.toList()
		_uiState.value.setItems(itemsCopy)
		event(ShowItems(itemsCopy))
		}
	}

	//</editor-fold>

}
