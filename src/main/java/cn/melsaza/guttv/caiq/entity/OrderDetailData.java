/*
 * Holds one order, both from getOrderDetail and as each element of OrderListData. status is a
 * numeric code and statusName its display text. amount is an int, and createTime stays a string,
 * so no date parsing happens here.
 */
package cn.melsaza.guttv.caiq.entity;

public class OrderDetailData {
    private String orderCode;
    private String goodsName;
    private int amount;
    private int status;
    private String statusName;
    private String createTime;

    public String getOrderCode() {
        return orderCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
