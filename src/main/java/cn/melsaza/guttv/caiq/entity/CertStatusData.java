/*
 * Status of one certificate from requestCertStatus, with the raw status code next to its display
 * name.
 */
package cn.melsaza.guttv.caiq.entity;

public class CertStatusData {
    private String certId;
    private String status;
    private String statusName;

    public String getCertId() {
        return certId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
