/*
 * Fetches one page of the member's study records for a date type. It uses the shared chain:
 * IO-thread request, ServerResultFunc unwrapping, HttpResultFunc error conversion and main-thread
 * delivery.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.MyStudyData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.HomeMyStudyContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeMyStudyModel extends BaseModel implements HomeMyStudyContract.Model {
    @Override
    public Observable<MyStudyData> requestQueryMemberStudyInfoList(int page, int size, int dateType) {
        // page, size and dateType are forwarded as given. The member is identified by the token
        // and member code in AppConstant, read when this method runs.
        return RemoteDataSource.getInstance().Apiservice().queryMemberStudyInfoList(AppConstant.hqhy_token, AppConstant.hqhy_memberCode, page, size, dateType)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<MyStudyData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
