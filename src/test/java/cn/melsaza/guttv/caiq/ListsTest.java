/*
 * ListActivity loads a special, its package pricing, the exam answer info and the cert status.
 * list() sets all four replies and waits for the cert line, and only the pricing reply differs
 * between the two tests that use it. The other tests open the cert, course and user info screens.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.ui.ListActivity;
import cn.melsaza.guttv.caiq.ui.MyCertActivity;
import cn.melsaza.guttv.caiq.ui.MyCourseActivity;
import cn.melsaza.guttv.caiq.ui.MyUserInfoActivity;
import cn.melsaza.guttv.caiq.ui.OrderCommitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The special list with its package prices, certificates, courses and user info.
 */
public class ListsTest extends ServerTestBase {

    private ListActivity list(String pricing) {
        // Needed because the exam and cert requests send the member code.
        AppConstant.hqhy_memberCode = "10001";
        answer("special/list", "{\"id\":\"s1\",\"name\":\"理财专题\",\"packageId\":\"p1\",\"certId\":\"cert1\",\"total\":6,\"list\":[{\"name\":\"认识复利\"}]}");
        answerBms("bms/pkgPricing", pricing);
        answer("exam/answerInfo", "{\"examState\":1,\"score\":90}");
        answerBms("bms/certStatus", "{\"statusName\":\"学习中\"}");
        return start(ListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra(ListActivity.SPECIAL_ID, "s1"), "证书状态 学习中");
    }

    @Test
    public void listShowsSpecialLowestPackagePriceExamAndCert() {
        // Three prices in two packages. The lowest, 1990, is shown as ¥19.9, while each buy button
        // shows its own price in the ¥29.90 form.
        ListActivity list = list("{\"isOrder\":0,\"packagePriceList\":["
                + "{\"packageName\":\"入门\",\"pricingList\":[{\"pricingId\":\"m\",\"pricingName\":\"月卡\",\"discountPrice\":2990},{\"pricingId\":\"y\",\"pricingName\":\"年卡\",\"discountPrice\":19900}]},"
                + "{\"packageName\":\"进阶\",\"pricingList\":[{\"pricingId\":\"t\",\"pricingName\":\"体验\",\"discountPrice\":1990}]}]}");
        // The header reads first-last/total: offset 0 with one item out of 6 gives 1-1/6.
        for (String line : new String[]{"理财专题 1-1/6", "内容 认识复利", "套餐最低价 ¥19.9", "考试状态 1 分数 90"}) {
            assertTrue(line, shown(list).contains(line));
        }
        // Pricing is asked for the special's packageId with pType=1, and the exam request uses the
        // special id s1 as masterId.
        assertTrue(sent.get("bms/pkgPricing").contains("packageId=p1&pType=1"));
        assertTrue(sent.get("exam/answerInfo").contains("masterId=s1&number=1&memberCode=10001"));
        assertTrue(sent.get("bms/certStatus").contains("memberCode=10001&certId=cert1"));
        // Buying passes the pricing id and its price in hundredths to OrderCommitActivity.
        click(list, "购买 入门 月卡 ¥29.90");
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals("m", order.getStringExtra(OrderCommitActivity.GOODS_ID));
        assertEquals(2990, order.getIntExtra(OrderCommitActivity.AMOUNT, -1));
        click(list, "下一页");
        // Next page moves the offset by 5, so one item out of 6 gives 6-6/6.
        waitShown(list, "理财专题 6-6/6");
        assertTrue(sent.get("special/list").contains("specialId=s1&offset=5&limit=5"));
    }

    @Test
    public void orderedPackageSkipsTheLowestPrice() {
        // With isOrder 1 the screen shows 已订购, here with an empty price list.
        assertTrue(shown(list("{\"isOrder\":1,\"packagePriceList\":[]}")).contains("已订购"));
    }

    @Test
    public void myCertShowsCertificates() {
        answer("cert/list", "{\"certList\":[{\"certName\":\"基金从业资格\",\"statusName\":\"未开始\"}]}");
        start(MyCertActivity.class, null, "证书 基金从业资格 未开始");
    }

    @Test
    public void myCourseShowsPages() {
        // course/my replies with a bare array, and a progress of 20 is shown as 20%.
        answer("course/my", "[{\"courseName\":\"指数基金\",\"progress\":20}]");
        MyCourseActivity courses = start(MyCourseActivity.class, null, "课程 指数基金 20%");
        click(courses, "下一页");
        waitShown(courses, "课程 第2页");
        assertTrue(sent.get("course/my").contains("page=2&pageSize=5"));
    }

    @Test
    public void userInfoChangeIsSentAsOneStringAndShown() {
        answer("member/update", "\"修改成功\"");
        // There is no text to wait for, because this screen makes no request when it opens.
        MyUserInfoActivity info = start(MyUserInfoActivity.class, null, "");
        type(info, R.string.hint_nickname, "小明");
        // The label is the change string followed by the nickname hint, as built in addField.
        click(info, "修改 昵称");
        waitShown(info, "已修改 nickName = 小明");
        // The info parameter ends the request and holds the JSON string from addField.
        assertTrue(sent.get("member/update").endsWith("info={\"nickName\":\"小明\"}"));
    }
}
