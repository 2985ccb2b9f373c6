/*
 * Holds a content detail from requestDetailData: the content id, its name and its episodes in list
 * order.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class DetailData {
    private String contentId;
    private String name;
    private List<ProgramListBean> programList;

    public String getContentId() {
        return contentId;
    }

    public String getName() {
        return name;
    }

    public List<ProgramListBean> getProgramList() {
        return programList;
    }

    /**
     * Each episode has episodeId and episodeName, with the same names that
     * addPlayHistoryInfoByMember sends, plus the playUrl used to play that episode.
     */
    public static class ProgramListBean {
        private String episodeId;
        private String episodeName;
        private String playUrl;

        public String getEpisodeId() {
            return episodeId;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
