/*
 * Upgrade check from deviceUpgrade. versionCode is an int like AppConstant.versionCode, while
 * isUpgrade is a string flag.
 */
package cn.melsaza.guttv.caiq.entity;

public class UpgradeData {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String isUpgrade;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIsUpgrade() {
        return isUpgrade;
    }
}
