/*
 * Contract for search. It covers recommendations by page, full results filtered by category and
 * VIP type with paging, and matching on a prefix with a count. Each Presenter method has a Model
 * method with the same parameters, and each result type has its own View callback alongside
 * onError.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.SearchRecommendData;
import cn.melsaza.guttv.caiq.entity.SearchResultData;
import cn.melsaza.guttv.caiq.entity.SearchVagueMatchingData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {

    interface Presenter extends IPresenter{
        void  goSearchRecommend(int page);
        /**
         * category and vipType are strings, and they appear in the same order in
         * requestSearchResult.
         */
        void goSearchResult(String category,String vipType, String keyword,int page,int pageSize);
        void goVagueMatching(String prefix,int count);

    }

    interface View extends IView{
        void onError(ApiException e);
        void setRecommendData(List<SearchRecommendData> recommendData);
        void setSearchResultData(SearchResultData resultData);
        void setVagueMatching(SearchVagueMatchingData matchingData);


    }

    interface Model extends IModel{
        Observable<List<SearchRecommendData>>  requestSearchRecommend(int page);
        Observable<SearchResultData>  requestSearchResult(String category,String vipType,String keyword,int page,int pageSize);
        Observable<SearchVagueMatchingData>  requestVagueMatching(String prefix,int count);

    }
}
