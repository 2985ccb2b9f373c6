/*
 * Finishes a phone login or phone binding started on LoginActivity. It reads the phone number and
 * binding flag from the intent, takes the code typed here and sends either a login or a binding
 * request. Either success sets RESULT_OK and closes, which makes LoginActivity close as well.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;
import android.widget.EditText;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.mvp.contract.LoginCodeContract;
import cn.melsaza.guttv.caiq.mvp.model.LoginCodeMode;
import cn.melsaza.guttv.caiq.mvp.presenter.LoginCodePresenter;

/**
 * 验证码页：用登录页传来的手机号和输入的验证码登录，或绑定手机
 */
public class LoginCodeActivity extends BaseActivity<LoginCodeContract.Presenter> implements LoginCodeContract.View {

    public static final String PHONE = "phone";
    public static final String BIND = "bind";

    @Override
    protected LoginCodeContract.Presenter createPresenter() {
        return new LoginCodePresenter(this, new LoginCodeMode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra(PHONE);
        // Without the extra, the screen logs in rather than binds.
        boolean bind = getIntent().getBooleanExtra(BIND, false);
        show((bind ? "绑定手机 " : "登录手机 ") + phone);
        EditText codeInput = addInput(R.string.hint_code);
        addButton(R.string.confirm, v -> {
            if (bind) {
                mPresenter.goBoundPhone(phone, text(codeInput));
            } else {
                mPresenter.goFromPhoneLogin(phone, text(codeInput));
            }
        });
    }

    @Override
    public void loginSuccess(LoginData loginData) {
        // Reuses LoginActivity's session store, so both login paths leave the same fields in
        // AppConstant.
        LoginActivity.keepSession(loginData);
        show("登录成功 " + loginData.getMemberCode());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 绑定成功即完成登录：会话已在登录页记下
     */
    @Override
    public void boundPhoneSuccess(String str) {
        show(str);
        setResult(RESULT_OK);
        finish();
    }
}
