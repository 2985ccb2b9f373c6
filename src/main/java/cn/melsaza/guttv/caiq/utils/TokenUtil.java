/*
 * Gets the member code from a dot-separated token by base64url-decoding its middle part and
 * parsing that as JSON.
 */
package cn.melsaza.guttv.caiq.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TokenUtil {

    /**
     * 登录令牌是 header.payload.signature 形式（JWT），payload 的 memberCode 即会员编号；取不到时为 ""
     */
    public static String dealToken(String token) {
        try {
            // For a token with no dot, the index 1 lookup throws; that error, bad base64 and bad
            // JSON are all RuntimeExceptions, so each gives "". LoginTest's h.<payload>.s token
            // yields its memberCode.
            String payload = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject json = new JsonParser().parse(payload).getAsJsonObject();
            return json.has("memberCode") ? json.get("memberCode").getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
