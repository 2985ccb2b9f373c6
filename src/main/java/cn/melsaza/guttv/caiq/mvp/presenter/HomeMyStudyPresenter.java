/*
 * Presenter for the "my study" page with a single request. page, size and dateType go unchanged to
 * the model, and the returned MyStudyData is handed to the view's setStudyData.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.entity.MyStudyData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.HomeMyStudyContract;

/**
 * Description：HomeMyStudyContract的presenter层
 */

public class HomeMyStudyPresenter extends BasePresenter<HomeMyStudyContract.View, HomeMyStudyContract.Model> implements HomeMyStudyContract.Presenter {

    public HomeMyStudyPresenter(HomeMyStudyContract.View rootView, HomeMyStudyContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goQueryMemberStudyInfoList(int page, int size, int dateType) {
        mModel.requestQueryMemberStudyInfoList(page, size, dateType)
                .as(bindLifecycle())
                .subscribe(new Observer<MyStudyData>() {
                    @Override
                    public void onSuccess(MyStudyData data) {
                        mRootView.setStudyData(data);
                    }

                    // Unlike most presenters here, no error name is set, so onError receives the
                    // exception exactly as the Observer delivered it.
                    @Override
                    public void onFail(ApiException e) {
                        mRootView.onError(e);
                    }
                });
    }

}
