/*
 * Fetches a member's orders and the navigation items for the course home screen. Each method
 * builds a cold Observable: the request runs on the IO scheduler, ServerResultFunc unwraps the
 * response, HttpResultFunc turns any failure into an ApiException, and results arrive on the
 * Android main thread. Nothing is sent until something subscribes.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.HomeNavigationData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.HomeCourseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeCourseModel extends BaseModel implements HomeCourseContract.Model {
    @Override
    public Observable<UserOrdersData> requestUserAllOrder(int memberId, int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchecked. The token is read from AppConstant
        // when this method runs, not when the Observable is subscribed.
        return RemoteDataSource.getInstance().Apiservice().getUserAllOrder(AppConstant.hqhy_token, memberId, pageNum, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UserOrdersData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The extra map keeps only the navigation item list. Because it sits before onErrorResumeNext,
     * a failure while extracting the list is also converted to an ApiException.
     */
    @Override
    public Observable<List<HomeNavigationData.NavigationItemBean>> requestNavData() {
        return RemoteDataSource.getInstance().Apiservice().getNavigation(AppConstant.serviceGroupCode)
                .map(new ServerResultFunc<>())
                .map(HomeNavigationData::getNavigationItem)
                .onErrorResumeNext(new HttpResultFunc<List<HomeNavigationData.NavigationItemBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
