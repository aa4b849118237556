/*
 * Turns search API results and filter state into the objects listing screens use. A server advert
 * becomes an AdItem, then an AdvertItem layout chosen by its image and paid photo option, and
 * sponsored slots become a SponsoredAdItem chosen by ad network. For searches,
 * SearchRequestConverter builds the GET pairs, and the methods here reshape them into a listing
 * URL, a length-capped admob content URL, autocomplete QueryParams, filter-page pairs or a
 * subscription request. Filter values stored as JSON array strings are decoded with the injected
 * Gson and the List<String> token classes, and the raw string is kept when parsing fails. The
 * class holds only its injected collaborators.
 */
package ng.jiji.app.ui.adverts

import android.net.Uri
import android.util.Pair
import android.util.Size
import com.google.gson.JsonParseException
import javax.inject.Inject
import ng.jiji.app.api.URL
import ng.jiji.app.api.model.request.QueryParams
import ng.jiji.app.api.model.request.SubscribeToSearchResultsRequest
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.pages.base.adapter.advert.AdvertItem
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.storage.PremiumBadgesProvider
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter
import ng.jiji.bl_entities.ad.Ad
import ng.jiji.bl_entities.ad.AdImage
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.bl_entities.ad.attributes.AdItemAttribute
import ng.jiji.bl_entities.ad.badge.Badge
import ng.jiji.bl_entities.ad.contact_buttons.AdButton
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType
import ng.jiji.bl_entities.filters.AdsListingSortParams
import org.json.JSONObject
import timber.log.Timber

/**
 * # Конвертер объектов для листингов объявлений
 */
