/*
 * Holds the session returned by phone, Ali and third-party login. Its four fields match the hqhy_
 * statics in AppConstant.
 */
package cn.melsaza.guttv.caiq.entity;

public class LoginData {
    private String token;
    private String memberCode;
    private String externalId;
    private String way;

    public String getToken() {
        return token;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getWay() {
        return way;
    }
}
