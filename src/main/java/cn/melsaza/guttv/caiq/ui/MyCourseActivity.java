/*
 * Pages through the member's courses, PAGE_SIZE at a time. Page 1 loads in onCreate, and each
 * press of the next-page button asks for the following page. Each reply prints the page number and
 * every course with its progress.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.MyCourse;
import cn.melsaza.guttv.caiq.mvp.contract.MyCourseContract;
import cn.melsaza.guttv.caiq.mvp.model.MyCourseModel;
import cn.melsaza.guttv.caiq.mvp.presenter.MyCoursePresenter;

import java.util.List;

/**
 * 我的课程（逐页）
 */
public class MyCourseActivity extends BaseActivity<MyCourseContract.Presenter> implements MyCourseContract.View {

    private int page = 1;

    @Override
    protected MyCourseContract.Presenter createPresenter() {
        return new MyCoursePresenter(this, new MyCourseModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pre-increment, so onSucceed prints the page that was just requested.
        addButton(R.string.next_page, v -> mPresenter.goMyCourse(++page, PAGE_SIZE));
        showLoading();
        mPresenter.goMyCourse(page, PAGE_SIZE);
    }

    @Override
    public void onSucceed(List<MyCourse> myCourseList) {
        show("课程 第" + page + "页");
        for (MyCourse course : myCourseList) {
            // Progress is printed as delivered with a percent sign appended. Unlike the play
            // history on HomeMyActivity, it is not scaled.
            show("课程 " + course.getCourseName() + " " + course.getProgress() + "%");
        }
    }
}
