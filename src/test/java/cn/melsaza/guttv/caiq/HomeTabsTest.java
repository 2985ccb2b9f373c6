/*
 * Opens each home tab activity against canned replies and waits for an expected line. It then
 * checks the other lines shown, the requests recorded in sent, and what the buttons send or start.
 * Every test starts from the logged-in state set in logIn.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.ui.HomeCourseActivity;
import cn.melsaza.guttv.caiq.ui.HomeMyActivity;
import cn.melsaza.guttv.caiq.ui.HomeMyStudyActivity;
import cn.melsaza.guttv.caiq.ui.HomeRecommendActivity;
import cn.melsaza.guttv.caiq.ui.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * Recommendations, courses, my page and study records, for a logged-in member.
 */
public class HomeTabsTest extends ServerTestBase {
    /**
     * Shared order-list reply: one unpaid order of 1990, shown as ¥19.90, out of a total of 6.
     */
    static final String ORDERS = "{\"total\":6,\"orderList\":[{\"orderCode\":\"O1\",\"goodsName\":\"月卡\",\"amount\":1990,\"statusName\":\"待支付\"}]}";

    @Before
    public void logIn() {
        // Requests read these, e.g. order/list sends token=t&memberId=10001.
        AppConstant.hqhy_token = "t";
        AppConstant.hqhy_memberCode = "10001";
    }

    @Test
    public void recommendShowsTheInnermostList() {
        // The items sit two levels down, under remdList.remmendList, and each is shown as 推荐 plus
        // its name.
        answer("home/recommend", "{\"remdList\":{\"name\":\"今日\",\"remmendList\":[{\"contentId\":\"c1\",\"name\":\"认识复利\"}]}}");
        start(HomeRecommendActivity.class, null, "推荐 认识复利");
        assertTrue(sent.get("home/recommend").contains("recommendType=home"));
    }

    @Test
    public void courseShowsNavigationAndPagesOrders() {
        answer("home/navigation", "{\"navigationItem\":[{\"id\":\"n1\",\"name\":\"全部课程\"}]}");
        answer("order/list", ORDERS);
        // Waits for the order line from order/list, then checks the navigation line.
        HomeCourseActivity course = start(HomeCourseActivity.class, null, "订单 O1 月卡 ¥19.90 待支付");
        assertTrue(shown(course).contains("导航 全部课程"));
        // The first request is page 1 with page size 5.
        assertTrue(sent.get("order/list").contains("token=t&memberId=10001&page=1&pageSize=5"));
        // Next page must request page=2 and print its header.
        click(course, "下一页");
        waitShown(course, "订单 第2页");
        assertTrue(sent.get("order/list").contains("page=2"));
    }

    /**
     * Sets every reply the my page needs; only the lowest price differs between the two tests that
     * use it.
     */
    private void answerMyPage(String lowestPrice) {
        answer("member/userInfo", "{\"memberCode\":\"10001\",\"nickName\":\"学员\",\"phoneNum\":\"13800138000\"}");
        answer("order/list", ORDERS);
        answer("price/lowest", lowestPrice);
        answer("history/all", "{\"playHitstorys\":[{\"programName\":\"指数基金\",\"episodeName\":\"宽基\",\"progress\":0.6}]}");
        answer("cert/list", "{\"certList\":[{\"certName\":\"理财规划师\",\"statusName\":\"学习中\"}]}");
    }

    @Test
    public void myPageShowsMemberOrdersPriceHistoryAndCerts() {
        answerMyPage("19.9");
        // Waits for the cert line, then expects the member, order, price and history lines to be
        // shown as well.
        HomeMyActivity my = start(HomeMyActivity.class, null, "证书 理财规划师 学习中");
        // A progress of 0.6 prints as 60%, and the price 19.9 prints as ¥19.9, not in the
        // two-decimal order format.
        for (String line : new String[]{"昵称 学员", "订单 O1", "最低价 ¥19.9", "看过 指数基金 宽基 60%"}) {
            assertTrue(line, shown(my).contains(line));
        }
        click(my, "未看完");
        // The 未看完 button requests history again with status=2 from page 1.
        waitFor(() -> sent.get("history/all").contains("status=2&page=1"));
        click(my, "订单详情 O1");
        // The detail button only starts OrderDetailActivity; the test reads the started intent
        // instead of opening it.
        assertEquals("O1", shadowOf(my).getNextStartedActivity().getStringExtra(OrderDetailActivity.ORDER_CODE));
    }

    @Test
    public void lowestPriceOfZeroIsShownAsAnError() {
        answerMyPage("0");
        // A lowest price of 0 counts as bad data: the screen shows the ORDER_REQUEST_ALL_PRICE key
        // with DEAL_DATA_ERROR and no price line.
        HomeMyActivity my = start(HomeMyActivity.class, null, AppConstant.ORDER_REQUEST_ALL_PRICE + " " + AppConstant.DEAL_DATA_ERROR);
        assertFalse(shown(my).contains("最低价"));
    }

    @Test
    public void studyRecordsByPageAndDateType() {
        answer("study/list", "{\"total\":7,\"list\":[{\"courseName\":\"认识复利\",\"studyMinutes\":30,\"date\":\"2026-12-14\"}]}");
        // Each record is shown as its date, course name and minutes.
        HomeMyStudyActivity study = start(HomeMyStudyActivity.class, null, "2026-12-14 认识复利 30分钟");
        click(study, "近 7 天");
        // 近 7 天 sends dateType=1 from page 1 with size 5.
        waitFor(() -> sent.get("study/list").contains("page=1&size=5&dateType=1"));
        click(study, "下一页");
        waitShown(study, "学习记录 第2页");
    }
}
