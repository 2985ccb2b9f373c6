/*
 * Sends a user profile change and, on success, reports back the value and its type. Only
 * changeUserInfo goes to the model. The callback captures data and type from the call, so
 * setUpSucceed gets the caller's own values, and the server's reply string is ignored. Failures
 * are named STUDENT_POST_INFO.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.MyUserInfoContract;

public class MyUserInfoPresenter extends BasePresenter<MyUserInfoContract.View, MyUserInfoContract.Model> implements MyUserInfoContract.Presenter {

    public MyUserInfoPresenter(MyUserInfoContract.View rootView, MyUserInfoContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goUpUserInfo(final String changeUserInfo, final String data, final String type) {
        mModel.requestUpUserInfo(changeUserInfo)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mRootView.setUpSucceed(data, type);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.STUDENT_POST_INFO);
                        mRootView.onError(errorData);
                    }
                });
    }
}
