/*
 * Drives the order screens through Robolectric against the mock server. It covers the commit
 * screen's coupon list, ticking server clock and order creation, the order list's cancel, filter
 * and paging, the detail screen's cancel, delete and invoice actions, and the invoice form. Every
 * test logs in with a token and routes the Rx computation scheduler to a TestScheduler, so timed
 * updates move only when the test advances it. Assertions check the message view's text and the
 * decoded query and body that the base class records in sent.
 */
package cn.melsaza.guttv.caiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.ui.OpenInvoiceActivity;
import cn.melsaza.guttv.caiq.ui.OrderCommitActivity;
import cn.melsaza.guttv.caiq.ui.OrderDetailActivity;
import cn.melsaza.guttv.caiq.ui.OrderListActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Confirming an order, the order list and detail, and invoices.
 */
public class OrdersTest extends ServerTestBase {
    /**
     * A virtual clock: work on the computation scheduler runs only inside advanceTimeBy, and its
     * results reach the screen once the main looper is idled.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void logIn() {
        // The base class clears the token before each test. JUnit 4 runs superclass @Before
        // methods first, so this value is the one that holds.
        AppConstant.hqhy_token = "t";
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Amounts are in cents: this coupon's 1000 is shown as "¥10.00", and an order of 1990 is
        // shown as ¥19.90.
        answer("coupon/list", "{\"time\":\"2026-12-15 10:00:00\",\"couponList\":[{\"couponCode\":\"NEW10\",\"name\":\"新人券\",\"amount\":1000}]}");
        answer("order/detail", "{\"orderCode\":\"O1\",\"goodsName\":\"月卡\",\"amount\":1990,\"statusName\":\"待支付\"}");
    }

    private static Intent intent(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    /**
     * Opens the commit screen for goods "m" with the given AMOUNT extra, and returns only once the
     * coupon list answer is on screen.
     */
    private OrderCommitActivity commit(int amount) {
        return start(OrderCommitActivity.class, intent(OrderCommitActivity.class, OrderCommitActivity.GOODS_ID, "m")
                .putExtra(OrderCommitActivity.AMOUNT, amount), "优惠券 新人券 ¥10.00");
    }

    @Test
    public void serverClockTicksEachSecondUntilTheScreenEnds() {
        // The activity is built by hand rather than through start() so the controller stays
        // available for the lifecycle calls below; no AMOUNT extra is passed.
        ActivityController<OrderCommitActivity> controller = Robolectric.buildActivity(OrderCommitActivity.class,
                intent(OrderCommitActivity.class, OrderCommitActivity.GOODS_ID, "m")).setup();
        // The server time is read from the first child of the inputs group.
        TextView serverTime = (TextView) ((ViewGroup) controller.get().findViewById(R.id.inputs)).getChildAt(0);
        waitShown(controller.get(), "优惠券 新人券");
        // The coupon request asks for the first page of five with goodType 1.
        assertTrue(sent.get("coupon/list").contains("goodsId=m&goodType=1&page=1&pageSize=5"));
        // Three virtual seconds, followed by idling the main looper, move the shown time three
        // seconds past the served time.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-15 10:00:03", serverTime.getText().toString());
        // After destroy, three more seconds must leave the text unchanged, so the ticking ends
        // with the screen.
        controller.pause().stop().destroy();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-15 10:00:03", serverTime.getText().toString());
    }

    @Test
    public void createdOrderShowsItsDetail() {
        answer("order/create", "{\"orderCode\":\"O1\",\"amount\":1990}");
        OrderCommitActivity commit = commit(1990);
        // Picking the coupon before submitting puts NEW10 into the create request.
        click(commit, "新人券");
        click(commit, "提交订单");
        // The detail line comes from the order/detail answer set in logIn, with 1990 shown as
        // ¥19.90.
        waitShown(commit, "订单 O1 月卡 ¥19.90 待支付");
        // cash is the AMOUNT extra in yuan, 1990 becoming 19.90, and is sent alongside the coupon
        // code rather than reduced by it.
        assertTrue(sent.get("order/create").contains("objectId=m&orderType=1&couponCode=NEW10&cash=19.90&payType=0"));
    }

    @Test
    public void zeroAmountOrderGetsTheFreeResult() {
        answer("order/create", "{\"orderCode\":\"O2\",\"amount\":0}");
        answer("order/free", "\"免费订单已开通\"");
        OrderCommitActivity commit = commit(0);
        click(commit, "提交订单");
        // The awaited text differs from the order/free answer, so this waits for the screen's own
        // completion line.
        waitShown(commit, "免费订单已完成");
        // No coupon was clicked, so couponCode is sent empty.
        assertTrue(sent.get("order/create").contains("couponCode=&"));
        assertTrue(sent.get("order/free").contains("orderCode=O2"));
    }

    @Test
    public void orderListPagesFiltersAndCancels() {
        // Reuses the list body defined in HomeTabsTest.
        answer("order/list", HomeTabsTest.ORDERS);
        answer("order/cancel", "\"订单已取消\"");
        OrderListActivity list = start(OrderListActivity.class, null, "订单 O1 月卡");
        click(list, "取消订单 O1");
        waitShown(list, "订单已取消");
        assertTrue(sent.get("order/cancel").contains("orderCode=O1"));
        click(list, "待支付");
        // The filter is checked on the request rather than the screen: choosing "待支付" asks again
        // from page 1 with status=0.
        waitFor(() -> sent.get("order/list").contains("page=1&pageSize=5&status=0"));
        click(list, "下一页");
        waitShown(list, "订单 第2页");
    }

    @Test
    public void orderDetailCancelsDeletesAndOpensTheInvoice() {
        answer("order/cancel", "\"订单已取消\"");
        answer("order/delete", "\"订单已删除\"");
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent(OrderDetailActivity.class, OrderDetailActivity.ORDER_CODE, "O1"), "订单 O1");
        click(detail, "取消订单");
        waitShown(detail, "订单已取消");
        click(detail, "删除订单");
        waitShown(detail, "订单已删除");
        assertTrue(sent.get("order/delete").contains("orderCode=O1"));
        click(detail, "开发票");
        // getNextStartedActivity consumes the started intent, which carries the order code under
        // the same ORDER_CODE key.
        assertEquals("O1", shadowOf(detail).getNextStartedActivity().getStringExtra(OrderDetailActivity.ORDER_CODE));
    }

    @Test
    public void invoiceFieldsAreSentAndTheAnswerShown() {
        answer("invoice/commit", "\"发票申请已提交\"");
        // The invoice screen reads the order code from the ORDER_CODE key defined on
        // OrderDetailActivity.
        OpenInvoiceActivity invoice = start(OpenInvoiceActivity.class, intent(OpenInvoiceActivity.class, OrderDetailActivity.ORDER_CODE, "O1"), "订单 O1");
        type(invoice, R.string.hint_invoice_title, "某公司");
        type(invoice, R.string.hint_email, "a@b.cn");
        click(invoice, "提交");
        waitShown(invoice, "发票申请已提交");
        // The body is JSON, and taxNumber is sent as an empty string because that field was never
        // typed.
        assertTrue(sent.get("invoice/commit").contains("{\"orderCode\":\"O1\",\"title\":\"某公司\",\"taxNumber\":\"\",\"email\":\"a@b.cn\"}"));
    }
}
