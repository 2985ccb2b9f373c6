/*
 * Contract for the play history screen: loading entries, deleting chosen ones, and tracking
 * selection and date state. Loading filters by a time cursor, a type and a year-month string, with
 * paging. Besides the network calls, the Model declares requestHasDay and setData, which return
 * nothing, so their results have to reach the Presenter by some other route.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IModel;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;
import cn.melsaza.guttv.caiq.mvp.base.IView;

import io.reactivex.Observable;

import java.util.List;

public interface PlayHistoryContract {

    interface Model extends IModel{
        Observable<List<PlayHistorysData.PlayHitstorysBean>>requestAllPlayHistory(long lastViewTime,int type,String yearAndMonth,int page,int pageSize);
        Observable<String>  requestDeletePlayHistory(String ids);
        void requestHasDay();
        void setData(int year,int month,int day);
    }

    interface View extends IView{
        void onError(ApiException e);
        void setAllPlayHistory(List<PlayHistorysData.PlayHitstorysBean> viewData);
        void setDelectPlayHistory(String msg);
        void updateData(List<PlayHistorysData.PlayHitstorysBean> bean);
        void  setTitleCount(int count);
    }

    interface Presenter extends IPresenter{
        void goGetAllPlayHistory(long lastViewTime,int type,String yearAndMonth,int page,int pageSize);
        /**
         * Receives the entries themselves, while requestDeletePlayHistory takes a single ids
         * string, so the Presenter has to build that string from the entries.
         */
        void goDelectPlayHistory(List<PlayHistorysData.PlayHitstorysBean> histories);
        /**
         * The boolean tells the Presenter whether the selection change comes from the list
         * adapter.
         */
        void goMandatoryChecked(List<PlayHistorysData.PlayHitstorysBean> histories, boolean isListAdpter);
        void setData();
        void goHasDay();
    }

}
