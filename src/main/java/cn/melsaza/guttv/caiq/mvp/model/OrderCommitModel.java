/*
 * Drives the order flow: it creates a pre-order, completes a free order, lists usable coupons and
 * reads an order's detail. Each method builds one request with the token from AppConstant, unwraps
 * it with ServerResultFunc and turns failures into an ApiException through HttpResultFunc. It runs
 * the request on the IO scheduler and delivers on the main thread. The code enforces no call
 * order; orderId and orderNo are whatever the caller passes.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CouponData;
import cn.melsaza.guttv.caiq.entity.OrderCreateOrderData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.OrderCommitContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderCommitModel extends BaseModel implements OrderCommitContract.Model {
    @Override
    public Observable<OrderCreateOrderData> requestCreatePreOrder(String objectId, String orderType, String couponCode, String cash, String payType, String appPath) {
        // All six strings, including cash and payType, reach the server as given. This layer does
        // no price or format checks.
        return RemoteDataSource.getInstance().Apiservice().createPreOrder(AppConstant.hqhy_token, objectId, orderType, couponCode, cash, payType, appPath)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<OrderCreateOrderData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestCreateFreeOrderResult(String orderId) {
        // Emits the server's string result for orderId. As with every chain here, resubscribing
        // sends the request again.
        return RemoteDataSource.getInstance().Apiservice().createFreeOrderResult(AppConstant.hqhy_token, orderId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CouponData> requestCoupon(String goodId, int goodType, int page, int pageSize) {
        // goodType, page and pageSize are forwarded as ints with no checks here.
        return RemoteDataSource.getInstance().Apiservice().getCoupon(AppConstant.hqhy_token, goodId, goodType, page, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<CouponData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OrderDetailData> requestOrderDetail(String orderNo, int ifNotifyService) {
        // ifNotifyService is forwarded unchanged alongside orderNo.
        return RemoteDataSource.getInstance().Apiservice().getOrderDetail(AppConstant.hqhy_token, orderNo, ifNotifyService)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<OrderDetailData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
