/*
 * Shows one special, the category chosen on the home screen, and pages through its contents by
 * offset. The first page also triggers three follow-up requests that need ids from the special
 * itself: package pricing, exam info and certificate status. Pricing replies add one buy button
 * per price. Each button opens OrderCommitActivity with that price's id and discounted amount.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.AnswerInfoData;
import cn.melsaza.guttv.caiq.entity.CertStatusData;
import cn.melsaza.guttv.caiq.entity.OrderPricesData;
import cn.melsaza.guttv.caiq.entity.SpecialData;
import cn.melsaza.guttv.caiq.mvp.contract.ListContract;
import cn.melsaza.guttv.caiq.mvp.model.ListModel;
import cn.melsaza.guttv.caiq.mvp.presenter.ListPresenter;

/**
 * 列表页：首页分类的专题（逐页）、专题套餐的价格与最低价（进入下单页）、考试信息、证书状态
 */
public class ListActivity extends BaseActivity<ListContract.Presenter> implements ListContract.View {

    public static final String SPECIAL_ID = "specialId";
    /**
     * Package type sent with the pricing request.
     */
    static final String PACKAGE_TYPE = "1";

    /**
     * Read from the launching intent, where HomeActivity puts it.
     */
    private String specialId;
    /**
     * Zero-based index of the first item of the current page; each next-page press adds PAGE_SIZE.
     */
    private int offset;
    /**
     * Limits the follow-up requests to one round, however many pages are loaded.
     */
    private boolean detailsAsked;

    @Override
    protected ListContract.Presenter createPresenter() {
        return new ListPresenter(this, new ListModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        specialId = getIntent().getStringExtra(SPECIAL_ID);
        addButton(R.string.next_page, v -> {
            offset += PAGE_SIZE;
            mPresenter.goSpecialData(specialId, offset, PAGE_SIZE);
        });
        showLoading();
        mPresenter.goSpecialData(specialId, offset, PAGE_SIZE);
    }

    /**
     * 第一页到达后再查专题的套餐价格、考试信息和证书状态
     */
    @Override
    public void setSpecialData(SpecialData specialData) {
        // Prints a one-based range. With offset 5, four items and a total of 9, the line ends
        // "6-9/9".
        show(specialData.getName() + " " + (offset + 1) + "-" + (offset + specialData.getList().size()) + "/" + specialData.getTotal());
        for (SpecialData.ContentBean content : specialData.getList()) {
            show("内容 " + content.getName());
        }
        if (!detailsAsked) {
            detailsAsked = true;
            // The package id, special id and cert id all come from this reply, which is why these
            // requests wait for it.
            mPresenter.goPkgPricing(specialData.getPackageId(), PACKAGE_TYPE);
            mPresenter.goAnswerInfo(specialData.getId(), 1);
            mPresenter.goCertStatus(specialData.getCertId());
        }
    }

    @Override
    public void setCertStatus(CertStatusData certStatusData) {
        show("证书状态 " + certStatusData.getStatusName());
    }

    @Override
    public void setAnswerInfo(AnswerInfoData answerInfoData) {
        show("考试状态 " + answerInfoData.getExamState() + " 分数 " + answerInfoData.getScore());
    }

    @Override
    public void setOrderPackPriceData(OrderPricesData data, float activityPrice, String validPeriod) {
        // An isOrder of 0 shows the lowest price passed with the reply. Any other value prints
        // "已订购", yet the buy buttons below are still added.
        show(data.getIsOrder() == 0 ? "套餐最低价 ¥" + activityPrice : "已订购");
        for (OrderPricesData.PackagePriceListBean pkg : data.getPackagePriceList()) {
            for (OrderPricesData.PackagePriceListBean.PricingListBean pricing : pkg.getPricingList()) {
                // Discount prices are treated as integer cents, so 2990 shows as ¥29.90. The raw
                // cent value is what goes to OrderCommitActivity as AMOUNT.
                String label = pkg.getPackageName() + " " + pricing.getPricingName() + " " + yuan(pricing.getDiscountPrice());
                show("套餐 " + label);
                addButton(getString(R.string.buy) + " " + label, v -> startActivity(new Intent(this, OrderCommitActivity.class)
                        .putExtra(OrderCommitActivity.GOODS_ID, pricing.getPricingId())
                        .putExtra(OrderCommitActivity.AMOUNT, pricing.getDiscountPrice())));
            }
        }
    }
}
