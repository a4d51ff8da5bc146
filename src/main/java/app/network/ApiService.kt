package app.network

import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.EnhanceImageResponse
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.IpInfoModel
import ixvelio.app.remove.network.model.RestyleImageResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.DetectTextResponse
import ixvelio.app.remove.network.model.DetectWireResponse
import ixvelio.app.remove.network.model.PassportMakerResponse
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.network.model.RestorationResponse
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.data.StickerResponse
import ixvelio.app.remove.screen.anime.effects.FilterItem
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's server API (Retrofit, base URL R.string.base_endpoint). Parameters are in the order
 * the callers pass them; multipart parts carry their own part names (session_id, input_image, ...).
 */
interface ApiService {

    /** Registers this install; the server answers with what it stored. */
    @FormUrlEncoded
    @POST("api/device/register")
    suspend fun registerDevice(
        @Field("device_id") deviceId: String,
        @Field("fcm_token") fcmToken: String,
        @Field("code") code: String,
        @Field("source") source: String,
        @Field("os_version") osVersion: String,
        @Field("version") version: String,
        @Field("phone_name") phoneName: String,
        @Field("country") country: String,
        @Field("referrer") referrer: String,
        @Field("is_from_play_store") isFromPlayStore: Boolean,
    ): Unit

    /** The country of the address the request comes from. */
    @GET("api/ip/country")
    suspend fun getIpInfo(): IpInfoModel

    /** Same lookup as [getIpInfo], used by the billing code. */
    @GET("api/ip/country")
    suspend fun fetchCountryInfo(): IpInfoModel

    /** Device fingerprint after a purchase; signature = MD5 of the fields joined with '|'. */
    @FormUrlEncoded
    @POST("api/device/info")
    suspend fun submitDeviceInfo(
        @Field("device_id") deviceId: String,
        @Field("platform") platform: String,
        @Field("uid") uid: String,
        @Field("country") country: String,
        @Field("timestamp") timestamp: Long,
        @Field("phone_name") phoneName: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("lang") lang: Int,
        @Field("signature") signature: String,
    ): Unit

    /** Enhance (free tier): parts zoom_factor, input_image. */
    @Multipart
    @POST("api/enhance/v2")
    suspend fun enhanceFree(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
    ): EnhanceImageResponse

    /** Enhance (premium): parts zoom_factor, input_image. */
    @Multipart
    @POST("api/enhance/v2/pro")
    suspend fun enhancePro(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
    ): EnhanceImageResponse

    /** Erase: parts invoke_sd, session_id, original_preview_image, mask_base, mask_brush, mask_objects, original_session_id, mask_wire, mask_text. */
    @Multipart
    @POST("api/remove/erase")
    suspend fun erase(
        @Part("invoke_sd") invokeSd: Boolean,
        @Part sessionId: MultipartBody.Part?,
        @Part originalImage: MultipartBody.Part?,
        @Part maskBase: MultipartBody.Part?,
        @Part maskBrush: MultipartBody.Part?,
        @Part maskObjects: MultipartBody.Part?,
        @Part originalSessionId: MultipartBody.Part?,
        @Part maskWire: MultipartBody.Part?,
        @Part maskText: MultipartBody.Part?,
    ): EraseObjectResponse

    /** Anime transform: parts image_id or input_image, style, run_config, n_results. */
    @Multipart
    @POST("api/anime/transform")
    suspend fun transformAnime(
        @Part imageId: MultipartBody.Part?,
        @Part inputImage: MultipartBody.Part?,
        @Part style: MultipartBody.Part,
        @Part runConfig: MultipartBody.Part,
        @Part nResults: MultipartBody.Part,
    ): AnimeResponse

    /** Anime video from a transformed image. */
    @FormUrlEncoded
    @POST("api/anime/video")
    suspend fun generateVideo(
        @Field("original_image_id") originalImageId: String,
        @Field("image_id") imageId: String,
        @Field("style_id") styleId: String,
    ): AnimeVideoResponse

    /** Restyle: parts input_image or image_id, style_id. */
    @Multipart
    @POST("api/restyle")
    suspend fun restyleImage(
        @Part inputImage: MultipartBody.Part?,
        @Part imageId: MultipartBody.Part?,
        @Part styleId: MultipartBody.Part,
    ): RestyleImageResponse

    /** Scan for removable objects: parts lang, session_id or original_preview_image. */
    @Multipart
    @POST("api/remove/scan")
    suspend fun scanObjects(
        @Part("lang") lang: String,
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
    ): ScanObjectResponse

    /** Text detection: parts session_id or original_preview_image. */
    @Multipart
    @POST("api/remove/text")
    suspend fun detectText(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
    ): DetectTextResponse

    /** Wire detection: parts session_id or original_preview_image. */
    @Multipart
    @POST("api/remove/wire")
    suspend fun scanWire(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
    ): DetectWireResponse

    /** Passport / profile photo: part input_image; the answer holds the cut-out face. */
    @Multipart
    @POST("api/passport/face")
    suspend fun passportMaker(@Part inputImage: MultipartBody.Part): PassportMakerResponse

    /** Sky mask of the uploaded photo: part input_image. */
    @Multipart
    @POST("api/sky/mask")
    suspend fun skyMask(@Part inputImage: MultipartBody.Part): RemoveBackgroundResponse

    /** The sky catalogue. */
    @GET("api/sky/backgrounds")
    suspend fun loadSkyBackgrounds(): BackgroundResponse

    /** The restyle style list. */
    @GET("api/restyle/styles")
    suspend fun fetchRestyleEffects(): RestyleEffectsResponse

    /** The anime effect categories with their effects. */
    @GET("api/anime/styles")
    suspend fun fetchAnimeEffects(): List<FilterItem>

    /** Restoration of an old photo: part input_image. */
    @Multipart
    @POST("api/restoration")
    suspend fun restoreImage(@Part inputImage: MultipartBody.Part): RestorationResponse

    /** A short video made from a restored image. */
    @FormUrlEncoded
    @POST("api/restoration/video")
    suspend fun generateRestorationVideo(@Field("image_id") imageId: String): AnimeVideoResponse

    /** Background removal: part input_image; the answer holds the cut-out. */
    @Multipart
    @POST("api/remove/background")
    suspend fun removeBackground(@Part inputImage: MultipartBody.Part): RemoveBackgroundResponse

    /** The background catalogue of the change-background screen. */
    @GET("api/backgrounds")
    suspend fun load(): BackgroundResponse

    /** The photo editor's sticker catalogue. */
    @GET("api/stickers")
    suspend fun loadStickers(): StickerResponse
}
