/*
 * Map step for the common response wrapper. Success yields the data; failure throws a
 * ServerException with the wrapper's code and message.
 */
package cn.melsaza.guttv.caiq.http.func;

import cn.melsaza.guttv.caiq.entity.BaseEntity;
import cn.melsaza.guttv.caiq.http.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * 拆开普通返回外壳；失败时抛出带服务器错误码和信息的 ServerException
 */
public class ServerResultFunc<T> implements Function<BaseEntity<T>, T> {
    @Override
    public T apply(BaseEntity<T> entity) {
        if (!entity.isSuccess()) {
            throw new ServerException(entity.getCode(), entity.getMsg());
        }
        // RxJava 2 does not allow null items. A successful response whose data is null therefore
        // fails the stream with a NullPointerException, which HttpResultFunc reports as
        // UNKNOWN_ERROR.
        return entity.getData();
    }
}
