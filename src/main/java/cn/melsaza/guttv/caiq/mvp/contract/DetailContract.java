/*
 * Contract for the asset detail page, which combines several separate requests: detail data,
 * pricing with and without authorization, collection state and toggling, certification status,
 * recommendations, exam answer info, and reading and writing play history. Each of these presenter
 * methods has a model request returning an Observable, and each result has its own view setter,
 * while failures from any request reach the one onError. stopBrowse and hideContainerMobileNet
 * have no model request and match view methods of the same names.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.DetailCollectStateData;
import cn.melsaza.guttv.caiq.entity.DetailData;
import cn.melsaza.guttv.caiq.entity.DetailRecommendData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 详情页契约
 */
public interface DetailContract {

    interface Presenter extends IPresenter {
        void goDetailData(String authorizCode, String memberId, String assetId, String assetType);
        /**
         * Takes videoList and isEpisode, while requestOrderPriceList takes a single videoId and no
         * flag; isEpisode appears again as a parameter of View.setOrderPricingData.
         */
        void goOrderPriceList(String assetId, String memberId, String spId, String offeringId,
                              String videoList, boolean isEpisode);
        void stopBrowse();
        void hideContainerMobileNet();
        void goIsCollection(String assetId, String memberId);
        void  goCertStatus(String memberId);
        /**
         * The model request takes the same eight arguments and emits a list of ListInfoBean, the
         * type setRecommendData accepts.
         */
        void goRecommendData(String assetId, String assetType, String title, String score,
                             String memberId, String spId, int offset, int limit);

        void goAnswerInfo(String masterId, int examStatus);

        /**
         * The order differs from requestCollectOrCancle: here it is searchValue, channelCode,
         * isCollection, while the model takes isCollection, channelCode, searchValue, so map each
         * argument by name. isCollection is a String here, but the view gets a boolean.
         */
        void goCollectionOrCancle(String assetId, String assetType, String coverImg,
                                  int offset, int limit, String memberId, String spId,
                                  String searchValue, String channelCode,
                                  String isCollection,String collectionId);

        /**
         * The model emits a single PlayHitstorysBean for these arguments, which setPlayHistoryData
         * receives.
         */
        void goPlayHistory(int status,String memberId,int pageNum,int pageSize);

        /**
         * The model emits OrderPricesData, but the matching view method setOrderPricingDataHasAuth
         * takes only a boolean.
         */
        void goOrderPriceListHasAuth(String serviceId, String specificationId, String memberId, String spId, String priceResult);

        /**
         * Takes eleven arguments in the same order as requestAddPlayHistoryInfoByMember, with
         * playTime as a float; the View declares no method that takes its String result.
         */
        void goAddPlayHistoryInfoByMember(String assetId, String assetType, String cover, String episodeNumber, String episodeTitle, String memberId, int playStatus, float playTime, String spId, String playType, String videoInfoId);
    }

    interface Model extends IModel {
        Observable<DetailData> requestDetailData(String authorizCode, String memberId, String assetId, String assetType);
        Observable<OrderPricesData> requestOrderPriceList(String assetId, String memberId,
                                                          String spId, String offeringId, String videoId);

        Observable<DetailCollectStateData> requestIsCollection(String assetId, String memberId);

        Observable<CertStatusData> requestCertStatus(String memberId);

        Observable<List<DetailRecommendData.ListInfoBean>> requestRecommendData(String assetId, String assetType,
                                                                                String title, String score, String memberId,
                                                                                String spId, int offset, int limit);
        Observable<AnswerInfoData> requestAnswerInfo(String masterId, int examState);

        Observable<String> requestCollectOrCancle(String assetId, String assetType, String coverImg,
                                                   int offset, int limit, String memberId,
                                                   String spId, String isCollection, String channelCode,
                                                   String searchValue,String collectionId);

        Observable<PlayHistorysData.PlayHitstorysBean> requestPlayHistory(int status,String memberId,int pageNum, int pageSize);

        Observable<OrderPricesData> requestOrderPriceListHasAuth(String serviceId, String specificationId, String memberId, String spId, String priceResult);

        Observable<String> requestAddPlayHistoryInfoByMember(String assetId, String assetType, String cover, String episodeNumber, String episodeTitle, String memberId, int playStatus, float playTime, String spId, String playType, String videoInfoId);
    }

    interface View extends IView {
        void setDetailData(DetailData detailData);

        void setOrderPricingData(OrderPricesData orderPricesData, boolean isEpisode);
        void setOrderPricingDataHasAuth(boolean isShow);

        void stopBrowse();

        void hideContainerMobileNet();

        void setIsCollection(boolean isCollection);

        void setCertStatus(CertStatusData certStatusData);

        void setRecommendData(List<DetailRecommendData.ListInfoBean> list);

        void setAnswerInfo(AnswerInfoData answerInfoData);

        /**
         * Like setIsCollection, this takes a boolean, though the request side passes isCollection
         * as a String.
         */
        void setCollectionOrCancle(boolean isCollection);

        void setPlayHistoryData(PlayHistorysData.PlayHitstorysBean playHitstorysBean);

        void onError(ApiException e);
    }
}
