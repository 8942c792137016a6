/*
 * Declares the Retrofit HTTP contract for the technician app. It covers login and OTP, profile and
 * service lists, task orders, balances and points, package and top-up orders, STB activation,
 * history queries, region lookups and articles. Retrofit generates the implementation and maps
 * each method to one relative path on the base URL of the Retrofit instance. Arguments go out as
 * form fields, query parameters or a full URL, and replies are decoded by the configured converter
 * into ServerResponse, ServerResponseList, ServerResponseLogin, ResponseDataList, a bare model or
 * a raw ResponseBody. Most methods return a Call that the caller must execute or enqueue;
 * getTaskDetail, updateTask and transaction return an RxJava Observable that sends its request
 * only on subscribe.
 */
package com.tordelix.k_vision.network

import com.tordelix.k_vision.model.Article
import com.tordelix.k_vision.model.ArticleResponse
import com.tordelix.k_vision.model.Bank
import com.tordelix.k_vision.model.CheckCnResp
import com.tordelix.k_vision.model.CustInfoResp
import com.tordelix.k_vision.model.CustomerData
import com.tordelix.k_vision.model.DetailPolis
import com.tordelix.k_vision.model.DokuPending
import com.tordelix.k_vision.model.HistoryTopUp
import com.tordelix.k_vision.model.Inbox
import com.tordelix.k_vision.model.JoinResponse
import com.tordelix.k_vision.model.Kota
import com.tordelix.k_vision.model.ListCouponResp
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.MyPolis
import com.tordelix.k_vision.model.Order
import com.tordelix.k_vision.model.OtpResp
import com.tordelix.k_vision.model.PackageActivation
import com.tordelix.k_vision.model.PackageProduct
import com.tordelix.k_vision.model.PackageResult
import com.tordelix.k_vision.model.PayCode
import com.tordelix.k_vision.model.PestaBola
import com.tordelix.k_vision.model.Provinsi
import com.tordelix.k_vision.model.RefreshStb
import com.tordelix.k_vision.model.Region
import com.tordelix.k_vision.model.RegisterResult
import com.tordelix.k_vision.model.RewardPoint
import com.tordelix.k_vision.model.SalesList
import com.tordelix.k_vision.model.Services
import com.tordelix.k_vision.model.Sk
import com.tordelix.k_vision.model.SkOrder
import com.tordelix.k_vision.model.SkResp
import com.tordelix.k_vision.model.Slider
import com.tordelix.k_vision.model.StbAct
import com.tordelix.k_vision.model.TechRate
import com.tordelix.k_vision.model.Technician
import com.tordelix.k_vision.model.TopUpNominal
import com.tordelix.k_vision.model.UpdateCnResp
import com.tordelix.k_vision.model.Venue
import com.tordelix.k_vision.model.VerifOtpResp
import com.tordelix.k_vision.model.Vision
import com.tordelix.k_vision.network.model.ResponseDataList
import com.tordelix.k_vision.network.model.ServerResponse
import com.tordelix.k_vision.network.model.ServerResponseList
import com.tordelix.k_vision.network.model.ServerResponseLogin

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit.create turns this into a proxy. The Observable methods work only if an RxJava 2 call
 * adapter is registered on that Retrofit instance. Several paths are declared twice with different
 * fields or return types, so pick an overload by its signature rather than its path.
 */
interface AppService {
    /**
     * Posts to the same path and fields as getArticleList but decodes the list items as Slider
     * instead of Article. The server's reply must fit whichever model the caller chooses.
     */
    @FormUrlEncoded
    @POST("article/list-article")
    fun getSlider(@Field("cat_id") cat_id: String,
                  @Field("search") search: String): Call<ServerResponseList<Slider>>

    /**
     * Every FieldMap entry becomes one form field. Retrofit throws IllegalArgumentException when
     * the map holds a null key or value, so callers add only keys that have values.
     */
    @FormUrlEncoded
    @POST("technician/reset-password")
    fun setPass(@FieldMap data: Map<String, String>): Call<ServerResponse<Login>>

