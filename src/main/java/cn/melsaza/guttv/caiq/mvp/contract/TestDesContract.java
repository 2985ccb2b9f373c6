/*
 * Contract for fetching test subject data for a course, filtered by type, year and region, all
 * passed as strings.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.TestSubjectData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface TestDesContract {
    interface Model extends IModel {
        Observable<TestSubjectData>  requestTestSubject(String courseId, String type, String year, String region);

    }

    interface View extends IView{
        void  setTestSubjectSuccess(TestSubjectData subjectData);
        void onError(ApiException e);
    }

    interface Presenter extends IPresenter{
        /**
         * Unlike the go-prefixed methods in the other contracts, this Presenter method is named
         * getTestSubject. Its four arguments match requestTestSubject in order.
         */
        void  getTestSubject(String courseId, String type, String year, String region);
    }
}
