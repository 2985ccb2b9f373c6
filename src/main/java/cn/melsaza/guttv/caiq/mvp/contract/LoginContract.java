/*
 * Contract for signing in by Ali authorization or by phone code, for uploading login details, and
 * for sending a verification code for phone binding. Presenter methods map to model requests with
 * the same arguments. Results reach the view through getAliAuthInfo, setVerifyCode, loginSuccess
 * and boundPhone, and failures through onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.AliAuthData;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.entity.UserInformationData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

/**
 * 登录契约
 */
public interface LoginContract {
    interface Presenter extends IPresenter {
        void getAliLogin(String authCode, String authState);

        void getAliAuthInfo();

        void getVerifyCode(String phone);

        void fromPhoneLogin(String phone, String code);

        void upLoginData(int memId, int loginType, String token, String name, String headPhotoUrl);

        void goBoundPhoneVerifyCode(String phone);
    }

    interface Model extends IModel {
        Observable<LoginData> requestAliLoginData(String authCode, String authState);

        Observable<AliAuthData> requestAliAuthInfo();

        Observable<String> requestVerifyCode(String phone);

        Observable<LoginData> requestPhoneLogin(String phone, String code);

        Observable<LoginData> requestUpLoginData(int memId, int loginType, String token, String name, String headPhotoUrl);

        Observable<String> requestBoundPhoneVerifyCode(String phone);

        /**
         * Has no presenter counterpart and returns UserInformationData, which no view method
         * takes.
         */
        Observable<UserInformationData> memberInfo(String memberId);
    }

    interface View extends IView {
        void getAliAuthInfo(AliAuthData aliAuthData);

        void setVerifyCode(String getVerifyCode);

        /**
         * Takes no arguments, unlike the other view methods declared here, which each carry a
         * result.
         */
        void startVerifyCodeTimer();

        void loginSuccess(LoginData loginData);

        void boundPhone(LoginData loginData);

        void onError(ApiException e);
    }
}
