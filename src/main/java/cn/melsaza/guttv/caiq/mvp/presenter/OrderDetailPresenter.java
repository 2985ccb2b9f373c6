/*
 * Serves the order detail screen with three independent requests: loading an order's details,
 * deleting an order and cancelling it. Each success passes the model's result straight to its view
 * callback. Each failure is tagged with its own AppConstant error name before onError, so the view
 * can tell which of the three failed. No state is kept between calls.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.OrderDetailContract;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View, OrderDetailContract.Model> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(OrderDetailContract.View rootView, OrderDetailContract.Model model) {
        super(rootView, model);
    }

    /**
     * ifNotifyService is passed to the model unchanged. This presenter does not interpret it.
     */
    @Override
    public void goOrderDetail(String orderNo, int ifNotifyService) {
        mModel.requestOrderDetail(orderNo, ifNotifyService)
                .as(bindLifecycle())
                .subscribe(new Observer<OrderDetailData>() {
                    @Override
                    public void onSuccess(OrderDetailData orderDetailData) {
                        mRootView.setOrderDetail(orderDetailData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.PERSONAL_REQUEST_ORDER_DETAIL);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * Deletion is keyed by orderNo, and the server's reply string is forwarded to
     * setDeleteOrderSuccess as it is.
     */
    @Override
    public void goDeleteOrder(String orderNo) {
        mModel.requestDeleteOrder(orderNo)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String string) {
                        mRootView.setDeleteOrderSuccess(string);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.PERSONAL_REQUEST_DELETE_ORDER);
                        mRootView.onError(errorData);
                    }
                });
    }

    /**
     * Cancellation takes orderCode. It shares the REQUEST_CANCLE_ORDER error name with
     * OrderListPresenter.goCancleOrder, so a failed cancel is reported under one name on both
     * screens.
     */
    @Override
    public void goCancleOrder(String orderCode) {
        mModel.requestCancleOrder(orderCode)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String string) {
                        mRootView.setCancleOrder(string);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.REQUEST_CANCLE_ORDER);
                        mRootView.onError(errorData);
                    }
                });
    }

}
