/*
 * Pages through the member's orders using a page and a status filter held in fields, and requests
 * the list again after every change. Each reply adds a header and, for every order, a description
 * line and two buttons. One button cancels the order here and then reloads the list; the other
 * opens OrderDetailActivity for it.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.entity.OrderListData;
import cn.melsaza.guttv.caiq.mvp.contract.OrderListContract;
import cn.melsaza.guttv.caiq.mvp.model.OrderListModel;
import cn.melsaza.guttv.caiq.mvp.presenter.OrderListPresenter;

/**
 * 订单列表：按页和状态（-1 全部，0 待支付），可取消订单或查看详情
 */
public class OrderListActivity extends BaseActivity<OrderListContract.Presenter> implements OrderListContract.View {

    /**
     * Starts at page 1 with status -1. The unpaid button resets to page 1 with status 0, and next
     * page keeps the current status.
     */
    private int page = 1;
    private int status = -1;

    @Override
    protected OrderListContract.Presenter createPresenter() {
        return new OrderListPresenter(this, new OrderListModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton(R.string.next_page, v -> {
            // Incremented before the request, so setOrderData's header already shows the new page,
            // e.g. 第2页 after one press.
            page++;
            goOrderList();
        });
        addButton(R.string.unpaid, v -> {
            page = 1;
            status = 0;
            goOrderList();
        });
        showLoading();
        goOrderList();
    }

    private void goOrderList() {
        mPresenter.goOrderList(page, PAGE_SIZE, status);
    }

    @Override
    public void setOrderData(OrderListData data) {
        show("订单 第" + page + "页 共" + data.getTotal() + "个");
        for (OrderDetailData order : data.getOrderList()) {
            show(OrderDetailActivity.describe(order));
            addButton(getString(R.string.cancel_order) + " " + order.getOrderCode(), v -> mPresenter.goCancleOrder(order.getOrderCode()));
            addButton(getString(R.string.order_detail) + " " + order.getOrderCode(), v -> startActivity(
                    new Intent(this, OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_CODE, order.getOrderCode())));
        }
    }

    @Override
    public void setCancleOrder(String msg) {
        show(msg);
        // Reloads the same page and status so the cancelled order's new state is shown.
        goOrderList();
    }
}
