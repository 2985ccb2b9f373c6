/*
 * Submits an invoice request built by the caller and passes the server's reply string to the view
 * through setCommit. No error name is set on failure, so the view receives the ApiException
 * exactly as the model produced it.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.entity.InvoiceParameterData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.OpenInvoiceContract;

public class OpenInvoicePresenter extends BasePresenter<OpenInvoiceContract.View, OpenInvoiceContract.Model> implements OpenInvoiceContract.Presenter {
    public OpenInvoicePresenter(OpenInvoiceContract.View rootView, OpenInvoiceContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goCommit(InvoiceParameterData invoiceParameterData) {
        mModel.requestCommit(invoiceParameterData)
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mRootView.setCommit(s);
                    }

                    @Override
                    public void onFail(ApiException errorData) {
                        mRootView.onError(errorData);
                    }
                });
    }
}
