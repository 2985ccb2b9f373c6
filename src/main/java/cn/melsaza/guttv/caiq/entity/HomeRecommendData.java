/*
 * Holds the home recommendation from getHomeRecommend, nested two levels deep.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class HomeRecommendData {
    private RemdListBean remdList;

    public RemdListBean getRemdList() {
        return remdList;
    }

    /**
     * remdList is a single named block, not a list. Its remmendList holds the entries, so reading
     * an entry goes through getRemdList and then getRemmendList, and either may be null.
     */
    public static class RemdListBean {
        private String name;
        private List<RemmendListBean> remmendList;

        public String getName() {
            return name;
        }

        public List<RemmendListBean> getRemmendList() {
            return remmendList;
        }

        public static class RemmendListBean {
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
}
