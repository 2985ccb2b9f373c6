/*
 * Backs the order list screen: it cancels orders and loads pages of orders filtered by status.
 * goOrderList subscribes with a plain RxJava Observer instead of the project's callback helper so
 * that it can keep the Disposable in mDisposable. Each new page request disposes the previous one
 * first, so a slow earlier response cannot reach setOrderData after a newer request has started.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.OrderListData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.OrderListContract;

import io.reactivex.disposables.Disposable;

public class OrderListPresenter extends BasePresenter<OrderListContract.View, OrderListContract.Model>
        implements OrderListContract.Presenter {
    /**
     * Holds the subscription of the most recent goOrderList request. It is set in onSubscribe and
     * replaced on each call.
     */
    private Disposable mDisposable;
    
    public OrderListPresenter(OrderListContract.View rootView, OrderListContract.Model model) {
        super(rootView, model);
    }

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

    @Override
    public void goOrderList(int page, int pageSize, int status) {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        mModel.requestOrderList(page, pageSize, status)
                .as(bindLifecycle())
                .subscribe(new io.reactivex.Observer<OrderListData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(OrderListData orderListData) {
                        mRootView.setOrderData(orderListData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error that is not an ApiException is replaced by a new one with a
                        // fixed code and message, so the view always receives an ApiException. The
                        // original throwable's details are not passed on.
                        ApiException ex = e instanceof ApiException ?
                                (ApiException) e :
                                new ApiException("-sssss", "未知错误");
                        ex.setErrorName(AppConstant.REQUEST_ORDER_LIST);
                        mRootView.onError(ex);
                    }

                    // Nothing is needed on completion. The list arrives in onNext, and mDisposable
                    // is left for the next goOrderList call to dispose.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
