/*
 * Result of createPreOrder, whose orderCode is what the free-order, detail, cancel and delete
 * calls take.
 */
package cn.melsaza.guttv.caiq.entity;

public class OrderCreateOrderData {
    private String orderCode;
    private int amount;

    public String getOrderCode() {
        return orderCode;
    }

    public int getAmount() {
        return amount;
    }
}
