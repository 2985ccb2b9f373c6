/*
 * Fetches recommended items of a given type for the home screen and emits them as one list through
 * the shared chain, delivered on the main thread.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.HomeRecommendData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.HomeRecommendContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeRecommendModel extends BaseModel implements HomeRecommendContract.Model {
    /**
     * If the response has no RemdList, the nested getter throws a NullPointerException, and RxJava
     * rejects a null innermost list. Either way HttpResultFunc reports UNKNOWN_ERROR and no list
     * is emitted.
     */
    @Override
    public Observable<List<HomeRecommendData.RemdListBean.RemmendListBean>> requestRecommendData(String recommendType) {
        // 只交出最里层的推荐列表
        return RemoteDataSource.getInstance().Apiservice().getHomeRecommend(AppConstant.serviceGroupCode, recommendType)
                .map(new ServerResultFunc<>())
                .map(data -> data.getRemdList().getRemmendList())
                .onErrorResumeNext(new HttpResultFunc<List<HomeRecommendData.RemdListBean.RemmendListBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
