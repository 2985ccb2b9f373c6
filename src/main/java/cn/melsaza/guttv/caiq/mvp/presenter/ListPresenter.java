/*
 * Presenter for list and detail screens that fetches special data, package pricing, answer info
 * and certificate status from the model. It hands each result to a view setter and tags failures
 * with an AppConstant name. Package pricing is the one two-step path: when the response marks the
 * package as not ordered, getMinPrice computes the lowest discount price off the main thread, and
 * the view then receives the data and the price together. screenDisposable holds that computation
 * so that a newer pricing result replaces an older one still running.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.SpecialData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.ListContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * Description：ListContract的presenter层
 */

public class ListPresenter extends BasePresenter<ListContract.View, ListContract.Model> implements ListContract.Presenter {

    /**
     * The in-flight minimum-price computation. It is disposed and replaced each time getMinPrice
     * runs, so only the latest response reaches setOrderPackPriceData.
     */
    private Disposable screenDisposable;

    public ListPresenter(ListContract.View rootView, ListContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goSpecialData(String specialId, int offset, int limit) {
        // specialId, offset and limit go to the model unchanged. Failures are tagged
        // SPECIAL_REQUEST_DATA.
        mModel.requestSpecialData(specialId, offset, limit)
                .as(bindLifecycle())
                .subscribe(new Observer<SpecialData>() {
                    @Override
                    public void onSuccess(SpecialData data) {
                        mRootView.setSpecialData(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.SPECIAL_REQUEST_DATA);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goPkgPricing(String packageId, String pType) {
        // packageId and pType go to the model unchanged, and pType is also handed back to the view
        // with the result.
        mModel.requestPkgPricing(packageId, pType)
                .as(bindLifecycle())
                .subscribe(new Observer<OrderPricesData>() {
                    @Override
                    public void onSuccess(OrderPricesData data) {
                        // An isOrder of 0 triggers the price scan. Any other value skips it and
                        // reports a price of 0f.
                        if (data.getIsOrder() == 0) {
                            getMinPrice(data, pType);
                        } else {
                            mRootView.setOrderPackPriceData(data, 0f, pType);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.ORDER_REQUEST_PRODUCT);
                        mRootView.onError(e);
                    }
                });
    }

    private void getMinPrice(OrderPricesData orderPricesData, String pType) {
        if (screenDisposable != null) {
            screenDisposable.dispose();
            screenDisposable = null;
        }
        // Scans on the io scheduler and delivers the price on the main thread. Errors from the
        // scan go to the empty handler, so the view is not called.
        screenDisposable = Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                List<OrderPricesData.PackagePriceListBean> packagePriceList = orderPricesData.getPackagePriceList();
                // With no packages there is nothing to compare, so 0f is emitted directly.
                if (packagePriceList == null || packagePriceList.size() == 0) {
                    emitter.onNext(0f);
                    return;
                }
                int m = packagePriceList.size();
                // mins keeps one smallest discount price per package. A package with a null or
                // empty pricing list leaves its slot at 0.
                int[] mins = new int[m];
                for (int i = 0; i < m; i++) {
                    List<OrderPricesData.PackagePriceListBean.PricingListBean> pricingList = packagePriceList.get(i).getPricingList();
                    if (pricingList != null && pricingList.size() != 0) {
                        int n = pricingList.size();
                        int[] vips = new int[n];
                        for (int j = 0; j < n; j++) {
                            vips[j] = pricingList.get(j).getDiscountPrice();
                        }
                        // Sorting ascending and taking element 0 gives the minimum; for example,
                        // discount prices 1990 and 990 give 990.
                        Arrays.sort(vips);
                        mins[i] = vips[0];
                    }
                }
                // The same sort picks the overall minimum across packages, and dividing by 100f
                // yields the float shown: mins of 990 and 1500 emit 9.9. A slot left at 0 sorts
                // first, so the result is then 0.
                Arrays.sort(mins);
                emitter.onNext(mins[0] / 100f);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(price -> {
                    mRootView.setOrderPackPriceData(orderPricesData, price, pType);
                }, throwable -> {
                });
    }

    /**
     * masterId and examState go to the model unchanged. A failure is tagged DETAIL_EXAMSTATE.
     */
    @Override
    public void goAnswerInfo(String masterId, int examState) {
        mModel.requestAnswerInfo(masterId, examState)
                .as(bindLifecycle())
                .subscribe(new Observer<AnswerInfoData>() {
                    @Override
                    public void onSuccess(AnswerInfoData data) {
                        mRootView.setAnswerInfo(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.DETAIL_EXAMSTATE);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goCertStatus(String certId) {
        // certId goes to the model as given. Failures are tagged DETAIL_CERTSTATUS.
        mModel.requestCertStatus(certId)
                .as(bindLifecycle())
                .subscribe(new Observer<CertStatusData>() {
                    @Override
                    public void onSuccess(CertStatusData data) {
                        mRootView.setCertStatus(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.DETAIL_CERTSTATUS);
                        mRootView.onError(e);
                    }
                });
    }
}
