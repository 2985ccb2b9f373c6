/*
 * Phone-code login and phone-binding requests. Each sends the verification code with identifiers
 * from AppConstant, the "CAIQ_"-prefixed MAC address and a millisecond timestamp string. Responses
 * pass through ServerResultFunc, errors go to HttpResultFunc, and the call is subscribed on io and
 * observed on the Android main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.LoginData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.LoginCodeContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginCodeMode extends BaseModel implements LoginCodeContract.Model {
    /**
     * Builds the same request as LoginModel.requestPhoneLogin, so keep both in step.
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
     * Sends the hqhy_token and hqhy_memberCode held in AppConstant at the moment this method runs,
     * so the phone is bound for whichever member those fields hold then.
     */
    @Override
    public Observable<String> requestBoundPhone(String phone, String code) {
        return RemoteDataSource.getInstance().Apiservice().modifyBindPhoneNum(AppConstant.hqhy_token, AppConstant.hqhy_memberCode, phone, AppConstant.agentCode,
                AppConstant.comboCode, AppConstant.serviceGroupCode, AppConstant.cityCode, code, "CAIQ_" + AppConstant.macAddress, System.currentTimeMillis() + "", AppConstant.hqhy_way, "1")
                .map(new ServerResultFunc<String>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
