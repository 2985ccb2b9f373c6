/*
 * Checked exception that carries an error code, its message and an optional error name to the UI.
 * HttpResultFunc creates it, and Observer.onFail receives it.
 */
package cn.melsaza.guttv.caiq.http.exception;

/**
 * 交给界面的错误：错误码、信息，以及标明哪个请求失败的错误名
 */
public class ApiException extends Exception {
    private final String code;
    private final String msg;
    /**
     * The only mutable field. It stays null unless the three-argument constructor or setErrorName
     * sets it.
     */
    private String errorName;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(String code, String msg, String errorName) {
        this(code, msg);
        this.errorName = errorName;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }
}
