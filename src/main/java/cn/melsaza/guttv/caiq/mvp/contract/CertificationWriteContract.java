/*
 * Contract for submitting a certification form: the presenter and model methods take the same
 * thirteen fields in the same order. The model emits a String, which the view receives through
 * setCertificationSuccess, with an ApiException on failure.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface CertificationWriteContract {

    interface Presenter extends IPresenter{
        /**
         * Most of these arguments are Strings, so swapping two of them still compiles; keep this
         * order in step with requestCertificationWrite.
         */
        void getCertificationWrite(String memberId, int certType, String realName, String nationData,
                                   String phoneNumber, String smsCode, String phoneDate, int gender,
                                   String provinces, String city, String county, String certList,
                                   String idCardNumber);
    }

    interface Model extends IModel{
        Observable<String> requestCertificationWrite( String memberId, int certType, String realName, String nationData,
                                                      String phoneNumber, String smsCode, String phoneDate, int gender,
                                                      String provinces, String city, String county, String certList,
                                                      String idCardNumber);
    }

    interface View extends IView{
        void setCertificationSuccess(String str);
        void onError(ApiException apiException);
    }
}
