/*
 * Contract for logging in with a phone and code, and for binding a phone: both presenter methods
 * take a phone and a code. Login yields LoginData and binding yields a String, each with its own
 * view callback and a shared onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface LoginCodeContract {
    interface Presenter extends IPresenter {
        void goFromPhoneLogin(String phone, String code);
        void goBoundPhone(String phone, String code);
    }

    interface Model extends IModel {
        Observable<LoginData> requestPhoneLogin(String phone, String code);
        Observable<String> requestBoundPhone(String phone, String code);
    }

    interface View extends IView {
        void loginSuccess(LoginData loginData);
        void boundPhoneSuccess(String str);
        void onError(ApiException e);
    }
}
