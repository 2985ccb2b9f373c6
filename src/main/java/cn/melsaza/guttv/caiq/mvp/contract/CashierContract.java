/*
 * Contract for a price list: goOrderPriceList takes no arguments and the model emits an
 * OrderPricesData. The view receives it through setOrderPricesData, or an ApiException through
 * onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

/**
 * 收银台契约
 */
public interface CashierContract {

    interface Presenter extends IPresenter {

        void goOrderPriceList();
    }

    interface Model extends IModel {

        Observable<OrderPricesData> requestOrderPriceList();
    }

    interface View extends IView {
        void setOrderPricesData(OrderPricesData orderPricesData);

        void onError(ApiException e);
    }
}
