/*
 * Contract for authentication and init, logout, version reporting and upgrade checks. The model
 * has one init request, requestAuthInit, while the presenter and the view each have two init
 * variants; the view's are initSuccess and initSuccessStartService. Upgrade data goes to
 * setUpgradeSuccess.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.InitData;
import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface GuideContract {

    interface Presenter extends IPresenter {
        void goAuthAndInit();
        void goAuthAndInitStartService();
        void goLoginOutData();
        void reportVersion();
        void goUpgrade();
    }

    interface Model extends IModel {
        Observable<InitData> requestAuthInit();
        Observable<String> requestLoginOut();
        /**
         * No view method takes the String that logout or the version report emits.
         */
        Observable<String> requestReportVersion();
        Observable<UpgradeData> requestUpgrade();
    }

    interface View extends IView {
        void setUpgradeSuccess(UpgradeData upgradeData);
        void initSuccess(InitData initData);
        void initSuccessStartService(InitData initData);
        void onError(ApiException apiException);

    }

}
