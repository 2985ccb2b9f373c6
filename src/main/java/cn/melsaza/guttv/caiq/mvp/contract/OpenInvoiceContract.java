/*
 * Contract for submitting an invoice request. The Presenter and the Model both take the same
 * InvoiceParameterData, and the View receives either a message string from setCommit or an
 * ApiException from onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.InvoiceParameterData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface OpenInvoiceContract {

    interface Model extends IModel{
        Observable<String>  requestCommit(InvoiceParameterData data);
    }

    interface View extends IView{
        void setCommit(String msg);
        void onError(ApiException e);
    }

    interface Presenter extends IPresenter{
        void goCommit(InvoiceParameterData data);
    }

}
