/*
 * Fetches one page of the member's courses as a list. It uses the shared chain of IO-thread
 * request, ServerResultFunc unwrapping, HttpResultFunc error conversion and main-thread delivery.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.MyCourse;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.MyCourseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCourseModel extends BaseModel implements MyCourseContract.Model {
    @Override
    public Observable<List<MyCourse>> request(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged. Each subscription yields at most one list,
        // since the request returns a single response.
        return RemoteDataSource.getInstance().Apiservice().getMyCourse(AppConstant.hqhy_token, AppConstant.hqhy_memberCode, pageNum, pageSize)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<List<MyCourse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
