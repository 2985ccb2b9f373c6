/*
 * Birthday-coupon status from isReceivedBirthdayCoupon; isReceived is a string flag.
 */
package cn.melsaza.guttv.caiq.entity;

public class IsRecivedBirthdayCouponData {
    private String isReceived;

    public String getIsReceived() {
        return isReceived;
    }
}
