/*
 * Holds process-wide state that is never instantiated: mutable public statics for the device
 * identity and the member session, plus final local error codes and request names. Until something
 * assigns them, the mutable strings are empty, versionCode is 0 and initData is null, and code
 * that reads them early gets those defaults rather than an error. Any class may overwrite these
 * fields, and every later reader sees the last write.
 */
package cn.melsaza.guttv.caiq.constant;

import cn.melsaza.guttv.caiq.entity.InitData;

/**
 * 全局常量：设备与会员的值在签到和登录时写入，请求时读取
 */
public class AppConstant {

    /**
     * API 服务器地址，指向本机上的 stubs/api_server.py（系统属性 caiq.api 可改）
     */
    public static String BASE_URL = System.getProperty("caiq.api", "http://127.0.0.1:8765/");

    // 设备
    public static String macAddress = "";
    /**
     * comboCode and agentCode are the only device strings with non-empty defaults, so they have
     * values before any server reply arrives.
     */
    public static String comboCode = "CAIQ_TV";
    public static String agentCode = "CAIQ";
    public static String externalUserCode = "";
    public static String extraInformation = "";
    public static String serviceGroupCode = "";
    public static String deviceCode = "";
    public static String userCode = "";
    public static String domainCode = "";
    public static String cityCode = "";
    public static String areaCode = "";
    public static String versionName = "";
    public static int versionCode = 0;
    /**
     * This is null until assigned, so dereferencing it earlier throws. It carries the same device,
     * user, service group, domain, area and city codes that the separate strings above hold.
     */
    public static InitData initData;

    // 会员
    public static String hqhy_token = "";
    /**
     * These member fields, together with hqhy_token above, are named after LoginData's token,
     * memberCode, externalId and way. hqhy_exteranlId keeps that spelling, so references must use
     * it exactly.
     */
    public static String hqhy_memberCode = "";
    public static String hqhy_exteranlId = "";
    public static String hqhy_way = "";

    // 本地错误码
    public static final String DEAL_DATA_ERROR = "-10001";
    /**
     * These codes, like DEAL_DATA_ERROR above, are negative strings. None can equal BaseEntity's
     * "0" or BmsBaseEntity's "0000", so a local failure is never read as success.
     */
    public static final String NETWORK_ERROR = "-10002";
    public static final String PARSE_ERROR = "-10003";
    public static final String UNKNOWN_ERROR = "-10004";

    // 请求错误名
    public static final String GUIDE_REQUEST_AUTH = "GUIDE_REQUEST_AUTH";
    /**
     * Like GUIDE_REQUEST_AUTH above, each request name's value is its own identifier text,
     * including spellings such as VRIFYCODE, NOTFINLISH and CANCLE. Changing a constant's spelling
     * therefore changes the string it stands for.
     */
    public static final String GUIDE_REQUEST_UPGRADE = "GUIDE_REQUEST_UPGRADE";
    public static final String LIST_REQUEST_MENU = "LIST_REQUEST_MENU";
    public static final String MAIN_REQUEST_NAV = "MAIN_REQUEST_NAV";
    public static final String MAIN_REQUEST_RECOMMEND = "MAIN_REQUEST_RECOMMEND";
    public static final String LOGIN_REQUEST_PHONE_VRIFYCODE = "LOGIN_REQUEST_PHONE_VRIFYCODE";
    public static final String LOGIN_REQUEST_PHONE_LOGIN = "LOGIN_REQUEST_PHONE_LOGIN";
    public static final String LOGIN_REQUEST_ALI_AUTHINFO = "LOGIN_REQUEST_ALI_AUTHINFO";
    public static final String LOGIN_REQUEST_ALI_LOGIN = "LOGIN_REQUEST_ALI_LOGIN";
    public static final String LOGIN_REQUEST_WX_LOGIN = "LOGIN_REQUEST_WX_LOGIN";
    public static final String PERSONAL_REQUEST_DATAS = "PERSONAL_REQUEST_DATAS";
    public static final String PERSONAL_REQUEST_MODIFY_PHONE = "PERSONAL_REQUEST_MODIFY_PHONE";
    public static final String PERSONAL_REQUEST_ORDER_DETAIL = "PERSONAL_REQUEST_ORDER_DETAIL";
    public static final String PERSONAL_REQUEST_DELETE_ORDER = "PERSONAL_REQUEST_DELETE_ORDER";
    public static final String STUDENT_STUDENT_INFO = "STUDENT_STUDENT_INFO";
    public static final String STUDENT_POST_INFO = "STUDENT_POST_INFO";
    public static final String STUDY_REQUEST_NOTFINLISH = "STUDY_REQUEST_NOTFINLISH";
    public static final String STUDY_CERTIFICATE = "STUDY_CERTIFICATE";
    public static final String SPECIAL_REQUEST_DATA = "SPECIAL_REQUEST_DATA";
    public static final String DETAIL_EXAMSTATE = "DETAIL_EXAMSTATE";
    public static final String DETAIL_CERTSTATUS = "DETAIL_CERTSTATUS";
    public static final String REQUEST_VIP_ORDER = "REQUEST_VIP_ORDER";
    public static final String ORDER_REQUEST_ALL_PRICE = "ORDER_REQUEST_ALL_PRICE";
    public static final String ORDER_REQUEST_PRODUCT = "ORDER_REQUEST_PRODUCT";
    public static final String ORDER_REQUEST_COUPON = "ORDER_REQUEST_COUPON";
    public static final String ORDER_REQUEST_CREATE_ORDER = "ORDER_REQUEST_CREATE_ORDER";
    public static final String ORDER_REQUEST_ZERO = "ORDER_REQUEST_ZERO";
    public static final String REQUEST_ORDER_DETAIL = "REQUEST_ORDER_DETAIL";
    public static final String REQUEST_CANCLE_ORDER = "REQUEST_CANCLE_ORDER";
    public static final String REQUEST_ORDER_LIST = "REQUEST_ORDER_LIST";
}
