/*
 * Holds the reply of getAliAuthInfo: authCode and openId, named like aliLogin's fields, plus a
 * QR-code URL.
 */
package cn.melsaza.guttv.caiq.entity;

public class AliAuthData {
    private String authCode;
    private String openId;
    private String qrCodeUrl;

    public String getAuthCode() {
        return authCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
