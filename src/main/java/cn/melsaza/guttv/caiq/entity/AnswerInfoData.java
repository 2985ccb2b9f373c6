/*
 * Answer state from requestgetAnswerInfo for one masterId; the int examState and score stay 0 if
 * never set.
 */
package cn.melsaza.guttv.caiq.entity;

public class AnswerInfoData {
    private String masterId;
    private int examState;
    private int score;

    public String getMasterId() {
        return masterId;
    }

    public int getExamState() {
        return examState;
    }

    public int getScore() {
        return score;
    }
}
