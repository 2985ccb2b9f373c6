/*
 * Contract for the payment flow. It covers creating a pre-order, confirming it on a channel,
 * getting prepay data as WechatPrePayOrderData, querying the pay result, finishing an order
 * through requestCreateFreeOrderResult, and reading order details. Each server call is a Model
 * Observable, and the Presenter's void methods report to the View, which has one callback per
 * result and onError for failures.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.OrderCreateOrderData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.entity.PayResultData;
import cn.melsaza.guttv.caiq.entity.WechatPrePayOrderData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface PayContract {

    interface Model extends IModel {
        /**
         * Takes seven strings: this contract's version replaces OrderCommitContract's appPath with
         * channel and remark.
         */
        Observable<OrderCreateOrderData> requestCreatePreOrder(String objectId, String orderType, String couponCode, String cash, String payType, String channel, String remark);

        Observable<String> requseCreateConfirmOrder(String orderId, String channel);
        Observable<WechatPrePayOrderData> requseCreatePrePayOrderData(String orderNo,int orderType);

        /**
         * The query needs an order type as well as the order number, while the looper variant
         * needs only the order number. Both emit PayResultData, but each reports through its own
         * View callback.
         */
        Observable<PayResultData> requseQueryPayResult(String orderNo,int orderType);
        Observable<PayResultData> requseLooperPayResult(String orderNo);
        Observable<String> requestCreateFreeOrderResult(String orderId);

        Observable<OrderDetailData>  requestOrderDetail(String orderNo, int ifNotifyService);
    }

    interface View extends IView{
        void onError(ApiException e);
        void setCreateOrderResult(OrderCreateOrderData orderResult);
        void  setOrderResult(String orderId);
        void setCreatePrePayOrderData(WechatPrePayOrderData payOrderData);
        void setQueryPayResult(PayResultData resultData);
        void  setLooperPayResult(PayResultData resultData);
        void setCreateConfirmOrderData(String msg);
        void setOrderDetail(OrderDetailData detail);
        void  updateServerTime(String time);
    }

    interface Presenter extends IPresenter {
        void goCreatePreOrder(String objectId, String orderType, String couponCode, String cash, String payType,String channel,String remark);
        /**
         * The second argument is named orderDesc here, while requseCreateConfirmOrder calls that
         * position channel.
         */
        void goCreateConfirmOrder(String orderNo,String orderDesc);
        /**
         * The int in the second position is named channel here, while requseCreatePrePayOrderData
         * calls it orderType.
         */
        void goCreatePrePayOrderData(String orderNo,int channel);
        void goQueryPayResult(String orderNo,int orderType);
        void goLooperPayResult(String orderNo);
        void goQueryZeroPayResult(String orderId);
        /**
         * goStartLooperPayResult and goCancleLooperPayResult have no Model counterpart, so
         * whatever they start and stop lives in the Presenter.
         */
        void  goStartLooperPayResult(String orderNo);
        void  goCancleLooperPayResult();
        /**
         * Takes appPath rather than the channel and remark that requestCreatePreOrder expects, so
         * its arguments cannot be forwarded to that call unchanged.
         */
        void goCreateOrderRnZero(String objectId, String orderType, String couponCode, String cash, String payType,String appPath);
        void goOrderDetailData(String orderNo, int ifNotifyService);

    }

}
