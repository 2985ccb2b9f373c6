/*
 * Builds the three order requests for the order detail screen: fetch one order, delete it and
 * cancel it. Each method gets the API service from the RemoteDataSource singleton and passes the
 * member token held in AppConstant.hqhy_token. Every call is wrapped in the same chain. The reply
 * is mapped through ServerResultFunc and any error is handed to HttpResultFunc. The call is
 * subscribed on the io scheduler and its result is delivered on the Android main thread, so
 * subscribers can update views directly.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.OrderDetailContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailModel extends BaseModel implements OrderDetailContract.Model {
    @Override
    public Observable<OrderDetailData> requestOrderDetail(String orderNo, int ifNotifyService) {
        // The token is a static field read each time the method runs, so a login made after this
        // model was built is still used; ifNotifyService is forwarded unchanged.
        return RemoteDataSource.getInstance().Apiservice().getOrderDetail(AppConstant.hqhy_token, orderNo, ifNotifyService)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<OrderDetailData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestDeleteOrder(String orderNo) {
        return RemoteDataSource.getInstance().Apiservice().deleteOrder(AppConstant.hqhy_token, orderNo)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestCancleOrder(String orderId) {
        // This method takes an order id where the other two take an order number, and the value
        // goes straight to cancelOrder.
        return RemoteDataSource.getInstance().Apiservice().cancelOrder(AppConstant.hqhy_token, orderId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
