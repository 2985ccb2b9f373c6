/*
 * Collect state from requestDetailCollectState; isCollect is a string, not a boolean.
 */
package cn.melsaza.guttv.caiq.entity;

public class DetailCollectStateData {
    private String isCollect;

    public String getIsCollect() {
        return isCollect;
    }
}
