/*
 * Contract for activating a course by card key: Presenter.goCourse and Model.requestActivate take
 * the same card key, course id and member id, and the View gets the outcome or an ApiException.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.ActivateData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CardKeySelectContract {


    interface Presenter extends IPresenter {

        void goCourse(String cardKey, String courseId, String memberId);

    }


    interface Model extends IModel {

        Observable<List<ActivateData>> requestActivate(String cardKey, String courseId, String memberId);

    }

    interface View extends IView {

        /**
         * Takes one ActivateData, while requestActivate emits a list of them.
         */
        void onSucceed(ActivateData activateData);

        void onError(ApiException e);
    }

}
