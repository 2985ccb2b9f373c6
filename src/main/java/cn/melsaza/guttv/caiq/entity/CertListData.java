/*
 * Holds the certificates from getCertList as CertBean items, each with an id, a name and a status
 * label; certList is null unless set.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class CertListData {
    private List<CertBean> certList;

    public List<CertBean> getCertList() {
        return certList;
    }

    public static class CertBean {
        private String certId;
        private String certName;
        private String statusName;

        public String getCertId() {
            return certId;
        }

        public String getCertName() {
            return certName;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
