/*
 * Calls DetailModel directly against the canned replies set with answer and answerBms, then checks
 * the value each call emits and the request recorded in sent for its path. await waits for a call
 * and exposes its values and errors. A token and member code are set first because requests such
 * as exam/answerInfo send the member code from AppConstant.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.model.DetailModel;

import org.junit.Before;
import org.junit.Test;

/**
 * DetailModel's calls, which no screen makes: what each sends and what it hands on.
 */
public class DetailModelTest extends ServerTestBase {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh model.
     */
    private final DetailModel model = new DetailModel();

    @Before
    public void logIn() {
        // Static fields, so the values also stay in place for later tests in the same run.
        AppConstant.hqhy_token = "t";
        AppConstant.hqhy_memberCode = "10001";
    }

    @Test
    public void detailWithProgramsIsHandedOn() {
        answer("content/detail", "{\"contentId\":\"c1\",\"programList\":[{\"episodeId\":\"c1-1\"}]}");
        // The emitted value is the parsed detail, with its program list kept.
        assertEquals("c1-1", await(model.requestDetailData("101", "p", "e", "c1")).values().get(0).getProgramList().get(0).getEpisodeId());
        assertTrue(sent.get("content/detail").contains("contentId=c1"));
    }

    @Test
    public void pricesWithAndWithoutAuth() {
        answerBms("bms/prices", "{\"isOrder\":0,\"packagePriceList\":[{\"packageId\":\"p1\"}]}");
        assertEquals("p1", await(model.requestOrderPriceList("101", "p", "101", "vip", "c1")).values().get(0).getPackagePriceList().get(0).getPackageId());
        // The two price calls differ only in hasAuth, 0 here and 1 for the HasAuth variant.
        assertTrue(sent.get("bms/prices").contains("ctiId=101&costTypeId=vip&contentId=c1&hasAuth=0"));
        await(model.requestOrderPriceListHasAuth("101", "p", "101", "vip", "c1")).assertNoErrors();
        assertTrue(sent.get("bms/prices").contains("hasAuth=1"));
    }

    @Test
    public void recommendationsAreHandedOnAndAnEmptyListIsAnError() {
        answer("content/recommend", "{\"listInfo\":[{\"name\":\"家庭记账\"}]}");
        // The model emits the listInfo list itself, so get(0).get(0) is its first item.
        assertEquals("家庭记账", await(model.requestRecommendData("ch", "101", "c1", "time", "desc", "", 1, 5)).values().get(0).get(0).getName());
        // The expected query has an empty contentId even though c1 is passed, and the empty
        // updateLimit argument goes out empty.
        assertTrue(sent.get("content/recommend").contains("channelId=ch&categoryId=101&contentId=&orderBy=time&orderByType=desc&updateLimit=&pageNo=1&pageSize=5"));
        answer("content/recommend", "{\"listInfo\":[]}");
        // An empty listInfo arrives as an ApiException with code DEAL_DATA_ERROR rather than as an
        // empty list.
        ApiException e = (ApiException) await(model.requestRecommendData("ch", "101", "c1", "time", "desc", "", 1, 5)).errors().get(0);
        assertEquals(AppConstant.DEAL_DATA_ERROR, e.getCode());
    }

    @Test
    public void playHistoryIsAddedThenReadBack() {
        // The reply is a bare JSON string, and it is emitted unchanged.
        answer("history/add", "\"播放记录已保存\"");
        await(model.requestAddPlayHistoryInfoByMember("101", "认识复利", "c1-1", "第一讲", "vip", "c1", 600, 0.5f, "cdn", "basic", "key"))
                .assertValue("播放记录已保存");
        // The expected parameter order. playType=2 is not among the arguments, and 0.5f is written
        // as 0.5.
        assertTrue(sent.get("history/add").contains("categoryId=101&programName=认识复利&episodeId=c1-1&episodeName=第一讲&costTypeId=vip&contentId=c1"
                + "&playdur=600&progress=0.5&cdnCode=cdn&basicCode=basic&playType=2&workKey=key"));
        answer("history/member", "{\"playHitstorys\":[{\"episodeId\":\"c1-1\"},{\"episodeId\":\"c2-1\"}]}");
        // Two records come back, and the model emits only the first.
        assertEquals("c1-1", await(model.requestPlayHistory(101, "vip", 3, 1)).values().get(0).getEpisodeId());
        // The episodeId is sent empty, the 3 goes out as seasonId and the 1 as type.
        assertTrue(sent.get("history/member").contains("ctiId=101&episodeId=&"));
        assertTrue(sent.get("history/member").contains("&type=1&seasonId=3&costTypeId=vip"));
        answer("history/member", "{\"playHitstorys\":[]}");
        // Unlike recommendations, an empty list is not an error here: the model emits a record
        // whose episodeId is null.
        assertNull(await(model.requestPlayHistory(101, "vip", 3, 1)).assertNoErrors().values().get(0).getEpisodeId());
    }

    @Test
    public void collectionStateAndCollectOrCancel() {
        answerBms("bms/collectState", "{\"isCollect\":\"1\"}");
        assertEquals("1", await(model.requestIsCollection("101", "c1")).values().get(0).getIsCollect());
        answer("collect/toggle", "\"已取消收藏\"");
        // The 1 and 2 arguments go out as vendor and position.
        await(model.requestCollectOrCancle("cti", "vip", "101", 1, 2, "c1", "cat", "v", "ctiCode", "costCode", "cti1")).assertValue("已取消收藏");
        assertTrue(sent.get("collect/toggle").contains("categoryId=101&categoryCode=cat&vendorId=v&ctiIdCode=ctiCode&vendor=1&position=2&type=2&contentId=c1"));
    }

    @Test
    public void examAnswerInfoAndCertStatus() {
        answer("exam/answerInfo", "{\"examState\":2,\"score\":80}");
        // The memberCode=10001 sent comes from AppConstant, not from the arguments.
        assertEquals(80, await(model.requestAnswerInfo("m1", 1)).values().get(0).getScore());
        assertTrue(sent.get("exam/answerInfo").contains("masterId=m1&number=1&memberCode=10001"));
        answerBms("bms/certStatus", "{\"statusName\":\"已获得\"}");
        assertEquals("已获得", await(model.requestCertStatus("cert1")).values().get(0).getStatusName());
    }
}
