/*
 * Contract for loading one page of MyCourse items. The Model yields the list as an RxJava
 * Observable, and the Presenter returns nothing, so the list or an ApiException can reach the
 * screen only through the View's two callbacks.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.MyCourse;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MyCourseContract {

    interface Model extends IModel{
        Observable<List<MyCourse>>  request(int pageNum,int pageSize);
    }

    interface View extends IView{
        void onSucceed(List<MyCourse> myCourseList);
        void onError(ApiException e);
    }

    interface Presenter extends IPresenter{
        void goMyCourse(final int pageNum, final int pageSize);
    }

}
