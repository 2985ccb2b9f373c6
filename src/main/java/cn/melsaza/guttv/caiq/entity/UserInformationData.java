/*
 * Holds member info from queryMemberInfo. memberInfo is a list even though the query takes one
 * memberCode, so readers must pick an element and handle a null or empty list.
 */
package cn.melsaza.guttv.caiq.entity;

import java.util.List;

public class UserInformationData {
    private List<UserInformationItem> memberInfo;

    public List<UserInformationItem> getMemberInfo() {
        return memberInfo;
    }

    public static class UserInformationItem {
        private String memberCode;
        private String phoneNum;
        private String nickName;

        public String getMemberCode() {
            return memberCode;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
