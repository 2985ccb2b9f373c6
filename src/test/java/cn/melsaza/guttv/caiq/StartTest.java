/*
 * Covers the splash screen and the home screen. splash() routes Rx timers to a TestScheduler,
 * answers the upgrade, version and logout paths, and builds GuideActivity, and nextScreen then
 * steps the virtual clock until the splash starts another activity. Whether and when device/auth
 * and device/init are answered decides the path under test: straight sign-on, a shown failure
 * followed by a retry, or the upgrade notice. Further tests cover home's category list, the
 * birthday coupon and SettingModel's two requests.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.mvp.model.SettingModel;
import cn.melsaza.guttv.caiq.ui.GuideActivity;
import cn.melsaza.guttv.caiq.ui.HomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The splash screen signs the device on and opens home; home lists categories and the coupon.
 */
public class StartTest extends ServerTestBase {
    /**
     * The sign-on answer; its deviceCode and serviceGroupCode are expected to end up in
     * AppConstant.
     */
    private static final String INIT = "{\"deviceCode\":\"D1\",\"userCode\":\"U1\",\"serviceGroupCode\":\"SG\",\"couponImg\":\"bday.png\"}";
    private final TestScheduler clock = new TestScheduler();

    private GuideActivity splash() {
        // The handler is set before the activity is built so that its timers run on the virtual
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        answer("device/upgrade", "{\"versionCode\":2,\"versionName\":\"1.1.0\",\"isUpgrade\":\"1\"}");
        answer("device/version", "\"ok\"");
        answer("member/logout", "\"ok\"");
        // device/auth and device/init are left unanswered here, and each test adds them before or
        // after building to pick the outcome.
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /** Advances the Rx clock a second at a time until the splash screen opens the next screen. */
    private Intent nextScreen(GuideActivity splash) {
        // Each poll advances one virtual second before waitFor idles the looper. peek leaves the
        // intent in place, so the final get returns that same intent.
        waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void signOnKeepsInitDataAndOpensHome() {
        answer("device/auth", "\"ok\"");
        answer("device/init", INIT);
        GuideActivity splash = splash();
        assertEquals(HomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("D1", AppConstant.deviceCode);
        assertEquals("SG", AppConstant.serviceGroupCode);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedSignOnIsShownAndRetried() {
        // Without answers for auth and init, both get 404s.
        GuideActivity splash = splash();
        waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return shown(splash).contains(AppConstant.GUIDE_REQUEST_AUTH);
        });
        // The answers arrive only after the failure is shown, and home still opens, so the splash
        // retries on the clock.
        answer("device/auth", "\"ok\"");
        answer("device/init", INIT);
        assertEquals(HomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionIsShown() {
        waitShown(splash(), "发现新版本 1.1.0");
    }

    @Test
    public void homeListsCategories() {
        answer("home/category", "[{\"id\":\"1\",\"name\":\"理财入门\",\"specialId\":\"s1\"}]");
        HomeActivity home = start(HomeActivity.class, null, "分类 理财入门");
        click(home, "理财入门");
        // The clicked category passes its specialId under the extra "specialId".
        assertEquals("s1", shadowOf(home).getNextStartedActivity().getStringExtra("specialId"));
    }

    @Test
    public void birthdayCouponShowsOnlyWhenNotReceived() {
        AppConstant.hqhy_token = "t";
        answer("home/category", "[]");
        answer("coupon/birthday", "{\"isReceived\":\"1\"}");
        HomeActivity home = start(HomeActivity.class, null, "已登录会员");
        assertFalse(shown(home).contains("生日券"));
        // A second activity built after the answer changes requests again; with isReceived "0" the
        // coupon appears.
        answer("coupon/birthday", "{\"isReceived\":\"0\"}");
        start(HomeActivity.class, null, "生日券");
    }

    @Test
    public void settingModelLogsOutAndChecksUpgrade() throws Exception {
        answer("member/logout", "\"已退出\"");
        answer("device/upgrade", "{\"versionCode\":2,\"versionName\":\"1.1.0\",\"isUpgrade\":\"1\"}");
        SettingModel model = new SettingModel();
        await(model.requestLoginOut()).assertValue("已退出");
        // The version name comes from the device/upgrade answer, the same path that the splash
        // uses.
        assertEquals("1.1.0", await(model.requestUpgrade()).values().get(0).getVersionName());
    }
}
