/*
 * Holds the device setup returned by deviceInit: the device, user, service group, domain, area and
 * city codes, plus a coupon image. These fields mirror the same-named static strings in
 * AppConstant, which also keeps the whole object as initData.
 */
package cn.melsaza.guttv.caiq.entity;

public class InitData {
    private String deviceCode;
    private String userCode;
    private String serviceGroupCode;
    private String domainCode;
    private String areaCode;
    private String cityCode;
    private String couponImg;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getServiceGroupCode() {
        return serviceGroupCode;
    }

    public String getDomainCode() {
        return domainCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCouponImg() {
        return couponImg;
    }
}
