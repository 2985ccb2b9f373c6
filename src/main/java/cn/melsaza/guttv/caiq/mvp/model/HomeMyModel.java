/*
 * Fetches the data behind the personal page: certificate list, lowest price, the member's orders,
 * play history and user info. Every method returns a cold Observable whose request runs on the IO
 * scheduler, is unwrapped by ServerResultFunc and is delivered on the main thread, with any
 * failure turned into an ApiException by HttpResultFunc. The calls are independent and may run in
 * any order.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.entity.UserInfoData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.HomeMyContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeMyModel extends BaseModel implements HomeMyContract.Model {
    @Override
    public Observable<CertListData> requestGetCertList() {
        // Same request as MyCertModel.requestGetCertList. Both read the token and member code from
        // AppConstant.
        return RemoteDataSource.getInstance().Apiservice().getCertList(AppConstant.hqhy_token, AppConstant.hqhy_memberCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<CertListData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Float> requestLowestPrice() {
        // Emits the price as a Float. A null price in a successful response fails the stream
        // instead of emitting null.
        return RemoteDataSource.getInstance().Apiservice().getLowestPrice(AppConstant.comboCode, AppConstant.serviceGroupCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<Float>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserOrdersData> requestUserAllOrder(int memberId, int pageNum, int pageSize) {
        // Same call as HomeCourseModel.requestUserAllOrder. memberId, pageNum and pageSize reach
        // the server unchanged, with no range checks here.
        return RemoteDataSource.getInstance().Apiservice().getUserAllOrder(AppConstant.hqhy_token, memberId, pageNum, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UserOrdersData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PlayHistorysData.PlayHitstorysBean>> requestAllPlayHistory(int status, String memberId, int pageNum, int pageSize) {
        // The argument order differs between the two methods: ApiService takes memberId before
        // status, while this method takes status first.
        return RemoteDataSource.getInstance().Apiservice().getAllPlayHistory(AppConstant.hqhy_token, memberId, status, pageNum, pageSize)
                .map(new ServerResultFunc<>())
                .map(PlayHistorysData::getPlayHitstorys)
                .onErrorResumeNext(new HttpResultFunc<List<PlayHistorysData.PlayHitstorysBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfoData> requestUserInfo() {
        return RemoteDataSource.getInstance().Apiservice().getUserInfo(AppConstant.hqhy_token, AppConstant.hqhy_memberCode)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UserInfoData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
