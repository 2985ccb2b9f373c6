/*
 * Presenter for the "my" page that issues five independent model requests: member info, orders,
 * lowest price, play history and certificate list. Each subscribes through bindLifecycle() and the
 * project Observer, passes data straight to a matching view setter, and tags failures with an
 * AppConstant name before calling onError. Only the lowest-price request inspects its data,
 * turning a zero price into an error instead of a value.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.entity.UserInfoData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.HomeMyContract;

import java.util.List;

/**
 * Description：HomeMyContract的presenter层
 */

public class HomeMyPresenter extends BasePresenter<HomeMyContract.View, HomeMyContract.Model> implements HomeMyContract.Presenter {

    public HomeMyPresenter(HomeMyContract.View rootView, HomeMyContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goMemberInfo() {
        // Failure is tagged STUDENT_STUDENT_INFO so onError can tell it apart from the page's
        // other requests.
        mModel.requestUserInfo()
                .as(bindLifecycle())
                .subscribe(new Observer<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data) {
                        mRootView.setUserInfoData(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.STUDENT_STUDENT_INFO);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goUserAllOrder(int memberId, int pageNum, int pageSize) {
        // Same call and error name as HomeCoursePresenter.goUserAllOrder. memberId is an int here,
        // while the play-history request takes a String member id.
        mModel.requestUserAllOrder(memberId, pageNum, pageSize)
                .as(bindLifecycle())
                .subscribe(new Observer<UserOrdersData>() {
                    @Override
                    public void onSuccess(UserOrdersData data) {
                        mRootView.setUserAllOrder(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.REQUEST_VIP_ORDER);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goLowestPrice() {
        mModel.requestLowestPrice()
                .as(bindLifecycle())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onSuccess(Float price) {
                        // The boxed Float is unboxed for the comparison with 0. A price of 0 is
                        // treated as bad data, so the view gets a new ApiException built from
                        // DEAL_DATA_ERROR and ORDER_REQUEST_ALL_PRICE instead of setLowestPrice. A
                        // zero price and a failed request therefore both end in onError under the
                        // same error name.
                        if (price == 0) {
                            mRootView.onError(new ApiException(AppConstant.DEAL_DATA_ERROR, "", AppConstant.ORDER_REQUEST_ALL_PRICE));
                        } else {
                            mRootView.setLowestPrice(price);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.ORDER_REQUEST_ALL_PRICE);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goGetAllPlayHistory(int status, String memberId, int pageNum, int pageSize) {
        // status, memberId and the paging values go to the model unchanged. Failures are tagged
        // STUDY_REQUEST_NOTFINLISH.
        mModel.requestAllPlayHistory(status, memberId, pageNum, pageSize)
                .as(bindLifecycle())
                .subscribe(new Observer<List<PlayHistorysData.PlayHitstorysBean>>() {
                    @Override
                    public void onSuccess(List<PlayHistorysData.PlayHitstorysBean> data) {
                        mRootView.setAllPlayHistory(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.STUDY_REQUEST_NOTFINLISH);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goGetCertList() {
        // The certificate list is handed over whole. Failures carry STUDY_CERTIFICATE.
        mModel.requestGetCertList()
                .as(bindLifecycle())
                .subscribe(new Observer<CertListData>() {
                    @Override
                    public void onSuccess(CertListData data) {
                        mRootView.setCerListData(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.STUDY_CERTIFICATE);
                        mRootView.onError(e);
                    }
                });
    }
}
