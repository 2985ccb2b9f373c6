/*
 * Presenter for code-based login and phone binding. Each method forwards a phone number and code
 * to the model and reports the outcome through a view callback, tagging failures with an
 * AppConstant name so the shared onError knows which request failed.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.LoginCodeContract;

/**
 * Description：LoginCodeContract的presenter层
 */

public class LoginCodePresenter extends BasePresenter<LoginCodeContract.View, LoginCodeContract.Model> implements LoginCodeContract.Presenter {

    public LoginCodePresenter(LoginCodeContract.View rootView, LoginCodeContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goFromPhoneLogin(String phone, String code) {
        // On success the LoginData goes straight to loginSuccess. Failures are tagged
        // LOGIN_REQUEST_PHONE_LOGIN.
        mModel.requestPhoneLogin(phone, code)
                .as(bindLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        mRootView.loginSuccess(loginData);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.LOGIN_REQUEST_PHONE_LOGIN);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goBoundPhone(String newPhone, String code) {
        // The server's string result is passed unchanged to boundPhoneSuccess. Failures are tagged
        // PERSONAL_REQUEST_MODIFY_PHONE, which keeps them apart from login failures in onError.
        mModel.requestBoundPhone(newPhone, code)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mRootView.boundPhoneSuccess(s);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.PERSONAL_REQUEST_MODIFY_PHONE);
                        mRootView.onError(e);
                    }
                });
    }
}
