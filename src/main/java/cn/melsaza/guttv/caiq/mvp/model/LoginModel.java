/*
 * Requests for login: verification codes, phone-code login, AliAuth info, Ali login, third-party
 * login, member lookup and a verification code for binding a phone. Every method follows the same
 * chain: an Apiservice call filled from AppConstant, ServerResultFunc on the result,
 * HttpResultFunc on any error, the io scheduler for the request and the Android main thread for
 * delivery. The "CAIQ_"-prefixed MAC address and System.currentTimeMillis() string are evaluated
 * when a method is called, not on subscription. A stored Observable subscribed again later
 * therefore resends the old timestamp.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.AliAuthData;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.entity.UserInformationData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.LoginContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel implements LoginContract.Model {

    /**
     * The "0" and "1" flags and deviceCode are sent in fixed positions.
     * requestBoundPhoneVerifyCode is the variant that also sends the member token and hqhy_way.
     */
    @Override
    public Observable<String> requestVerifyCode(String phoneNumber) {
        return RemoteDataSource.getInstance().Apiservice().getVerifyCode(AppConstant.agentCode, AppConstant.comboCode, AppConstant.serviceGroupCode, phoneNumber, "CAIQ_" + AppConstant.macAddress, System.currentTimeMillis() + "", "0", AppConstant.deviceCode, "1")
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Identical to LoginCodeMode.requestPhoneLogin; make any change to the request in both.
     */
    @Override
    public Observable<LoginData> requestPhoneLogin(String phone, String code) {
        return RemoteDataSource.getInstance().Apiservice().fromPhoneLogin(AppConstant.agentCode, AppConstant.comboCode, AppConstant.serviceGroupCode, phone, code, "CAIQ_" + AppConstant.macAddress, System.currentTimeMillis() + "", "1")
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<LoginData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identifies the device only by the "CAIQ_"-prefixed MAC address; no token or member code is
     * sent.
     */
    @Override
    public Observable<AliAuthData> requestAliAuthInfo() {
        return RemoteDataSource.getInstance().Apiservice().getAliAuthInfo("CAIQ_" + AppConstant.macAddress).map(new ServerResultFunc<AliAuthData>())
                .onErrorResumeNext(new HttpResultFunc<AliAuthData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //第三方登录
    @Override
    public Observable<LoginData> requestUpLoginData(int type, int openType, String openId, String name, String icon) {
        // openType is passed before type, the reverse of the parameter order.
        // AppConstant.agentCode is sent twice, with an empty string before the first repeat.
        // openId, name and icon go last, as given.
        return RemoteDataSource.getInstance().Apiservice().threeLogin(AppConstant.agentCode, AppConstant.comboCode,
                AppConstant.serviceGroupCode, "", AppConstant.agentCode, "CAIQ_" + AppConstant.macAddress,
                openType, type, System.currentTimeMillis() + "", openId, name, icon)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<LoginData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LoginData> requestAliLoginData(String code, String openId) {
        // Passes the caller's code and openId together with deviceCode, the prefixed MAC address,
        // the timestamp and a trailing "0" flag.
        return RemoteDataSource.getInstance().Apiservice().aliLogin(AppConstant.agentCode,
                AppConstant.comboCode, AppConstant.serviceGroupCode, AppConstant.deviceCode,
                "CAIQ_" + AppConstant.macAddress, code, openId, System.currentTimeMillis() + "", "0")
                .map(new ServerResultFunc<LoginData>())
                .onErrorResumeNext(new HttpResultFunc<LoginData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the memberCode argument rather than AppConstant.hqhy_memberCode, together with the
     * agent, combo, service-group and city codes.
     */
    @Override
    public Observable<UserInformationData> memberInfo(String memberCode) {
        return RemoteDataSource.getInstance().Apiservice().queryMemberInfo(memberCode, AppConstant.agentCode, AppConstant.comboCode, AppConstant.serviceGroupCode, AppConstant.cityCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UserInformationData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike requestVerifyCode, this sends AppConstant.hqhy_token, hqhy_memberCode and hqhy_way,
     * all read when the method is called.
     */
    @Override
    public Observable<String> requestBoundPhoneVerifyCode(String telephone) {
        return RemoteDataSource.getInstance().Apiservice().getPhoneVerifyCode(AppConstant.hqhy_token, AppConstant.hqhy_memberCode, AppConstant.agentCode,
                AppConstant.comboCode, AppConstant.serviceGroupCode, telephone, "CAIQ_" + AppConstant.macAddress, System.currentTimeMillis() + "", "0"
                , AppConstant.hqhy_way, "1").map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
