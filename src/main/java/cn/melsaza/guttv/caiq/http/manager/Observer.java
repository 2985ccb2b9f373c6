/*
 * Abstract RxJava observer that forwards each item to onSuccess and each error to onFail as an
 * ApiException. Subscription and completion are ignored, so subclasses implement only the two
 * callbacks.
 */
package cn.melsaza.guttv.caiq.http.manager;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * 请求结果：onSuccess 收到数据，onFail 收到 ApiException
 */
public abstract class Observer<T> implements io.reactivex.Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Errors that were not already converted, such as those from a chain without
        // HttpResultFunc, become UNKNOWN_ERROR. String.valueOf turns a null message into "null".
        onFail(e instanceof ApiException ? (ApiException) e : new ApiException(AppConstant.UNKNOWN_ERROR, String.valueOf(e.getMessage())));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);
}
