/*
 * Contract for a list page with special topic content, certification status, exam answer info and
 * package pricing. Each presenter method has a model request with the same arguments and a view
 * method for the type that request emits.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.SpecialData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

/**
 * 列表页契约
 */
public interface ListContract {

    interface Presenter extends IPresenter {
        void goSpecialData(String specialId, int offset, int limit);

        void goCertStatus(String memberId);

        void goAnswerInfo(String masterId, int examState);

        void goPkgPricing(String packageId, String memberId);
    }

    interface Model extends IModel {
        Observable<SpecialData> requestSpecialData(String specialId, int offset, int limit);

        Observable<CertStatusData> requestCertStatus(String memberId);

        Observable<AnswerInfoData> requestAnswerInfo(String masterId, int examState);

        Observable<OrderPricesData> requestPkgPricing(String packageId, String memberId);
    }

    interface View extends IView {
        void setSpecialData(SpecialData specialData);

        void setCertStatus(CertStatusData certStatusData);

        void setAnswerInfo(AnswerInfoData answerInfoData);

        /**
         * Takes activityPrice and validPeriod besides the OrderPricesData, but requestPkgPricing
         * emits only OrderPricesData and goPkgPricing takes neither value.
         */
        void setOrderPackPriceData(OrderPricesData data, float activityPrice, String validPeriod);

        void onError(ApiException e);
    }


}
