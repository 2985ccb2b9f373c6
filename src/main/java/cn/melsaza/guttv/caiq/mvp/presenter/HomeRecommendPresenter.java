/*
 * Presenter for the home recommendation tab. Its one method forwards recommendType to the model
 * and hands the resulting recommendation list to setRecommendData, or tags a failure
 * MAIN_REQUEST_RECOMMEND and passes it to onError.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.HomeRecommendData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.HomeRecommendContract;

import java.util.List;

/**
 * Description：HomeRecommendContract的presenter层
 */

public class HomeRecommendPresenter extends BasePresenter<HomeRecommendContract.View, HomeRecommendContract.Model> implements HomeRecommendContract.Presenter {

    public HomeRecommendPresenter(HomeRecommendContract.View rootView, HomeRecommendContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goGetRecommendData(String recommendType) {
        // The model resolves the nested recommendation list, so the presenter sees only the inner
        // beans and does no filtering. recommendType is passed through without checks.
        mModel.requestRecommendData(recommendType)
                .as(bindLifecycle())
                .subscribe(new Observer<List<HomeRecommendData.RemdListBean.RemmendListBean>>() {
                               @Override
                               public void onSuccess(List<HomeRecommendData.RemdListBean.RemmendListBean> homeRecommendData) {
                                   mRootView.setRecommendData(homeRecommendData);
                               }

                               @Override
                               public void onFail(ApiException e) {
                                   e.setErrorName(AppConstant.MAIN_REQUEST_RECOMMEND);
                                   mRootView.onError(e);
                               }
                           }
                );
    }

}
