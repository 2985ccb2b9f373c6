package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.entity.MyCourse;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.MyCourseContract;

import java.util.List;

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View, MyCourseContract.Model> implements MyCourseContract.Presenter {


    public MyCoursePresenter(MyCourseContract.View rootView, MyCourseContract.Model model) {
        super(rootView, model);
    }

    /**
     * Forwards pageNum and pageSize to the model unchanged. No error name is set here, so the view
     * receives the ApiException exactly as the model produced it.
     */
    @Override
    public void goMyCourse(int pageNum, int pageSize) {
        mModel.request(pageNum, pageSize)
                .as(bindLifecycle())
                .subscribe(new Observer<List<MyCourse>>() {
                    @Override
                    public void onSuccess(List<MyCourse> myCourseList) {
                        mRootView.onSucceed(myCourseList);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        mRootView.onError(errorData);
                    }
                });
    }
}
