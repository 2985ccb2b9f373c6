/*
 * Contract for a member page that loads a certificate list, the lowest price, paged orders, paged
 * play history and member info. Each is fetched by a model request whose emitted type matches a
 * view setter. The member id is an int for orders but a String for play history, and
 * goGetCertList, goLowestPrice and goMemberInfo take no arguments.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.entity.UserInfoData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeMyContract {
    interface Presenter extends IPresenter {
        void goGetCertList();
        void goLowestPrice();

        void goUserAllOrder(int memberId, int pageNum, int pageSize);
        void goGetAllPlayHistory(int status, String memberId, int pageNum, int pageSize);

        void goMemberInfo();

    }

    interface Model extends IModel {
        Observable<CertListData> requestGetCertList();
        /**
         * Emits a boxed Float, while setLowestPrice takes a primitive float.
         */
        Observable<Float> requestLowestPrice();

        Observable<UserOrdersData> requestUserAllOrder(int memberId, int pageNum, int pageSize);

        Observable<List<PlayHistorysData.PlayHitstorysBean>> requestAllPlayHistory(int status, String memberId, int pageNum, int pageSize);

        /**
         * Called requestUserInfo here but goMemberInfo on the presenter; the emitted UserInfoData
         * matches setUserInfoData.
         */
        Observable<UserInfoData> requestUserInfo();
    }

    interface View extends IView {
        void setCerListData(CertListData data);

        void onError(ApiException e);

        void setUserAllOrder(UserOrdersData userOrdersData);

        void setAllPlayHistory(List<PlayHistorysData.PlayHitstorysBean> allPlayHistory);

        void setUserInfoData(UserInfoData data);

        void setLowestPrice(float lowestPrice);
    }

}
