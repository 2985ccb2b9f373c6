/*
 * Contract for loading a certificate list: goGetCertList and requestGetCertList take no arguments.
 * The view receives the emitted CertListData through setCerListData, or an ApiException through
 * onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface MyCertContract {
    interface Presenter extends IPresenter {
        void goGetCertList();
    }

    interface Model extends IModel {
        Observable<CertListData> requestGetCertList();
    }

    interface View extends IView {
        void setCerListData(CertListData certListData);

        void onError(ApiException apiException);
    }
}
