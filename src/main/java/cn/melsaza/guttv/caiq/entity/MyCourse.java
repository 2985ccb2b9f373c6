/*
 * One course in the getMyCourse list; progress is an int that stays 0 if never set.
 */
package cn.melsaza.guttv.caiq.entity;

public class MyCourse {
    private String courseId;
    private String courseName;
    private int progress;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getProgress() {
        return progress;
    }
}