    /**
     * Only this method and forgotPassword send the user-type header. All four fields are non-null,
     * so each is always in the body, even as an empty string. The reply uses ServerResponseLogin
     * rather than ServerResponse.
     */
    @FormUrlEncoded
    @POST("site/login")
    @Headers("user-type: technician")
    fun login(@Field("username") username: String,
              @Field("password") password: String,
              @Field("messenger") messenger: String,
              @Field("device_id") device_id: String
              ): Call<ServerResponseLogin<Login>>

    /**
     * The site/ path puts this check next to login. The customer and STB OTP checks use verifOtp
     * and verifOtpStb on other paths, with different reply types.
     */
    @FormUrlEncoded
    @POST("site/verify-otp")
    fun verifOtpLogin(@FieldMap map: Map<String, String>): Call<ServerResponse<Any>>

    @FormUrlEncoded
    @POST("technician/resend-email")
    fun resendEmail(@Field("email") email: String): Call<ServerResponse<Any>>

    @FormUrlEncoded
    @POST("technician/change-password")
    fun changePass(@FieldMap data: Map<String, String>): Call<ServerResponse<Any>>


    /**
     * The whole form body comes from the caller's map, so the required keys are whatever the
     * caller puts in. The same null-value rule as setPass applies.
     */
    @FormUrlEncoded
    @POST("technician/register")
    fun registerTechnician(@FieldMap data: Map<String, String>)
            : Call<ServerResponse<RegisterResult>>

    /**
     * Retrofit writes one services[] field for each list element, so the list [a, b, c] becomes
     * services[]=a&services[]=b&services[]=c. Null elements and a null techCode are left out of
     * the body, and an empty list sends no services[] field at all.
     */
    @FormUrlEncoded
    @POST("technician/update-services")
    fun updateService(@Field("technician_code") techCode: String?,
                        @Field("services[]") serviceIds: List<String?>) : Call<ServerResponseList<Any>>

    /**
     * Carries the same user-type header as login. The reply type is Any, so callers can check
     * success but get no typed data back.
     */
    @FormUrlEncoded
    @Headers("user-type: technician")
    @POST("site/forgot-password")
    fun forgotPassword(@Field("email") email: String): Call<ServerResponse<Any>>


    /**
     * Whatever the server returns as data arrives as a single String, so any further parsing is
     * left to the caller.
     */
    @FormUrlEncoded
    @POST("technician/get-user-by-token")
    fun getUserData(@FieldMap data: Map<String, String>)
            : Call<ServerResponse<String>>


    /**
     * Takes the same technician_code as getTechnicianServices and decodes the same Services list,
     * but from get-services-list instead of get-services.
     */
    @FormUrlEncoded
    @POST("technician/get-services-list")
    fun getServicesList(@Field("technician_code") techCode: String?): Call<ServerResponseList<Services>>

    /**
     * A null argument is dropped from the body instead of being sent empty. profile_img and
     * password default to null, so a Kotlin call that skips them sends neither key. Kotlin fills
     * these defaults through its generated default helper, so Java callers must pass every
     * argument.
     */
    @FormUrlEncoded
    @POST("technician/update-profile")
    fun updateProfile(@Field("t_code") tCode: String,
                      @Field("pic_name") picName: String?,
                      @Field("store_name") storeName: String?,
                      @Field("phone") phone: String?,
                      @Field("alt_phone") altPhone: String?,
                      @Field("email") email: String?,
                      @Field("identity_id") identityId: String?,
                      @Field("address") address: String?,
                      @Field("profile_img") profilImg: String? = null,
                      @Field("password") password: String? = null
                      )
            : Call<ServerResponse<Technician>>

    @FormUrlEncoded
    @POST("technician/get-services")
    fun getTechnicianServices(@Field("technician_code") tCode: String?)
            : Call<ServerResponseList<Services>>

    /**
     * The reply is decoded as Any, so callers learn only whether the call succeeded, or they
     * inspect an untyped value. A null techCode sends just the status field.
     */
    @FormUrlEncoded
    @POST("technician/update-status")
    fun updateStatus(@Field("technician_code") techCode: String?,
                     @Field("status") status: String): Call<Any>

    @FormUrlEncoded
    @POST("technician/get-status")
    fun getTechStatus(@Field("technician_code") techCode: String?): Call<ServerResponse<String>>

