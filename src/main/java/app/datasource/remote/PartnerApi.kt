/*
 * Declares the Retrofit contract for the partner backend. Each suspend method maps to one HTTP
 * call: login goes to oauth/token, and every other call goes under v1/partners. @Body objects are
 * serialized by whatever converter the Retrofit instance is built with, and @Path and @Query
 * values are written into the URL. Every method returns retrofit2.Response, so an HTTP error
 * status comes back as a Response whose isSuccessful is false and whose body is null, while a
 * network failure is thrown from the suspend call. loginTerminal alone sends the static header
 * auth: basic; every other method sends auth: bearer, and the interface itself attaches no token.
 */
package app.datasource.remote

import com.eldarel.partner.datasource.remote.models.Egift
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import com.eldarel.partner.datasource.remote.models.ItemStoreAvailability
import com.eldarel.partner.datasource.remote.models.MenuVariant
import com.eldarel.partner.datasource.remote.models.PartnerInfo
import com.eldarel.partner.datasource.remote.models.Store
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.request.AddMembershipRequest
import com.eldarel.partner.datasource.remote.request.AddMetadataRequest
import com.eldarel.partner.datasource.remote.request.CancelFranchiseOrderRequest
import com.eldarel.partner.datasource.remote.request.CardActivationRequest
import com.eldarel.partner.datasource.remote.request.CardDetailByPhoneRequest
import com.eldarel.partner.datasource.remote.request.ChangeCourierFranchiseOrderRequest
import com.eldarel.partner.datasource.remote.request.ChangeDeliveryRequest
import com.eldarel.partner.datasource.remote.request.CheckMembershipRequest
import com.eldarel.partner.datasource.remote.request.CheckPinRequest
import com.eldarel.partner.datasource.remote.request.CompleteFranchiseOrderRequest
import com.eldarel.partner.datasource.remote.request.ConfirmFranchiseOrderRequest
import com.eldarel.partner.datasource.remote.request.EgiftGenerateAsStoreRequest
import com.eldarel.partner.datasource.remote.request.GenerateOrderVerificationCodeRequest
import com.eldarel.partner.datasource.remote.request.LoginTerminalRequest
import com.eldarel.partner.datasource.remote.request.OtpRequest
import com.eldarel.partner.datasource.remote.request.OtpValidateRequest
import com.eldarel.partner.datasource.remote.request.RedeemBalanceRequest
import com.eldarel.partner.datasource.remote.request.RedeemEgiftRequest
import com.eldarel.partner.datasource.remote.request.RegisterCustomerRequest
import com.eldarel.partner.datasource.remote.request.RenewSubscriptionRequest
import com.eldarel.partner.datasource.remote.request.SearchFranchiseRequest
import com.eldarel.partner.datasource.remote.request.TopUpBalanceRequest
import com.eldarel.partner.datasource.remote.request.TopUpWalletRequest
import com.eldarel.partner.datasource.remote.request.TransactionHistoryRequest
import com.eldarel.partner.datasource.remote.request.TransactionInfoRequest
import com.eldarel.partner.datasource.remote.request.UpdateMenuRequest
import com.eldarel.partner.datasource.remote.request.UpdateVariantOptionAvailabilityRequest
import com.eldarel.partner.datasource.remote.request.UpdateOrderRequest
import com.eldarel.partner.datasource.remote.request.UpdateOutletRequest
import com.eldarel.partner.datasource.remote.request.UpdateStoreRequest
import com.eldarel.partner.datasource.remote.request.VoidTransactionRequest
import com.eldarel.partner.datasource.remote.response.AddMembershipResponse
import com.eldarel.partner.datasource.remote.response.AddMetadataResponse
import com.eldarel.partner.datasource.remote.response.CancelFranchiseOrderResponse
import com.eldarel.partner.datasource.remote.response.CardActivationResponse
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.ChangeCourierFranchiseOrderResponse
import com.eldarel.partner.datasource.remote.response.CheckMembershipResponse
import com.eldarel.partner.datasource.remote.response.CityResponse
import com.eldarel.partner.datasource.remote.response.CompleteFranchiseOrderResponse
import com.eldarel.partner.datasource.remote.response.ConfirmFranchiseOrderResponse
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import com.eldarel.partner.datasource.remote.response.FranchiseItemListResponse
import com.eldarel.partner.datasource.remote.response.FranchiseOrderListResponse
import com.eldarel.partner.datasource.remote.response.GenerateOrderVerificationCodeResponse
import com.eldarel.partner.datasource.remote.response.LoginTerminalResponse
import com.eldarel.partner.datasource.remote.response.OrderCountResponse
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.datasource.remote.response.OrderListResponse
import com.eldarel.partner.datasource.remote.response.OtpResponse
import com.eldarel.partner.datasource.remote.response.OtpValidateResponse
import com.eldarel.partner.datasource.remote.response.OutletCategoryResponse
import com.eldarel.partner.datasource.remote.response.OutletDetailResponse
import com.eldarel.partner.datasource.remote.response.OutletMenuResponse
import com.eldarel.partner.datasource.remote.response.RedeemEgiftResponse
import com.eldarel.partner.datasource.remote.response.RegisterCustomerResponse
import com.eldarel.partner.datasource.remote.response.RenewSubscriptionResponse
import com.eldarel.partner.datasource.remote.response.RequestPickupFranchiseOrderResponse
import com.eldarel.partner.datasource.remote.response.SettlementHistoryDetailResponse
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import com.eldarel.partner.datasource.remote.response.SettlementPreviewResponse
import com.eldarel.partner.datasource.remote.response.ShippingCompaniesResponse
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionInfoResponse
import com.eldarel.partner.datasource.remote.response.UpdateMenuResponse
import com.eldarel.partner.datasource.remote.response.UpdateVariantOptionAvailabilityResponse
import com.eldarel.partner.datasource.remote.response.VoidTransactionResponse
import com.eldarel.partner.models.FranchiseOrder
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Has no implementation of its own: Retrofit.create builds a proxy for it, and because every
 * method is suspend, each call must be made from a coroutine.
 */
