/*
 * Reads a goods id and an integer amount in hundredths of a yuan from the intent, then asks the
 * presenter for coupons and lists each one with a select button. The commit button sends either a
 * zero-amount order or a pre-order, both carrying the coupon code chosen so far. A created order
 * is followed by a detail request, whose result is shown in OrderDetailActivity's format. A clock
 * label shows the time from the coupon reply and from later updateServerTime calls. Leaving the
 * screen calls goCancleLooperPayResult.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.CouponData;
import cn.melsaza.guttv.caiq.entity.OrderCreateOrderData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.mvp.contract.OrderCommitContract;
import cn.melsaza.guttv.caiq.mvp.model.OrderCommitModel;
import cn.melsaza.guttv.caiq.mvp.presenter.OrderCommitPresenter;

import java.util.Locale;

/**
 * 确认订单：列表页选中的商品、可选用的优惠券和服务器时钟；金额为 0 时下免费订单
 */
public class OrderCommitActivity extends BaseActivity<OrderCommitContract.Presenter> implements OrderCommitContract.View {

    /**
     * Extra keys that ListActivity's buy buttons fill; AMOUNT must be put as an int.
     */
    public static final String GOODS_ID = "goodsId";
    public static final String AMOUNT = "amount";
    /**
     * Fixed values sent with every order request from this screen.
     */
    static final String ORDER_TYPE = "1";
    static final String PAY_TYPE = "0";

    private TextView clockView;
    /**
     * Starts empty, so an order with no chosen coupon sends an empty code; each coupon button
     * overwrites it.
     */
    private String couponCode = "";

    @Override
    protected OrderCommitContract.Presenter createPresenter() {
        return new OrderCommitPresenter(this, new OrderCommitModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String goodsId = getIntent().getStringExtra(GOODS_ID);
        // Defaults to 0 when the extra is missing, which turns the commit into a free order.
        int amount = getIntent().getIntExtra(AMOUNT, 0);
        // The amount as a two-decimal string for the cash argument, e.g. 2990 gives 29.90.
        // Locale.CHINA fixes the dot as the decimal separator.
        String cash = String.format(Locale.CHINA, "%.2f", amount / 100f);
        // A plain label put into the inputs container, not an input field; setCoupon and
        // updateServerTime overwrite its text.
        clockView = new TextView(this);
        ((LinearLayout) findViewById(R.id.inputs)).addView(clockView);
        show("商品 " + goodsId + " 金额 " + yuan(amount));
        addButton(R.string.commit_order, v -> {
            // The choice depends only on the intent's amount, not on any coupon discount: amount 0
            // calls goCreateOrderRnZero, and any other amount calls goCreatePreOrder.
            if (amount == 0) {
                mPresenter.goCreateOrderRnZero(goodsId, ORDER_TYPE, couponCode, cash, PAY_TYPE, "");
            } else {
                mPresenter.goCreatePreOrder(goodsId, ORDER_TYPE, couponCode, cash, PAY_TYPE, "");
            }
        });
        showLoading();
        mPresenter.goCoupon(goodsId, 1, 1, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity is still whole.
        mPresenter.goCancleLooperPayResult();
        super.onDestroy();
    }

    @Override
    public void setCoupon(CouponData couponData) {
        // getCouponList must not be null; an empty list shows 0张 and adds no buttons.
        show("优惠券 " + couponData.getCouponList().size() + "张");
        for (CouponData.CouponBean coupon : couponData.getCouponList()) {
            show("优惠券 " + coupon.getName() + " " + yuan(coupon.getAmount()));
            // Each button captures its own coupon, so the last one pressed decides the code sent
            // by the next commit.
            addButton(coupon.getName() + " 使用", v -> {
                couponCode = coupon.getCouponCode();
                show("已选优惠券 " + coupon.getName());
            });
        }
        clockView.setText(couponData.getTime());
    }

    @Override
    public void updateServerTime(String time) {
        clockView.setText(time);
    }

    @Override
    public void setCreateOrderResult(OrderCreateOrderData orderResult) {
        show("订单已创建 " + orderResult.getOrderCode() + " " + yuan(orderResult.getAmount()));
        // The new order's detail is fetched at once with the same 0 argument OrderDetailActivity
        // uses, and setOrderDetail prints it.
        mPresenter.goOrderDetailData(orderResult.getOrderCode(), 0);
    }

    @Override
    public void setOrderResult(String orderId) {
        show("免费订单已完成" + orderId);
    }

    @Override
    public void setOrderDetail(OrderDetailData detail) {
        show(OrderDetailActivity.describe(detail));
    }
}
