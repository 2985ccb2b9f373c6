/*
 * Handles member login in three ways: phone plus SMS code, an Alipay QR code, and a third-party
 * login whose result arrives as intent extras when this screen is launched. A successful login
 * stores the session in AppConstant through keepSession and closes the screen. A member without a
 * phone number gets a session first and is switched into binding mode. After that, the code button
 * asks for a binding code and the code screen binds instead of logging in. When the code screen
 * returns RESULT_OK, this screen closes too.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.AliAuthData;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.mvp.contract.LoginContract;
import cn.melsaza.guttv.caiq.mvp.model.LoginModel;
import cn.melsaza.guttv.caiq.mvp.presenter.LoginPresenter;

/**
 * 登录页：短信验证码登录、支付宝扫码登录、第三方登录（由 SDK 的回调页带着 openid、nickname、headimgurl 打开），
 * 没有手机号的会员先绑定手机
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Extra keys read in onCreate; an intent carrying OPEN_ID starts the third-party login at
     * once.
     */
    public static final String OPEN_ID = "openid";
    public static final String NICKNAME = "nickname";
    public static final String HEAD_IMG_URL = "headimgurl";
    public static final String LOGIN_STYLE = "loginStyle";
    public static final String LOGIN_PLATFORM = "loginPlatform";
    /**
     * Identifies the LoginCodeActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    private EditText phoneInput;
    private EditText codeInput;
    private Button verifyCodeButton;
    /**
     * False until boundPhone. It decides which code request the button sends and whether the code
     * screen binds or logs in.
     */
    private boolean binding;

    @Override
    protected LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this, new LoginModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneInput = addInput(R.string.hint_phone);
        codeInput = addInput(R.string.hint_code);
        verifyCodeButton = addButton(R.string.get_code, v -> {
            if (binding) {
                mPresenter.goBoundPhoneVerifyCode(text(phoneInput));
            } else {
                mPresenter.getVerifyCode(text(phoneInput));
            }
        });
        // Logs in directly from this screen with the typed phone and code, without opening the
        // code screen.
        addButton(R.string.login, v -> mPresenter.fromPhoneLogin(text(phoneInput), text(codeInput)));
        addButton(R.string.ali_login, v -> mPresenter.getAliAuthInfo());
        Intent intent = getIntent();
        if (intent.hasExtra(OPEN_ID)) {
            showLoading();
            // Missing style or platform extras default to 1; the name and image strings are null
            // when absent.
            mPresenter.upLoginData(intent.getIntExtra(LOGIN_STYLE, 1), intent.getIntExtra(LOGIN_PLATFORM, 1),
                    intent.getStringExtra(OPEN_ID), intent.getStringExtra(NICKNAME), intent.getStringExtra(HEAD_IMG_URL));
        }
    }

    /**
     * 记下登录会话，之后的会员请求都用它
     */
    static void keepSession(LoginData loginData) {
        // The order models pass hqhy_token with each request and the home screens read the member
        // code, so these fields must be set before any member request.
        AppConstant.hqhy_token = loginData.getToken();
        AppConstant.hqhy_memberCode = loginData.getMemberCode();
        AppConstant.hqhy_exteranlId = loginData.getExternalId();
        AppConstant.hqhy_way = loginData.getWay();
    }

    @Override
    public void getAliAuthInfo(AliAuthData aliAuthData) {
        show("支付宝扫码 " + aliAuthData.getQrCodeUrl());
        // The login request goes out right after the QR code is shown, using the auth code and
        // open id from the same reply.
        mPresenter.getAliLogin(aliAuthData.getAuthCode(), aliAuthData.getOpenId());
    }

    /**
     * 验证码已发出：打开验证码页，登录或绑定手机
     */
    @Override
    public void setVerifyCode(String getVerifyCode) {
        show(getVerifyCode);
        startVerifyCodeTimer();
        // Opens the code screen with the phone typed here and the binding flag. A RESULT_OK from
        // it closes this screen in onActivityResult.
        startActivityForResult(new Intent(this, LoginCodeActivity.class)
                .putExtra(LoginCodeActivity.PHONE, text(phoneInput))
                .putExtra(LoginCodeActivity.BIND, binding), REQUEST_CODE);
    }

    @Override
    public void startVerifyCodeTimer() {
        verifyCodeButton.setEnabled(false);
        // Sixty seconds in one-second ticks. The label shows whole seconds by integer division, so
        // 59400 ms left reads "59s", and the button is re-enabled when the timer finishes.
        new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verifyCodeButton.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                verifyCodeButton.setText(R.string.get_code);
                verifyCodeButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void loginSuccess(LoginData loginData) {
        keepSession(loginData);
        show("登录成功 " + loginData.getMemberCode());
        // No result is set here. The opening screen sees the session through AppConstant, as
        // HomeActivity does in onResume.
        finish();
    }

    /**
     * 会员还没有手机号：先记下会话（绑定请求要用），再请用户绑定手机
     */
    @Override
    public void boundPhone(LoginData loginData) {
        keepSession(loginData);
        // From now on the code button asks for a binding code, but the user still has to press it.
        binding = true;
        show("请绑定手机号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as pressing Back on the code screen, keeps this screen open for
        // another try.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