interface PartnerApi {

    // Login
    @Headers("auth: basic")
    @POST("oauth/token")
    suspend fun loginTerminal(
        @Body body: LoginTerminalRequest,
    ): Response<LoginTerminalResponse>

    /**
     * Takes the same CheckPinRequest body as checkCashierPin, and only the path differs. The
     * result is read as a plain String rather than a model, so how that body becomes a String
     * depends on the converters registered with the Retrofit instance.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/terminals/check_pin")
    suspend fun checkTerminalPin(
        @Body body: CheckPinRequest,
    ): Response<String>

    /**
     * Shares its request type with checkTerminalPin, so any change to CheckPinRequest changes what
     * both endpoints receive.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/terminals/check_cashier_pin")
    suspend fun checkCashierPin(
        @Body body: CheckPinRequest,
    ): Response<String>

    // Gift Cards
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards")
    suspend fun activateCard(
        @Body body: CardActivationRequest,
    ): Response<CardActivationResponse>

    /**
     * The result is a List, which may be empty. An empty list is a different case from a Response
     * whose isSuccessful is false, so callers need to check both.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/card_by_phone")
    suspend fun findCardsByPhone(
        @Body body: CardDetailByPhoneRequest,
    ): Response<List<CardDetailByPhone>>

    /**
     * Retrofit URL-encodes cardNumber into a single path segment, so a slash or space in it is
     * percent-encoded instead of splitting the path. This call reads from card_managements, not
     * from the giftcards routes used by the calls around it.
     */
    @GET("v1/partners/card_managements/detail/{cardNumber}")
    @Headers("auth: bearer")
    suspend fun getCardDetail(
        @Path("cardNumber") cardNumber: String
    ): Response<CardDetailResponse>

