/*
 * Contract for the settings screen: signing out and checking for an app upgrade. Each is a Model
 * Observable with its own View callback, and both share onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface SettingContract {

    interface Model extends IModel {
        Observable<String>  requestLoginOut();
        Observable<UpgradeData>  requestUpgrade();

    }

    interface View extends IView{
        void onError(ApiException e);
        /**
         * The sign-out result arrives as a plain string.
         */
        void  loginOutSuccess(String ss);
        void setUpgradeSuccess(UpgradeData s);

    }

    interface Presenter extends IPresenter{
        void  goLoginOutData();
        void goUpgrade();

    }
}
