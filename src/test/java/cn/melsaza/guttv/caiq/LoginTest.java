/*
 * Drives the login screens against canned replies. It checks the requests sent, the screens
 * started, the result codes and the session left in AppConstant. answerLogin makes a reply whose
 * token carries the member code in a base64url JSON middle part, the form TokenUtil reads. A code
 * screen is opened by hand from the intent the login screen started, and its result is handed back
 * by hand.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.ui.LoginActivity;
import cn.melsaza.guttv.caiq.ui.LoginCodeActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * SMS, phone, Alipay QR and third-party logins, and binding a phone.
 */
public class LoginTest extends ServerTestBase {

    /** A login answer whose token carries the member code, as the server's does. */
    private void answerLogin(String path, String memberCode) {
        // The URL-safe encoder pads its output, and the URL decoder in TokenUtil accepts padding.
        // The token becomes h.<payload>.s.
        String payload = Base64.getUrlEncoder().encodeToString(("{\"memberCode\":\"" + memberCode + "\"}").getBytes(StandardCharsets.UTF_8));
        answer(path, "{\"token\":\"h." + payload + ".s\",\"memberCode\":\"" + memberCode + "\",\"way\":\"w\"}");
    }

    private LoginActivity login(Intent intent) {
        return start(LoginActivity.class, intent, "");
    }

    @Test
    public void smsCodeOpensCodeScreenWhichLogsIn() {
        answer("member/verifyCode", "\"验证码已发送\"");
        answerLogin("member/phoneLogin", "10001");
        LoginActivity login = login(null);
        type(login, R.string.hint_phone, "13800138000");
        click(login, "获取验证码");
        waitShown(login, "验证码已发送");
        // The code request both shows the reply and starts LoginCodeActivity with the typed phone.
        Intent codeScreen = shadowOf(login).getNextStartedActivity();
        assertEquals("13800138000", codeScreen.getStringExtra(LoginCodeActivity.PHONE));
        // The first action button is disabled once the code has been sent.
        assertFalse("the resend countdown runs", ((android.view.ViewGroup) login.findViewById(R.id.actions)).getChildAt(0).isEnabled());

        // The code screen shows 登录手机 here and 绑定手机 when started with BIND.
        LoginCodeActivity code = start(LoginCodeActivity.class, codeScreen, "登录手机");
        type(code, R.string.hint_code, "123456");
        click(code, "确定");
        waitFor(code::isFinishing);
        assertTrue(sent.get("member/phoneLogin").contains("phone=13800138000&code=123456"));
        // Success ends with RESULT_OK and the member code taken from the reply.
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals("10001", AppConstant.hqhy_memberCode);
    }

    @Test
    public void phoneLoginKeepsSessionOrShowsError() {
        // A reply with code 1002 is shown as the request key, the code and the msg, and the screen
        // stays open.
        answers.put("member/phoneLogin", "{\"code\":\"1002\",\"msg\":\"验证码错误\"}");
        LoginActivity login = login(null);
        click(login, "登录");
        waitShown(login, "LOGIN_REQUEST_PHONE_LOGIN 1002: 验证码错误");
        // The same screen logs in on the second click once the reply carries a token.
        answerLogin("member/phoneLogin", "10001");
        click(login, "登录");
        waitFor(login::isFinishing);
        // The token and way are kept from the reply.
        assertTrue(AppConstant.hqhy_token.startsWith("h."));
        assertEquals("w", AppConstant.hqhy_way);
    }

    @Test
    public void aliLoginOfMemberWithPhoneCompletes() {
        answer("member/aliAuthInfo", "{\"authCode\":\"A1\",\"openId\":\"O1\",\"qrCodeUrl\":\"qr://A1\"}");
        answerLogin("member/aliLogin", "10002");
        answer("member/info", "{\"memberInfo\":[{\"memberCode\":\"10002\",\"phoneNum\":\"13900000000\"}]}");
        LoginActivity login = login(null);
        click(login, "支付宝");
        waitFor(login::isFinishing);
        // The QR url is shown, then the login request sends the authCode and openId from that same
        // reply.
        assertTrue(shown(login).contains("qr://A1"));
        assertTrue(sent.get("member/aliLogin").contains("authCode=A1&openId=O1"));
        // A member whose member/info has a phone number finishes without binding.
        assertTrue(sent.get("member/info").startsWith("memberCode=10002&"));
        assertEquals("10002", AppConstant.hqhy_memberCode);
    }

    @Test
    public void thirdPartyLoginWithoutPhoneBindsOneThenCompletes() {
        answerLogin("member/threeLogin", "10003");
        answer("member/info", "{\"memberInfo\":[{\"memberCode\":\"10003\",\"phoneNum\":\"\"}]}");
        answer("member/bindVerifyCode", "\"验证码已发送\"");
        answer("member/bindPhone", "\"手机号已绑定\"");
        // Open id, nickname and head image extras, the same ones AppLauncher's third command sets.
        LoginActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.OPEN_ID, "wx-1").putExtra(LoginActivity.NICKNAME, "小明").putExtra(LoginActivity.HEAD_IMG_URL, "h.png"));
        // An empty phoneNum in member/info leads to the bind prompt instead of finishing.
        waitShown(login, "请绑定手机号");
        assertTrue(sent.get("member/threeLogin").contains("openId=wx-1&name=小明&icon=h.png"));
        type(login, R.string.hint_phone, "13700000000");
        click(login, "获取验证码");
        waitShown(login, "验证码已发送");
        // The bind code request carries the new member code, and the code screen it starts has
        // BIND set to true.
        assertTrue(sent.get("member/bindVerifyCode").contains("memberCode=10003"));
        Intent codeScreen = shadowOf(login).getNextStartedActivity();
        assertTrue(codeScreen.getBooleanExtra(LoginCodeActivity.BIND, false));

        LoginCodeActivity code = start(LoginCodeActivity.class, codeScreen, "绑定手机");
        type(code, R.string.hint_code, "654321");
        click(code, "确定");
        waitFor(code::isFinishing);
        assertTrue(sent.get("member/bindPhone").contains("phone=13700000000"));
        // Hands the code screen's RESULT_OK back by hand; the login screen then finishes with the
        // member code kept.
        shadowOf(login).receiveResult(codeScreen, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("10003", AppConstant.hqhy_memberCode);
    }
}
