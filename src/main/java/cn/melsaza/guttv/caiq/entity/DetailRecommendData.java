/*
 * Holds related content from requestDetailRecommendData. Each ListInfoBean is a content id and a
 * name, and the id is named like requestDetailData's contentId.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class DetailRecommendData {
    private List<ListInfoBean> listInfo;

    public List<ListInfoBean> getListInfo() {
        return listInfo;
    }

    public static class ListInfoBean {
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
