/*
 * Builds the RxJava requests for a content detail view: order prices, program details,
 * recommendations, reading and writing play history, collection state and toggle, answer info and
 * certification status. Each method gets its endpoint from RemoteDataSource's Apiservice and fills
 * fixed arguments from static AppConstant fields. It passes the response through ServerResultFunc
 * or BmsServerResultFunc and hands any error to HttpResultFunc through onErrorResumeNext. The
 * request is subscribed on the io scheduler and delivered on the Android main thread. The private
 * helpers at the end check or trim the parsed body; they run inside map before onErrorResumeNext,
 * so an exception they throw reaches HttpResultFunc just like a failed request.
 */
package cn.melsaza.guttv.caiq.mvp.model;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.DetailCollectStateData;
import cn.melsaza.guttv.caiq.entity.DetailData;
import cn.melsaza.guttv.caiq.entity.DetailRecommendData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.http.RemoteDataSource;
import cn.melsaza.guttv.caiq.http.exception.ServerException;
import cn.melsaza.guttv.caiq.http.func.BmsServerResultFunc;
import cn.melsaza.guttv.caiq.http.func.HttpResultFunc;
import cn.melsaza.guttv.caiq.http.func.ServerResultFunc;
import cn.melsaza.guttv.caiq.mvp.base.BaseModel;
import cn.melsaza.guttv.caiq.mvp.contract.DetailContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DetailModel extends BaseModel implements DetailContract.Model {

    /**
     * Differs from requestOrderPriceListHasAuth only in the last argument, "0" here and "1" there,
     * so keep the other arguments of the pair in step. The AppConstant values are read when this
     * method is called, not when the Observable is subscribed.
     */
    @Override
    public Observable<OrderPricesData> requestOrderPriceList(String categoryId, String programId, String ctiId, String costTypeId, String contentId) {
        return RemoteDataSource.getInstance().Apiservice().getOrderPricesData(AppConstant.comboCode, AppConstant.serviceGroupCode, ctiId, costTypeId,
                contentId, "0").map(new BmsServerResultFunc<>()).onErrorResumeNext(new HttpResultFunc<OrderPricesData>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request as requestOrderPriceList, with the last argument set to "1".
     */
    @Override
    public Observable<OrderPricesData> requestOrderPriceListHasAuth(String categoryId, String programId, String ctiId, String costTypeId, String contentId) {
        return RemoteDataSource.getInstance().Apiservice().getOrderPricesData(AppConstant.comboCode, AppConstant.serviceGroupCode, ctiId, costTypeId,
                contentId, "1").map(new BmsServerResultFunc<>()).onErrorResumeNext(new HttpResultFunc<OrderPricesData>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response goes through ServerResultFunc first; dealDetailData then rejects a body with no
     * program entries. Both map steps sit before onErrorResumeNext, so that rejection is handled
     * by HttpResultFunc the same way as a transport error.
     */
    @Override
    public Observable<DetailData> requestDetailData(String categoryId, String programId, String episodeId, String contentId) {
        return RemoteDataSource.getInstance().Apiservice().requestDetailData("1", AppConstant.domainCode,
                AppConstant.serviceGroupCode, AppConstant.userCode, contentId, AppConstant.extraInformation)
                .map(new ServerResultFunc<DetailData>())
                .map(detailDataResult -> dealDetailData(detailDataResult))
                .onErrorResumeNext(new HttpResultFunc<DetailData>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the list itself rather than the DetailRecommendData wrapper. dealRecomData turns a
     * null or empty list into a ServerException, so no empty list leaves the map step; that case
     * becomes an error handed to HttpResultFunc.
     */
    @Override
    public Observable<List<DetailRecommendData.ListInfoBean>> requestRecommendData(String channelId, String categoryId, String contentId, String orderBy, String orderByType, String updateLimit, int pageNo, int pageSize) {
        return RemoteDataSource.getInstance().Apiservice().requestDetailRecommendData(channelId, categoryId, "", orderBy, orderByType, updateLimit,pageNo, pageSize, AppConstant.extraInformation)
                .map(new ServerResultFunc<DetailRecommendData>())
                .map(recommendDataResult -> dealRecomData(recommendDataResult))
                .onErrorResumeNext(new HttpResultFunc<List<DetailRecommendData.ListInfoBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's playdur and progress together with the token, member code, user code and
     * device code read from AppConstant, the "CAIQ_"-prefixed MAC address, and a literal 2 in a
     * fixed position. All of these are evaluated when the method is called.
     */
    @Override
    public Observable<String> requestAddPlayHistoryInfoByMember(String categoryId, String programName, String episodeId, String episodeName, String costTypeId, String contentId, int playdur, float progress, String cdnCode, String basicCode, String workKey) {
        return RemoteDataSource.getInstance().Apiservice().addPlayHistoryInfoByMember(AppConstant.hqhy_token,
                AppConstant.hqhy_memberCode, AppConstant.userCode, AppConstant.deviceCode,
                AppConstant.comboCode, AppConstant.serviceGroupCode, AppConstant.areaCode, "CAIQ_" + AppConstant.macAddress,
                categoryId, programName, episodeId, episodeName, costTypeId, contentId, playdur, progress, cdnCode, basicCode, 2, workKey)
               .map(new ServerResultFunc<String>()).onErrorResumeNext(new HttpResultFunc<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits one bean per response, even when there is no history: that case arrives through onNext
     * as a freshly constructed PlayHitstorysBean. Callers have to tell it apart from a real entry
     * by its fields.
     */
    @Override
    public Observable<PlayHistorysData.PlayHitstorysBean> requestPlayHistory(int ctiId, String costTypeId, int seasonId, int type) {
        return RemoteDataSource.getInstance().Apiservice().getPlayHistoryInfoByMember(AppConstant.hqhy_token, AppConstant.hqhy_memberCode, "", AppConstant.areaCode,
                ctiId, "", AppConstant.serviceGroupCode, type, seasonId, costTypeId).map(new ServerResultFunc<PlayHistorysData>())
                .map(playHistoryResult -> dealHistoryData(playHistoryResult))
                .onErrorResumeNext(new HttpResultFunc<PlayHistorysData.PlayHitstorysBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parsed through BmsServerResultFunc, like the order-price and certification-status calls; the
     * other requests in this class use ServerResultFunc.
     */
    @Override
    public Observable<DetailCollectStateData> requestIsCollection(String categoryId, String contentId) {
        return RemoteDataSource.getInstance().Apiservice().requestDetailCollectState(categoryId, contentId).map(new BmsServerResultFunc<DetailCollectStateData>())
                .onErrorResumeNext(new HttpResultFunc<DetailCollectStateData>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's memberCode and AppConstant.hqhy_memberCode are sent as two separate arguments.
     */
    @Override
    public Observable<AnswerInfoData> requestAnswerInfo(String memberCode, int number) {
        return RemoteDataSource.getInstance().Apiservice().requestgetAnswerInfo(AppConstant.serviceGroupCode, memberCode, number, AppConstant.hqhy_memberCode)
                .map(new ServerResultFunc<AnswerInfoData>()).onErrorResumeNext(new HttpResultFunc<AnswerInfoData>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * AppConstant.hqhy_memberCode goes first and the caller's memberCode second, the reverse of
     * the parameter order in requestAnswerInfo.
     */
    @Override
    public Observable<CertStatusData> requestCertStatus(String memberCode) {
        return RemoteDataSource.getInstance().Apiservice().requestCertStatus(AppConstant.hqhy_memberCode, memberCode).map(new BmsServerResultFunc<CertStatusData>()).onErrorResumeNext(new HttpResultFunc<CertStatusData>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The arguments are reordered for the endpoint: categoryCode, vendorId and ctiIdCode are
     * placed before vendor and position, and a literal 2 goes before contentId. Check the
     * endpoint's parameter order when editing.
     */
    @Override
    public Observable<String> requestCollectOrCancle(String ctiId, String costTypeId, String categoryId, int vendor, int position, String contentId, String categoryCode, String vendorId, String ctiIdCode, String costIdCode, String ctiIdCode1) {
        return RemoteDataSource.getInstance().Apiservice().requestDetailCollect(ctiId, costTypeId, categoryId, categoryCode, vendorId, ctiIdCode, vendor, position, 2, contentId, costIdCode, ctiIdCode1).map(new ServerResultFunc<String>()).onErrorResumeNext(new HttpResultFunc<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same object unchanged when getProgramList() has at least one entry. A null or
     * empty list throws ServerException with AppConstant.DEAL_DATA_ERROR, which turns an otherwise
     * successful response into an error.
     */
    private DetailData dealDetailData(DetailData detailData) {
        List<DetailData.ProgramListBean> programListBeanList = detailData.getProgramList();
        if (programListBeanList == null || programListBeanList.size() <= 0)
            throw new ServerException(AppConstant.DEAL_DATA_ERROR, "播放数据异常");
        else
            return detailData;
    }

    /**
     * Applies the same check as dealDetailData to getListInfo(), with the same error code and
     * message. On success it returns the list directly, which is why requestRecommendData emits a
     * List instead of DetailRecommendData.
     */
    private List<DetailRecommendData.ListInfoBean> dealRecomData(DetailRecommendData recommendDataResult) {
        List<DetailRecommendData.ListInfoBean> listInfoList = recommendDataResult.getListInfo();
        if (listInfoList == null || listInfoList.size() <= 0)
            throw new ServerException(AppConstant.DEAL_DATA_ERROR, "播放数据异常");
        else
            return listInfoList;
    }

    /**
     * Keeps only the first history entry. Returns an empty entry when the list is null or empty,
     * since RxJava does not pass on null.
     */
    private PlayHistorysData.PlayHitstorysBean dealHistoryData(PlayHistorysData playHistoryResult) {
        List<PlayHistorysData.PlayHitstorysBean> listInfoList = playHistoryResult.getPlayHitstorys();
        if (listInfoList == null || listInfoList.size() <= 0)
            return new PlayHistorysData.PlayHitstorysBean();
        else
            return listInfoList.get(0);
    }
}
