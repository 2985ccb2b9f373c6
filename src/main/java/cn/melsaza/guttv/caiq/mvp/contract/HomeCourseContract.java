/*
 * Contract for listing a member's paged orders and the navigation items, each with a matching
 * model request and view setter, plus a shared onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.HomeNavigationData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeCourseContract {
    interface Presenter extends IPresenter {

        /**
         * memberId is an int here, unlike the String member ids that most other contracts use.
         */
        void goUserAllOrder(int memberId, int pageNum, int pageSize);

        void goGetNavData();
    }

    interface Model extends IModel {
        Observable<UserOrdersData> requestUserAllOrder(int memberId, int pageNum, int pageSize);

        Observable<List<HomeNavigationData.NavigationItemBean>> requestNavData();
    }

    interface View extends IView {

        void setUserAllOrder(UserOrdersData data);

        void setNavData(List<HomeNavigationData.NavigationItemBean> data);

        void onError(ApiException e);
    }

}
