/*
 * Declares every backend endpoint as an interface that ApiClient turns into a proxy. Each
 * annotation gives the HTTP method, the path and where each argument goes: header, query string,
 * path or form body. Every method takes a kotlin Continuation last and returns Object, the Java
 * shape of a suspending call, so it must be called from a coroutine and its typed response arrives
 * through that continuation. Catalog and list calls authenticate with an Authorization header,
 * while auth, reward, payment and state calls send the token as a form field or query parameter. A
 * null boxed Integer or String argument is left out of the request, while int arguments are always
 * sent.
 */
package net.ellazo;

import com.fenvaro.ellatia.entity.CheckIn;
import com.fenvaro.ellatia.entity.ClaimRewardResponse;
import com.fenvaro.ellatia.entity.ClearGoogleResponse;
import com.fenvaro.ellatia.entity.CollectionListResponse;
import com.fenvaro.ellatia.entity.DeviceStatusResponse;
import com.fenvaro.ellatia.entity.DoCheckInResponse;
import com.fenvaro.ellatia.entity.EpisodesResponse;
import com.fenvaro.ellatia.entity.FavoriteEpisodeResponse;
import com.fenvaro.ellatia.entity.FeaturedEpisodeResponse;
import com.fenvaro.ellatia.entity.LoginResponse;
import com.fenvaro.ellatia.entity.LogoutResponse;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.EllatiaRankingResponse;
import com.fenvaro.ellatia.entity.EllatiaResponse;
import com.fenvaro.ellatia.entity.EllatiaStateResponse;
import com.fenvaro.ellatia.entity.PurchaseCoinResponse;
import com.fenvaro.ellatia.entity.RewardTaskGroup;
import com.fenvaro.ellatia.entity.UnlockEpisodeResponse;
import com.fenvaro.ellatia.entity.UserInfoResponse;
import com.fenvaro.ellatia.entity.WatchAdsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EllatiaApi {
    /**
     * A DELETE carries its arguments in the query string; episode_indexes is a single string, so
     * several indexes must be packed into it by the caller.
     */
    @DELETE("drama/api/v1/favorites")
    Object removeFavorite(@Header("Authorization") String authorization, @Query("ellatia_id") String ellatiaId, @Query("episode_indexes") String episodeIndexes, Continuation<? super FavoriteEpisodeResponse> continuation);

    /**
     * ellatia_ids is one string, so removing several playlets means joining their ids before the
     * call; removeRecent works the same way.
     */
    @DELETE("drama/api/v1/mylist")
    Object removeFromMyList(@Header("Authorization") String authorization, @Query("ellatia_ids") String ellatiaIds, Continuation<? super CollectionListResponse> continuation);

    @DELETE("drama/api/v1/recent")
    Object removeRecent(@Header("Authorization") String authorization, @Query("ellatia_ids") String ellatiaIds, Continuation<? super CollectionListResponse> continuation);

    @FormUrlEncoded
    @POST("drama/internal/test/clear-google")
    Object clearGoogle(@Field("user_id") String userId, @Header("X-API-Key") String apiKey, @Field("token") String token, @Field("google_id") String googleId, Continuation<? super ClearGoogleResponse> continuation);

    @FormUrlEncoded
    @POST("drama/reward/tasks/claim")
    Object claimReward(@Field("token") String token, @Field("task_id") String taskId, Continuation<? super ClaimRewardResponse> continuation);

    /**
     * A POST with no form body: the ellatia id fills the path placeholder and the remaining values
     * go in the query string.
     */
    @POST("drama/api/v1/mylist/{ellatia_id}")
    Object addToMyList(@Header("Authorization") String authorization, @Path("ellatia_id") String ellatiaId, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super CollectionListResponse> continuation);

    /**
     * episode_index is a primitive int, so it is always sent, even as 0, unlike the nullable
     * limit.
     */
    @FormUrlEncoded
    @POST("drama/api/v1/favorites")
    Object addFavorite(@Header("Authorization") String authorization, @Field("ellatia_id") String ellatiaId, @Field("episode_index") int episodeIndex, @Field("limit") Integer limit, @Field("lang") String lang, Continuation<? super FavoriteEpisodeResponse> continuation);

    @GET("drama/api/v1/recent")
    Object getRecent(@Header("Authorization") String authorization, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super CollectionListResponse> continuation);

    @GET("drama/api/v1/favorites")
    Object getFavorites(@Header("Authorization") String authorization, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super FavoriteEpisodeResponse> continuation);

    /**
     * Although it is a POST, it sends no body; the token travels in the query string, as it does
     * for doCheckIn.
     */
    @POST("drama/reward/checkin/status")
    Object getCheckInStatus(@Query("token") String token, Continuation<? super CheckIn> continuation);

    @GET("drama/api/v1/mylist")
    Object getMyList(@Header("Authorization") String authorization, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super CollectionListResponse> continuation);

    @GET("drama/user/info")
    Object getUserInfo(@Header("Authorization") String authorization, Continuation<? super UserInfoResponse> continuation);

    @GET("drama/api/v1/playlets/ranking")
    Object getRanking(@Header("Authorization") String authorization, @Query("type") String type, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super EllatiaRankingResponse> continuation);

    @GET("drama/api/v1/playlets")
    Object getPlaylets(@Header("Authorization") String authorization, @Query("lang") String lang, @Query("category") String category, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super EllatiaResponse> continuation);

    /**
     * This uses both styles: it sends the Authorization header and also the Google profile values
     * as form fields.
     */
    @FormUrlEncoded
    @POST("drama/auth/google")
    Object loginWithGoogle(@Header("Authorization") String authorization, @Field("googleId") String googleId, @Field("lang") String lang, @Field("watchedLimit") Integer watchedLimit, @Field("avatar") String avatar, @Field("name") String name, Continuation<? super LoginResponse> continuation);

    /**
     * coin is an int and is always sent; the other purchase values are forwarded as given.
     */
    @FormUrlEncoded
    @POST("drama/payment/google/coin/purchase")
    Object purchaseCoins(@Field("token") String token, @Field("product_id") String productId, @Field("coin") int coin, @Field("purchase_token") String purchaseToken, @Field("order_id") String orderId, @Field("package_name") String packageName, Continuation<? super PurchaseCoinResponse> continuation);

    /**
     * The same endpoint as purchaseCoins, with the arguments in the order the purchase flow of the
     * app passes them.
     */
    @FormUrlEncoded
    @POST("drama/payment/google/coin/purchase")
    Object purchaseCoin(@Field("token") String token, @Field("purchase_token") String purchaseToken, @Field("coin") int coin, @Field("order_id") String orderId, @Field("product_id") String productId, @Field("package_name") String packageName, Continuation<? super PurchaseCoinResponse> continuation);

    @FormUrlEncoded
    @POST("drama/reward/tasks")
    Object getRewardTasks(@Field("token") String token, Continuation<? super RewardTaskGroup> continuation);

    @POST("drama/reward/checkin")
    Object doCheckIn(@Query("token") String token, Continuation<? super DoCheckInResponse> continuation);

    @GET("drama/api/v1/playlets/search")
    Object searchPlaylets(@Header("Authorization") String authorization, @Query("q") String query, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super EllatiaResponse> continuation);

    @GET("drama/api/v1/playlets/{ellatiaId}/episodes")
    Object getEpisodes(@Header("Authorization") String authorization, @Path("ellatiaId") String ellatiaId, @Query("lang") String lang, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super EpisodesResponse> continuation);

    /**
     * batch is an extra nullable query value alongside limit and offset, and it is omitted when
     * null.
     */
    @GET("drama/api/v1/featured-episodes")
    Object getFeaturedEpisodes(@Header("Authorization") String authorization, @Query("lang") String lang, @Query("batch") Integer batch, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super FeaturedEpisodeResponse> continuation);

    /**
     * The leading '/' makes the path absolute on the host. Because the base URL has only the root
     * path, it resolves to the same place as a relative path would.
     */
    @POST("/drama/auth/logout")
    Object logout(@Header("Authorization") String authorization, Continuation<? super LogoutResponse> continuation);

    @FormUrlEncoded
    @POST("drama/auth/login")
    Object login(@Field("token") String token, @Field("device_id") String deviceId, Continuation<? super LoginResponse> continuation);

    /**
     * The response body is read directly as a Ellatia, not as a response wrapper.
     */
    @GET("drama/api/v1/playlets/{ellatia_id}")
    Object getEllatia(@Header("Authorization") String authorization, @Path("ellatia_id") String ellatiaId, @Query("lang") String lang, Continuation<? super Ellatia> continuation);

    /**
     * Returns the same LoginResponse type as login and loginWithGoogle.
     */
    @FormUrlEncoded
    @POST("drama/auth/account/reset")
    Object resetAccount(@Field("token") String token, @Field("device_id") String deviceId, @Field("google_id") String googleId, @Field("google_email") String googleEmail, @Field("name") String name, @Field("avatar") String avatar, Continuation<? super LoginResponse> continuation);

    @FormUrlEncoded
    @POST("drama/auth/device/status")
    Object getDeviceStatus(@Field("token") String token, @Field("device_id") String deviceId, Continuation<? super DeviceStatusResponse> continuation);

    @FormUrlEncoded
    @POST("drama/reward/ads/watch")
    Object watchAds(@Field("token") String token, Continuation<? super WatchAdsResponse> continuation);

    /**
     * All state values are nullable, so a partial update sends only the non-null ones; is_favorite
     * and is_in_my_list are Integers, not booleans. This path also starts with '/'.
     */
    @FormUrlEncoded
    @POST("/drama/user/ellatia/state")
    Object updateEllatiaState(@Field("token") String token, @Field("ellatia_id") String ellatiaId, @Field("episode_id") String episodeId, @Field("episode_index") Integer episodeIndex, @Field("progress") Integer progress, @Field("duration") Integer duration, @Field("is_favorite") Integer isFavorite, @Field("is_in_my_list") Integer isInMyList, @Field("unlocked_episodes") String unlockedEpisodes, @Field("lang") String lang, Continuation<? super EllatiaStateResponse> continuation);

    /**
     * Both path placeholders are filled from arguments, and the int index is written in decimal;
     * the form body carries only the token.
     */
    @FormUrlEncoded
    @POST("drama/user/ellatia/{ellatia_id}/episodes/{episode_index}/unlock")
    Object unlockEpisode(@Field("token") String token, @Path("ellatia_id") String ellatiaId, @Path("episode_index") int episodeIndex, Continuation<? super UnlockEpisodeResponse> continuation);
}
