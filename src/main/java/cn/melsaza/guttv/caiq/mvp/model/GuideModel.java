/*
 * Startup requests for the device: authorization followed by initialization after a delay, version
 * reporting, upgrade checking and logout. Each returns an Observable built from RemoteDataSource's
 * Apiservice with AppConstant values and checked by ServerResultFunc, with errors handed to
 * HttpResultFunc, work on the io scheduler and delivery on the Android main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.InitData;
import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.GuideContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GuideModel extends BaseModel implements GuideContract.Model {
    /**
     * Waits two seconds, then calls deviceAuth and, for each auth response, deviceInit. The auth
     * body is not inspected, so only an auth call that errors stops the chain, and
     * ServerResultFunc sees only the init response. The calls are made inside the lambdas, so
     * AppConstant values are read after the delay rather than when this method is called.
     * Observable.timer emits on the computation scheduler by default, so subscribeOn(io) does not
     * decide which thread runs the lambdas.
     */
    @Override
    public Observable<InitData> requestAuthInit() {
        return Observable.timer(2, TimeUnit.SECONDS)
                .flatMap(tick -> RemoteDataSource.getInstance().Apiservice().deviceAuth(AppConstant.macAddress, AppConstant.externalUserCode,
                        AppConstant.agentCode, AppConstant.comboCode, AppConstant.extraInformation)
                        .flatMap(baseEntity -> RemoteDataSource.getInstance().Apiservice().deviceInit(AppConstant.macAddress, AppConstant.externalUserCode,
                                AppConstant.agentCode, AppConstant.comboCode, AppConstant.extraInformation)))
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<InitData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestReportVersion() {
        return RemoteDataSource.getInstance().Apiservice().deviceVersion(AppConstant.macAddress,
                AppConstant.comboCode, 3, AppConstant.versionName, AppConstant.versionCode, "")
                .map(new ServerResultFunc<String>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UpgradeData> requestUpgrade() {
        return RemoteDataSource.getInstance().Apiservice().deviceUpgrade(AppConstant.macAddress, AppConstant.comboCode)
                .map(new ServerResultFunc<UpgradeData>())
                .onErrorResumeNext(new HttpResultFunc<UpgradeData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The timestamp is taken when this method is called, not on subscription. The request matches
     * SettingModel.requestLoginOut, so a change here likely belongs there too.
     */
    @Override
    public Observable<String> requestLoginOut() {
        return RemoteDataSource.getInstance().Apiservice().logout("CAIQ_" + AppConstant.macAddress, System.currentTimeMillis() + "", AppConstant.hqhy_exteranlId, AppConstant.deviceCode)
                .map(new ServerResultFunc<String>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
