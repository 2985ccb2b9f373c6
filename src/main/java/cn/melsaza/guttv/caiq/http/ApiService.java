/*
 * Declares the client's HTTP endpoints for Retrofit with RxJava 2 Observables. The annotations on
 * each method fix the verb and the relative path, and Retrofit generates the implementation.
 * @FormUrlEncoded POSTs send @Field values as a form body, GETs put @Query values in the URL, and
 * commitInvoice sends a query token plus a serialized body. Replies come wrapped in BaseEntity, or
 * in BmsBaseEntity for the bms/ paths, so callers check isSuccess before reading data. Each
 * Observable sends its request only when subscribed and sends a new one for each subscription.
 * Retrofit skips null @Field and @Query values.
 */
package cn.melsaza.guttv.caiq.http;

import cn.melsaza.guttv.caiq.entity.AliAuthData;
import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.BaseEntity;
import cn.melsaza.guttv.caiq.entity.BmsBaseEntity;
import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.CouponData;
import cn.melsaza.guttv.caiq.entity.DetailCollectStateData;
import cn.melsaza.guttv.caiq.entity.DetailData;
import cn.melsaza.guttv.caiq.entity.DetailRecommendData;
import cn.melsaza.guttv.caiq.entity.HomeNavigationData;
import cn.melsaza.guttv.caiq.entity.HomeRecommendData;
import cn.melsaza.guttv.caiq.entity.InitData;
import cn.melsaza.guttv.caiq.entity.InvoiceParameterData;
import cn.melsaza.guttv.caiq.entity.IsRecivedBirthdayCouponData;
import cn.melsaza.guttv.caiq.entity.ListCateGoryData;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.entity.MyCourse;
import cn.melsaza.guttv.caiq.entity.MyStudyData;
import cn.melsaza.guttv.caiq.entity.OrderCreateOrderData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.entity.OrderListData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.entity.SpecialData;
import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.entity.UserInfoData;
import cn.melsaza.guttv.caiq.entity.UserInformationData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口定义：BaseEntity 为普通返回外壳，BmsBaseEntity 为 BMS 返回外壳
 */
public interface ApiService {

    // 设备
    @FormUrlEncoded
    @POST("device/auth")
    Observable<BaseEntity<String>> deviceAuth(@Field("mac") String mac, @Field("externalUserCode") String externalUserCode,
                                              @Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                              @Field("extraInformation") String extraInformation);

    /**
     * Takes the same five form fields as deviceAuth but returns InitData. That object carries the
     * codes that many later calls take as parameters of the same names.
     */
    @FormUrlEncoded
    @POST("device/init")
    Observable<BaseEntity<InitData>> deviceInit(@Field("mac") String mac, @Field("externalUserCode") String externalUserCode,
                                                @Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                                @Field("extraInformation") String extraInformation);

    /**
     * deviceType and versionCode are ints, and Retrofit writes them as decimal text in the form
     * body.
     */
    @FormUrlEncoded
    @POST("device/version")
    Observable<BaseEntity<String>> deviceVersion(@Field("mac") String mac, @Field("comboCode") String comboCode,
                                                 @Field("deviceType") int deviceType, @Field("versionName") String versionName,
                                                 @Field("versionCode") int versionCode, @Field("remark") String remark);

    /**
     * This is a GET, so mac and comboCode travel in the query string; the reply describes the
     * available version.
     */
    @GET("device/upgrade")
    Observable<BaseEntity<UpgradeData>> deviceUpgrade(@Query("mac") String mac, @Query("comboCode") String comboCode);

    /**
     * timestamp is a String, so the caller formats it. externalId is named like LoginData's
     * externalId.
     */
    @FormUrlEncoded
    @POST("member/logout")
    Observable<BaseEntity<String>> logout(@Field("mac") String mac, @Field("timestamp") String timestamp,
                                          @Field("externalId") String externalId, @Field("deviceCode") String deviceCode);

