/*
 * Declares the app's backend HTTP API as a Retrofit interface, with one suspend function per
 * endpoint. The endpoints cover catalogue data, sign-in and social account linking, profile and
 * phone settings, adverts and their images, opinions, chats, payments and auctions. Nothing here
 * holds state: Retrofit builds each request from the annotations and returns the result wrapped in
 * NetworkResult, with a response model chosen per endpoint. Callers build most of each request
 * themselves: page suffixes go into encoded path segments, and they also supply query maps, typed
 * or map-based bodies and optional tracking headers such as X-Listing-ID and X-EVENT-PARAMS.
 */
package ng.jiji.app.api

import ng.jiji.app.api.model.request.ApplyCVForJobRequest
import ng.jiji.app.api.model.request.ApplyDeliveriesRequest
import ng.jiji.app.api.model.request.AuctionBidRequest
import ng.jiji.app.api.model.request.AuctionFavoriteSaveRequest
import ng.jiji.app.api.model.request.AuctionSubscribeRequest
import ng.jiji.app.api.model.request.AuctionsSubscribeFiltersResultsRequest
import ng.jiji.app.api.model.request.ChangeRoomsStatusRequest
import ng.jiji.app.api.model.request.ChatSendMessageRequest
import ng.jiji.app.api.model.request.CreateOpinionRequest
import ng.jiji.app.api.model.request.FeedbackRequest
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.request.LoginRequest
import ng.jiji.app.api.model.request.MapRequest
import ng.jiji.app.api.model.request.NoticeBannerRequest
import ng.jiji.app.api.model.request.ProfileDeleteCheckPasswordRequest
import ng.jiji.app.api.model.request.ProfileDeleteRequest
import ng.jiji.app.api.model.request.ProfileSettingsRequest
import ng.jiji.app.api.model.request.QueryParams
import ng.jiji.app.api.model.request.RegisterRequest
import ng.jiji.app.api.model.request.ReorderImagesRequest
import ng.jiji.app.api.model.request.ReportAdvertRequest
import ng.jiji.app.api.model.request.ReportSellerRequest
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.request.SetLanguageRequest
import ng.jiji.app.api.model.request.SettingsPhoneAddSmsRequest
import ng.jiji.app.api.model.request.SettingsPhoneChangeRequest
import ng.jiji.app.api.model.request.SocialLoginRequest
import ng.jiji.app.api.model.request.SubscribeToSearchResultsRequest
import ng.jiji.app.api.model.request.TruecallerRequest
import ng.jiji.app.api.model.request.UserDeviceRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.AdvertFormFieldsResponse
import ng.jiji.app.api.model.response.AdvertImageResponse
import ng.jiji.app.api.model.response.AdvertLeaveFeedbacksResponse
import ng.jiji.app.api.model.response.AdvertPublishResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.AdvertTopResponse
import ng.jiji.app.api.model.response.ApplyCVForJobResponse
import ng.jiji.app.api.model.response.AuctionBidResponse
import ng.jiji.app.api.model.response.AuctionDetailsResponse
import ng.jiji.app.api.model.response.AuctionFavoriteFiltersResponse
import ng.jiji.app.api.model.response.AuctionFavoriteResponse
import ng.jiji.app.api.model.response.AuctionFavoriteSaveResponse
import ng.jiji.app.api.model.response.AuctionFilterValuesResponse
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionLandingResponse
import ng.jiji.app.api.model.response.AuctionListResponse
import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.api.model.response.AuctionSubscribeResponse
import ng.jiji.app.api.model.response.AuctionTokenResponse
import ng.jiji.app.api.model.response.AuctionsSubscribeFiltersResponse
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.BlockedUserResponse
import ng.jiji.app.api.model.response.CategoriesResponse
import ng.jiji.app.api.model.response.ChatFeedResponse
import ng.jiji.app.api.model.response.ChatSendMessageResponse
import ng.jiji.app.api.model.response.ChatSuggestionsResponse
import ng.jiji.app.api.model.response.ChatWebsocketAuthResponse
import ng.jiji.app.api.model.response.ChatsResponse
import ng.jiji.app.api.model.response.ConfirmPhoneResponse
import ng.jiji.app.api.model.response.CreateOpinionFieldsResponse
import ng.jiji.app.api.model.response.DeleteAdvertImageResponse
import ng.jiji.app.api.model.response.DocsFormResponse
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse
import ng.jiji.app.api.model.response.ExtendedFormFieldsResponse
import ng.jiji.app.api.model.response.FaqListResponse
import ng.jiji.app.api.model.response.FaqResponse
import ng.jiji.app.api.model.response.FavoritesAdsResponse
import ng.jiji.app.api.model.response.FindRegionResponse
import ng.jiji.app.api.model.response.FollowersResponse
import ng.jiji.app.api.model.response.FreeEvaluationFieldsResponse
import ng.jiji.app.api.model.response.FreeEvaluationResponse
import ng.jiji.app.api.model.response.GamesResponse
import ng.jiji.app.api.model.response.GetDeviceInfoResponse
import ng.jiji.app.api.model.response.GetFiltersResponse
import ng.jiji.app.api.model.response.HomeBannersResponse
import ng.jiji.app.api.model.response.KycFormResponse
import ng.jiji.app.api.model.response.KycStatusResponse
import ng.jiji.app.api.model.response.LandingDiscountResponse
import ng.jiji.app.api.model.response.LandingResponse
import ng.jiji.app.api.model.response.LanguagesResponse
import ng.jiji.app.api.model.response.LoginResponse
import ng.jiji.app.api.model.response.LogoutResponse
import ng.jiji.app.api.model.response.NoticeBannerResponse
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.api.model.response.OpinionImageResponse
import ng.jiji.app.api.model.response.OpinionRepliesResponse
import ng.jiji.app.api.model.response.OpinionReplyCreateResponse
import ng.jiji.app.api.model.response.OpinionResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.api.model.response.OpinionsSentResponse
import ng.jiji.app.api.model.response.OtpAuthResponse
import ng.jiji.app.api.model.response.PaymentStatusResponse
import ng.jiji.app.api.model.response.PersonalRecommendationsResponse
import ng.jiji.app.api.model.response.PhoneChangeStatusResponse
import ng.jiji.app.api.model.response.PhoneCheckCallStatusResponse
import ng.jiji.app.api.model.response.PostAdGuidesResponse
import ng.jiji.app.api.model.response.PostAdResponse
import ng.jiji.app.api.model.response.PriceHistoryResponse
import ng.jiji.app.api.model.response.PriceRecommendationResponse
import ng.jiji.app.api.model.response.ProSalesGuidesResponse
import ng.jiji.app.api.model.response.ProSalesStepsResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.api.model.response.ProfileAlertsResponse
import ng.jiji.app.api.model.response.ProfileBalanceResponse
import ng.jiji.app.api.model.response.ProfileChangeCurrentPasswordResponse
import ng.jiji.app.api.model.response.ProfileChangePasswordSettingsResponse
import ng.jiji.app.api.model.response.ProfileChangePasswordSmsVerifyResponse
import ng.jiji.app.api.model.response.ProfileCheckTopResponse
import ng.jiji.app.api.model.response.ProfileDeleteCheckPasswordResponse
import ng.jiji.app.api.model.response.ProfileDeleteReasonsResponse
import ng.jiji.app.api.model.response.ProfileDeleteResponse
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ProfileForgotPasswordResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.api.model.response.ProfileIntercomParamsResponse
import ng.jiji.app.api.model.response.ProfileNotificationsResponse
import ng.jiji.app.api.model.response.ProfileRecommendedPaidServicesResponse
import ng.jiji.app.api.model.response.ProfileSettingsResponse
import ng.jiji.app.api.model.response.ProfileUserSettingsResponse
import ng.jiji.app.api.model.response.RechargeBalanceInvoiceResponse
import ng.jiji.app.api.model.response.RechargeBalanceParamsResponse
import ng.jiji.app.api.model.response.RechargeBalanceResponse
import ng.jiji.app.api.model.response.RegisterResponse
import ng.jiji.app.api.model.response.ReportAdvertResponse
import ng.jiji.app.api.model.response.ReportSellerResponse
import ng.jiji.app.api.model.response.RotateAdvertImageResponse
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.api.model.response.SearchChatsResponse
import ng.jiji.app.api.model.response.SearchFavoritesResponse
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.api.model.response.SendConfirmCodeResponse
import ng.jiji.app.api.model.response.SendDocFileResponse
import ng.jiji.app.api.model.response.SendDocFormResponse
import ng.jiji.app.api.model.response.SettingsPhoneAddCodeResponse
import ng.jiji.app.api.model.response.SettingsPhoneAddResponse
import ng.jiji.app.api.model.response.SettingsPhoneAddSmsResponse
import ng.jiji.app.api.model.response.SettingsPhoneChangeResponse
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.api.model.response.SimilarResponse
import ng.jiji.app.api.model.response.SocialDetachResponse
import ng.jiji.app.api.model.response.SocialLoginResponse
import ng.jiji.app.api.model.response.SubmitKycDocResponse
import ng.jiji.app.api.model.response.SubscribeToSearchResultsResponse
import ng.jiji.app.api.model.response.SuggestCategoriesResponse
import ng.jiji.app.api.model.response.ToggleFavoriteResponse
import ng.jiji.app.api.model.response.TopSearchesResponse
import ng.jiji.app.api.model.response.TrendingResponse
import ng.jiji.app.api.model.response.TruecallerLoginResponse
import ng.jiji.app.api.model.response.UploadChatAudioResponse
import ng.jiji.app.api.model.response.UploadChatImageResponse
import ng.jiji.app.api.model.response.UserAdsResponse
import ng.jiji.app.api.model.response.UserAdvertParamsResponse
import ng.jiji.app.api.model.response.WithdrawResponse
import ng.jiji.app.model.Content
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.bl_entities.response.ApiStatusResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface JijiApi {

    @GET("api/v1/categories.json")
    suspend fun categories(): NetworkResult<CategoriesResponse>

    /**
     * Returns the same CategoriesResponse model as categories(), so one parser handles both; only
     * the resource path differs.
     */
    @GET("api/v1/seo_categories.json")
    suspend fun seoCategories(): NetworkResult<CategoriesResponse>

    @GET("api/v1/games.json")
    suspend fun games(): NetworkResult<GamesResponse>

    /**
     * The Android-Push-ID header is a non-null String, so every registration request carries it.
     * Each params entry becomes a query parameter alongside the JSON body. Retrofit rejects a
     * query map that holds a null key or value.
     */
    @POST("api/v1/profile/register")
    suspend fun register(
        @Header("Android-Push-ID") androidPushId: String,
        @QueryMap params: Map<String, String>,
        @Body body: RegisterRequest
    ): NetworkResult<RegisterResponse>

    /**
     * Same header and query-map shape as register(), with a LoginRequest body in place of
     * RegisterRequest.
     */
    @POST("api/v1/profile/login")
    suspend fun login(
        @Header("Android-Push-ID") androidPushId: String,
        @QueryMap params: Map<String, String>,
        @Body body: LoginRequest
    ): NetworkResult<LoginResponse>

    /**
     * The Google, Facebook sign-in and attach endpoints all share SocialLoginRequest and
     * SocialLoginResponse, so the provider is told apart only by the path.
     */
    @POST("api/v1/profile/google-auth")
    suspend fun googleAuth(
        @Header("Android-Push-ID") androidPushId: String,
        @QueryMap params: Map<String, String>,
        @Body body: SocialLoginRequest
    ): NetworkResult<SocialLoginResponse>

    /**
     * Unlike facebookAuth(), this function and googleAttach() send no query map, only the push
     * header and the body.
     */
    @POST("api/v1/profile/join-facebook-account")
    suspend fun facebookAttach(
        @Header("Android-Push-ID") androidPushId: String,
        @Body body: SocialLoginRequest
    ): NetworkResult<SocialLoginResponse>

    /**
     * Despite the function name, the path is the generic check_auth. The request shape matches
     * googleAuth(): push header, query map and SocialLoginRequest body.
     */
    @POST("api/v1/profile/check_auth")
    suspend fun facebookAuth(
        @Header("Android-Push-ID") androidPushId: String,
        @QueryMap params: Map<String, String>,
        @Body body: SocialLoginRequest
    ): NetworkResult<SocialLoginResponse>

    @POST("api/v1/profile/google-auth-join")
    suspend fun googleAttach(
        @Header("Android-Push-ID") androidPushId: String,
        @Body body: SocialLoginRequest
    ): NetworkResult<SocialLoginResponse>


    /**
     * Truecaller sign-in follows the register()/login() shape, with its own TruecallerRequest body
     * and TruecallerLoginResponse result.
     */
    @POST("api/v1/profile/truecaller-oauth")
    suspend fun truecallerAuth(
        @Header("Android-Push-ID") androidPushId: String,
        @QueryMap params: Map<String, String>,
        @Body body: TruecallerRequest
    ): NetworkResult<TruecallerLoginResponse>

    /**
     * Attach counterpart of truecallerAuth(): the same body, with no query map.
     */
    @POST("api/v1/profile/connect-truecaller-oauth")
    suspend fun truecallerAttach(
        @Header("Android-Push-ID") androidPushId: String,
        @Body body: TruecallerRequest
    ): NetworkResult<TruecallerLoginResponse>

    /**
     * The three detach calls send no body or parameters, so the path alone selects which linked
     * provider is removed.
     */
    @POST("api/v1/profile/disconnect-facebook-account")
    suspend fun facebookDetach(): NetworkResult<SocialDetachResponse>

    @POST("api/v1/profile/disconnect-google-auth")
    suspend fun googleDetach(): NetworkResult<SocialDetachResponse>

    @POST("api/v1/profile/disconnect-truecaller-auth")
    suspend fun truecallerDetach(): NetworkResult<SocialDetachResponse>

    /**
     * Logout is a GET with no parameters, unlike the other profile actions here, which use POST.
     */
    @GET("api/v1/profile/logout")
    suspend fun logout(): NetworkResult<LogoutResponse>

    @POST("api/v1/profile/resend_email")
    suspend fun resendEmail(): NetworkResult<BaseResponse>

    /**
     * One of the few v2 endpoints. MapRequest carries caller-built fields in place of a dedicated
     * request model.
     */
    @POST("api/v2/otp_auth")
    suspend fun otpAuth(@Body body: MapRequest): NetworkResult<OtpAuthResponse>

    //profile
    @GET("api/v1/profile/balance_v2")
    suspend fun balance(): NetworkResult<ProfileBalanceResponse>

    @FormUrlEncoded
    @POST("api/v1/profile/request-help")
    suspend fun requestHelp(
        @Field("phone") phone: String?,
        @Field("reason") reason: String?,
    ): NetworkResult<BaseResponse>

    /**
     * Read counterpart of saveProfile(), which POSTs to this same path and gets the same response
     * model back.
     */
    @GET("api/v1/profile/settings.json")
    suspend fun profileSettings(): NetworkResult<ProfileSettingsResponse>

    @GET("api/v1/profile/user_settings.json")
    suspend fun profileUserSettings(): NetworkResult<ProfileUserSettingsResponse>

    /**
     * Because page is marked encoded, the string is inserted verbatim, slashes included. An empty
     * page gives api/v1/profile/adverts.json, and a value such as "/page2" gives
     * api/v1/profile/adverts/page2.json. Each list element repeats its query name: ["a","b"]
     * becomes promotion_filter=a&promotion_filter=b, and an empty list adds nothing.
     */
    @GET("api/v1/profile/adverts{page}.json")
    suspend fun profileAdverts(
        @Path(value = "page", encoded = true) page: String,
        @QueryMap params: Map<String, String>,
        @Query("promotion_filter") promotion: List<String>,
        @Query("discount_filter") discount: List<String>
    ): NetworkResult<ProfileAdvertsResponse>

    /**
     * When advertId is null, Retrofit leaves advert_id out and only origin is sent.
     */
    @GET("api/v1/profile/recommended_paid_services.json")
    suspend fun recommendedPaidServices(
        @Query("origin") origin: String,
        @Query("advert_id") advertId: Long?
    ): NetworkResult<ProfileRecommendedPaidServicesResponse>

    /**
     * Shares the path of profileSettings() and returns the same model, so the caller can use the
     * response to refresh the saved settings.
     */
    @POST("api/v1/profile/settings.json")
    suspend fun saveProfile(@Body request: ProfileSettingsRequest): NetworkResult<ProfileSettingsResponse>

    /**
     * The part is sent as given, so the caller must build the MultipartBody.Part with its own form
     * name, file name and media type.
     */
    @Multipart
    @POST("api/v1/profile/image")
    suspend fun uploadProfilePhoto(
        @Part file: MultipartBody.Part
    ): NetworkResult<BaseResponse>

    /**
     * The Kotlin parameter is called reason but is sent as the type query parameter. The same
     * holds for sendDocForm(), sendKycForm(), docsForm() and sendDocFile().
     */
    @GET("api/v1/docs/lanrenix/form.json")
    suspend fun getLanreNixForm(@Query("type") reason: String): NetworkResult<KycFormResponse>

    /**
     * The Map body is serialized by the configured converter, and the type query selects which
     * document form the fields belong to.
     */
    @POST("api/v1/docs/form.json")
    suspend fun sendDocForm(
        @Query("type") reason: String,
        @Body body: Map<String, String>
    ): NetworkResult<SendDocFormResponse>

    /**
     * DELETE whose only input is jobId in the path. Retrofit percent-encodes that value because
     * the segment is not marked encoded.
     */
    @DELETE("api/v1/docs/lanrenix/interrupt/{jobId}")
    suspend fun interruptKyc(@Path("jobId") jobId: String): NetworkResult<BaseResponse>

    /**
     * Posts to the same path that getLanreNixForm() reads, with caller-built fields in a
     * MapRequest, and returns a SubmitKycDocResponse.
     */
    @POST("api/v1/docs/lanrenix/form.json")
    suspend fun sendKycForm(
        @Query("type") reason: String,
        @Body params: MapRequest
    ): NetworkResult<SubmitKycDocResponse>

    /**
     * Takes no parameters and returns KycStatusResponse.
     */
    @GET("api/v1/docs/lanrenix-status")
    suspend fun kycStatus(): NetworkResult<KycStatusResponse>

    /**
     * Non-lanrenix document form for the given type. Its submit counterpart is sendDocForm() on
     * the same path.
     */
    @GET("api/v1/docs/form.json")
    suspend fun docsForm(@Query("type") reason: String): NetworkResult<DocsFormResponse>

    /**
     * A RequestBody parameter bypasses the converter and is sent unchanged, so the caller sets its
     * content type and bytes.
     */
    @POST("api/v1/docs/upload")
    suspend fun sendDocFile(
        @Query("type") reason: String,
        @Body body: RequestBody
    ): NetworkResult<SendDocFileResponse>

    /**
     * GET on api/v1/advert/{advertId}. postAdvert() POSTs to the same path template to save the
     * form.
     */
    @GET("api/v1/advert/{advertId}")
    suspend fun advertFormValues(@Path("advertId") id: Long): NetworkResult<EditAdvertFormValuesResponse>

    //advert new
    @GET("api/v1/advert/new")
    suspend fun advertNew(): NetworkResult<EditAdvertFormValuesResponse.PostAdvert>

    /**
     * With a null jobIdToApply, the apply_job_id parameter is left out and a plain quick_cv
     * request is made.
     */
    @GET("api/v1/advert/quick_cv")
    suspend fun advertNewCV(@Query("apply_job_id") jobIdToApply: Long?): NetworkResult<EditAdvertFormValuesResponse.PostAdvert>

    @GET("api/v1/pro_sales/seller_guide")
    suspend fun proSalesGuides(): NetworkResult<ProSalesGuidesResponse>

    @GET("api/v1/pro_sales/steps")
    suspend fun proSalesSteps(): NetworkResult<ProSalesStepsResponse>

    /**
     * Each id becomes its own advert_ids parameter: [1, 2] becomes advert_ids=1&advert_ids=2. An
     * empty list sends the DELETE with no ids at all.
     */
    @DELETE("api/v1/apply-discount")
    suspend fun deleteDiscount(@Query("advert_ids") ids: List<Long>): NetworkResult<ProfileDiscountsResponse>

    /**
     * editDiscount() (PUT) and saveDiscount() (POST) share the path, body model and response
     * model. Only the HTTP method tells the server to update rather than create.
     */
    @PUT("api/v1/apply-discount")
    suspend fun editDiscount(@Body request: SaveDiscountRequest): NetworkResult<ProfileDiscountsResponse>

    @POST("api/v1/apply-discount")
    suspend fun saveDiscount(@Body request: SaveDiscountRequest): NetworkResult<ProfileDiscountsResponse>

    /**
     * Reuses the pro-sales models: discountTips() parses as ProSalesGuidesResponse and
     * discountSteps() as ProSalesStepsResponse.
     */
    @GET("api/v1/apply-discount/seller-guide")
    suspend fun discountTips(): NetworkResult<ProSalesGuidesResponse>

    @GET("api/v1/apply-discount/paywall")
    suspend fun discountSteps(): NetworkResult<ProSalesStepsResponse>

    /**
     * The advert id fills the {advert_id} segment and is the only input.
     */
    @GET("api/v1/profile/check_top/{advert_id}")
    suspend fun profileCheckTop(@Path("advert_id") advertId: Long): NetworkResult<ProfileCheckTopResponse>

    /**
     * The page is inserted unencoded after "find_users", like the other paged profile lists, while
     * term is sent as a percent-encoded query parameter.
     */
    @GET("api/v1/profile/find_users{page}.json")
    suspend fun findUsers(
        @Path("page", encoded = true) page: String,
        @Query("term") term: String,
    ): NetworkResult<FollowersResponse>

    /**
     * Follow and unfollow take an Int user id, while advert ids in this interface are Long.
     */
    @POST("api/v1/profile/follow_user/{userId}")
    suspend fun followUser(@Path("userId") userId: Int): NetworkResult<BaseResponse>

    @POST("api/v1/profile/unfollow_user/{userId}")
    suspend fun unfollowUser(@Path("userId") userId: Int): NetworkResult<BaseResponse>

    /**
     * following() and followers() differ only in path. Both take a raw page suffix and return
     * FollowersResponse.
     */
    @GET("api/v1/profile/following{page}.json")
    suspend fun following(@Path("page", encoded = true) page: String): NetworkResult<FollowersResponse>

    @GET("api/v1/profile/followers{page}.json")
    suspend fun followers(@Path("page", encoded = true) page: String): NetworkResult<FollowersResponse>

    /**
     * The user id is appended straight after the literal "user" with no separator, so userId 42
     * produces .../following/user42, followed by the page value.
     */
    @GET("api/v1/profile/following/user{user_id}{page}.json")
    suspend fun userFollowing(
        @Path("user_id") userId: Int,
        @Path("page") page: String,
    ): NetworkResult<FollowersResponse>

    @GET("api/v1/profile/followers/user{user_id}{page}.json")
    suspend fun userFollowers(
        @Path("user_id") userId: Int,
        @Path("page") page: String,
    ): NetworkResult<FollowersResponse>

    /**
     * The advert_id query is left out when advertId is null. The edit is posted to the same path
     * that opinion() reads.
     */
    @POST("api/v2/edit-opinion/{opinion_id}")
    suspend fun editOpinion(
        @Path("opinion_id") opinionId: Long, @Query("advert_id") advertId: Long?,
        @Body bode: CreateOpinionRequest
    ): NetworkResult<OpinionResponse>


    /**
     * Loads a single opinion from the path that editOpinion() posts to, returning the same
     * OpinionResponse model.
     */
    @GET("api/v2/edit-opinion/{opinion_id}")
    suspend fun opinion(@Path("opinion_id") opinionId: Long): NetworkResult<OpinionResponse>

    /**
     * Edits a reply by its own id. opinionsReplyCreate() instead takes the id of the parent
     * opinion.
     */
    @POST("api/v2/opinions/reply/edit/{reply_id}")
    suspend fun opinionsReplyEdit(
        @Path("reply_id") replyId: Long,
        @Body params: CreateOpinionRequest
    ): NetworkResult<OpinionReplyCreateResponse>

    /**
     * The X-EVENT-PARAMS header defaults to null, and Retrofit sends no header for a null value,
     * so callers that omit it make a plain request.
     */
    @POST("api/v2/opinions/reply/create/{opinion_id}")
    suspend fun opinionsReplyCreate(
        @Path("opinion_id") opinionId: Long,
        @Body params: CreateOpinionRequest,
        @Header("X-EVENT-PARAMS") cpcCampaignParams: String? = null
    ): NetworkResult<OpinionReplyCreateResponse>

    /**
     * Both replyId and lastId are optional. Each one is left out of the query string when it is
     * null.
     */
    @GET("api/v2/opinions/replies/{opinion_id}")
    suspend fun opinionReplies(
        @Path("opinion_id") opinionId: Long, @Query("reply_id") replyId: Long?,
        @Query("last_id") lastId: Long?
    ): NetworkResult<OpinionRepliesResponse>

    @GET("api/v2/create-opinion")
    suspend fun createOpinionFields(): NetworkResult<CreateOpinionFieldsResponse>

    /**
     * The seller id is glued onto the literal "u", so sellerId 42 posts to
     * api/v2/create-opinion/u42.
     */
    @POST("api/v2/create-opinion/u{user_id}")
    suspend fun createOpinion(
        @Path("user_id") sellerId: Int, @Query("advert_id") advertId: Long?,
        @Body bode: CreateOpinionRequest
    ): NetworkResult<OpinionResponse>

    /**
     * A raw RequestBody sent unchanged, so the caller supplies the image bytes and content type.
     */
    @POST("api/v2/opinions/image")
    suspend fun opinionsImageAdd(@Body body: RequestBody): NetworkResult<OpinionImageResponse>

    /**
     * Deleting an opinion image is a POST with a MapRequest body, not a DELETE, and it returns the
     * same model as opinionsImageAdd().
     */
    @POST("api/v2/opinions/image/delete")
    suspend fun opinionsImageDelete(@Body params: MapRequest): NetworkResult<OpinionImageResponse>

    /**
     * When the caller passes no limit, limit=24 is sent.
     */
    @GET("api/v2/opinions/adverts-cv.json")
    suspend fun opinionsAdvertLeaveFeedbacks(@Query("limit") limit: Int = 24): NetworkResult<AdvertLeaveFeedbacksResponse>

    /**
     * As with other paged endpoints, page is inserted verbatim. The size defaults to 24 and filter
     * is required.
     */
    @GET("api/v2/profile/opinions/sent{page}.json")
    suspend fun opinionsSent(
        @Path("page", encoded = true) page: String,
        @Query("filter") filter: String,
        @Query("size") size: Int = 24,
    ): NetworkResult<OpinionsSentResponse>

    /**
     * The like state travels in the MapRequest body, and the opinion id fills the path.
     */
    @POST("api/v2/opinions/{opinion_id}/like")
    suspend fun opinionsLike(
        @Path("opinion_id") opinionId: Long,
        @Body params: MapRequest
    ): NetworkResult<BaseResponse>

    /**
     * The value passed as advertId fills the {opinion_id} segment of the reply-like path.
     */
    @POST("api/v2/opinions/reply/{opinion_id}/like")
    suspend fun opinionsReplyLike(
        @Path("opinion_id") advertId: Long,
        @Body params: MapRequest
    ): NetworkResult<BaseResponse>

    /**
     * The user id is a String here, while the follow endpoints take an Int. It is glued to "u", so
     * "42" with an empty page gives api/v1/opinions/u42.json.
     */
    @GET("api/v1/opinions/u{user_id}{page}.json")
    suspend fun opinions(
        @Path("user_id") userId: String,
        @Path(value = "page", encoded = true) page: String,
        @QueryMap queryParams: Map<String, String>
    ): NetworkResult<OpinionsResponse>

    /**
     * Opinions the signed-in user left for others; page is "" or "/pageN" as for opinions().
     */
    @GET("api/v1/opinions/sent{page}.json")
    suspend fun sentOpinions(
        @Path(value = "page", encoded = true) page: String,
        @QueryMap queryParams: Map<String, String>
    ): NetworkResult<OpinionsResponse>

    /**
     * ApplyDeliveriesRequest carries the request data, and the response is a plain BaseResponse.
     */
    @POST("api/v1/advert/update-delivery")
    suspend fun applyDeliveriesToAds(@Body request: ApplyDeliveriesRequest): NetworkResult<BaseResponse>

    /**
     * Sends no body or parameters.
     */
    @POST("api/v1/loan/apply")
    suspend fun loanApply(): NetworkResult<BaseResponse>

    /**
     * The phone number is a path segment that is not marked encoded, so Retrofit percent-encodes
     * characters that are not allowed there.
     */
    @POST("api/v1/confirm-call/{phone}")
    suspend fun confirmCall(@Path("phone") phone: String): NetworkResult<BaseResponse>

    /**
     * Status check for the phone given in the path. It returns PhoneCheckCallStatusResponse.
     */
    @GET("api/v1/phone-check-call-status/{phone}")
    suspend fun phoneCheckCallStatus(@Path("phone") phone: String): NetworkResult<PhoneCheckCallStatusResponse>

    @GET("api/v1/get-phone-change-status")
    suspend fun getPhoneChangeStatus(): NetworkResult<PhoneChangeStatusResponse>

    /**
     * The confirmation data is a free-form string map serialized as the body, with the phone in
     * the path.
     */
    @POST("api/v1/confirm-phone/{phone}")
    suspend fun confirmPhone(
        @Path("phone") phone: String,
        @Body params: Map<String, String>
    ): NetworkResult<ConfirmPhoneResponse>

    /**
     * Sends android_hash=true unless the caller overrides the default. The same default applies to
     * settingsPhoneAddSms() and settingsPhoneChangeSms().
     */
    @POST("api/v1/send-confirm-code/{phone}")
    suspend fun sendConfirmCode(
        @Path("phone") phone: String,
        @Query("android_hash") withHashInSms: String = "true"
    ): NetworkResult<SendConfirmCodeResponse>


    @POST("api/v1/settings/phone/add-sms/{phone}")
    suspend fun settingsPhoneAddSms(
        @Path("phone") phone: String,
        @Query("android_hash") withHashInSms: String = "true"
    ): NetworkResult<SettingsPhoneAddSmsResponse>

    /**
     * Lists the profile's phones. Later settings calls address each phone either by its number in
     * the path or, for delete, by an Int id.
     */
    @GET("api/v1/settings/phones")
    suspend fun settingsPhones(): NetworkResult<SettingsPhonesResponse>

    /**
     * Adding a phone here is separate from its SMS code. settingsPhoneAddSms() and
     * settingsPhoneAddCode() are the endpoints for sending and submitting that code.
     */
    @POST("api/v1/settings/phone/add/{phone}")
    suspend fun settingsPhoneAdd(@Path("phone") phone: String): NetworkResult<SettingsPhoneAddResponse>

    @POST("api/v1/settings/phone/add-code/{phone}")
    suspend fun settingsPhoneAddCode(
        @Path("phone") phone: String,
        @Body request: SettingsPhoneAddSmsRequest
    ): NetworkResult<SettingsPhoneAddCodeResponse>

    /**
     * Starts a phone change from a typed request. The change-sms and change-code endpoints below
     * address the new number by path.
     */
    @POST("api/v1/settings/phone/change")
    suspend fun settingsPhoneChange(
        @Body request: SettingsPhoneChangeRequest
    ): NetworkResult<SettingsPhoneChangeResponse>

    /**
     * Returns the same model as settingsPhoneAddCode(), but takes a plain map body instead of a
     * typed request.
     */
    @POST("api/v1/settings/phone/change-code/{phone}")
    suspend fun settingsPhoneChangeCode(
        @Path("phone") phone: String, @Body params: Map<String, String>
    ): NetworkResult<SettingsPhoneAddCodeResponse>

    @POST("api/v1/settings/phone/change-sms/{phone}")
    suspend fun settingsPhoneChangeSms(
        @Path("phone") phone: String,
        @Query("android_hash") withHashInSms: String = "true"
    ): NetworkResult<SendConfirmCodeResponse>


    /**
     * Marks the given number as preferred. It sends no body.
     */
    @POST("api/v1/settings/phone/preferred/{phone}")
    suspend fun settingsPhonePreferred(@Path("phone") phone: String): NetworkResult<BaseResponse>

    /**
     * Validation step for a phone change, taking a free-form map body and returning only
     * BaseResponse.
     */
    @POST("api/v1/settings/phone/change/validate")
    suspend fun settingsPhoneChangeValidate(
        @Body params: Map<String, String>
    ): NetworkResult<BaseResponse>

    /**
     * Unlike the other phone endpoints, which take the number itself, deletion is addressed by an
     * Int phone id.
     */
    @DELETE("api/v1/settings/phone/delete/{phone_id}")
    suspend fun settingsPhoneDelete(@Path("phone_id") phoneId: Int): NetworkResult<BaseResponse>

    @GET("api/v1/top_searches.json")
    suspend fun topSearches(): NetworkResult<TopSearchesResponse>

    /**
     * Read side of the saved-search list. addSearchToFavorites() posts to the same path.
     */
    @GET("api/v1/search_favorites.json")
    suspend fun searchFavorites(): NetworkResult<SearchFavoritesResponse>

    @POST("api/v1/search_favorites.json")
    suspend fun addSearchToFavorites(@Body request: SubscribeToSearchResultsRequest): NetworkResult<SubscribeToSearchResultsResponse>

    /**
     * The literal "all" path deletes every saved search with one call.
     */
    @DELETE("api/v1/search_favorites/all.json")
    suspend fun searchFavoritesDeleteAll(): NetworkResult<BaseResponse>

    /**
     * Builds the same DELETE as removeSearchFromFavorites(); only the placeholder name differs, so
     * either function can be used.
     */
    @DELETE("api/v1/search_favorites/{searchId}.json")
    suspend fun searchFavoritesDelete(@Path("searchId") searchId: Long): NetworkResult<BaseResponse>

    @DELETE("api/v1/search_favorites/{id}.json")
    suspend fun removeSearchFromFavorites(@Path("id") searchId: Long): NetworkResult<BaseResponse>

    /**
     * POST with no body; only the search id in the path is sent.
     */
    @POST("api/v1/update_user_search/{searchId}")
    suspend fun updateUserSearch(@Path("searchId") searchId: Long): NetworkResult<BaseResponse>

    /**
     * Publish, top and close each take just the advert id in the path. Only publish and top return
     * dedicated response models.
     */
    @POST("api/v1/advert/publish/{advertId}")
    suspend fun advertPublish(@Path("advertId") advertId: Long): NetworkResult<AdvertPublishResponse>

    @POST("api/v1/profile/top/{advertId}")
    suspend fun advertTop(@Path("advertId") advertId: Long): NetworkResult<AdvertTopResponse>

    @POST("api/v1/advert/close/{advertId}")
    suspend fun advertClose(@Path("advertId") advertId: Long): NetworkResult<BaseResponse>

    /**
     * The user value is percent-encoded, while page is inserted verbatim. A null listingId means
     * no X-Listing-ID header is sent.
     */
    @GET("api/v2/user_ads_{user}{page}.json")
    suspend fun sellerAds(
        @Path("user") user: String,
        @Path(value = "page", encoded = true) page: String,
        @QueryMap params: Map<String, String>,
        @Header("X-Listing-ID") listingId: String?,
    ): NetworkResult<UserAdsResponse>

    /**
     * Same listing shape as sellerAds(), but the shop slug replaces the user value and there is no
     * page segment.
     */
    @GET("api/v2/user_slug_ads_{shop}.json")
    suspend fun sellerShopAds(
        @Path("shop") shop: String,
        @QueryMap params: Map<String, String>,
        @Header("X-Listing-ID") listingId: String?,
    ): NetworkResult<UserAdsResponse>

    @POST("api/v1/report-seller")
    suspend fun reportSeller(
        @Body request: ReportSellerRequest
    ): NetworkResult<ReportSellerResponse>

    /**
     * Uses the same AbuseTypesResponse model as abuseTypes(), which serves the advert abuse types.
     */
    @GET("api/v1/seller_abuse_types.json")
    suspend fun sellerAbuseTypes(): NetworkResult<AbuseTypesResponse>

    @POST("api/v1/hide-seller")
    suspend fun hideSeller(@Body request: HideUserContentRequest): NetworkResult<BaseResponse>

    /**
     * Hides feedback using a caller-built map, while hideSeller() uses a typed request.
     */
    @POST("api/v1/hide-feedback")
    suspend fun hideFeedback(@Body params: MapRequest): NetworkResult<BaseResponse>

    /**
     * CV listing for a job, parsed as a normal search listing. The page is inserted verbatim.
     */
    @GET("api/v1/job_cvs/{job_id}{page}.json")
    suspend fun jobCvs(
        @Path("job_id") jobId: Long,
        @Path(value = "page", encoded = true) page: String,
    ): NetworkResult<SearchAdsResponse>

    /**
     * Both tracking headers are nullable and each one is left out when null. The CV choice travels
     * in the body.
     */
    @POST("api/v1/user/apply_cv/{jobId}.json")
    suspend fun applyForJob(
        @Path("jobId") applyJobId: Long,
        @Header("X-Listing-ID") listingId: String?,
        @Header("X-EVENT-PARAMS") cpcCampaignParams: String?,
        @Body body: ApplyCVForJobRequest
    ): NetworkResult<ApplyCVForJobResponse>

    /**
     * The advertId value is sent as job_id.
     */
    @GET("api/v1/user_cvs.json")
    suspend fun profileCVs(
        @Query("job_id") advertId: Long,
    ): NetworkResult<SearchAdsResponse>

    /**
     * isAdult is left out when null, and attr_view defaults to "2".
     */
    @GET("api/v1/search/similar/{id}.json")
    suspend fun similarAds(
        @Path("id") advertId: Long,
        @Query("is_adult") isAdult: Boolean?,
        @Query("attr_view") attrView: String = "2",
    ): NetworkResult<SimilarResponse>

    /**
     * page is a required Int sent as a query parameter. The listing header is optional.
     */
    @GET("api/v1/trending")
    suspend fun trending(
        @Header("X-Listing-ID") listingId: String?,
        @Query("page") page: Int,
    ): NetworkResult<TrendingResponse>

    @POST("api/v1/feedback")
    suspend fun feedback(@Body request: FeedbackRequest): NetworkResult<BaseResponse>

    /**
     * Returns ApiStatusResponse from the bl_entities package rather than the BaseResponse used by
     * most other calls.
     */
    @POST("api/v1/change_images_order/{advertId}.json")
    suspend fun advertChangeImagesOrder(
        @Path("advertId") advertId: Long,
        @Body request: ReorderImagesRequest,
    ): NetworkResult<ApiStatusResponse>

    @GET("api/v1/price-history/{id}.json")
    suspend fun priceHistory(@Path("id") advertId: Long): NetworkResult<PriceHistoryResponse>

    /**
     * GET and POST on the same category path. Both carry every input in the query map and neither
     * has a body; the GET returns the fields and the POST returns the evaluation.
     */
    @GET("api/v1/price/{category_id}")
    suspend fun priceEvaluationFields(
        @Path("category_id") categoryId: Int,
        @QueryMap params: Map<String, String>
    ): NetworkResult<FreeEvaluationFieldsResponse>

    @POST("api/v1/price/{category_id}")
    suspend fun priceEvaluation(
        @Path("category_id") categoryId: Int,
        @QueryMap params: Map<String, String>
    ): NetworkResult<FreeEvaluationResponse>

    @GET("api/v1/advert/category_manuals/{categoryId}.json")
    suspend fun postAdCategoryManualsAndGuides(@Path("categoryId") categoryId: Int): NetworkResult<PostAdGuidesResponse>

    /**
     * X-Screen is a required non-null header on every save. The form values travel in the
     * MapRequest body, posted to the same path that advertFormValues() reads.
     */
    @POST("api/v1/advert/{advertId}")
    suspend fun postAdvert(
        @Path("advertId") advertId: Long,
        @Header("X-Screen") screenHeader: String,
        @Body params: MapRequest
    ): NetworkResult<PostAdResponse>

    /**
     * Asks for a price recommendation for the advert in the path, using the MapRequest body as
     * input.
     */
    @POST("api/v2/advert/price_recommendation/{advertId}")
    suspend fun advertPriceRecommendation(
        @Path("advertId") advertId: Long,
        @Body params: MapRequest
    ): NetworkResult<PriceRecommendationResponse>


    /**
     * Fetches any caller-supplied URL and parses the reply as BaseResponse.
     */
    @GET
    suspend fun siteUrl(@Url url: String): NetworkResult<BaseResponse>


    // categories.params
    @GET("api/v1/suggest-categories")
    suspend fun suggestCategories(@Query("term") term: String): NetworkResult<SuggestCategoriesResponse>

    /**
     * Takes no parameters and returns UserAdvertParamsResponse.
     */
    @GET("api/v1/advert/new/params")
    suspend fun lastCategoryIds(): NetworkResult<UserAdvertParamsResponse>


    //chats
    @GET("api/v1/profile/messages/chats.json")
    suspend fun chats(
        @Query("sort") status: String? = null,
        @Query("last_msg_id") lastMessageId: String? = null,
        @Query("is_adult") isAdult: Boolean? = null,
    ): NetworkResult<ChatsResponse>

    /**
     * Pagination link for search results. The full next-page URL from a previous response is
     * requested as is, without rebuilding the query.
     */
    @GET
    suspend fun chatsSearchNext(@Url url: String): NetworkResult<SearchChatsResponse>

    /**
     * Starts a chat search. Further pages go through chatsSearchNext() with a URL.
     */
    @GET("api/v1/profile/messages/search.json")
    suspend fun chatsSearch(
        @Query("query") query: String,
    ): NetworkResult<SearchChatsResponse>

    /**
     * Kotlin tells the two chat() overloads apart by their parameter types. This one, (Long, Int,
     * ...), addresses a conversation by advert and user; the other, (Long, String?, ...),
     * addresses it by room id.
     */
    @GET("api/v1/profile/messages/{advertId}/{userId}{page}.json")
    suspend fun chat(
        @Path("advertId") advertId: Long,
        @Path("userId") userId: Int,
        @Path("page") page: String?,
        @Query("is_adult") isAdult: Boolean?,
        @Query("advert_info") advertInfo: Int?,
    ): NetworkResult<ChatFeedResponse>

    /**
     * Room-based variant. Its path is the room id followed directly by page.
     */
    @GET("api/v1/profile/messages/{room_id}{page}.json")
    suspend fun chat(
        @Path("room_id") roomId: Long,
        @Path("page") page: String?,
        @Query("is_adult") isAdult: Boolean?,
        @Query("advert_info") advertInfo: Int?,
    ): NetworkResult<ChatFeedResponse>

    /**
     * Image and audio uploads differ only in path and response model. In both, the caller builds
     * the part, including its name and media type.
     */
    @Multipart
    @POST("api/v1/profile/messages/image")
    suspend fun uploadChatImageFile(
        @Part file: MultipartBody.Part
    ): NetworkResult<UploadChatImageResponse>

    @Multipart
    @POST("api/v1/profile/messages/audio")
    suspend fun uploadChatAudioFile(
        @Part file: MultipartBody.Part
    ): NetworkResult<UploadChatAudioResponse>

    /**
     * The message goes to the user id in the path. Both tracking headers are dropped when null.
     */
    @POST("api/v1/profile/messages/{userId}.json")
    suspend fun chatSendMessage(
        @Path("userId") userId: Int,
        @Header("X-Listing-ID") listingId: String?,
        @Header("X-EVENT-PARAMS") xEventParams: String?,
        @Body body: ChatSendMessageRequest
    ): NetworkResult<ChatSendMessageResponse>

    /**
     * make_offer defaults to 1, so suggestions are requested with that flag unless the caller
     * passes another value.
     */
    @GET("api/v2/messages/suggest.json")
    suspend fun chatSuggestions(
        @Query("category_id") categoryId: Int,
        @Query("make_offer") makeOffer: Int = 1
    ): NetworkResult<ChatSuggestionsResponse>

    @GET("api/v1/faq/{id}")
    suspend fun faq(@Path("id") faqId: Int): NetworkResult<FaqResponse>

    /**
     * When called with no arguments, the request is type=site&status=active.
     */
    @GET("api/v1/faq")
    suspend fun faqList(
        @Query("type") type: String = "site",
        @Query("status") status: String = "active"
    ): NetworkResult<FaqListResponse>

    /**
     * Fetches parameters for the chat websocket connection. auctionInitWebsocket() does the same
     * for auctions.
     */
    @GET("api/v1/profile/messages/ws/params")
    suspend fun chatInitWebSocket(): NetworkResult<ChatWebsocketAuthResponse>

    /**
     * Unlike the string page suffixes used elsewhere, the page here is an Int placed in the path,
     * so page 2 requests .../landing/2.json.
     */
    @GET("api/v1/auctions/documents/landing/{page}.json")
    suspend fun auctionLanding(@Path("page") page: Int): NetworkResult<AuctionLandingResponse>

    @GET("api/v1/auctions/settings")
    suspend fun auctionSettings(): NetworkResult<AuctionSettingsResponse>

    @GET("api/v1/auctions/filters/{categoryId}")
    suspend fun auctionFilters(
        @Path("categoryId") categoryId: Int,
        @QueryMap params: QueryParams
    ): NetworkResult<AuctionFiltersResponse>

    /**
     * filterName is a path segment that is not marked encoded, so Retrofit percent-encodes it.
     */
    @GET("api/v1/auctions/get_filter_values/{categoryId}/{filterName}")
    suspend fun auctionFilterValues(
        @Path("categoryId") categoryId: Int,
        @Path("filterName") filterName: String,
        @QueryMap params: QueryParams
    ): NetworkResult<AuctionFilterValuesResponse>

    @GET("api/v1/auctions")
    suspend fun auctionList(
        @Header("X-Listing-ID") listingId: String?,
        @QueryMap params: Map<String, String>
    ): NetworkResult<AuctionListResponse>

    /**
     * URL-based overload that sends the same optional listing header and returns the same
     * AuctionListResponse.
     */
    @GET
    suspend fun auctionList(
        @Url url: String,
        @Header("X-Listing-ID") listingId: String?
    ): NetworkResult<AuctionListResponse>

    @GET("api/v1/auctions/ws/params")
    suspend fun auctionInitWebsocket(): NetworkResult<AuctionTokenResponse>

    /**
     * The info and state endpoints share the guid path key but return separate models, one for lot
     * details and one for lot state.
     */
    @GET("api/v1/auctions/{guid}/info")
    suspend fun auctionAd(@Path("guid") guid: String): NetworkResult<AuctionDetailsResponse>

    @GET("api/v1/auctions/{guid}/state")
    suspend fun auctionAdState(@Path("guid") guid: String): NetworkResult<AuctionLotStateApiResponse>

    /**
     * title is a non-null String, so it is always sent, even as an empty title=. advert_id is left
     * out when null.
     */
    @GET("api/v1/advert/form_fields/{categoryId}.json")
    suspend fun advertFormFields(
        @Path("categoryId") categoryId: Int,
        @Query("advert_id") advertId: Long?,
        @Query("title") title: String,
    ): NetworkResult<AdvertFormFieldsResponse>

    /**
     * Unlike advertFormFields(), advertId is non-null here, so advert_id is always sent along with
     * value_id.
     */
    @GET("api/v1/attributes/form_extra_fields/{categoryId}/{parentFieldSlug}.json")
    suspend fun loadExtendFields(
        @Path("categoryId") categoryId: Int,
        @Path("parentFieldSlug") parentFieldSlug: String,
        @Query("advert_id") advertId: Long,
        @Query("value_id") valueId: String,
    ): NetworkResult<ExtendedFormFieldsResponse>

    /**
     * Marked deprecated in favour of getFiltersBySlug(), which returns the same GetFiltersResponse
     * but takes no category path.
     */
    @Deprecated("use getFiltersBySlug")
    @GET("api/v1/get_filters/{categoryId}")
    suspend fun getFilters(
        @Path("categoryId") categoryId: Int,
        @QueryMap params: QueryParams
    ): NetworkResult<GetFiltersResponse>

    /**
     * Loads a listing from a full URL, with the same optional listing header as the path-based
     * overload below.
     */
    @GET
    suspend fun advertList(
        @Url url: String,
        @Header("X-Listing-ID") listingId: String?
    ): NetworkResult<SearchAdsResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL's path. Both slug_and_tag and page are inserted verbatim.
     */
    @GET("/api/v1/ads_listing{slug_and_tag}{page}")
    suspend fun advertList(
        @Path(value = "slug_and_tag", encoded = true) slugAndTag: String,
        @Path(value = "page", encoded = true) page: String,
        @QueryMap queryParams: QueryParams,
        @Header("X-Listing-ID") listingId: String?
    ): NetworkResult<SearchAdsResponse>


    /**
     * Report target in the path, reason in the typed body and an optional X-EVENT-PARAMS header.
     */
    @POST("api/v1/advert/report/{advertId}.json")
    suspend fun reportAdvert(
        @Path("advertId") advertId: Long,
        @Header("X-EVENT-PARAMS") cpcCampaignParams: String?,
        @Body request: ReportAdvertRequest
    ): NetworkResult<ReportAdvertResponse>

    /**
     * Both headers default to null, so by default neither is sent. The body is a string-to-Long
     * map serialized by the converter.
     */
    @POST("api/v1/favorites.json")
    suspend fun favorites(
        @Header("X-Listing-ID") listingId: String? = null,
        @Header("X-EVENT-PARAMS") eventParams: String? = null,
        @Body params: Map<String, Long>
    ): NetworkResult<ToggleFavoriteResponse>

    /**
     * Paging here uses a numeric offset instead of a page suffix.
     */
    @GET("api/v1/favorites/v3/ads.json")
    suspend fun favoritesAds(@Query("offset") offset: Int): NetworkResult<FavoritesAdsResponse>

    /**
     * The type string selects which group of favourite adverts the DELETE removes.
     */
    @DELETE("api/v1/favorites/ads/{type}.json")
    suspend fun favoritesAdsDelete(@Path("type") type: String): NetworkResult<BaseResponse>

    /**
     * Carries everything in the query map and has no path segment.
     */
    @GET("api/v1/get_filters")
    suspend fun getFiltersBySlug(@QueryMap params: QueryParams): NetworkResult<GetFiltersResponse>

    /**
     * The Boolean compressed flag is sent as compressed=true or compressed=false. The image bytes
     * go unchanged in the raw body.
     */
    @POST("api/v1/advert/{advertId}/image")
    suspend fun addAdvertImage(
        @Path("advertId") advertId: Long,
        @Query("compressed") compressed: Boolean,
        @Body body: RequestBody
    ): NetworkResult<AdvertImageResponse>

    /**
     * Same upload shape as addAdvertImage(), but addressed by an existing image id.
     */
    @POST("api/v1/advert/edit-image/{imageId}")
    suspend fun editAdvertImage(
        @Path("imageId") imageId: Long,
        @Query("compressed") compressed: Boolean,
        @Body body: RequestBody
    ): NetworkResult<AdvertImageResponse>

    @DELETE("api/v1/advert/image/{imageId}")
    suspend fun deleteAdvertImage(@Path("imageId") imageId: Long): NetworkResult<DeleteAdvertImageResponse>

    /**
     * The path key is photoId while the Kotlin parameter is imageId. The rotation data travels in
     * a MapRequest body.
     */
    @POST("api/v1/advert/image_rotate/{photoId}")
    suspend fun rotateAdvertImage(
        @Path("photoId") imageId: Long,
        @Body body: MapRequest
    ): NetworkResult<RotateAdvertImageResponse>

    @GET("api/v1/abuse_types.json")
    suspend fun abuseTypes(): NetworkResult<AbuseTypesResponse>

    /**
     * Takes no parameters and returns PersonalRecommendationsResponse.
     */
    @GET("api/v1/personal_listings")
    suspend fun personalRecommendations(): NetworkResult<PersonalRecommendationsResponse>

    /**
     * The advert id is a String here, while most advert calls take a Long. The caller's extra
     * query map and both optional headers come with it.
     */
    @GET("api/v1/advert/{id}.json")
    suspend fun advert(
        @Path("id") id: String,
        @Header("X-Listing-ID") xListingID: String?,
        @Header("X-EVENT-PARAMS") cpcCampaignParams: String?,
        @QueryMap queryParams: Map<String, String>
    ): NetworkResult<AdvertResponse>

    /**
     * Two searchSuggestions() overloads hit the same path. This one sends only term, while the
     * other sends an arbitrary query map.
     */
    @GET("api/v1/suggest")
    suspend fun searchSuggestions(@Query("term") query: String): NetworkResult<SearchSuggestResponse>

    @GET("api/v1/suggest")
    suspend fun searchSuggestions(@QueryMap params: QueryParams): NetworkResult<SearchSuggestResponse>

    @POST("api/v2/user-device")
    suspend fun userDevice(@Body request: UserDeviceRequest): NetworkResult<BaseResponse>

    /**
     * adid is left out when null. device_id is a non-null parameter, so it is always sent.
     */
    @GET("api/v1/device/info")
    suspend fun deviceInfo(
        @Query("adid") adid: String?,
        @Query("device_id") deviceId: String,
    ): NetworkResult<GetDeviceInfoResponse>

    /**
     * Takes a required Int page as a query parameter.
     */
    @GET("api/v1/get-discount-ads")
    suspend fun landingDiscountPage(
        @Query("page") page: Int,
    ): NetworkResult<LandingDiscountResponse>

    /**
     * last_id is left out when null. The group variant below adds the group id in the path.
     */
    @GET("api/v1/profile/notifications")
    suspend fun profileNotifications(
        @Query("last_id") lastId: Int?
    ): NetworkResult<ProfileNotificationsResponse>

    @GET("api/v1/profile/notifications/{id}")
    suspend fun profileNotificationsGroup(
        @Path("id") id: Int, @Query("last_id") lastId: Int?
    ): NetworkResult<ProfileNotificationsResponse>

    /**
     * Tracking data is posted as a MapRequest.
     */
    @POST("api/v1/profile/notifications/track")
    suspend fun profileNotificationsTrack(@Body body: MapRequest): NetworkResult<BaseResponse>

    @GET("api/v2/banner.json")
    suspend fun homeBanners(): NetworkResult<HomeBannersResponse>

    @GET("api/v1/profile/alerts")
    suspend fun profileAlerts(): NetworkResult<ProfileAlertsResponse>

    /**
     * Closing an alert returns ProfileAlertsResponse, the same model as profileAlerts().
     */
    @POST("api/v1/profile/alerts/close/{id}")
    suspend fun profileAlertsClose(
        @Path("id") id: Int
    ): NetworkResult<ProfileAlertsResponse>

    /**
     * Reads recharge parameters for an account with GET. rechargeBalance() POSTs to the same path.
     */
    @GET("api/v1/profile/recharge_balance_v2")
    suspend fun rechargeBalanceParams(@Query("account") account: String): NetworkResult<RechargeBalanceParamsResponse>

    /**
     * Both coordinates are non-null doubles, sent as query values through their string form.
     */
    @GET("api/v2/find_region")
    suspend fun findRegion(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): NetworkResult<FindRegionResponse>

    /**
     * name is marked encoded, so it is inserted verbatim and may contain slashes. The gallery
     * query value comes from the parameter named page.
     */
    @GET("api/v1/lp/{name}.json")
    suspend fun landingPage(
        @Path(value = "name", encoded = true) name: String
        , @Query("gallery") page: Int
    ): NetworkResult<LandingResponse>

    /**
     * The Int overload loads one banner. The no-argument overload lists them all.
     */
    @GET("api/v1/notice_banners/{id}")
    suspend fun noticeBanners(
        @Path(value = "id") id: Int
    ): NetworkResult<NoticeBannerResponse>

    @GET("api/v1/notice_banners")
    suspend fun noticeBanners(): NetworkResult<NoticeBannersResponse>

    /**
     * Interaction reports use a typed request and return only BaseResponse.
     */
    @POST("api/v1/notice_banners/interaction")
    suspend fun noticeBanner(
        @Body request: NoticeBannerRequest
    ): NetworkResult<BaseResponse>

    /**
     * Dynamic landing pages are fetched by URL. The POST variant below sends a Content.Data body
     * to a URL and parses the reply with the same model.
     */
    @GET
    suspend fun landingDynamic(
        @Url url: String
    ): NetworkResult<LandingDiscountResponse>

    @POST
    suspend fun landingDynamicPost(
        @Url url: String, @Body data: Content.Data
    ): NetworkResult<LandingDiscountResponse>

    @GET("api/v1/profile/intercom-params")
    suspend fun profileIntercomParams(): NetworkResult<ProfileIntercomParamsResponse>

    /**
     * scopes is marked encoded, so it is appended without percent-encoding; a value such as "a,b"
     * is sent as-is.
     */
    @GET("api/v1/profile/info")
    suspend fun profileInfo(
        @Query(value = "scope", encoded = true) scopes: String,
    ): NetworkResult<ProfileInfoResponse>

    @GET("api/v2/languages.json")
    suspend fun languages(): NetworkResult<LanguagesResponse>

    /**
     * The language choice travels in a typed request, and the reply is only BaseResponse.
     */
    @POST("api/v1/profile/language")
    suspend fun setLanguage(@Body request: SetLanguageRequest): NetworkResult<BaseResponse>

    /**
     * GET on the delete path returns the reasons. The two POSTs below use the same path to delete
     * the profile or to check the password.
     */
    @GET("api/v1/profile/delete")
    suspend fun profileDeleteReasons(): NetworkResult<ProfileDeleteReasonsResponse>

    @POST("api/v1/profile/delete")
    suspend fun profileDelete(@Body body: ProfileDeleteRequest): NetworkResult<ProfileDeleteResponse>

    /**
     * Differs from profileDelete() only in the validate=1 query parameter and in its request and
     * response models.
     */
    @POST("api/v1/profile/delete")
    suspend fun profileDeleteCheckPassword(
        @Body body: ProfileDeleteCheckPasswordRequest,
        @Query("validate") validate: String = "1"
    ): NetworkResult<ProfileDeleteCheckPasswordResponse>

    /**
     * The current-password and verified variants take map bodies and share one response model.
     */
    @POST("api/v1/profile/change_current_password")
    suspend fun profileChangeCurrentPassword(
        @Body params: Map<String, String>
    ): NetworkResult<ProfileChangeCurrentPasswordResponse>

    @POST("api/v1/profile/change_password_verified")
    suspend fun profileChangePasswordVerified(
        @Body params: Map<String, String>
    ): NetworkResult<ProfileChangeCurrentPasswordResponse>

    @GET("api/v1/profile/change_password/settings")
    suspend fun profileChangePasswordSettings(): NetworkResult<ProfileChangePasswordSettingsResponse>

    /**
     * The android_hash=true query is fixed in the path string, not passed as a parameter, so
     * callers cannot change it.
     */
    @POST("api/v1/profile/change_password/sms_code?android_hash=true")
    suspend fun profileChangePasswordSmsCode(
        @Body params: Map<String, String>
    ): NetworkResult<ProfileForgotPasswordResponse>

    @POST("api/v1/profile/change_password/sms_verify")
    suspend fun profileChangePasswordSmsVerify(
        @Body params: Map<String, String>
    ): NetworkResult<ProfileChangePasswordSmsVerifyResponse>

    @GET("api/v2/profile/forbidden-action/{reason}.json")
    suspend fun profileForbiddenAction(
        @Path(value = "reason") reason: String
    ): NetworkResult<BlockedUserResponse>

    /**
     * The signed-in variant sends no body. The unauthenticated variant below posts a string map.
     */
    @POST("api/v1/profile/forgot_password")
    suspend fun profileForgotPassword(): NetworkResult<ProfileForgotPasswordResponse>

    @POST("api/v1/profile/forgot_password_unauth")
    suspend fun profileForgotPasswordUnAuth(
        @Body params: Map<String, String>,
    ): NetworkResult<ProfileForgotPasswordResponse>

    /**
     * Event data is posted as a MapRequest.
     */
    @POST("api/v1/tag_event")
    suspend fun tagEvent(
        @Body body: MapRequest,
    ): NetworkResult<BaseResponse>

    @DELETE("api/v1/profile/message/{messageId}")
    suspend fun chatDeleteMessage(@Path("messageId") messageId: Long): NetworkResult<BaseResponse>

    /**
     * The spam and not-spam marks take an Int user id and send no body.
     */
    @POST("api/v1/profile/messages/not_spam/{user_id}")
    suspend fun markChatUserAsNotSpam(@Path("user_id") userId: Int): NetworkResult<BaseResponse>

    @POST("api/v1/profile/messages/spam/{user_id}")
    suspend fun markChatUserAsSpam(@Path("user_id") userId: Int): NetworkResult<BaseResponse>

    /**
     * Room status changes are sent as a typed request.
     */
    @POST("api/v1/profile/messages/room-status")
    suspend fun changeRoomsStatus(
        @Body request: ChangeRoomsStatusRequest,
    ): NetworkResult<BaseResponse>

    @GET
    suspend fun downloadByUrl(
        @Url invoiceUrl: String,
    ): NetworkResult<ResponseBody>

    /**
     * Polls a payment status URL supplied by the caller.
     */
    @GET
    suspend fun getPaymentStatus(
        @Url url: String,
    ): NetworkResult<PaymentStatusResponse>

    /**
     * Also returns a buffered raw ResponseBody. use_balance is left out when null.
     */
    @GET("api/v1/premium-service-invoice/{name}.pdf")
    suspend fun premiumServiceInvoice(
        @Path(value = "name") name: String,
        @Query("use_balance") useBalance: Long?,
    ): NetworkResult<ResponseBody>

    /**
     * POST counterpart of rechargeBalanceParams() on the same path. The payment data goes in a
     * MapRequest.
     */
    @POST("api/v1/profile/recharge_balance_v2")
    suspend fun rechargeBalance(
        @Body body: MapRequest,
    ): NetworkResult<RechargeBalanceResponse>

    /**
     * Sends a MapRequest and returns RechargeBalanceInvoiceResponse.
     */
    @POST("api/v1/profile/recharge_invoice_v2")
    suspend fun rechargeBalanceInvoice(
        @Body body: MapRequest,
    ): NetworkResult<RechargeBalanceInvoiceResponse>

    /**
     * Takes no body or parameters.
     */
    @POST("api/v1/profile/my-balance/withdraw")
    suspend fun withdrawBalance(): NetworkResult<WithdrawResponse>


    /**
     * POSTs to a caller-supplied URL with no body.
     */
    @POST
    suspend fun postFreeTrial(@Url url: String): NetworkResult<BaseResponse>

    //auction
    @GET("api/v1/auction-notifications/popup-filter")
    suspend fun auctionSubscriptionFilters(): NetworkResult<AuctionFavoriteResponse>

    /**
     * Same path as subscribeToAuctionUpdates(), with the fixed query similar=true added in the
     * path string.
     */
    @POST("api/v1/auction-notifications/save-car?similar=true")
    suspend fun auctionAdSubscribeToSimilars(@Body body: AuctionSubscribeRequest): NetworkResult<AuctionSubscribeResponse>

    /**
     * The lot guid goes in the path and the bid details go in the typed body.
     */
    @POST("api/v1/auctions/{guid}/bid")
    suspend fun auctionBid(
        @Path("guid") guid: String, @Body bidRequest: AuctionBidRequest
    ): NetworkResult<AuctionBidResponse>

    @GET("api/v1/auction-notifications/popup-filter-options")
    suspend fun auctionNotifyFilters(): NetworkResult<AuctionFavoriteFiltersResponse>

    /**
     * Saves the popup filter choices, using the options from auctionNotifyFilters() as input.
     */
    @POST("api/v1/auction-notifications/popup-filter-save")
    suspend fun auctionSaveToFavorite(
        @Body request: AuctionFavoriteSaveRequest
    ): NetworkResult<AuctionFavoriteSaveResponse>

    /**
     * Subscribes to the results of a filter set and returns its own response model.
     */
    @POST("api/v1/auction-notifications/save-filter")
    suspend fun subscribeToFilterResults(
        @Body request: AuctionsSubscribeFiltersResultsRequest
    ): NetworkResult<AuctionsSubscribeFiltersResponse>

    @POST("api/v1/auction-notifications/save-car")
    suspend fun subscribeToAuctionUpdates(
        @Body request: AuctionSubscribeRequest
    ): NetworkResult<AuctionSubscribeResponse>

    /**
     * Unsubscribe is a DELETE addressed by guid, and it returns the same model as the subscribe
     * calls.
     */
    @DELETE("api/v1/auction-notifications/delete-car/{guid}")
    suspend fun unsubscribeFromAuctionUpdates(
        @Path("guid") guid: String
    ): NetworkResult<AuctionSubscribeResponse>
}
