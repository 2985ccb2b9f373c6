/*
 * Contract for updating the user's profile. The Presenter takes nickname, sex and head image URL
 * as three strings, but the Model's requestUpUserInfo accepts one string, so the three values have
 * to be packed together before the Model call.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

public interface MyUserInfoContract {

    interface Model extends IModel{
        Observable<String>  requestUpUserInfo(String changeUserInfo);
    }

    interface View extends IView{
        /**
         * Success carries a result code and a message, both as strings.
         */
        void setUpSucceed(String ret,String msg);
        void onError(ApiException e);
    }

    interface Presenter extends IPresenter{
        void goUpUserInfo(String nickname,String inputSex,String headimgurl);
    }

}
