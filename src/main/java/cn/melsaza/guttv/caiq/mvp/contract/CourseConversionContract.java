/*
 * Contract for redeeming a course by code: the presenter takes only a card key. The model offers a
 * verification request by code and an activation request that also needs a course id and a member
 * id.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.ActivateData;
import cn.melsaza.guttv.caiq.entity.VerificationData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CourseConversionContract {
    interface Presenter extends IPresenter{
        void goCourse(String cardKey);
    }

    interface Model extends IModel{
        Observable<List<ActivateData>> requestActivate(String cardKey, String courseId, String memberId);

        Observable<VerificationData> requestVerification(String code);
    }

    interface View extends IView{
        void onSucceed(ActivateData activateData);
        /**
         * Receives the VerificationData emitted by requestVerification.
         */
        void onVerificationSucceed(VerificationData data);
        void onError(ApiException e);
    }
}
