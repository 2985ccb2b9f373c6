/*
 * Fetches the member's certificate list for the certificate screen. It uses the shared chain:
 * request on the IO scheduler, ServerResultFunc unwrapping, HttpResultFunc error conversion and
 * main-thread delivery.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.MyCertContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCertModel extends BaseModel implements MyCertContract.Model {
    @Override
    public Observable<CertListData> requestGetCertList() {
        // Issues the same request as HomeMyModel.requestGetCertList, with the token and member
        // code read from AppConstant.
        return RemoteDataSource.getInstance().Apiservice().getCertList(AppConstant.hqhy_token, AppConstant.hqhy_memberCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<CertListData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
