/*
 * Fetches data for a list screen: a special's items, a certificate's status, exam answer info and
 * a package's prices. Two response shapes are in use. Certificate status and package pricing come
 * in the BMS wrapper and are unwrapped by BmsServerResultFunc; the others use ServerResultFunc.
 * Failures from either become an ApiException carrying the server's code. All requests run on the
 * IO scheduler and deliver on the main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.SpecialData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.BmsServerResultFunc;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.ListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ListModel extends BaseModel implements ListContract.Model {
    /**
     * offset and limit page through the special and are sent without checks. No token goes with
     * this request.
     */
    @Override
    public Observable<SpecialData> requestSpecialData(String specialId, int offset, int limit) {
        return RemoteDataSource.getInstance().Apiservice().getSpecialData(specialId, offset, limit)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<SpecialData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the BMS wrapper, so a failure carries resultCode and resultDesc rather than code and
     * msg.
     */
    @Override
    public Observable<CertStatusData> requestCertStatus(String certId) {
        // 与 DetailModel.requestCertStatus 同一接口
        return RemoteDataSource.getInstance().Apiservice().requestCertStatus(AppConstant.hqhy_memberCode, certId)
                .map(new BmsServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<CertStatusData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * examState is passed through as an int. The member code, not the token, identifies the member
     * here.
     */
    @Override
    public Observable<AnswerInfoData> requestAnswerInfo(String masterId, int examState) {
        // 与 DetailModel.requestAnswerInfo 同一接口
        return RemoteDataSource.getInstance().Apiservice().requestgetAnswerInfo(AppConstant.serviceGroupCode, masterId, examState, AppConstant.hqhy_memberCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<AnswerInfoData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * packageId and pType go to the server together with the combo and service group codes from
     * AppConstant. A failed BMS result reaches onFail with its resultCode.
     */
    @Override
    public Observable<OrderPricesData> requestPkgPricing(String packageId, String pType) {
        return RemoteDataSource.getInstance().Apiservice().getPkgPricing(AppConstant.comboCode, AppConstant.serviceGroupCode, packageId, pType)
                .map(new BmsServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<OrderPricesData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