    /**
     * The two path values fill the URL in order: membershipId goes into {mId} and cardNumber into
     * {cardNumber}. For example, "7" and "ABC" give GET v1/partners/egifts/check_detail/7/ABC.
     */
    @GET("v1/partners/egifts/check_detail/{mId}/{cardNumber}")
    @Headers("auth: bearer")
    suspend fun getEgiftDetail(
        @Path("mId") membershipId: String,
        @Path("cardNumber") cardNumber: String
    ): Response<DetailEgiftResponse>

    /**
     * Shares the v1/partners/giftcards/transactions base with getTransactionHistory (POST) and
     * voidTransaction (POST .../void). This GET takes an Int id, so 42 requests
     * .../transactions/42.
     */
    @GET("v1/partners/giftcards/transactions/{transactionId}")
    @Headers("auth: bearer")
    suspend fun getTransactionDetail(
        @Path("transactionId") transactionId: Int
    ): Response<TransactionDetailResponse>

    /**
     * getTopUpInfo and getRedeemInfo take the same TransactionInfoRequest and return the same
     * TransactionInfoResponse. Only the path tells the server which info is asked for, so swapping
     * the two methods still compiles.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/terminals/topup_info")
    suspend fun getTopUpInfo(
        @Body body: TransactionInfoRequest,
    ): Response<TransactionInfoResponse>

    /**
     * topUpBalance, topUpWallet, redeemBalance and redeemWalletBalance all decode into
     * TopUpBalanceResponse, so a field added to that type shows up in the results of all four.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/topup")
    suspend fun topUpBalance(
        @Body body: TopUpBalanceRequest,
    ): Response<TopUpBalanceResponse>

    /**
     * Takes a TopUpWalletRequest, unlike topUpBalance, but decodes the reply into the same
     * TopUpBalanceResponse.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/wallet_topup")
    suspend fun topUpWallet(
        @Body body: TopUpWalletRequest,
    ): Response<TopUpBalanceResponse>

    /**
     * redeemBalance and redeemWalletBalance send the same RedeemBalanceRequest type to different
     * paths. Calling the wrong one sends an identical body to the other endpoint without any
     * compile-time error.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/redeem")
    suspend fun redeemBalance(
        @Body body: RedeemBalanceRequest,
    ): Response<TopUpBalanceResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/wallet_redemption")
    suspend fun redeemWalletBalance(
        @Body body: RedeemBalanceRequest,
    ): Response<TopUpBalanceResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/terminals/redeem_info")
    suspend fun getRedeemInfo(
        @Body body: TransactionInfoRequest,
    ): Response<TransactionInfoResponse>

    /**
     * requestOtp and validateOtp use separate request and response types, and the interface does
     * not link them. Any value returned by one that the other needs must be carried across by the
     * caller.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/otp_request")
    suspend fun requestOtp(
        @Body body: OtpRequest,
    ): Response<OtpResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/otp_validate")
    suspend fun validateOtp(
        @Body body: OtpValidateRequest,
    ): Response<OtpValidateResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/register")
    suspend fun registerCardCustomer(
        @Body body: RegisterCustomerRequest,
    ): Response<RegisterCustomerResponse>

    /**
     * Combines a JSON body with query parameters. For example, page = 2 and perPage = 20 append
     * ?page=2&perPage=20, while the body carries the TransactionHistoryRequest. Both ints are
     * non-null, so both query parameters are always sent.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/transactions")
    suspend fun getTransactionHistory(
        @Body body: TransactionHistoryRequest,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
    ): Response<List<Transaction>>

    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/transactions/void")
    suspend fun voidTransaction(
        @Body body: VoidTransactionRequest,
    ): Response<VoidTransactionResponse>

    // Membership Reward Program
    @Headers("auth: bearer")
    @POST("v1/partners/membership_reward_program/reward/check")
    suspend fun checkMembershipReward(
        @Body body: CheckMembershipRequest,
    ): Response<List<CheckMembershipResponse>>

    @Headers("auth: bearer")
    @POST("v1/partners/membership_reward_program/reward/register")
    suspend fun registerMembershipReward(
        @Body body: AddMembershipRequest,
    ): Response<AddMembershipResponse>

    /**
     * Posts under giftcards/transactions even though it is grouped with the membership reward
     * calls; its request and response types are separate from theirs.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/giftcards/transactions/add_metadata")
    suspend fun addTransactionMetadata(
        @Body body: AddMetadataRequest,
    ): Response<AddMetadataResponse>

    // Subscriptions
    @Headers("auth: bearer")
    @POST("v1/partners/subscriptions/renewal")
    suspend fun renewSubscription(
        @Body body: RenewSubscriptionRequest,
    ): Response<RenewSubscriptionResponse>

    // Egifts
    @Headers("auth: bearer")
    @POST("v1/partners/egifts/generate_as_store")
    suspend fun generateEgiftAsStore(
        @Body body: EgiftGenerateAsStoreRequest,
    ): Response<EgiftGenerateAsStoreResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/egifts/redemption")
    suspend fun redeemEgift(
        @Body body: RedeemEgiftRequest,
    ): Response<RedeemEgiftResponse>

    @GET("v1/partners/egifts/egift_generations")
    @Headers("auth: bearer")
    suspend fun listEgiftGenerations(): Response<List<Egift>>

    // OOT
    @Headers("auth: bearer")
    @PUT("v1/partners/oot/menus/{method}")
    suspend fun updateMenu(
        @Body body: UpdateMenuRequest,
        @Path("method") method: String,
    ): Response<UpdateMenuResponse>

    @GET("v1/partners/oot/menus/list/all")
    @Headers("auth: bearer")
    suspend fun getOutletMenus(): Response<OutletMenuResponse>

    /**
     * Sends an UpdateOutletRequest with PUT and decodes the reply into OutletDetailResponse, the
     * same type getOutletDetail returns.
     */
    @Headers("auth: bearer")
    @PUT("v1/partners/oot/outlet/update")
    suspend fun updateOutlet(
        @Body body: UpdateOutletRequest
    ): Response<OutletDetailResponse>

