/*
 * Contract for sending a free-text proposal: getFeedBackData and the model's FeedBackData take the
 * same string. The view gets the emitted String through feedbackSuccess, or an ApiException
 * through onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface FeedbackContract {
    interface Presenter extends IPresenter {
        void getFeedBackData(String proposal);
    }

    interface Model extends IModel {

        Observable<String> FeedBackData(String proposal);


    }

    interface View extends IView {
        void feedbackSuccess(String str);
        void onError(ApiException apiException);

    }

}
