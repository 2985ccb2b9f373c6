/*
 * Holds one page of study records from queryMemberStudyInfoList. total and list are independent
 * fields, so total need not equal the list size.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class MyStudyData {
    private int total;
    private List<StudyBean> list;

    public int getTotal() {
        return total;
    }

    public List<StudyBean> getList() {
        return list;
    }

    /**
     * Each record has a course name, an int minute count and a date kept as a plain string.
     */
    public static class StudyBean {
        private String courseName;
        private int studyMinutes;
        private String date;

        public String getCourseName() {
            return courseName;
        }

        public int getStudyMinutes() {
            return studyMinutes;
        }

        public String getDate() {
            return date;
        }
    }
}
