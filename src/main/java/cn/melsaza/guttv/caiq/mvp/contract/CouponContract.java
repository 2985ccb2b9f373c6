/*
 * Contract for a paged coupon list: getCoupon and requestCoupon take the same member id, page and
 * size, and the view receives the emitted CouponData or an ApiException.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.CouponData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface CouponContract {
    interface Presenter extends IPresenter{
        void getCoupon(String memberId, int page, int size);

    }

    interface Model extends IModel{
        Observable<CouponData> requestCoupon(String memberId, int page, int size);
    }

    interface View extends IView{

        void setCoupon(CouponData data);
        void onError(ApiException apiException);
    }
}
