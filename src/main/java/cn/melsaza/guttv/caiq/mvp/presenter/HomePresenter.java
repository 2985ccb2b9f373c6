/*
 * Presenter for the home screen that loads the category menu and checks the birthday coupon. Both
 * requests subscribe through bindLifecycle() and reach the view only through its setters and
 * onError.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.IsRecivedBirthdayCouponData;
import cn.melsaza.guttv.caiq.entity.ListCateGoryData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.HomeContract;

import java.util.List;

/**
 * Description：HomeContract的presenter层
 */

public class HomePresenter extends BasePresenter<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View rootView, HomeContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goCategoryData() {
        // The category list goes to setMenusDealInfo. Failures are tagged LIST_REQUEST_MENU.
        mModel.requestCategory()
                .as(bindLifecycle())
                .subscribe(new Observer<List<ListCateGoryData>>() {
                    @Override
                    public void onSuccess(List<ListCateGoryData> listCateGoryData) {
                        mRootView.setMenusDealInfo(listCateGoryData);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.LIST_REQUEST_MENU);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void getIsRecivedBirthdayCoupon(String imgUrl) {
        mModel.requestIsRecivedBirthdayCoupon()
                .as(bindLifecycle())
                .subscribe(new Observer<IsRecivedBirthdayCouponData>() {
                    @Override
                    public void onSuccess(IsRecivedBirthdayCouponData data) {
                        // Only the exact string "0" shows the coupon, and it uses the imgUrl the
                        // caller passed in rather than anything from the response. Any other
                        // value, including null, leaves the view untouched. Comparing from the
                        // literal avoids a null check.
                        if ("0".equals(data.getIsReceived())) {
                            mRootView.setIsRecivedBirthdayCoupon(imgUrl);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failure is passed on without an error name.
                        mRootView.onError(e);
                    }
                });
    }

}
