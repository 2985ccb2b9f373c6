/*
 * Fetches the home screen's category list and whether the member has received the birthday coupon.
 * Both follow the shared chain: request on the IO scheduler, unwrap with ServerResultFunc, convert
 * failures with HttpResultFunc, and deliver on the main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.ListCateGoryData;
import cn.melsaza.guttv.caiq.entity.IsRecivedBirthdayCouponData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.HomeContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeModel extends BaseModel implements HomeContract.Model {
    @Override
    public Observable<List<ListCateGoryData>> requestCategory() {
        // map must come before onErrorResumeNext so that a ServerException thrown while unwrapping
        // is converted too. subscribeOn only sets where the request runs, so its position does not
        // change that.
        return RemoteDataSource.getInstance().Apiservice().getCategory(AppConstant.comboCode, AppConstant.serviceGroupCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<List<ListCateGoryData>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IsRecivedBirthdayCouponData> requestIsRecivedBirthdayCoupon() {
        // Takes no arguments. The token and member code are read from AppConstant when this method
        // is called, so the Observable keeps those values even if it is subscribed later.
        return RemoteDataSource.getInstance().Apiservice().isReceivedBirthdayCoupon(AppConstant.hqhy_token, AppConstant.hqhy_memberCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<IsRecivedBirthdayCouponData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