    // 登录
    @FormUrlEncoded
    @POST("member/verifyCode")
    Observable<BaseEntity<String>> getVerifyCode(@Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                                 @Field("serviceGroupCode") String serviceGroupCode, @Field("phone") String phone,
                                                 @Field("mac") String mac, @Field("timestamp") String timestamp, @Field("type") String type,
                                                 @Field("deviceCode") String deviceCode, @Field("version") String version);

    /**
     * Logs in with the phone and code. The returned LoginData supplies the token and memberCode
     * that the member-scoped calls below take.
     */
    @FormUrlEncoded
    @POST("member/phoneLogin")
    Observable<BaseEntity<LoginData>> fromPhoneLogin(@Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                                     @Field("serviceGroupCode") String serviceGroupCode, @Field("phone") String phone,
                                                     @Field("code") String code, @Field("mac") String mac,
                                                     @Field("timestamp") String timestamp, @Field("version") String version);

    /**
     * Needs only the mac. The reply's authCode and openId are named like aliLogin's fields of the
     * same names, so this call comes before aliLogin.
     */
    @GET("member/aliAuthInfo")
    Observable<BaseEntity<AliAuthData>> getAliAuthInfo(@Query("mac") String mac);

    /**
     * openType and type are ints here, while aliLogin and getVerifyCode send type as a String.
     * Retrofit writes both as decimal text, so an int 1 and a string "1" look the same on the
     * wire.
     */
    @FormUrlEncoded
    @POST("member/threeLogin")
    Observable<BaseEntity<LoginData>> threeLogin(@Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                                 @Field("serviceGroupCode") String serviceGroupCode, @Field("phone") String phone,
                                                 @Field("channel") String channel, @Field("mac") String mac,
                                                 @Field("openType") int openType, @Field("type") int type,
                                                 @Field("timestamp") String timestamp, @Field("openId") String openId,
                                                 @Field("name") String name, @Field("icon") String icon);

    /**
     * Returns the same LoginData shape as phone and third-party login, so session handling
     * afterwards does not depend on the login path.
     */
    @FormUrlEncoded
    @POST("member/aliLogin")
    Observable<BaseEntity<LoginData>> aliLogin(@Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                               @Field("serviceGroupCode") String serviceGroupCode, @Field("deviceCode") String deviceCode,
                                               @Field("mac") String mac, @Field("authCode") String authCode,
                                               @Field("openId") String openId, @Field("timestamp") String timestamp,
                                               @Field("type") String type);

    /**
     * Looks up a member by memberCode and the device codes, with no token in the request.
     */
    @GET("member/info")
    Observable<BaseEntity<UserInformationData>> queryMemberInfo(@Query("memberCode") String memberCode, @Query("agentCode") String agentCode,
                                                                @Query("comboCode") String comboCode, @Query("serviceGroupCode") String serviceGroupCode,
                                                                @Query("cityCode") String cityCode);

    /**
     * Unlike getVerifyCode, this request carries the session's token, memberCode and way, the
     * fields LoginData provides.
     */
    @FormUrlEncoded
    @POST("member/bindVerifyCode")
    Observable<BaseEntity<String>> getPhoneVerifyCode(@Field("token") String token, @Field("memberCode") String memberCode,
                                                      @Field("agentCode") String agentCode, @Field("comboCode") String comboCode,
                                                      @Field("serviceGroupCode") String serviceGroupCode, @Field("phone") String phone,
                                                      @Field("mac") String mac, @Field("timestamp") String timestamp, @Field("type") String type,
                                                      @Field("way") String way, @Field("version") String version);

    /**
     * Every parameter is positional, and the order here differs from getPhoneVerifyCode because
     * phone comes before agentCode. Swapping two adjacent Strings still compiles but sends the
     * wrong values.
     */
    @FormUrlEncoded
    @POST("member/bindPhone")
    Observable<BaseEntity<String>> modifyBindPhoneNum(@Field("token") String token, @Field("memberCode") String memberCode,
                                                      @Field("phone") String phone, @Field("agentCode") String agentCode,
                                                      @Field("comboCode") String comboCode, @Field("serviceGroupCode") String serviceGroupCode,
                                                      @Field("cityCode") String cityCode, @Field("code") String code, @Field("mac") String mac,
                                                      @Field("timestamp") String timestamp, @Field("way") String way, @Field("version") String version);

