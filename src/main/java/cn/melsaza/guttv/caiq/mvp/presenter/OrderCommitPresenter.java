/*
 * Backs the order confirmation screen: it loads coupons, creates orders, confirms free orders,
 * loads order details and keeps a ticking copy of the server clock for the view. Each request tags
 * its failure with an AppConstant error name before calling onError. goCoupon feeds the time from
 * the coupon response into updateServerTime, which restarts a one-second ticker held in
 * updateServerTimeDisposable and advances serverTime locally. goCreateOrderRnZero chains order
 * creation into goQueryZeroPayResult, while goCreatePreOrder hands the created order to the view.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CouponData;
import cn.melsaza.guttv.caiq.entity.OrderCreateOrderData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.OrderCommitContract;
import cn.melsaza.guttv.caiq.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OrderCommitPresenter extends BasePresenter<OrderCommitContract.View, OrderCommitContract.Model>
        implements OrderCommitContract.Presenter {

    private Disposable timerQueryDisposable;
    private Disposable queryOrderDisposable;
    private Disposable updateServerTimeDisposable;
    /**
     * Holds the server time in milliseconds. It is advanced by 1000 on each one-second tick rather
     * than read again from the device clock.
     */
    private long serverTime;

    public OrderCommitPresenter(OrderCommitContract.View rootView, OrderCommitContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goCoupon(String goodId, int goodType, int page, int pageSize) {
        mModel.requestCoupon(goodId, goodType, page, pageSize)
                .as(bindLifecycle())
                .subscribe(new Observer<CouponData>() {
                    @Override
                    public void onSuccess(CouponData couponData) {
                        mRootView.setCoupon(couponData);
                        // The clock is restarted from each coupon response, so every coupon reload
                        // also resynchronises it. The view receives the coupons before the first
                        // tick arrives.
                        updateServerTime(couponData.getTime());
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.ORDER_REQUEST_COUPON);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * Uses the same model call as goCreatePreOrder, but instead of showing the order it
     * immediately confirms it by order code. A creation failure is named
     * ORDER_REQUEST_CREATE_ORDER and a confirmation failure ORDER_REQUEST_ZERO.
     */
    @Override
    public void goCreateOrderRnZero(String objectId, String orderType, String couponCode, String cash, String payType, String appPath) {
        mModel.requestCreatePreOrder(objectId, orderType, couponCode, cash, payType, appPath)
                .as(bindLifecycle())
                .subscribe(new Observer<OrderCreateOrderData>() {
                    @Override
                    public void onSuccess(OrderCreateOrderData orderCreateOrderData) {
                        goQueryZeroPayResult(orderCreateOrderData.getOrderCode());
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.ORDER_REQUEST_CREATE_ORDER);
                        mRootView.onError(errorData);
                    }
                });
    }

    @Override
    public void goQueryZeroPayResult(String orderNum) {
        mModel.requestCreateFreeOrderResult(orderNum)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String string) {
                        // The response string is dropped and the view is given an empty string, so
                        // the call only tells the view that confirmation succeeded.
                        mRootView.setOrderResult("");
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.ORDER_REQUEST_ZERO);
                        mRootView.onError(errorData);
                    }
                });
    }

    @Override
    public void goCreatePreOrder(String objectId, String orderType, String couponCode, String cash, String payType, String appPath) {
        mModel.requestCreatePreOrder(objectId, orderType, couponCode, cash, payType, appPath)
                .as(bindLifecycle())
                .subscribe(new Observer<OrderCreateOrderData>() {
                    @Override
                    public void onSuccess(OrderCreateOrderData orderCreateOrderData) {
                        mRootView.setCreateOrderResult(orderCreateOrderData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.ORDER_REQUEST_CREATE_ORDER);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * Each subscription is disposed and nulled only if present. Calling this again, or before any
     * polling has started, therefore does nothing.
     */
    @Override
    public void goCancleLooperPayResult() {
        if (timerQueryDisposable != null) {
            timerQueryDisposable.dispose();
            timerQueryDisposable = null;
        }
        if (queryOrderDisposable != null) {
            queryOrderDisposable.dispose();
            queryOrderDisposable = null;
        }
    }

    /**
     * Failures are named REQUEST_ORDER_DETAIL here. OrderDetailPresenter names its method of the
     * same name PERSONAL_REQUEST_ORDER_DETAIL, so the two screens report detail errors under
     * different names.
     */
    @Override
    public void goOrderDetailData(String orderNo, int ifNotifyService) {
        mModel.requestOrderDetail(orderNo, ifNotifyService)
                .as(bindLifecycle())
                .subscribe(new Observer<OrderDetailData>() {
                    @Override
                    public void onSuccess(OrderDetailData orderDetailData) {
                        mRootView.setOrderDetail(orderDetailData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.REQUEST_ORDER_DETAIL);
                        mRootView.onError(errorData);
                    }
                });
    }

    public void updateServerTime(String time) {
        // Stop the previous ticker so repeated calls don't advance the clock several times per second
        if (updateServerTimeDisposable != null) {
            updateServerTimeDisposable.dispose();
            updateServerTimeDisposable = null;
        }
        // The same yyyy-MM-dd HH:mm:ss pattern is used to parse here and to format on each tick,
        // so the view receives the time in the layout it came in.
        serverTime = DateUtils.timeStrToTimeLong(time, "yyyy-MM-dd HH:mm:ss");
        // interval(1, 1, SECONDS) waits one second before its first tick. If parsing gives T, the
        // view first sees T + 1000 and then T + 2000 a second later; the tick value itself is
        // ignored.
        updateServerTimeDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(tick -> {
                    // Ticks are observed on the main thread, so serverTime is changed and the view
                    // is updated on that one thread only.
                    serverTime += 1000;
                    mRootView.updateServerTime(DateUtils.timeLongToTimeStr(serverTime, "yyyy-MM-dd HH:mm:ss"));
                });
    }
}
