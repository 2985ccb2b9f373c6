/*
 * Builds the requests behind the order list screen: a paged list of orders filtered by status, and
 * the cancellation of one order. Both use the same chain as the detail model. The token comes from
 * AppConstant, ServerResultFunc handles the reply and HttpResultFunc handles errors. The call runs
 * on the io thread and its result arrives on the main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.OrderListData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.OrderListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderListModel extends BaseModel implements OrderListContract.Model {
    @Override
    public Observable<OrderListData> requestOrderList(int page, int pageSize, int status) {
        // page, pageSize and status go to getOrderList exactly as given; none of them is checked
        // or clamped here.
        return RemoteDataSource.getInstance().Apiservice().getOrderList(AppConstant.hqhy_token, page, pageSize, status)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<OrderListData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> requestCancleOrder(String orderNo) {
        return RemoteDataSource.getInstance().Apiservice().cancelOrder(AppConstant.hqhy_token, orderNo)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
