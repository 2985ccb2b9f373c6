/*
 * RxJava map step for BMS-shaped responses. It returns the result payload on success; otherwise it
 * throws a ServerException with the result code and description, which HttpResultFunc later turns
 * into an ApiException.
 */
package cn.melsaza.guttv.caiq.http.func;

import cn.melsaza.guttv.caiq.entity.BmsBaseEntity;
import cn.melsaza.guttv.caiq.http.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * 拆开 BMS 返回外壳；失败时抛出带服务器错误码和信息的 ServerException
 */
public class BmsServerResultFunc<T> implements Function<BmsBaseEntity<T>, T> {
    @Override
    public T apply(BmsBaseEntity<T> entity) {
        if (!entity.isSuccess()) {
            throw new ServerException(entity.getResultCode(), entity.getResultDesc());
        }
        return entity.getResult();
    }
}
