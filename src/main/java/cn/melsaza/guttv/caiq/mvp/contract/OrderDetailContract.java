/*
 * Contract for a single order's screen: loading its detail, cancelling it and deleting it. Each
 * Presenter method has a Model counterpart that returns an Observable, each result has its own
 * View callback, and failures go to onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface OrderDetailContract {

    interface Model extends IModel {

        Observable<OrderDetailData>  requestOrderDetail(String orderNo, int ifNotifyService);
        Observable<String>  requestDeleteOrder(String orderNo);
        /**
         * The Model names this parameter orderId, while the Presenter's goCancleOrder receives an
         * orderNo.
         */
        Observable<String>  requestCancleOrder(String orderId);
    }

    interface View extends IView{
        void onError(ApiException e);
        void setOrderDetail(OrderDetailData detail);
        void setCancleOrder(String msg);
        /**
         * Cancel and delete report through separate callbacks, so the View can tell the two
         * outcomes apart.
         */
        void setDeleteOrderSuccess(String s);
    }

    interface Presenter extends IPresenter {

        void goOrderDetail(String orderNo, int ifNotifyService);
        void goCancleOrder(String orderNo);
        void goDeleteOrder(String orderNo);
    }
}