    /**
     * Needs only token and memberCode and returns the single-profile UserInfoData.
     */
    @GET("member/userInfo")
    Observable<BaseEntity<UserInfoData>> getUserInfo(@Query("token") String token, @Query("memberCode") String memberCode);

    /**
     * info is one opaque form field, so the caller builds any structure inside it.
     */
    @FormUrlEncoded
    @POST("member/update")
    Observable<BaseEntity<String>> upUserInfo(@Field("token") String token, @Field("memberCode") String memberCode,
                                              @Field("info") String info);

    // 首页
    @GET("home/category")
    Observable<BaseEntity<List<ListCateGoryData>>> getCategory(@Query("comboCode") String comboCode, @Query("serviceGroupCode") String serviceGroupCode);

    /**
     * Returns the flag as a string inside IsRecivedBirthdayCouponData.
     */
    @GET("coupon/birthday")
    Observable<BaseEntity<IsRecivedBirthdayCouponData>> isReceivedBirthdayCoupon(@Query("token") String token, @Query("memberCode") String memberCode);

    /**
     * recommendType is passed through as given. The entries come back nested under remdList and
     * then remmendList.
     */
    @GET("home/recommend")
    Observable<BaseEntity<HomeRecommendData>> getHomeRecommend(@Query("serviceGroupCode") String serviceGroupCode, @Query("recommendType") String recommendType);

    /**
     * Only serviceGroupCode is sent, so this request varies by service group alone.
     */
    @GET("home/navigation")
    Observable<BaseEntity<HomeNavigationData>> getNavigation(@Query("serviceGroupCode") String serviceGroupCode);

    /**
     * data is a boxed Float, so it can be null, and unboxing it straight into a float then throws
     * NullPointerException.
     */
    @GET("price/lowest")
    Observable<BaseEntity<Float>> getLowestPrice(@Query("comboCode") String comboCode, @Query("serviceGroupCode") String serviceGroupCode);

    /**
     * Lists the certificates of the member named by token and memberCode.
     */
    @GET("cert/list")
    Observable<BaseEntity<CertListData>> getCertList(@Query("token") String token, @Query("memberCode") String memberCode);

    /**
     * page and size page through the records, and dateType is an int filter sent unchanged.
     */
    @GET("study/list")
    Observable<BaseEntity<MyStudyData>> queryMemberStudyInfoList(@Query("token") String token, @Query("memberCode") String memberCode,
                                                                 @Query("page") int page, @Query("size") int size, @Query("dateType") int dateType);

    /**
     * data is a bare List with no total, so one reply does not tell how many pages exist. The size
     * key is pageSize here, not size as in the study list.
     */
    @GET("course/my")
    Observable<BaseEntity<List<MyCourse>>> getMyCourse(@Query("token") String token, @Query("memberCode") String memberCode,
                                                       @Query("page") int page, @Query("pageSize") int pageSize);

