/*
 * One category from the list returned by getCategory; specialId is named like getSpecialData's
 * parameter.
 */
package cn.melsaza.guttv.caiq.entity;

public class ListCateGoryData {
    private String id;
    private String name;
    private String specialId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecialId() {
        return specialId;
    }
}
