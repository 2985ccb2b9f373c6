/*
 * Collects the member's own data on one screen: profile, first page of orders, lowest price, play
 * history and certificates. All of it is requested in onCreate and printed by the matching setter
 * as each reply arrives. Play history can be narrowed to unfinished items and paged. Each order
 * gets a button that opens OrderDetailActivity with its order code, and certificates are printed
 * by MyCertActivity's shared helper.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.entity.OrderDetailData;
import cn.melsaza.guttv.caiq.entity.PlayHistorysData;
import cn.melsaza.guttv.caiq.entity.UserInfoData;
import cn.melsaza.guttv.caiq.entity.UserOrdersData;
import cn.melsaza.guttv.caiq.mvp.contract.HomeMyContract;
import cn.melsaza.guttv.caiq.mvp.model.HomeMyModel;
import cn.melsaza.guttv.caiq.mvp.presenter.HomeMyPresenter;

import java.util.List;

/**
 * 我的：会员信息、订单（进入订单详情）、最低价、播放记录（按状态筛选、逐页）、证书
 */
public class HomeMyActivity extends BaseActivity<HomeMyContract.Presenter> implements HomeMyContract.View {

    /**
     * 播放记录的筛选：0 全部，1 已看完，2 未看完
     */
    private int historyStatus;
    /**
     * Both history fields persist between presses, so the next-page button keeps the current
     * filter.
     */
    private int historyPage = 1;

    @Override
    protected HomeMyContract.Presenter createPresenter() {
        return new HomeMyPresenter(this, new HomeMyModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton(R.string.history_unfinished, v -> {
            historyStatus = 2;
            // A filter change restarts at page 1, so pages from different filters are not mixed.
            historyPage = 1;
            goHistory();
        });
        addButton(R.string.history_next_page, v -> {
            historyPage++;
            goHistory();
        });
        showLoading();
        mPresenter.goMemberInfo();
        // Only the first page of orders is loaded here, with memberId() as the member.
        mPresenter.goUserAllOrder(memberId(), 1, PAGE_SIZE);
        mPresenter.goLowestPrice();
        goHistory();
        mPresenter.goGetCertList();
    }

    private void goHistory() {
        // Unlike the order request, history is keyed by the member code string rather than
        // memberId().
        mPresenter.goGetAllPlayHistory(historyStatus, AppConstant.hqhy_memberCode, historyPage, PAGE_SIZE);
    }

    @Override
    public void setUserInfoData(UserInfoData data) {
        show("会员 " + data.getMemberCode() + " 昵称 " + data.getNickName() + " 性别 " + data.getSex() + " 手机 " + data.getPhoneNum());
    }

    @Override
    public void setUserAllOrder(UserOrdersData userOrdersData) {
        for (OrderDetailData order : userOrdersData.getOrderList()) {
            show(OrderDetailActivity.describe(order));
            // order is captured per pass, so each button opens the detail of its own order code.
            addButton(getString(R.string.order_detail) + " " + order.getOrderCode(), v -> startActivity(
                    new Intent(this, OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_CODE, order.getOrderCode())));
        }
    }

    @Override
    public void setLowestPrice(float lowestPrice) {
        // The float is printed as it is, so 9.9 shows "¥9.9". It does not go through yuan, which
        // expects integer cents.
        show("最低价 ¥" + lowestPrice);
    }

    @Override
    public void setAllPlayHistory(List<PlayHistorysData.PlayHitstorysBean> allPlayHistory) {
        show("播放记录 第" + historyPage + "页");
        for (PlayHistorysData.PlayHitstorysBean history : allPlayHistory) {
            // Progress is multiplied by 100 and rounded, so 0.456 shows as 46%.
            show("看过 " + history.getProgramName() + " " + history.getEpisodeName() + " " + Math.round(history.getProgress() * 100) + "%");
        }
    }

    @Override
    public void setCerListData(CertListData data) {
        MyCertActivity.showCerts(this, data);
    }
}
