/*
 * Presenter for the home course page with two independent requests: navigation items and the
 * member's orders. Each result goes straight to its view setter, and each failure is tagged with
 * its own AppConstant name before reaching the shared onError.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.HomeNavigationData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.HomeCourseContract;

import java.util.List;

/**
 * Description：HomeCourseContract的presenter层
 */

public class HomeCoursePresenter extends BasePresenter<HomeCourseContract.View, HomeCourseContract.Model> implements HomeCourseContract.Presenter {

    public HomeCoursePresenter(HomeCourseContract.View rootView, HomeCourseContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goGetNavData() {
        // The model already yields the navigation item list, so the presenter hands it to the view
        // without unpacking it. Failures are tagged MAIN_REQUEST_NAV.
        mModel.requestNavData()
                .as(bindLifecycle())
                .subscribe(new Observer<List<HomeNavigationData.NavigationItemBean>>() {
                    @Override
                    public void onSuccess(List<HomeNavigationData.NavigationItemBean> homeNavigationData) {
                        mRootView.setNavData(homeNavigationData);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.MAIN_REQUEST_NAV);
                        mRootView.onError(e);
                    }
                });

    }

    @Override
    public void goUserAllOrder(int memberId, int pageNum, int pageSize) {
        // memberId, pageNum and pageSize are forwarded as given, and the paging values are not
        // checked here. Failures carry REQUEST_VIP_ORDER, the same name HomeMyPresenter uses for
        // this request.
        mModel.requestUserAllOrder(memberId, pageNum, pageSize)
                .as(bindLifecycle())
                .subscribe(new Observer<UserOrdersData>() {
                    @Override
                    public void onSuccess(UserOrdersData data) {
                        mRootView.setUserAllOrder(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.REQUEST_VIP_ORDER);
                        mRootView.onError(e);
                    }
                });
    }
}
