/*
 * Presenter for the guide screen that turns model requests into view callbacks. Each method asks
 * mModel for an observable, passes it through the converter from bindLifecycle() and subscribes
 * with the project Observer, whose onSuccess and onFail split the outcome. Failures the view must
 * see are tagged with an AppConstant error name before onError, so one error entry point can tell
 * the auth request from the upgrade request. The delayed auth path keeps its timer in
 * initDisposable so that a repeated call replaces the pending one. Logout and version-report
 * results are dropped on both paths.
 */
package cn.melsaza.guttv.caiq.mvp.presenter;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.InitData;
import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.manager.Observer;
import cn.melsaza.guttv.caiq.mvp.base.BasePresenter;
import cn.melsaza.guttv.caiq.mvp.contract.GuideContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Description：GuideContract的presenter层
 */

public class GuidePresenter extends BasePresenter<GuideContract.View, GuideContract.Model> implements GuideContract.Presenter {

    /**
     * Holds the pending ten-second delay started by goAuthAndInitStartService. It covers only the
     * wait, so disposing it does not cancel an auth request the timer has already fired.
     */
    private Disposable initDisposable;

    public GuidePresenter(GuideContract.View rootView, GuideContract.Model model) {
        super(rootView, model);
    }

    @Override
    public void goAuthAndInit() {
        mModel.requestAuthInit()
                .as(bindLifecycle())
                .subscribe(new Observer<InitData>() {
                    @Override
                    public void onSuccess(InitData data) {
                        // The view gets the InitData unchanged. Failures below are tagged
                        // GUIDE_REQUEST_AUTH so onError can tell them from upgrade failures.
                        mRootView.initSuccess(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.GUIDE_REQUEST_AUTH);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goAuthAndInitStartService() {
        // Cancels an earlier delay first, so calls at 0 s and 4 s yield a single request at 14 s
        // rather than two.
        if (initDisposable != null) {
            initDisposable.dispose();
            initDisposable = null;
        }
        // The timer runs on the io scheduler but its tick is delivered on the Android main thread,
        // so the nested request and the view callback start from there.
        initDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(time -> {
                    mModel.requestAuthInit()
                            .as(bindLifecycle())
                            .subscribe(new Observer<InitData>() {
                                @Override
                                public void onSuccess(InitData data) {
                                    mRootView.initSuccessStartService(data);
                                }

                                // Unlike goAuthAndInit, a failed delayed request is ignored, so
                                // the view hears only of success.
                                @Override
                                public void onFail(ApiException e) {
                                }
                            });
                }, throwable -> {
                });
    }

    @Override
    public void goUpgrade() {
        // Success goes to setUpgradeSuccess; failures are tagged GUIDE_REQUEST_UPGRADE before
        // onError.
        mModel.requestUpgrade()
                .as(bindLifecycle())
                .subscribe(new Observer<UpgradeData>() {
                    @Override
                    public void onSuccess(UpgradeData data) {
                        mRootView.setUpgradeSuccess(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.setErrorName(AppConstant.GUIDE_REQUEST_UPGRADE);
                        mRootView.onError(e);
                    }
                });
    }

    @Override
    public void goLoginOutData() {
        // The logout result is not used; neither success nor failure reaches the view.
        mModel.requestLoginOut()
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    @Override
    public void reportVersion() {
        // As with logout, the outcome of the version report is not passed to the view.
        mModel.requestReportVersion()
                .as(bindLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }
}