    @GET("v1/partners/oot/outlet/detail")
    @Headers("auth: bearer")
    suspend fun getOutletDetail(): Response<OutletDetailResponse>

    @GET("v1/partners/oot/orders/list/{status}")
    @Headers("auth: bearer")
    suspend fun getOrderList(
        @Path("status") status: String,
        @Query("date") date: String?,
        @Query("page") page: Int? = null,
        @Query("viewcount") viewcount: Int? = null,
        @Query("sortDirection") sortDirection: String,
        @Query("sortBy") sortBy: String?,
    ): Response<OrderListResponse>

    /**
     * These order calls identify an order by an Int id, while the franchise order calls further
     * down use String identifiers.
     */
    @GET("v1/partners/oot/orders/{id}/detail")
    @Headers("auth: bearer")
    suspend fun getOrderDetail(
        @Path("id") id: Int
    ): Response<OrderDetailResponse>

    /**
     * Uses PATCH, whereas setOrderStatus on the same orders/{id} base uses PUT. Both decode into
     * the OrderDetailResponse type that getOrderDetail returns.
     */
    @Headers("auth: bearer")
    @PATCH("v1/partners/oot/orders/{id}/change-delivery")
    suspend fun changeOrderDelivery(
        @Path("id") id: Int,
        @Body body: ChangeDeliveryRequest,
    ): Response<OrderDetailResponse>

    /**
     * The HTTP verb is part of the route, so switching this PUT to PATCH would target a different
     * server handler even though the path stays the same.
     */
    @Headers("auth: bearer")
    @PUT("v1/partners/oot/orders/{id}/set-status")
    suspend fun setOrderStatus(
        @Path("id") id: Int,
        @Body body: UpdateOrderRequest,
    ): Response<OrderDetailResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/oot/orders/{id}/request-pickup-again")
    suspend fun requestPickupAgain(
        @Path("id") id: Int
    ): Response<OrderDetailResponse>

