/*
 * Generic envelope for the bms/ replies. isSuccess compares exactly, so BaseEntity's "0" counts as
 * failure here, and a null resultCode gives false without throwing.
 */
package cn.melsaza.guttv.caiq.entity;

/**
 * BMS 接口的返回外壳：resultCode 为 "0000" 表示成功，result 为数据
 */
public class BmsBaseEntity<T> {
    public static final String SUCCESS = "0000";

    private String resultCode;
    private String resultDesc;
    private T result;

    public boolean isSuccess() {
        return SUCCESS.equals(resultCode);
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public T getResult() {
        return result;
    }
}
