/*
 * Shows the order named by the ORDER_CODE extra and offers cancel, delete and open-invoice
 * buttons. The detail is fetched on open and again after a cancel reply, so the shown status
 * follows the change. describe is shared with the order list and order commit screens so all three
 * print an order the same way.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.mvp.contract.OrderDetailContract;
import cn.melsaza.guttv.caiq.mvp.model.OrderDetailModel;
import cn.melsaza.guttv.caiq.mvp.presenter.OrderDetailPresenter;

/**
 * 订单详情：可取消、删除订单，或为它开发票
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailContract.Presenter> implements OrderDetailContract.View {

    /**
     * Extra key, also read by OpenInvoiceActivity and set by OrderListActivity and
     * HomeMyActivity's detail button.
     */
    public static final String ORDER_CODE = "orderCode";

    private String orderCode;

    @Override
    protected OrderDetailContract.Presenter createPresenter() {
        return new OrderDetailPresenter(this, new OrderDetailModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the buttons and setCancleOrder use it after onCreate.
        orderCode = getIntent().getStringExtra(ORDER_CODE);
        addButton(R.string.cancel_order, v -> mPresenter.goCancleOrder(orderCode));
        addButton(R.string.delete_order, v -> mPresenter.goDeleteOrder(orderCode));
        // Hands the same order code on to the invoice screen.
        addButton(R.string.title_invoice, v -> startActivity(new Intent(this, OpenInvoiceActivity.class).putExtra(ORDER_CODE, orderCode)));
        showLoading();
        mPresenter.goOrderDetail(orderCode, 0);
    }

    /**
     * Joins code, goods name, price, status name and creation time with spaces. For example, an
     * order O1 of 1990 gives 订单 O1 月卡 ¥19.90 待支付 followed by its create time.
     */
    static String describe(OrderDetailData order) {
        return "订单 " + order.getOrderCode() + " " + order.getGoodsName() + " " + yuan(order.getAmount())
                + " " + order.getStatusName() + " " + order.getCreateTime();
    }

    @Override
    public void setOrderDetail(OrderDetailData detail) {
        show(describe(detail));
    }

    @Override
    public void setCancleOrder(String msg) {
        show(msg);
        mPresenter.goOrderDetail(orderCode, 0);
    }

    @Override
    public void setDeleteOrderSuccess(String s) {
        // Only shows the message; the screen stays open with the last detail it printed.
        show(s);
    }
}
