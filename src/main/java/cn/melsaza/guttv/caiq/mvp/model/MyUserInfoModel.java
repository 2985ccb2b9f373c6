/*
 * Sends a change to the member's user info and emits the server's string result. It uses the
 * shared chain, with the request on the IO scheduler and delivery on the main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.MyUserInfoContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyUserInfoModel extends BaseModel implements MyUserInfoContract.Model {
    @Override
    public Observable<String> requestUpUserInfo(String changeUserInfo) {
        // changeUserInfo goes to the server as given. A successful reply with null data fails the
        // stream instead of emitting.
        return RemoteDataSource.getInstance().Apiservice().upUserInfo(AppConstant.hqhy_token, AppConstant.hqhy_memberCode, changeUserInfo)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
