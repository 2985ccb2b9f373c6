/*
 * Holds play history from getPlayHistoryInfoByMember and getAllPlayHistory.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class PlayHistorysData {
    private List<PlayHitstorysBean> playHitstorys;

    public List<PlayHitstorysBean> getPlayHitstorys() {
        return playHitstorys;
    }

    /**
     * Each entry records one episode of one content item. playdur is an int and progress a float,
     * with the same names and types that addPlayHistoryInfoByMember sends. An entry read here can
     * therefore be passed back field for field.
     */
    public static class PlayHitstorysBean {
        private String contentId;
        private String programName;
        private String episodeId;
        private String episodeName;
        private int playdur;
        private float progress;

        public String getContentId() {
            return contentId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public int getPlaydur() {
            return playdur;
        }

        public float getProgress() {
            return progress;
        }
    }
}