    /** The pickup verification code of the order with this invoice; data is null while none is valid. */
    @GET("v1/partners/oot/orders/verification-code")
    @Headers("auth: bearer")
    suspend fun getOrderVerificationCode(
        @Query("invoice") invoice: String
    ): Response<GenerateOrderVerificationCodeResponse>

    /** Makes a new pickup verification code for the order, replacing an earlier one. */
    @Headers("auth: bearer")
    @POST("v1/partners/oot/orders/verification-code")
    suspend fun generateOrderVerificationCode(
        @Body body: GenerateOrderVerificationCodeRequest,
    ): Response<GenerateOrderVerificationCodeResponse>

    /**
     * country fills one encoded path segment. For example, "X" gives GET
     * v1/partners/countries/X/listCity.
     */
    @GET("v1/partners/countries/{country}/listCity")
    @Headers("auth: bearer")
    suspend fun listCities(
        @Path("country") country: String
    ): Response<List<CityResponse>>

    /**
     * viewcount defaults to null, and Retrofit omits a null query value, so getOutletCategories()
     * sends no query string at all.
     */
    @GET("v1/partners/oot/categories/list/all")
    @Headers("auth: bearer")
    suspend fun getOutletCategories(
        @Query("viewcount") viewcount: Int? = null,
    ): Response<OutletCategoryResponse>

    @GET("v1/partners/oot/variants/list/all")
    @Headers("auth: bearer")
    suspend fun getMenuVariants(): Response<List<MenuVariant>>

    /**
     * id fills the {id} segment after variants/options, and the body carries the
     * UpdateVariantOptionAvailabilityRequest.
     */
    @Headers("auth: bearer")
    @PUT("v1/partners/oot/variants/options/{id}/availability")
    suspend fun updateVariantOptionAvailability(
        @Path("id") id: Int,
        @Body body: UpdateVariantOptionAvailabilityRequest,
    ): Response<UpdateVariantOptionAvailabilityResponse>

    // Franchise Order
    @Headers("auth: bearer")
    @POST("v1/partners/orders/confirm")
    suspend fun confirmOrder(
        @Body request: ConfirmFranchiseOrderRequest
    ): Response<ConfirmFranchiseOrderResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/orders/process")
    suspend fun processOrderCourier(
        @Body request: ChangeCourierFranchiseOrderRequest
    ): Response<ChangeCourierFranchiseOrderResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/orders/cancel")
    suspend fun cancelOrder(
        @Body request: CancelFranchiseOrderRequest
    ): Response<CancelFranchiseOrderResponse>

    @Headers("auth: bearer")
    @POST("v1/partners/orders/complete")
    suspend fun completeOrder(
        @Body request: CompleteFranchiseOrderRequest
    ): Response<CompleteFranchiseOrderResponse>

    /**
     * Searches with a POST body of SearchFranchiseRequest rather than with query parameters,
     * unlike getOrderList.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/orders/list")
    suspend fun searchOrders(
        @Body request: SearchFranchiseRequest
    ): Response<FranchiseOrderListResponse>

    /**
     * Decodes directly into the FranchiseOrder model from com.eldarel.partner.models, not into a
     * type from the response package. That model's fields must therefore match this endpoint's
     * JSON.
     */
    @GET("v1/partners/orders/detail/{orderId}")
    @Headers("auth: bearer")
    suspend fun getFranchiseOrder(
        @Path("orderId") orderId: String
    ): Response<FranchiseOrder>

    @Headers("auth: bearer")
    @POST("v1/partners/orders/{orderNumber}/requestPickup")
    suspend fun requestPickup(
        @Path("orderNumber") orderNumber: String
    ): Response<RequestPickupFranchiseOrderResponse>

    @GET("v1/partners/shipping/companies")
    @Headers("auth: bearer")
    suspend fun getShippingCompanies(
    ): Response<ShippingCompaniesResponse>