class AdvertsConverter @Inject constructor(
        val badgesProvider: PremiumBadgesProvider,
        val gson: GsonProvider,
        private val searchRequestConverter: SearchRequestConverter,
        private val domainsProvider: DomainsProvider
) {

    /**
     * Статические объекты
     */
    companion object {
        /**
         * Tier slugs kept as compile-time string constants; VIP_PLUS includes the plus sign in its
         * value.
         */
        const val VIP = "vip"
        const val PREMIUM = "premium"
        const val VIP_PLUS = "vip+"
        const val DIAMOND = "diamond"
        const val VIP_GOLD = "vip_gold"
        const val BUSINESS = "business"
        const val ENTERPRISE = "enterprise"
    }


    /**
     * Преобразовать ответ сервера [SearchAdsResponse.Advert] в [AdItem]
     * @param [ad] полученный ответ
     */
    fun toAdItem(ad: SearchAdsResponse.Advert, listingId: String?, listPosition: Int, listPageNum: Int) = AdItem(
            ad.title ?: "",
            false,
            ad.isUserAd ?: false,
            ad.dateLong ?: 0L,
            ad.dateCreated,
            null,
            ad.shortDescription,
            ad.id,
            ad.formattedPrice,
            ad.price,
            ad.priceType,
            ad.imgUrl ?: ad.images?.firstOrNull()?.url,
            ad.images?.map { it.toAdImage() },
            ad.regionsDisplay?.firstOrNull(),
            ad.regionsDisplay,
            ad.userId?.toLong() ?: 0L,
            ad.userPhone,
            ad.countImages ?: 0,
            ad.video,
            ad.attrs?.mapIndexed { index: Int, advert: SearchAdsResponse.AdvertAttr ->
                AdItemAttribute(
                        name = advert.name,
                        value = advert.semanticValue
                                ?: advert.unit?.let { unit -> "${advert.value} $unit" }
                                ?: advert.value,
                        position = index)
            },
            ad.isTop ?: false,
            ad.topsCount ?: 0,
            ad.isBoost ?: false,
            ad.categoryId ?: 0,
            ad.categoryId ?: 0,
            ad.regionId ?: 0,
            null,
            ad.oldPrice ?: 0L,
            false,
            ad.status,
            ad.isNew ?: false,
            ad.badge?.let { Badge(it.slug, it.label) },
            null,
            ad.contactButtons?.mapNotNull {
                // A button whose type string AdButtonType.parse does not recognise is dropped
                // instead of failing the whole advert, so the resulting list can be shorter than
                // contactButtons.
                val buttonType = AdButtonType.parse(it.type) ?: return@mapNotNull null
                AdButton(buttonType, it.text)
            },
            ad.userAvatarUrl,
            ad.guid,
            null,
            ad.isAuction,
            ad.isAuctionSoon,
            ad.inspected ?: false,
            ad.priceObj,
            listPosition,
            listPageNum,
            listingId,
            ad.paidInfo,
            (ad.eventParams as? Map<*, *>)?.let { JSONObject(it).toString() },
            ad.titleLabels?.map { it.title },
            ad.labels,
            null,
            ad.loan,
            ad.discount
    )

    /**
     * The size comes from the size list when it has at least two non-null entries, read as width
     * then height; e.g. [640, null, 480] filters to [640, 480] and gives Size(640, 480). Otherwise
     * it falls back to the width and height fields, where height must be set whenever width is.
     * With neither, the image has a null size.
     */
    private fun Ad.Image.toAdImage(): AdImage {
        val size = this.size?.filterNotNull()?.takeIf { it.size >= 2 }?.let { Size(it[0], it[1]) }
                ?: this.width?.let { width -> Size(width, this.height!!) }
        return AdImage(this.url, size)
    }


    /**
     * Извлечь из информации об объявлении данные об акциях / premium-бейджах
     * @param [ad] информация об объявлении
     */
    fun toAdvertItem(ad: AdItem, style: String, seen: Boolean): AdvertItem {
        // Выделить информацию об акциях / premium-бейджах из полученной информации об объявлении
        badgesProvider.providePremiumBadgeParams(ad)
        // Вернуть элемент списка в зависимости от наличия изображения
        // и особость самого объявления
        return if (ad.imgUrl?.takeUnless { it.contains("/static/img/no-image/") }.isNullOrEmpty())
            // An image URL that contains the no-image placeholder path counts the same as a
            // missing or empty one, so the advert gets the NoImage layout. Only list style
            // combined with paid morePhotos gets the Special layout, and every other advert gets
            // Image.
            AdvertItem.NoImage(ad, style, seen)
        else if (ad.paidInfo?.morePhotos == true && style == "list")
                // Блок на 4 фото
                AdvertItem.Special(ad, style, seen)
        else
            AdvertItem.Image(ad, style, seen)
    }

    /**
     * # Получить url для поиска
     * @param [categorySlug] часть url, отвечающая за название категории
     * @param [request] параметры фильтрации
     * @param [sortParams] тип сортировки
     */
    @Deprecated("")
    fun toSearchUrl(
            categorySlug: String?,
            categoryTag: String?,
            request: SearchRequest,
            sortParams: AdsListingSortParams,
            isAdult: Boolean
    ): String = searchUrlParams(request, sortParams).toMutableList()
            .also { it.add(Pair("is_adult", isAdult.toString())) }
            .let { URL.ADVERT_LIST(categorySlug, categoryTag, it) }

    /**
     * Starts from the converter's GET pairs and appends query_source only when the request has a
     * source, so it comes after them. toSearchUrl copies this list and adds is_adult after that.
     */
    fun searchUrlParams(
            request: SearchRequest,
            sortParams: AdsListingSortParams
    ): MutableList<Pair<String, String>> {
        val params: MutableList<Pair<String, String>> = searchRequestConverter.toGETParams(
                request,
                sortParams,
        )
        request.source?.let { params.add(Pair("query_source", it)) }
        return params
    }

    /**
     * # Построить url для admob-запросов
     * @param [categorySlug] часть url, отвечающая за название категории
     * @param [regionSlug] часть url, отвечающая за название региона
     * @param [request] параметры фильтрации
     * @param [sortParams] тип сортировки
     */
    fun toAdmobContentUrl(
            categorySlug: String?,
            regionSlug: String?,
            request: SearchRequest,
            sortParams: AdsListingSortParams,
    ): String {
        val uriBuilder = Uri.Builder()
                .scheme("https")
                .authority(domainsProvider.domain)
                .also { builder -> regionSlug?.let { builder.appendPath(it) } }
        // For the path, a category slug takes precedence over search text. Text without a category
        // adds the search segment, and with neither nothing is added.
        val hasQueryText = !request.text.isNullOrBlank()
        if (categorySlug != null) {
            // Для категории sexual-wellness возвращаем адрес без категории и параметров фильтров
            if (categorySlug == "sexual-wellness") return uriBuilder
                    .build()
                    .toString()
            // Для обычных категорий добавляем path
            uriBuilder.appendPath(categorySlug)
        } else if (hasQueryText) {
            // Для случая запросов с query text используем одноименный path
            uriBuilder.appendPath("search")
        }

        // Ограничиваем длину адреса url
        val maxCharCount = 500
        // The budget starts at the length of the built base URL. Each pair then adds the raw
        // lengths of its key and value plus two separator characters, measured before
        // appendQueryParameter encodes them.
        var encodedPathCharCount = uriBuilder
                .build()
                .toString()
                .length
        // region_id and slug are dropped because the region and category are carried in the path
        // instead. takeWhile stops at the first pair that would go over 500, so later pairs are
        // skipped even if they are shorter. For example, with a 480-character base, a 15-character
        // pair fits (495, counted as 497), and a following 5-character pair is refused because 502
        // exceeds the limit.
        return searchRequestConverter.toGETParams(request, sortParams)
                .filter { "region_id" != it.first && "slug" != it.first }
                .takeWhile {
                    val filterLength = it.first.length + it.second.length
                    if (encodedPathCharCount + filterLength > maxCharCount) return@takeWhile false
                    // Appending happens inside the predicate as a side effect. The list that
                    // takeWhile returns is discarded by the following let, which hands back the
                    // builder instead.
                    uriBuilder.appendQueryParameter(it.first, it.second)
                    encodedPathCharCount += filterLength + 2 // символы '=' и '&'
                    return@takeWhile true
                }
                .let { uriBuilder }
                .build()
                .toString()
    }

    /**
     * Parsing of a deep link URI is left entirely to SearchRequestConverter.
     */
    fun fromDeepLink(uri: Uri): SearchRequest {
        return searchRequestConverter.parseDeepLink(uri)
    }

    /**
     * # Преобразовать параметры запроса автодополнения
     * @param [request] параметры фильтрации
     */
    fun toAutocompleteParams(
            request: SearchRequest,
            text: String,
    ): QueryParams {
        // A filter value written as a JSON array expands into one pair per element under the same
        // key. For example, colour = ["red","blue"] becomes colour=red and colour=blue. Any other
        // value stays a single pair.
        val queryParams: QueryParams = request.filters
                .flatMap { entry ->
                    // Значение-массив в JSON раскладывается на несколько параметров с одним ключом
                    if (entry.value.startsWith("[") && entry.value.endsWith("]")) {
                        // Malformed JSON throws JsonParseException, which is logged and turned
                        // into null. That makes the bracketed string go through unchanged as one
                        // pair.
                        val values: List<String>? = try {
                            gson.gson.fromJson(
                                    entry.value,
                                    AutocompleteParamsTypeToken().type
                            )
                        } catch (e: JsonParseException) {
                            Timber.e(e)
                            null
                        }
                        if (values != null) values.map { entry.key to it }
                        else listOf(entry.key to entry.value)
                    } else {
                        listOf(entry.key to entry.value)
                    }
                }
                .toQueryParams()
        // Start date and region are added only when they are positive, so 0 means unset. The term
        // is always set, even when text is empty.
        if (request.startDate > 0) queryParams["new_ads_from_date"] = request.startDate.toString()
        if (request.regionId > 0) queryParams["region_id"] = request.regionId.toString()
        request.categorySlug?.let { queryParams["slug"] = it }
        queryParams["term"] = text
        return queryParams
    }

    /**
     * # Преобразовать параметры запроса страницы фильтров поиска
     * @param [request] параметры фильтрации
     * @param [sortParams] тип сортировки
     */
    fun toFiltersUrl(
            request: SearchRequest,
            sortParams: AdsListingSortParams,
    ): List<kotlin.Pair<String, String>> {
        // Converts android.util.Pair to kotlin.Pair; order of parameters is kept. The category goes
        // last as "slug", the key getFiltersBySlug reads it under.
        return searchRequestConverter.toGETParams(request, sortParams)
                .map { kotlin.Pair(it.first, it.second) }
                .plus(listOfNotNull(request.categorySlug?.takeIf { it.isNotEmpty() }?.let { "slug" to it }))
    }

    /**
     * # Преобразовать данные для подписки на результаты поиска
     * @param [request] данные фильтра
     */
    fun toSubscribeRequest(
            request: SearchRequest,
            categoryId: Int?,
    ): SubscribeToSearchResultsRequest {
        // Zero or negative ids and prices, and blank text, become null rather than being passed on
        // as values.
        val subscriptionId: Int? = request.subscriptionId?.takeIf { it > 0 }
        val regionId: Int? = request.regionId?.takeIf { it > 0 }
        val query: String? = request.text?.takeIf { it.isNotBlank() }
        val minPrice: Long? = request.priceMin?.takeIf { it > 0 }
        val maxPrice: Long? = request.priceMax?.takeIf { it > 0 }
        val sort: String? = request.sort
        val period: String? = request.period
        val filters: Map<String, String> = request.filters
        // Игнорировать фильтры minPrice и maxPrice
        val checkboxesWithoutPriceFilters = filters.asIterable()
                .mapNotNull { (key, value) ->
                    when (key) {
                        "price_min", "price_max" -> null
                        // Игнорировать is_adult
                        "is_adult" -> null
                        else -> key to value
                    }
                }
                .toMap()
        // Each remaining filter maps to a list of FilterValue whose two fields hold the same
        // string. A value starting with [ is parsed as a string list, so ["a","b"] gives two
        // entries. A value that fails to parse is kept whole as one entry, and any other value
        // becomes a single entry.
        val checkboxesMap: Map<String, List<SubscribeToSearchResultsRequest.FilterValue>> = checkboxesWithoutPriceFilters.entries.asIterable().associate {
            val checkboxList = if (it.value.startsWith("[")) {
                var list: List<String>? = try {
                    gson.gson.fromJson<List<String>>(it.value, SubscribeRequestTypeToken().type)
                } catch (e: JsonParseException) {
                    Timber.e(e)
                    null
                }
                if (list == null) {
                    list = listOf(it.value)
                }
                list.map {
                    SubscribeToSearchResultsRequest.FilterValue(it, it)
                }
            } else {
                val filterValue = SubscribeToSearchResultsRequest.FilterValue(it.value, it.value)
                listOf(filterValue)
            }
            it.key to checkboxList
        }
        return SubscribeToSearchResultsRequest(
                id = subscriptionId,
                regionId = regionId,
                categoryId = categoryId,
                term = query,
                priceMin = minPrice,
                priceMax = maxPrice,
                sort = sort,
                period = period,
                filters = checkboxesMap,
        )
    }

    /**
     * The branch is picked by adsSource.source, not by the runtime type of ad. If the cast to the
     * network's native ad class fails, the item is still built with a null ad. An unrecognised
     * source returns null.
     */
    fun <AdType> toSponsoredAdItem(
            adsSource: AdsSource,
            listingPosition: Int,
            style: String,
            contentUrl: String?,
            ad: AdType
    ): SponsoredAdItem? = when (adsSource.source) {
        "admob" -> (ad as? com.google.android.gms.ads.nativead.NativeAd)
                .let {
                    val mediaContent = it?.mediaContent
                    if (it != null && mediaContent != null && mediaContent.hasVideoContent()) {
                        // Video is shown only when the media has video content and its
                        // width-to-height aspect ratio lies in (0.01, 1.1], which covers square
                        // and portrait. A 16:9 video (about 1.78) therefore gets displayVideo =
                        // false.
                        val aspectRatio: Float = it.mediaContent!!.aspectRatio
                        when {
                            aspectRatio > 0.01f && aspectRatio <= 1.1f -> SponsoredAdItem.AdMobItem(
                                    adSource = adsSource,
                                    position = listingPosition,
                                    style = style,
                                    ad = it,
                                    displayVideo = true
                            )
                            else -> SponsoredAdItem.AdMobItem(
                                    adSource = adsSource,
                                    position = listingPosition,
                                    style = style,
                                    ad = it,
                                    displayVideo = false
                            )
                        }
                    } else SponsoredAdItem.AdMobItem(
                            adSource = adsSource,
                            position = listingPosition,
                            style = style,
                            ad = it,
                            displayVideo = false
                    )
                }
        "admob_web" -> SponsoredAdItem.AdMobWebItem(
                adSource = adsSource,
                position = listingPosition,
                style = style,
                contentUrl = contentUrl
        )
        "facebook" -> (ad as? com.facebook.ads.NativeAd).let {
            // No media checks apply here; the cast result is passed straight through, even when it
            // is null.
            SponsoredAdItem.FacebookAdItem(
                    adSource = adsSource,
                    position = listingPosition,
                    style = style,
                    ad = it
            )
        }
        else -> null
    }

    /**
     * Сформировать параметры запроса для аналитики
     * @param [request] данные фильтра
     */
    fun toAnalyticsPageParams(request: SearchRequest): JSONObject {
        // Analytics parameters are the converter's JSON form of the request, returned without
        // changes.
        return searchRequestConverter.toJSON(request)
    }
}
