/*
 * Loads the recommendation list for the home slot once in onCreate and prints the name of each
 * recommended item when the presenter delivers it.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;

import cn.melsaza.guttv.caiq.entity.HomeRecommendData;
import cn.melsaza.guttv.caiq.mvp.contract.HomeRecommendContract;
import cn.melsaza.guttv.caiq.mvp.model.HomeRecommendModel;
import cn.melsaza.guttv.caiq.mvp.presenter.HomeRecommendPresenter;

import java.util.List;

/**
 * 推荐页：首页推荐位的推荐列表
 */
public class HomeRecommendActivity extends BaseActivity<HomeRecommendContract.Presenter> implements HomeRecommendContract.View {

    /**
     * Slot key sent to goGetRecommendData, so the home slot's list is the one returned.
     */
    public static final String RECOMMEND_TYPE = "home";

    @Override
    protected HomeRecommendContract.Presenter createPresenter() {
        return new HomeRecommendPresenter(this, new HomeRecommendModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        mPresenter.goGetRecommendData(RECOMMEND_TYPE);
    }

    @Override
    public void setRecommendData(List<HomeRecommendData.RemdListBean.RemmendListBean> remmendListBean) {
        for (HomeRecommendData.RemdListBean.RemmendListBean item : remmendListBean) {
            show("推荐 " + item.getName());
        }
    }
}
