/*
 * Contract for the order confirmation step: creating a pre-order, finishing an order through
 * requestCreateFreeOrderResult, loading coupons for a good, and reading order details. Each server
 * call is a Model Observable, the Presenter's void methods mirror those calls, and the View has
 * one callback per result type plus a shared onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.CouponData;
import cn.melsaza.guttv.caiq.entity.OrderCreateOrderData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface OrderCommitContract {

    interface Model extends IModel {
        /**
         * All six order fields are strings, including cash, so any numeric parsing or formatting
         * happens outside this contract.
         */
        Observable<OrderCreateOrderData> requestCreatePreOrder(String objectId, String orderType, String couponCode, String cash, String payType, String appPath);
        Observable<String> requestCreateFreeOrderResult(String orderId);
        /**
         * Unlike the order calls, the good type and paging values are ints.
         */
        Observable<CouponData>  requestCoupon(String goodId,int goodType,int page,int pageSize);
        Observable<OrderDetailData>  requestOrderDetail(String orderNo, int ifNotifyService);
    }

    interface View extends IView{
        void onError(ApiException e);
        void setCreateOrderResult(OrderCreateOrderData orderResult);
        void  setOrderResult(String orderId);
        /**
         * No Model method here returns a time, and the value arrives as a string.
         */
        void  updateServerTime(String time);
        void setCoupon(CouponData couponData);
        void setOrderDetail(OrderDetailData detail);
    }

    interface Presenter extends IPresenter {
        /**
         * goCreatePreOrder and goCreateOrderRnZero take the same six strings, in the same order,
         * as requestCreatePreOrder.
         */
        void goCreatePreOrder(String objectId, String orderType, String couponCode, String cash, String payType,String appPath);
        void goQueryZeroPayResult(String orderId);
        void goCreateOrderRnZero(String objectId, String orderType, String couponCode, String cash, String payType,String appPath);
        /**
         * Takes no arguments, so whatever it cancels has to be tracked inside the Presenter
         * implementation.
         */
        void  goCancleLooperPayResult();
        void goCoupon(String goodId,int goodType,int page,int pageSize);
        void goOrderDetailData(String orderNo, int ifNotifyService);
    }
}
