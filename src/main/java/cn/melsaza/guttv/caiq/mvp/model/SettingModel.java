/*
 * Logout and device upgrade requests, built the same way as in GuideModel: an Apiservice call with
 * AppConstant values, ServerResultFunc on the result, HttpResultFunc on errors, the io scheduler
 * for the call and the Android main thread for delivery.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.SettingContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingModel extends BaseModel implements SettingContract.Model {
    /**
     * Same request as GuideModel.requestLoginOut; the timestamp and hqhy_exteranlId are read when
     * this method runs.
     */
    @Override
    public Observable<String> requestLoginOut() {
        return RemoteDataSource.getInstance().Apiservice().logout("CAIQ_" + AppConstant.macAddress, System.currentTimeMillis() + "", AppConstant.hqhy_exteranlId, AppConstant.deviceCode)
                .map(new ServerResultFunc<String>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as GuideModel.requestUpgrade; only the MAC address and comboCode are sent.
     */
    @Override
    public Observable<UpgradeData> requestUpgrade() {
        return RemoteDataSource.getInstance().Apiservice().deviceUpgrade(AppConstant.macAddress, AppConstant.comboCode)
                .map(new ServerResultFunc<UpgradeData>())
                .onErrorResumeNext(new HttpResultFunc<UpgradeData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