    /**
     * All four fields are non-null text, so the caller formats the coordinates into strings. The
     * fcm_token goes out with every position update.
     */
    @FormUrlEncoded
    @POST("technician/update-position")
    fun updatePosition(@Field("technician_code") technician_code: String,
                       @Field("lat") lat: String,
                       @Field("lng") lng: String,
                       @Field("fcm_token") fcm_token: String
                       ): Call<ServerResponse<String>>

    /**
     * A null memberId removes that field, leaving only type and status in the body.
     */
    @FormUrlEncoded
    @POST("technician/get-order-list")
    fun getOrderList(@Field("type") type: String,
                        @Field("memberId") memberId: String?,
                        @Field("status") status: String)
            : Call<ServerResponseList<Order>>

    /**
     * Shares its path and field with getTaskDetail. This one returns a Call; the other returns an
     * Observable for Rx chains.
     */
    @FormUrlEncoded
    @POST("technician/get-request")
    fun getOrderDetail(@Field("task_id") task_id: String)
            : Call<ServerResponse<Order>>

    /**
     * Nothing is sent until the Observable is subscribed, and each new subscription sends the
     * request again.
     */
    @FormUrlEncoded
    @POST("technician/get-request")
    fun getTaskDetail(@Field("task_id") task_id: String)
            : Observable<ServerResponse<Order>>

    /**
     * A null id removes the only field, so the request goes out with an empty form body.
     */
    @FormUrlEncoded
    @POST("technician/update-inbox-status")
    fun updateInboxStatus(@Field("id") id: Int?) : Call<Any>


    /**
     * Shares its path and fields with updateTask. final_charge, service_datetime and remarks
     * default to null and are omitted unless given. A status-only update therefore sends just
     * task_id and status.
     */
    @FormUrlEncoded
    @POST("technician/update-request")
    fun updateTaskOrder(@Field("task_id") task_id: String,
                   @Field("status") status: String,
                   @Field("final_charge") charge: String? = null,
                   @Field("service_datetime") dateTime: String? = null,
                   @Field("remarks") note: String? = null
    ): Call<Any>

    /**
     * The Observable version of updateTaskOrder. It also decodes the updated Order from the reply,
     * which the Call<Any> version does not.
     */
    @FormUrlEncoded
    @POST("technician/update-request")
    fun updateTask(@Field("task_id") task_id: String,
                   @Field("status") status: String,
                   @Field("final_charge") charge: String? = null,
                   @Field("service_datetime") dateTime: String? = null,
                   @Field("remarks") note: String? = null
    ): Observable<ServerResponse<Order>>

    /**
     * The reply is decoded straight into TechRate, with no ServerResponse wrapper.
     */
    @FormUrlEncoded
    @POST("technician/technician-rate")
    fun getTechRate(@Field("technician_code") techCode: String): Call<TechRate>

    /**
     * The balance comes back as a String inside ServerResponse, so callers convert it before doing
     * any arithmetic.
     */
    @FormUrlEncoded
    @POST("doku/get-saldo")
    fun getSaldo(@Field("t_code") tCode: String?): Call<ServerResponse<String>>

    @FormUrlEncoded
    @POST("technician/cek-poin")
    fun checkPoint(@Field("t_code") tCode: String?): Call<ServerResponse<String>>

    /**
     * A null pointCode drops product_code, leaving only t_code.
     */
    @FormUrlEncoded
    @POST("technician/withdrawal-poin")
    fun withdrawPoint(@Field("t_code") tCode: String?,
                      @Field("product_code") pointCode: String?): Call<ServerResponse<Any>>

    @FormUrlEncoded
    @POST("technician/last-saldo")
    fun lastTopup(@Field("t_code") tCode: String?): Call<ServerResponse<String>>