    // 内容
    @GET("special/list")
    Observable<BaseEntity<SpecialData>> getSpecialData(@Query("specialId") String specialId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Sends the domainCode, serviceGroupCode and userCode that InitData carries, plus the
     * contentId. No member token is part of this request.
     */
    @GET("content/detail")
    Observable<BaseEntity<DetailData>> requestDetailData(@Query("type") String type, @Query("domainCode") String domainCode,
                                                         @Query("serviceGroupCode") String serviceGroupCode, @Query("userCode") String userCode,
                                                         @Query("contentId") String contentId, @Query("extraInformation") String extraInformation);

    /**
     * Pages with pageNo and pageSize, and orderBy, orderByType and updateLimit are strings passed
     * through unchanged.
     */
    @GET("content/recommend")
    Observable<BaseEntity<DetailRecommendData>> requestDetailRecommendData(@Query("channelId") String channelId, @Query("categoryId") String categoryId,
                                                                           @Query("contentId") String contentId, @Query("orderBy") String orderBy,
                                                                           @Query("orderByType") String orderByType, @Query("updateLimit") String updateLimit,
                                                                           @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                           @Query("extraInformation") String extraInformation);

    /**
     * bms/ endpoints reply in BmsBaseEntity, where success is resultCode "0000", not code "0".
     * hasAuth is sent as a String.
     */
    @GET("bms/prices")
    Observable<BmsBaseEntity<OrderPricesData>> getOrderPricesData(@Query("comboCode") String comboCode, @Query("serviceGroupCode") String serviceGroupCode,
                                                                  @Query("ctiId") String ctiId, @Query("costTypeId") String costTypeId,
                                                                  @Query("contentId") String contentId, @Query("hasAuth") String hasAuth);

    /**
     * Returns the same OrderPricesData shape as getOrderPricesData, but selected by packageId and
     * pType.
     */
    @GET("bms/pkgPricing")
    Observable<BmsBaseEntity<OrderPricesData>> getPkgPricing(@Query("comboCode") String comboCode, @Query("serviceGroupCode") String serviceGroupCode,
                                                             @Query("packageId") String packageId, @Query("pType") String pType);

    /**
     * Reads the collect state through the BMS envelope, while the toggle below replies through
     * BaseEntity, so the two results are checked by different success codes.
     */
    @GET("bms/collectState")
    Observable<BmsBaseEntity<DetailCollectStateData>> requestDetailCollectState(@Query("categoryId") String categoryId, @Query("contentId") String contentId);

    /**
     * This form POST takes twelve positional fields, most of them Strings. ctiIdCode and
     * ctiIdCode1 are distinct keys, and mixing up any two adjacent Strings compiles but sends
     * wrong values.
     */
    @FormUrlEncoded
    @POST("collect/toggle")
    Observable<BaseEntity<String>> requestDetailCollect(@Field("ctiId") String ctiId, @Field("costTypeId") String costTypeId,
                                                        @Field("categoryId") String categoryId, @Field("categoryCode") String categoryCode,
                                                        @Field("vendorId") String vendorId, @Field("ctiIdCode") String ctiIdCode,
                                                        @Field("vendor") int vendor, @Field("position") int position, @Field("type") int type,
                                                        @Field("contentId") String contentId, @Field("costIdCode") String costIdCode,
                                                        @Field("ctiIdCode1") String ctiIdCode1);

    /**
     * masterId and memberCode go in the query with serviceGroupCode, and number is an int sent as
     * decimal text.
     */
    @GET("exam/answerInfo")
    Observable<BaseEntity<AnswerInfoData>> requestgetAnswerInfo(@Query("serviceGroupCode") String serviceGroupCode, @Query("masterId") String masterId,
                                                                @Query("number") int number, @Query("memberCode") String memberCode);

    /**
     * BMS lookup of one certificate's status for a member. certId is named like CertBean's certId.
     */
    @GET("bms/certStatus")
    Observable<BmsBaseEntity<CertStatusData>> requestCertStatus(@Query("memberCode") String memberCode, @Query("certId") String certId);

    // 播放记录
    @FormUrlEncoded
    @POST("history/add")
    Observable<BaseEntity<String>> addPlayHistoryInfoByMember(@Field("token") String token, @Field("memberCode") String memberCode,
                                                              @Field("userCode") String userCode, @Field("deviceCode") String deviceCode,
                                                              @Field("comboCode") String comboCode, @Field("serviceGroupCode") String serviceGroupCode,
                                                              @Field("areaCode") String areaCode, @Field("mac") String mac,
                                                              @Field("categoryId") String categoryId, @Field("programName") String programName,
                                                              @Field("episodeId") String episodeId, @Field("episodeName") String episodeName,
                                                              @Field("costTypeId") String costTypeId, @Field("contentId") String contentId,
                                                              @Field("playdur") int playdur, @Field("progress") float progress,
                                                              @Field("cdnCode") String cdnCode, @Field("basicCode") String basicCode,
                                                              @Field("playType") int playType, @Field("workKey") String workKey);

    /**
     * ctiId and seasonId are ints here, although other methods send ctiId as a String. Both reach
     * the query string as decimal text.
     */
    @GET("history/member")
    Observable<BaseEntity<PlayHistorysData>> getPlayHistoryInfoByMember(@Query("token") String token, @Query("memberCode") String memberCode,
                                                                        @Query("contentId") String contentId, @Query("areaCode") String areaCode,
                                                                        @Query("ctiId") int ctiId, @Query("episodeId") String episodeId,
                                                                        @Query("serviceGroupCode") String serviceGroupCode, @Query("type") int type,
                                                                        @Query("seasonId") int seasonId, @Query("costTypeId") String costTypeId);

    /**
     * Pages through all history with status, page and pageSize, and returns the same
     * PlayHistorysData shape as the per-content lookup.
     */
    @GET("history/all")
    Observable<BaseEntity<PlayHistorysData>> getAllPlayHistory(@Query("token") String token, @Query("memberCode") String memberCode,
                                                               @Query("status") int status, @Query("page") int page, @Query("pageSize") int pageSize);

    // 订单
    @GET("order/list")
    Observable<BaseEntity<UserOrdersData>> getUserAllOrder(@Query("token") String token, @Query("memberId") int memberId,
                                                           @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Shares the order/list path with getUserAllOrder. It sends status instead of the int memberId
     * and parses the reply as OrderListData.
     */
    @GET("order/list")
    Observable<BaseEntity<OrderListData>> getOrderList(@Query("token") String token, @Query("page") int page,
                                                       @Query("pageSize") int pageSize, @Query("status") int status);

    /**
     * goodsId and the int goodType pick the goods, and page and pageSize page the coupon list.
     */
    @GET("coupon/list")
    Observable<BaseEntity<CouponData>> getCoupon(@Query("token") String token, @Query("goodsId") String goodsId, @Query("goodType") int goodType,
                                                 @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * cash is a String, so the caller formats the amount, and couponCode is named like
     * CouponBean's couponCode. The returned orderCode is the key that the free-order, detail,
     * cancel and delete calls below take.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseEntity<OrderCreateOrderData>> createPreOrder(@Field("token") String token, @Field("objectId") String objectId,
                                                                @Field("orderType") String orderType, @Field("couponCode") String couponCode,
                                                                @Field("cash") String cash, @Field("payType") String payType,
                                                                @Field("appPath") String appPath);

    /**
     * Takes only the token and the orderCode from createPreOrder.
     */
    @FormUrlEncoded
    @POST("order/free")
    Observable<BaseEntity<String>> createFreeOrderResult(@Field("token") String token, @Field("orderCode") String orderCode);

    /**
     * ifNotifyService is an int flag sent as a query value, and the reply is one OrderDetailData.
     */
    @GET("order/detail")
    Observable<BaseEntity<OrderDetailData>> getOrderDetail(@Query("token") String token, @Query("orderCode") String orderCode,
                                                           @Query("ifNotifyService") int ifNotifyService);

    /**
     * Uses the same token and orderCode form as deleteOrder, and only the path differs, so mixing
     * up the two methods calls the other action without any error.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseEntity<String>> cancelOrder(@Field("token") String token, @Field("orderCode") String orderCode);

    /**
     * Uses the same two form fields as cancelOrder, sent to order/delete.
     */
    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseEntity<String>> deleteOrder(@Field("token") String token, @Field("orderCode") String orderCode);

    /**
     * This method is not form-encoded: the token goes in the query string, and the converter
     * Retrofit was built with serializes InvoiceParameterData into the body, so it must handle
     * that type.
     */
    @POST("invoice/commit")
    Observable<BaseEntity<String>> commitInvoice(@Query("token") String token, @Body InvoiceParameterData data);
}
