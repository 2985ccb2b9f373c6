/*
 * Holds one page of coupons from getCoupon, with a time string and a list of CouponBean entries.
 * Each entry has an int amount and a couponCode named like createPreOrder's couponCode field.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class CouponData {
    private String time;
    private List<CouponBean> couponList;

    public String getTime() {
        return time;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public static class CouponBean {
        private String couponCode;
        private String name;
        private int amount;

        public String getCouponCode() {
            return couponCode;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }
    }
}
