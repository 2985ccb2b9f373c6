/*
 * Generic envelope for ordinary replies. isSuccess calls equals on the constant, so a null code
 * gives false instead of throwing.
 */
package cn.melsaza.guttv.caiq.entity;

/**
 * 普通接口的返回外壳：code 为 "0" 表示成功，data 为数据
 */
public class BaseEntity<T> {
    public static final String SUCCESS = "0";

    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
