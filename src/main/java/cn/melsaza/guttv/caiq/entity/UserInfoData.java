/*
 * Holds the member profile from getUserInfo: member code, nickname, sex, avatar and bound phone.
 * sex is a plain string whose values are not fixed here.
 */
package cn.melsaza.guttv.caiq.entity;

public class UserInfoData {
    private String memberCode;
    private String nickName;
    private String sex;
    private String headImg;
    private String phoneNum;

    public String getMemberCode() {
        return memberCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
