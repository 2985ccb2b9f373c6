/*
 * Submits an invoice request built from InvoiceParameterData and emits the server's string reply.
 * It uses the shared chain: IO-thread request, unwrapping, error conversion and main-thread
 * delivery.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.InvoiceParameterData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.OpenInvoiceContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OpenInvoiceModel extends BaseModel implements OpenInvoiceContract.Model {
    @Override
    public Observable<String> requestCommit(InvoiceParameterData data) {
        // Only the token is added here; everything else comes from data. Each subscription sends
        // the request again, so subscribing twice submits twice.
        return RemoteDataSource.getInstance().Apiservice().commitInvoice(AppConstant.hqhy_token, data)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
