/*
 * Pages through the member's study records, PAGE_SIZE per page, filtered by a date range. The
 * first page of all records loads in onCreate. The next-page button keeps the current range, while
 * the last-week button switches the range to 1 and starts again at page 1. Each reply prints the
 * page number and every record with its minutes.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.MyStudyData;
import cn.melsaza.guttv.caiq.mvp.contract.HomeMyStudyContract;
import cn.melsaza.guttv.caiq.mvp.model.HomeMyStudyModel;
import cn.melsaza.guttv.caiq.mvp.presenter.HomeMyStudyPresenter;

/**
 * 学习记录：按页和时间范围（0 全部，1 近 7 天，2 近 30 天）
 */
public class HomeMyStudyActivity extends BaseActivity<HomeMyStudyContract.Presenter> implements HomeMyStudyContract.View {

    private int page = 1;
    /**
     * Date range sent with every request; 0 until the last-week button sets it.
     */
    private int dateType;

    @Override
    protected HomeMyStudyContract.Presenter createPresenter() {
        return new HomeMyStudyPresenter(this, new HomeMyStudyModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pre-increment, so page already holds the requested number when setStudyData prints it.
        addButton(R.string.next_page, v -> mPresenter.goQueryMemberStudyInfoList(++page, PAGE_SIZE, dateType));
        addButton(R.string.last_week, v -> {
            page = 1;
            dateType = 1;
            mPresenter.goQueryMemberStudyInfoList(page, PAGE_SIZE, dateType);
        });
        showLoading();
        mPresenter.goQueryMemberStudyInfoList(page, PAGE_SIZE, dateType);
    }

    @Override
    public void setStudyData(MyStudyData data) {
        show("学习记录 第" + page + "页 共" + data.getTotal() + "条");
        for (MyStudyData.StudyBean study : data.getList()) {
            show(study.getDate() + " " + study.getCourseName() + " " + study.getStudyMinutes() + "分钟");
        }
    }
}
