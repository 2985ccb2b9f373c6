/*
 * Contract for recommendations for one member: the presenter and the model take the member id, and
 * the model emits a list of the nested RemmendListBean items. The view receives that list or an
 * ApiException.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.HomeRecommendData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeRecommendContract {
    interface Presenter extends IPresenter {

        void goGetRecommendData(String memberId);

    }

    interface Model extends IModel {

        Observable<List<HomeRecommendData.RemdListBean.RemmendListBean>> requestRecommendData(String memberId);
    }

    interface View extends IView {
        void setRecommendData(List<HomeRecommendData.RemdListBean.RemmendListBean> remmendListBean);

        void onError(ApiException e);
    }

}
