/*
 * Unchecked error thrown by the result functions when a response reports failure. It keeps the
 * server's code so HttpResultFunc can copy it into an ApiException.
 */
package cn.melsaza.guttv.caiq.http.exception;

/**
 * 服务器返回失败时抛出，带服务器的错误码和信息
 */
public class ServerException extends RuntimeException {
    private final String code;

    public ServerException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
