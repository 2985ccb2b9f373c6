/*
 * Shows the course navigation items and the member's orders, PAGE_SIZE orders at a time. Both
 * requests start in onCreate, and the next-page button asks for the following page. Each order
 * line is formatted by OrderDetailActivity.describe.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.HomeNavigationData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.mvp.contract.HomeCourseContract;
import cn.melsaza.guttv.caiq.mvp.model.HomeCourseModel;
import cn.melsaza.guttv.caiq.mvp.presenter.HomeCoursePresenter;

import java.util.List;

/**
 * 课程页：导航项，以及会员的订单（逐页）
 */
public class HomeCourseActivity extends BaseActivity<HomeCourseContract.Presenter> implements HomeCourseContract.View {

    /**
     * Page number last requested; starts at 1.
     */
    private int page = 1;

    @Override
    protected HomeCourseContract.Presenter createPresenter() {
        return new HomeCoursePresenter(this, new HomeCourseModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pre-increment: the first press asks for page 2, then 3. So page already holds the new
        // number when setUserAllOrder prints it.
        addButton(R.string.next_page, v -> mPresenter.goUserAllOrder(memberId(), ++page, PAGE_SIZE));
        showLoading();
        mPresenter.goGetNavData();
        // memberId() gives 0 when no member is logged in or the code is not all digits.
        mPresenter.goUserAllOrder(memberId(), page, PAGE_SIZE);
    }

    @Override
    public void setNavData(List<HomeNavigationData.NavigationItemBean> data) {
        for (HomeNavigationData.NavigationItemBean item : data) {
            show("导航 " + item.getName());
        }
    }

    @Override
    public void setUserAllOrder(UserOrdersData data) {
        show("订单 第" + page + "页 共" + data.getTotal() + "个");
        for (OrderDetailData order : data.getOrderList()) {
            show(OrderDetailActivity.describe(order));
        }
    }
}
