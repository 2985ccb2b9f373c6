/*
 * Builds the main menu. There is a fixed button for each screen, plus one button per category once
 * the category request returns, and each category button opens ListActivity for that category's
 * special id. Every time the screen resumes, it checks whether a member is logged in. For a member
 * not yet handled here, it prints the member code and asks whether the birthday coupon was
 * received.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.ListCateGoryData;
import cn.melsaza.guttv.caiq.mvp.contract.HomeContract;
import cn.melsaza.guttv.caiq.mvp.model.HomeModel;
import cn.melsaza.guttv.caiq.mvp.presenter.HomePresenter;

import java.util.List;

/**
 * 首页：分类菜单（进入列表页）、登录会员的生日券（每个会员问一次），以及各个页面的入口
 */
public class HomeActivity extends BaseActivity<HomeContract.Presenter> implements HomeContract.View {

    /**
     * Member code last handled in onResume. It is null until the first logged-in resume, so each
     * newly seen member is queried once.
     */
    private String shownMember;

    @Override
    protected HomeContract.Presenter createPresenter() {
        return new HomePresenter(this, new HomeModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.string.login, LoginActivity.class);
        open(R.string.title_recommend, HomeRecommendActivity.class);
        open(R.string.title_course, HomeCourseActivity.class);
        open(R.string.title_my, HomeMyActivity.class);
        open(R.string.title_study, HomeMyStudyActivity.class);
        open(R.string.title_cert, MyCertActivity.class);
        open(R.string.title_my_course, MyCourseActivity.class);
        open(R.string.title_user_info, MyUserInfoActivity.class);
        open(R.string.title_order_list, OrderListActivity.class);
        showLoading();
        mPresenter.goCategoryData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the login screen runs this again. A non-empty token with a member code
        // different from shownMember, for example after switching members, triggers exactly one
        // query.
        if (!TextUtils.isEmpty(AppConstant.hqhy_token) && !AppConstant.hqhy_memberCode.equals(shownMember)) {
            shownMember = AppConstant.hqhy_memberCode;
            show("已登录会员 " + AppConstant.hqhy_memberCode);
            // Without init data from the guide screen, the coupon image argument is an empty
            // string.
            mPresenter.getIsRecivedBirthdayCoupon(AppConstant.initData == null ? "" : AppConstant.initData.getCouponImg());
        }
    }

    @Override
    public void setMenusDealInfo(List<ListCateGoryData> menusDealInfo) {
        for (ListCateGoryData category : menusDealInfo) {
            show("分类 " + category.getName());
            // category is captured per loop pass, so each button carries its own special id, which
            // ListActivity reads under SPECIAL_ID.
            addButton(category.getName(), v -> startActivity(new Intent(this, ListActivity.class)
                    .putExtra(ListActivity.SPECIAL_ID, category.getSpecialId())));
        }
    }

    @Override
    public void setIsRecivedBirthdayCoupon(String isRecivedBirthdayCoupon) {
        show("生日券 " + isRecivedBirthdayCoupon);
    }
}
