/*
 * Holds a topic page from getSpecialData: its id and name, a packageId named like getPkgPricing's
 * parameter and a certId named like requestCertStatus's parameter. list holds the items returned
 * for the offset and limit passed in. total is a separate int and need not equal the list size.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class SpecialData {
    private String id;
    private String name;
    private String packageId;
    private String certId;
    private int total;
    private List<ContentBean> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getCertId() {
        return certId;
    }

    public int getTotal() {
        return total;
    }

    public List<ContentBean> getList() {
        return list;
    }

    public static class ContentBean {
        private String contentId;
        private String name;

        public String getContentId() {
            return contentId;
        }

        public String getName() {
            return name;
        }
    }
}