    /**
     * Of the 22 fields, only id_po, latitude, longitude, biaya and tanggal_penyelesaian are
     * non-null and so always sent. Each of the other 17 is omitted from the body when the caller
     * passes null.
     */
    @FormUrlEncoded
    @POST("technician/submit-invoice")
    fun submitInvoice(@Field("id_po") noPo: String,
                      @Field("nama_bank") namaBank: String?,
                      @Field("nama_pemilik_rekening") namaPemilikRek: String?,
                      @Field("no_rekening") noRek: String?,
                      @Field("nama_venue") namaVenue: String?,
                      @Field("alamat_venue") alamatVenue: String?,
                      @Field("nama_pic_venue") namaPicVenue: String?,
                      @Field("posisi_jabatan") posisiJabatan: String?,
                      @Field("id_stb") idStb: String?,
                      @Field("no_smart_card") noSmartCard: String?,
                      @Field("nomor_serial_stb") noStb: String?,
                      @Field("upload_spk") uploadSpk: String?,
                      @Field("upload_bap") uploadBap: String?,
                      @Field("tanggal_survey") surveyDate: String?,
                      @Field("tanggal_instalasi") installationDate: String?,
                      @Field("t_code") tCode: String?,
                      @Field("latitude") latitude: String,
                      @Field("longitude") longitude: String,
                      @Field("type_bayar") type_bayar: String?,
                      @Field("type_perangkat") type_perangkat: String?,
                      @Field("biaya") biaya: String,
                      @Field("tanggal_penyelesaian") tanggal_penyelesaian: String
    ): Call<ServerResponse<Any>>

    /**
     * The argument is named techCode, but the field the server receives is memberId.
     */
    @FormUrlEncoded
    @POST("technician/get-inbox")
    fun getInbox(@Field("memberId") techCode: String?): Call<ServerResponseList<Inbox>>

    /**
     * Takes no arguments and returns the server's version as an Int inside ServerResponse.
     */
    @GET("technician/check-version")
    fun checkVersion(): Call<ServerResponse<Int>>

