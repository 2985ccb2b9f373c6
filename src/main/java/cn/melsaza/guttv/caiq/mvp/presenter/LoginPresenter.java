/*
 * Drives the login screen's network calls: it asks the model for verification codes, phone login,
 * Ali authorization data, Ali login and a third-party login upload, and reports each result to the
 * view. Every request is subscribed through bindLifecycle() with the project's Observer. Its
 * onSuccess hands data to the view. Its onFail tags the ApiException with an AppConstant error
 * name before calling onError, so a single onError can tell the requests apart. Phone login
 * reports success directly. Ali login and upLoginData first pass through goQueryMemberInfo, which
 * stores the token in AppConstant.hqhy_token and then chooses between loginSuccess and boundPhone.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import android.text.TextUtils;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.AliAuthData;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.entity.UserInformationData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.LoginContract;
import cn.melsaza.guttv.caiq.utils.TokenUtil;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginContract.View, LoginContract.Model> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View rootView, LoginContract.Model model) {
        super(rootView, model);
    }

    /**
     * Shares both setVerifyCode and the LOGIN_REQUEST_PHONE_VRIFYCODE error name with
     * goBoundPhoneVerifyCode, so the view cannot tell from the callback alone which of the two
     * requests answered.
     */
    @Override
    public void getVerifyCode(String phone) {
        mModel.requestVerifyCode(phone)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String verifyCode) {
                        mRootView.setVerifyCode(verifyCode);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.LOGIN_REQUEST_PHONE_VRIFYCODE);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * Follows the same flow as getVerifyCode but uses the model's bound-phone request. Because
     * both use the same error name, a failure from either one looks alike to the view.
     */
    @Override
    public void goBoundPhoneVerifyCode(String phone) {
        mModel.requestBoundPhoneVerifyCode(phone)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String verifyCode) {
                        mRootView.setVerifyCode(verifyCode);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.LOGIN_REQUEST_PHONE_VRIFYCODE);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * This is the only login here that reaches loginSuccess without the member check, so this
     * presenter writes no token to AppConstant.hqhy_token on this path.
     */
    @Override
    public void fromPhoneLogin(String phone, String code) {
        mModel.requestPhoneLogin(phone, code)
                .as(bindLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        mRootView.loginSuccess(loginData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.LOGIN_REQUEST_PHONE_LOGIN);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * The view receives the result through its own getAliAuthInfo callback, a View method that
     * happens to share this method's name.
     */
    @Override
    public void getAliAuthInfo() {
        mModel.requestAliAuthInfo()
                .as(bindLifecycle())
                .subscribe(new Observer<AliAuthData>() {
                    @Override
                    public void onSuccess(AliAuthData aliAuthData) {
                        mRootView.getAliAuthInfo(aliAuthData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.LOGIN_REQUEST_ALI_AUTHINFO);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * A successful exchange of code and openId does not reach the view directly. It continues in
     * goQueryMemberInfo, so the view hears of this login only after the member query ends.
     */
    @Override
    public void getAliLogin(String code, String openId) {
        mModel.requestAliLoginData(code, openId)
                .as(bindLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        goQueryMemberInfo(loginData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.LOGIN_REQUEST_ALI_LOGIN);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * All five values go to the model unchanged. Success takes the same member-check path as
     * getAliLogin, and failure is named LOGIN_REQUEST_WX_LOGIN.
     */
    @Override
    public void upLoginData(int loginStyle, int loginPlatform, String openid, String nickName, String headImgUrl) {
        mModel.requestUpLoginData(loginStyle, loginPlatform, openid, nickName, headImgUrl)
                .as(bindLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        goQueryMemberInfo(loginData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.LOGIN_REQUEST_WX_LOGIN);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * The new token is stored globally before the member query, because the query reads it back
     * from AppConstant.hqhy_token. Only the first member entry is examined: with a phone number
     * the login completes, otherwise the view is asked to bind a phone. No member entry fails the
     * login like a failed query.
     */
    private void goQueryMemberInfo(LoginData loginData) {
        AppConstant.hqhy_token = loginData.getToken();
        mModel.memberInfo(TokenUtil.dealToken(AppConstant.hqhy_token))
                .as(bindLifecycle())
                .subscribe(new Observer<UserInformationData>() {
                    @Override
                    public void onSuccess(UserInformationData userInformationData) {
                        List<UserInformationData.UserInformationItem> userInformationItems = userInformationData.getMemberInfo();
                        if (userInformationItems != null && userInformationItems.size() > 0) {
                            // TextUtils.isEmpty treats both null and "" as empty. A first entry
                            // without a phone number therefore leads to boundPhone even if later
                            // entries have one, and both outcomes hand over the same loginData.
                            if (!TextUtils.isEmpty(userInformationItems.get(0).getPhoneNum())) {
                                mRootView.loginSuccess(loginData);
                            } else {
                                mRootView.boundPhone(loginData);
                            }
                        } else {
                            // Calling onFail directly reuses the failure path. The token stored
                            // above is cleared, and the error name is overwritten with
                            // PERSONAL_REQUEST_DATAS, just as for a failed request.
                            onFail(new ApiException(AppConstant.DEAL_DATA_ERROR, "会员信息异常"));
                        }
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        // Clearing the shared token means a login whose member check failed leaves
                        // no token behind for later requests.
                        AppConstant.hqhy_token = "";
                        errorData.setErrorName(AppConstant.PERSONAL_REQUEST_DATAS);
                        mRootView.onError(errorData);
                    }
                });
    }
}
