/*
 * Placed in onErrorResumeNext at the end of every model chain. It replaces whatever error reached
 * it with an error Observable that carries an ApiException, so subscribers get one error type with
 * a code they can branch on.
 */
package cn.melsaza.guttv.caiq.http.func;

import com.google.gson.JsonParseException;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.http.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把任何错误转成 ApiException：服务器错误保留其错误码和信息，网络和解析失败各有自己的错误码
 */
public class HttpResultFunc<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(toApiException(throwable));
    }

    private static ApiException toApiException(Throwable e) {
        // ServerException keeps the server's own code and raw message. HttpException uses the HTTP
        // status as its code, so a 404 becomes "404". Other IOExceptions, such as failed
        // connections, map to NETWORK_ERROR.
        if (e instanceof ServerException) {
            return new ApiException(((ServerException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            return new ApiException(String.valueOf(((HttpException) e).code()), "网络错误 " + e.getMessage());
        } else if (e instanceof IOException) {
            return new ApiException(AppConstant.NETWORK_ERROR, "网络连接失败 " + e.getMessage());
        } else if (e instanceof JsonParseException) {
            return new ApiException(AppConstant.PARSE_ERROR, "数据解析失败 " + e.getMessage());
        }
        // Any other throwable ends here as UNKNOWN_ERROR with its message prefixed. This includes
        // a NullPointerException raised inside a map step.
        return new ApiException(AppConstant.UNKNOWN_ERROR, "未知错误 " + e.getMessage());
    }
}
