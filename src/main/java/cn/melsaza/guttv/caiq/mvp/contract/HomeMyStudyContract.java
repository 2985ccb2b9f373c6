/*
 * Contract for a member's paged study records: goQueryMemberStudyInfoList and
 * requestQueryMemberStudyInfoList take the same int member id, page number and page size. The view
 * receives the emitted MyStudyData or an ApiException.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.MyStudyData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface HomeMyStudyContract {
    interface Presenter extends IPresenter {

        void goQueryMemberStudyInfoList(int memberId, int pageNum, int pageSize);

    }

    interface Model extends IModel {

        Observable<MyStudyData> requestQueryMemberStudyInfoList(int memberId, int pageNum, int pageSize);
    }

    interface View extends IView {
        void setStudyData(MyStudyData data);

        void onError(ApiException e);
    }

}
