/*
 * Holds pricing from the BMS calls getOrderPricesData and getPkgPricing, nested as packages and
 * then pricing options per package. isOrder is an int flag from the server.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class OrderPricesData {
    private int isOrder;
    private List<PackagePriceListBean> packagePriceList;

    public int getIsOrder() {
        return isOrder;
    }

    public List<PackagePriceListBean> getPackagePriceList() {
        return packagePriceList;
    }

    /**
     * A package groups several pricing options, and its packageId is named like getPkgPricing's
     * parameter.
     */
    public static class PackagePriceListBean {
        private String packageId;
        private String packageName;
        private List<PricingListBean> pricingList;

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<PricingListBean> getPricingList() {
            return pricingList;
        }

        /**
         * Reading a price means walking packagePriceList, then pricingList, then discountPrice,
         * and any list along that chain may be null. discountPrice is an int.
         */
        public static class PricingListBean {
            private String pricingId;
            private String pricingName;
            private int discountPrice;

            public String getPricingId() {
                return pricingId;
            }

            public String getPricingName() {
                return pricingName;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }
        }
    }
}