    @GET
    fun download(@Url fileUrl: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("technician/get-po")
    fun getVenue(@FieldMap map:Map<String, String>): Call<ServerResponseList<Venue>>

    /**
     * Retrofit sends the Int status as its decimal text. notes defaults to an empty string rather
     * than null, so the notes field is always present, empty when the caller leaves it out.
     */
    @FormUrlEncoded
    @POST("technician/po-status-update")
    fun updatePOStatus (@Field("id_po") noPo: String,
                        @Field("status") status: Int,
                        @Field("notes") notes: String = ""
                        ): Call<ServerResponse<Any>>

    /**
     * Every PO id travels in the single id_po string, so any joining of several ids must happen
     * before this call. The reply is a bare JoinResponse.
     */
    @FormUrlEncoded
    @POST("technician/set-po")
    fun saveJoinPestaBola(@Field("id_po") poIds: String,
                          @Field("t_code") tCode: String?): Call<JoinResponse>

    @FormUrlEncoded
    @POST("technician/jml-voucher-polis")
    fun polisList(@Field("t_code") tCode: String) : Call<ServerResponse<String>>

    @FormUrlEncoded
    @POST("technician/polis-detail")
    fun polisDetail(@Field("polis_id") polisId: String) : Call<ServerResponse<DetailPolis>>

    /**
     * The map type allows null values, but Retrofit still throws on a null entry while building
     * the request. The same holds for every other Map<String, String?> method here, so callers
     * must remove null entries first.
     */
    @FormUrlEncoded
    @POST("technician/polis")
    fun claimPolis (@FieldMap data: Map<String, String?> )
            : Call<ServerResponse<DetailPolis>>

    /**
     * This posts to customer/send-otp and decodes VerifOtpResp. reqOtp uses customer/generate-otp
     * and decodes OtpResp.
     */
    @FormUrlEncoded
    @POST("customer/send-otp")
    fun verifOtp(@FieldMap map: Map<String, String>): Call<ServerResponse<VerifOtpResp>>

    @GET("technician/list-poin")
    fun getListRewardPoint(): Call<ServerResponseList<RewardPoint>>

    /**
     * The reply wrapper is ResponseDataList, not ServerResponseList, so it is parsed with that
     * type's shape. The Int status is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("technician/tpo")
    fun checkListTPO(@Field("t_code") tCode: String?,
                     @Field("status") status : Int) : Call<ResponseDataList<PestaBola>>


    /**
     * Shares its path with dokuPayment. This one returns an untyped Observable and accepts only
     * non-null map values.
     */
    @FormUrlEncoded
    @POST("doku/do-payment")
    fun transaction(@FieldMap map: Map<String, String>)
            : Observable<Any>

    /**
     * The typed Call version of the same payment path, decoding a PayCode; generatePayCode decodes
     * the same type from another path.
     */
    @FormUrlEncoded
    @POST("doku/do-payment")
    fun dokuPayment(@FieldMap map: Map<String, String?>): Call<ServerResponse<PayCode>>

    @GET("product/get-list")
    fun getListNominalTopUp(): Call<ServerResponseList<TopUpNominal>>

    @FormUrlEncoded
    @POST("technician/topup-bulanan")
    fun topUpResume(@Field("t_code") tCode: String
    ) : Call<ServerResponse<String>>

    @FormUrlEncoded
    @POST("technician/polis-aktif")
    fun myPolis(@Field("t_code") tCode: String
    ) : Call<ServerResponseList<MyPolis>>

    @FormUrlEncoded
    @POST("technician/list-kupon")
    fun couponList(@FieldMap map: Map<String, String?>) : Call<ServerResponse<ListCouponResp>>

    /**
     * Takes the same t_code as checkPendingTopup, plus trx_code. A null for either field drops it
     * from the body.
     */
    @FormUrlEncoded
    @POST("doku/cancel-invoice")
    fun cancelPendingTopup(@Field("t_code") tCode: String?,
                           @Field("trx_code") invoice: String?
                            ) : Call<ServerResponseList<Any>>

    @FormUrlEncoded
    @POST("doku/check-waiting")
    fun checkPendingTopup(@Field("t_code") tCode: String?
    ) : Call<ServerResponseList<DokuPending>>

    /**
     * Retrofit appends s to the fixed query, giving article/index?cat=all&limit=20&s=<search> with
     * the search text URL-encoded. cat and limit cannot be changed per call.
     */
    @GET("article/index?cat=all&limit=20")
    fun getArticle(@Query("s") search: String) : Call<ServerResponse<ArticleResponse>>

    @FormUrlEncoded
    @POST("article/list-article")
    fun getArticleList(@Field("cat_id") cat_id: String,
                    @Field("search") search: String) : Call<ServerResponseList<Article>>

    /**
     * The reply is decoded straight into Article, with no wrapper.
     */
    @FormUrlEncoded
    @POST("article/detail")
    fun getArticleDetail(@Field("id") newsId: String) : Call<Article>

    @FormUrlEncoded
    @POST("kontak-kami/send")
    fun contact(@FieldMap data: Map<String, String>) : Call<ServerResponse<Any>>

    /**
     * The Int price is sent as decimal text. A null productName or techCode is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("transaction-order/order-paket")
    fun orderPaket(@Field("product_code") productCode:String,
            @Field("product_name") productName:String?,
            @Field("customer_code") customerCode:String,
            @Field("price") price:Int,
            @Field("t_code") techCode:String?,
            @Field("latitude") latitude:String,
            @Field("longitude") longitude:String) : Call<ServerResponse<PackageActivation>>

    @FormUrlEncoded
    @POST("tool/package-list")
    fun getPackage(@Field("cn") cn:String) : Call<ServerResponseList<PackageProduct>>

    @FormUrlEncoded
    @POST("transaction-order/listing-paket")
    fun getPackageList(@Field("customer_code") customerCode:String) : Call<ServerResponse<PackageResult>>

    /**
     * Shares the order-saldo path with topUpCn. This method sends topup_code and decodes
     * PackageActivation, while topUpCn sends nominal_topup and decodes Any.
     */
    @FormUrlEncoded
    @POST("transaction-order/order-saldo")
    fun topUpSaldo(@Field("t_code") techCode:String?,
                          @Field("customer_code") customerCode:String,
                          @Field("topup_code") topUpCode:String,
                          @Field("latitude") latitude:String,
                          @Field("longitude") longitude:String) : Call<ServerResponse<PackageActivation>>

    @FormUrlEncoded
    @POST("transaction-order/order-saldo")
    fun topUpCn(@Field("nominal_topup") nominal:String,
                   @Field("customer_code") customerCode:String,
                   @Field("t_code") tCode:String?,
                   @Field("latitude") latitude:String,
                   @Field("longitude") longitude:String) : Call<ServerResponse<Any>>

    /**
     * Unlike topUpCn, t_code here is non-null, so it is always sent.
     */
    @FormUrlEncoded
    @POST("transaction-order/verification-voucher")
    fun topUpVoucher(@Field("kode_voucher") voucherCode:String,
                        @Field("customer_code") customerCode:String,
                        @Field("t_code") tCode:String,
                        @Field("latitude") latitude:String,
                        @Field("longitude") longitude:String) : Call<ServerResponse<Any>>

    /**
     * This posts to poin-vplus and decodes Vision. The wording text for this flow comes from
     * wordingVision and wordingInfoVision.
     */
    @FormUrlEncoded
    @POST("transaction-order/poin-vplus")
    fun visionPlus(@FieldMap map: Map<String, String?>) : Call<ServerResponse<Vision>>


    @FormUrlEncoded
    @POST("withdrawl/bonus")
    fun withdrawBonus(@FieldMap map: Map<String, String?>) : Call<ServerResponse<Any>>

    @FormUrlEncoded
    @POST("technician-bonus/get-bonus")
    fun getSaldoBonus(@Field("t_code") tCode: String?
    ) : Call<ServerResponse<String>>

    /**
     * A GET with no arguments; the text comes back as a String inside ServerResponse.
     */
    @GET("transaction-order/wording-vplus")
    fun wordingVision() : Call<ServerResponse<String>>

    @GET("transaction-order/wording-vplus-info")
    fun wordingInfoVision() : Call<ServerResponse<String>>

    /**
     * getBank and addBank both take a free-form map on technician-motion paths. getBank decodes
     * Bank, while addBank returns untyped data.
     */
    @FormUrlEncoded
    @POST("technician-motion/detail")
    fun getBank(@FieldMap map: Map<String, String?>
                    ) : Call<ServerResponse<Bank>>

    @FormUrlEncoded
    @POST("technician-motion/register")
    fun addBank(@FieldMap map: Map<String, String?>
                     ) : Call<ServerResponse<Any>>

    /**
     * Decodes HistoryTopUp items like the other history calls, but takes its filters from a map
     * instead of fixed fields.
     */
    @FormUrlEncoded
    @POST("withdrawl/history")
    fun historyBonus(@FieldMap map: Map<String, String?>
    ) : Call<ServerResponseList<HistoryTopUp>>

    /**
     * The photo goes as base64 text in the b64 field. The value is form-encoded, so
     * characters such as + and / are percent-escaped on the wire.
     */
    @FormUrlEncoded
    @POST("technician/invoice-photo")
    fun invoicePhoto(@Field("b64") photoBase64: String) : Call<ServerResponse<String>>

    /**
     * Takes no arguments and decodes a SalesList list.
     */
    @GET("transaction-order/list-sales")
    fun getSales() : Call<ServerResponseList<SalesList>>

    /**
     * The last three fields have defaults, so a call that omits them still sends kodepos=0,
     * tipe=aktivasi and the default idmitra. Nullable arguments passed as null are dropped, but
     * provinsi, kabupaten, kecamatan, desa, alamat and catatan are always sent.
     */
    @FormUrlEncoded
    @POST("aktivasi-stb/process")
    fun stbActivation(@Field("jenis_produk") jenis_produk: String?,
                      @Field("nohp") noHp: String,
                      @Field("nostb") noSTB: String,
                      @Field("nosc") noSmartCard: String?,
                      @Field("idteknisi") idTechnician: String?,
                      @Field("nama") name: String?,
                      @Field("idtransaksi") idTransaction: String?,
                      @Field("t_code") tCode: String?,
                      @Field("latitude") latitude: String,
                      @Field("longitude") longitude: String,
                      @Field("provinsi") provinsi: String,
                      @Field("kabupaten") kabupaten: String,
                      @Field("kecamatan") kecamatan: String,
                      @Field("desa") desa: String,
                      @Field("alamat") alamat: String,
                      @Field("catatan") catatan: String,
                      @Field("kodepos") kodepos: String = "0",
                      @Field("tipe") type: String = "aktivasi",
                      @Field("idmitra") idMitra: String = "YOUR_MITRA_ID"
    ) : Call<ServerResponse<StbAct>>

    /**
     * Shares its path with checkCustomerCode; only the default tipe differs, daftarpaket here
     * against cekpelanggan there. For example, activatePackage("123") requests
     * kapi/services.php?idpelanggan=123&tipe=daftarpaket plus the default idmitra and s=mitra. The
     * raw ResponseBody leaves parsing to the caller.
     */
    @GET("kapi/services.php")
    fun activatePackage(@Query("idpelanggan") idCustomer: String,
                        @Query("tipe") tipe: String = "daftarpaket",
                        @Query("idmitra") idMitra: String = "YOUR_MITRA_ID",
                        @Query("s") s: String = "mitra"
    ) : Call<ResponseBody>

    /**
     * Has the same defaults as activatePackage except tipe, and the caller also parses its raw
     * reply.
     */
    @GET("kapi/services.php")
    fun checkCustomerCode(@Query("idpelanggan") idCustomer: String,
                        @Query("tipe") tipe: String = "cekpelanggan",
                        @Query("idmitra") idMitra: String = "YOUR_MITRA_ID",
                        @Query("s") s: String = "mitra"
    ) : Call<ResponseBody>

    /**
     * Belongs to the STB activation flow beside verifOtpStb. It returns untyped data, while
     * verifOtpStb decodes VerifOtpResp.
     */
    @FormUrlEncoded
    @POST("aktivasi-stb/resend-otp")
    fun reqOtpStb(@FieldMap map: Map<String, String>): Call<ServerResponse<Any>>

    @FormUrlEncoded
    @POST("aktivasi-stb/verifikasi-otp")
    fun verifOtpStb(@FieldMap map: Map<String, String>)
            : Call<ServerResponse<VerifOtpResp>>

    @FormUrlEncoded
    @POST("customer/generate-otp")
    fun reqOtp(@FieldMap map: Map<String, String>): Call<ServerResponse<OtpResp>>

    /**
     * A GET with no arguments, so the request carries nothing this method adds.
     */
    @GET("customer/get-info")
    fun getCustomerInfo() : Call<ServerResponse<CustomerData>>

    @FormUrlEncoded
    @POST("customer/cek-pelanggan")
    fun checkCn(@FieldMap map: Map<String, String?>)
            : Call<ServerResponse<CheckCnResp>>

    /**
     * A null tCode is dropped. customer_code, latitude and longitude are always sent.
     */
    @FormUrlEncoded
    @POST("technician/list-paket-pelanggan")
    fun custInfo(@Field("customer_code") cn: String,
                 @Field("t_code") tCode: String?,
                 @Field("latitude") latitude: String,
                 @Field("longitude") longitude: String)
            : Call<ServerResponse<CustInfoResp>>

    /**
     * skUpdate and updateCn both take a free-form map under customer/ and decode SkResp and
     * UpdateCnResp respectively.
     */
    @FormUrlEncoded
    @POST("customer/sk-update")
    fun skUpdate(@FieldMap map: Map<String, String?>): Call<ServerResponse<SkResp>>

    @FormUrlEncoded
    @POST("customer/update-pelanggan")
    fun updateCn(@FieldMap map: Map<String, String?>)
            : Call<ServerResponse<UpdateCnResp>>

    /**
     * This history call and the three below share t_code, start_date, end_date and id_pelanggan,
     * and all decode HistoryTopUp. Here t_code is non-null; in the other three a null tCode is
     * left out.
     */
    @FormUrlEncoded
    @POST("transaction-order/stb-history")
    fun getHistoryActivationSTB(@Field("t_code") tCode: String,
                                    @Field("start_date") start_date: String,
                                    @Field("end_date") end_date: String,
                                    @Field("id_pelanggan") id_pelanggan: String): Call<ServerResponseList<HistoryTopUp>>

    @FormUrlEncoded
    @POST("transaction-order/aktivasi-history")
    fun getHistoryBuyPacket(@Field("t_code") tCode: String?,
                                @Field("start_date") start_date: String,
                                @Field("end_date") end_date: String,
                                @Field("id_pelanggan") id_pelanggan: String): Call<ServerResponseList<HistoryTopUp>>


    @FormUrlEncoded
    @POST("transaction-order/topupcust-history")
    fun getHistoryTopUpCustomer(@Field("t_code") tCode: String?,
                    @Field("start_date") start_date: String,
                    @Field("end_date") end_date: String,
                    @Field("id_pelanggan") id_pelanggan: String): Call<ServerResponseList<HistoryTopUp>>

    /**
     * Filters by a single filter field instead of a date range and customer id.
     */
    @FormUrlEncoded
    @POST("technician/history-polis")
    fun getHistoryPolis(@Field("t_code") tCode: String,
                                @Field("filter") filter: String): Call<ServerResponseList<HistoryTopUp>>

    /**
     * Takes only t_code, so the server sets the scope of the voucher history.
     */
    @FormUrlEncoded
    @POST("transaction-order/voucher-history")
    fun getHistoryVoucher(@Field("t_code") tCode: String): Call<ServerResponseList<HistoryTopUp>>

    /**
     * Like getHistoryPolis it filters by filter, but its tCode may be null, in which case t_code
     * is dropped.
     */
    @FormUrlEncoded
    @POST("transaction-order/hist-vplus")
    fun getHistoryVisionPlus(@Field("t_code") tCode: String?,
                        @Field("filter") filter: String): Call<ServerResponseList<HistoryTopUp>>


    @FormUrlEncoded
    @POST("transaction-order/topup-history")
    fun getHistoryTopUpTech(@Field("t_code") tCode: String?,
                             @Field("start_date") start_date: String,
                             @Field("end_date") end_date: String,
                             @Field("id_pelanggan") id_pelanggan: String): Call<ServerResponseList<HistoryTopUp>>


    /**
     * Returns a list of Sk. skBonus and skOrder each return a single object and default type to
     * "tt".
     */
    @FormUrlEncoded
    @POST("technician/sk-polis")
    fun sk(@Field("type") type: String): Call<ServerResponseList<Sk>>

    @FormUrlEncoded
    @POST("technician-bonus/sk-bonus")
    fun skBonus(@Field("type") type: String = "tt"): Call<ServerResponse<Sk>>


    @FormUrlEncoded
    @POST("technician/sk-order")
    fun skOrder(@Field("type") type: String = "tt"): Call<ServerResponse<SkOrder>>

    /**
     * This technician/ pair returns Provinsi and Kota. The site/ family below uses Region at every
     * level.
     */
    @GET("technician/province-list")
    fun getProv(): Call<ServerResponseList<Provinsi>>

    @FormUrlEncoded
    @POST("technician/kota-list")
    fun getKota(@Field("provinsi") provinsi: String
                ): Call<ServerResponseList<Kota>>

    /**
     * Each site/ region lookup takes the id chosen one level above: province for cities, city for
     * kecamatan, kecamatan for kelurahan.
     */
    @FormUrlEncoded
    @POST("site/city-list")
    fun getCity(@Field("province") provinceId: String): Call<ServerResponseList<Region>>

    /**
     * A POST with no form encoding and no arguments, so Retrofit sends an empty request body.
     */
    @POST("site/province-list")
    fun getProvince(): Call<ServerResponseList<Region>>

    @FormUrlEncoded
    @POST("site/kecamatan-list")
    fun getKecamatan(@Field("city") cityId: String): Call<ServerResponseList<Region>>

    @FormUrlEncoded
    @POST("site/kelurahan-list")
    fun getKelurahan(@Field("kecamatan") kecamatanId: String): Call<ServerResponseList<Region>>

    /**
     * Decodes a PayCode like dokuPayment, but from do-generate-paycode.
     */
    @FormUrlEncoded
    @POST("doku/do-generate-paycode")
    fun generatePayCode(@FieldMap map: Map<String, String?>)
            : Call<ServerResponse<PayCode>>

    /**
     * A null tCode is dropped. customer_code and the coordinates are always sent.
     */
    @FormUrlEncoded
    @POST("transaction-order/refresh-stb")
    fun refreshStb (@Field("customer_code")cn: String,
                    @Field("t_code") tCode: String?,
                    @Field("latitude") latitude: String,
                    @Field("longitude") longitude: String
    )
            : Call<ServerResponse<RefreshStb>>

    /**
     * The voucher field here is kodevoucher, while topUpVoucher uses kode_voucher. A null tCode or
     * t_id is omitted from the body.
     */
    @FormUrlEncoded
    @POST("transaction-order/wallet-technician")
    fun topUpWalletVoucher(@Field("kodevoucher") voucherCode: String,
                           @Field("t_code") tCode: String?,
                           @Field("t_id") t_id: String?,
                           @Field("latitude") latitude: String,
                           @Field("longitude") longitude: String): Call<ServerResponse<String>>
}
