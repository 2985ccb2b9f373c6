/*
 * Contract for a paged order list filtered by status, plus cancelling an order from that list.
 * goOrderList and requestOrderList share the same three int parameters in the same order.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.OrderListData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface OrderListContract {

    interface Model extends IModel {

        Observable<OrderListData>  requestOrderList(int page,int pageSize,int status);
        Observable<String>  requestCancleOrder(String orderNo);

    }

    interface View extends IView{
        void onError(ApiException e);
        void setOrderData(OrderListData data);
        /**
         * Only a message comes back after a cancel, so an updated list needs a new goOrderList
         * call.
         */
        void setCancleOrder(String msg);

    }

    interface Presenter extends IPresenter {
        void goOrderList(int page,int pageSize,int status);
        void goCancleOrder(String orderNo);

    }
}
