/*
 * Contract for category menus and birthday coupon status: the model emits the category list and
 * IsRecivedBirthdayCouponData, and the view takes the list and a String status.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.IsRecivedBirthdayCouponData;
import cn.melsaza.guttv.caiq.entity.ListCateGoryData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    interface Presenter extends IPresenter {
        void goCategoryData();

        /**
         * Takes a memberId, but requestIsRecivedBirthdayCoupon takes no arguments, and
         * setIsRecivedBirthdayCoupon takes a String rather than the data object.
         */
        void getIsRecivedBirthdayCoupon(String memberId);

    }

    interface Model extends IModel {
        Observable<List<ListCateGoryData>> requestCategory();
        Observable<IsRecivedBirthdayCouponData> requestIsRecivedBirthdayCoupon();

    }

    interface View extends IView {
        void setMenusDealInfo(List<ListCateGoryData> menusDealInfo);

        void onError(ApiException apiException);

        void setIsRecivedBirthdayCoupon(String isRecivedBirthdayCoupon);
    }


}
