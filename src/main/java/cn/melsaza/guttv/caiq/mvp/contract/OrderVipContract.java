/*
 * Contract for loading order prices. A general price list, package pricing and product pricing
 * each come from their own Model call, and all three return OrderPricesData.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface OrderVipContract {

    interface Model extends IModel {

        Observable<OrderPricesData>  requestOrderPriceList();
        /**
         * The Model takes both packType and productId, while goPkgPricing receives only a
         * packageId, so the Presenter has to supply the other value itself.
         */
        Observable<OrderPricesData>  requestPkgPricing(String packType, String productId);
        Observable<OrderPricesData>  goOrderProductOrderPriceList(String idcontent);
    }

    interface View extends IView{
        void onError(ApiException e);
        /**
         * The two callbacks carry the same OrderPricesData type, so the View tells the results
         * apart only by which callback is invoked.
         */
        void setOrderPackPriceData(OrderPricesData orderPricesData);
        void setOrderPricesData(OrderPricesData data);
    }

    interface Presenter extends IPresenter {
        void goOrderPriceList();
        void goPkgPricing(String packageId);
        void goProductOrderPriceList(String productId);

    }
}
