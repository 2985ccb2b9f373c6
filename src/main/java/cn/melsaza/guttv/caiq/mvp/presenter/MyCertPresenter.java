/*
 * Loads the user's certificate list in one request that takes no parameters and keeps no state. On
 * success the model's CertListData goes straight to setCerListData. On failure the ApiException is
 * tagged with STUDY_CERTIFICATE before onError, so the error carries that name when it reaches the
 * view.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.MyCertContract;

public class MyCertPresenter extends BasePresenter<MyCertContract.View, MyCertContract.Model> implements MyCertContract.Presenter {

    public MyCertPresenter(MyCertContract.View rootView, MyCertContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goGetCertList() {
        mModel.requestGetCertList()
                .as(bindLifecycle())
                .subscribe(new Observer<CertListData>() {
                    @Override
                    public void onSuccess(CertListData certListData) {
                        mRootView.setCerListData(certListData);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        errorData.setErrorName(AppConstant.STUDY_CERTIFICATE);
                        mRootView.onError(errorData);
                    }
                });
    }
}
