/*
 * Contract for submitting test answers and getting the result. The Presenter and the Model both
 * take a TestAnswerData, and the resulting TestResultData reaches the View through
 * setTestResultSuccess, with failures going to onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.TestAnswerData;
import cn.melsaza.guttv.caiq.entity.TestResultData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface TestingContract {
    interface Model extends IModel {
        Observable<TestResultData>  requestTestResult(TestAnswerData answerData);

    }

    interface View extends IView{
        void  setTestResultSuccess(TestResultData resultData);
        void onError(ApiException e);
    }

    interface Presenter extends IPresenter{
        void  getTestResult(TestAnswerData answerData);
    }
}