    // Item
    @GET("v1/partners/items")
    @Headers("auth: bearer")
    suspend fun listItems(
        @Query("name") name: String
    ): Response<FranchiseItemListResponse>

    /**
     * Uses the same path as deleteItemStoreAvailability: POST creates and DELETE removes. Both are
     * keyed only by itemId and send no body, so an empty POST body goes out here.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/items/{itemId}/store_availabilities")
    suspend fun createItemStoreAvailability(
        @Path("itemId") itemId: Int
    ): Response<ItemStoreAvailability>

    /**
     * A DELETE with no body whose reply is still decoded into ItemStoreAvailability.
     */
    @DELETE("v1/partners/items/{itemId}/store_availabilities")
    @Headers("auth: bearer")
    suspend fun deleteItemStoreAvailability(
        @Path("itemId") itemId: Int
    ): Response<ItemStoreAvailability>

    /**
     * Two path ids fill the URL in order. For example, itemId 5 and variantId 9 give POST
     * v1/partners/items/5/variants/9/store_availabilities.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/items/{itemId}/variants/{variantId}/store_availabilities")
    suspend fun createItemVariantAvailability(
        @Path("itemId") itemId: Int,
        @Path("variantId") variantId: Int
    ): Response<FranchiseItemVariant>

    /**
     * The DELETE counterpart of createItemVariantAvailability on the same path, also decoding into
     * FranchiseItemVariant.
     */
    @DELETE("v1/partners/items/{itemId}/variants/{variantId}/store_availabilities")
    @Headers("auth: bearer")
    suspend fun deleteItemVariantAvailability(
        @Path("itemId") itemId: Int,
        @Path("variantId") variantId: Int
    ): Response<FranchiseItemVariant>

    // Store
    @Headers("auth: bearer")
    @PATCH("v1/partners/store/status")
    suspend fun updateStoreStatus(
        @Body body: UpdateStoreRequest,
    ): Response<Store>

    /**
     * updateStoreStatus (PATCH .../status) and updateStoreHours (PUT .../hours) share
     * UpdateStoreRequest and both decode into Store. Only the verb and the last path segment tell
     * them apart.
     */
    @Headers("auth: bearer")
    @PUT("v1/partners/store/hours")
    suspend fun updateStoreHours(
        @Body body: UpdateStoreRequest,
    ): Response<Store>

    /**
     * Lives under oot/outlet even though it sits beside the store calls; it takes no parameters.
     */
    @GET("v1/partners/oot/outlet/new-order-count")
    @Headers("auth: bearer")
    suspend fun getOrderCount(): Response<OrderCountResponse>

    /**
     * Shares its path with listSettlementHistory. This POST sends an empty body and decodes a
     * single SettlementHistoryResponse, while the GET decodes a list of them.
     */
    @Headers("auth: bearer")
    @POST("v1/partners/transactions/settlements")
    suspend fun postSettlementHistory(
    ): Response<SettlementHistoryResponse>

    @GET("v1/partners/transactions/settlements")
    @Headers("auth: bearer")
    suspend fun listSettlementHistory(): Response<List<SettlementHistoryResponse>>

    /**
     * A fixed preview segment, so it cannot collide with the {id}/expand route below.
     */
    @GET("v1/partners/transactions/settlements/preview")
    @Headers("auth: bearer")
    suspend fun listSettlementPreviews(): Response<List<SettlementPreviewResponse>>

    /**
     * id fills the segment before expand. For example, 3 gives GET
     * v1/partners/transactions/settlements/3/expand.
     */
    @GET("v1/partners/transactions/settlements/{id}/expand")
    @Headers("auth: bearer")
    suspend fun getSettlementDetail(
        @Path("id") id: Int
    ): Response<SettlementHistoryDetailResponse>

    /**
     * Takes no parameters, so the partner is not named in the URL.
     */
    @GET("v1/partners/info")
    @Headers("auth: bearer")
    suspend fun getPartnerInfo(): Response<PartnerInfo>
}
