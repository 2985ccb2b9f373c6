/*
 * Requests the member's certificates when opened and prints them through showCerts, a helper that
 * HomeMyActivity also calls for its own certificate reply.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;

import cn.melsaza.guttv.caiq.entity.CertListData;
import cn.melsaza.guttv.caiq.mvp.contract.MyCertContract;
import cn.melsaza.guttv.caiq.mvp.model.MyCertModel;
import cn.melsaza.guttv.caiq.mvp.presenter.MyCertPresenter;

/**
 * 我的证书
 */
public class MyCertActivity extends BaseActivity<MyCertContract.Presenter> implements MyCertContract.View {

    @Override
    protected MyCertContract.Presenter createPresenter() {
        return new MyCertPresenter(this, new MyCertModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        mPresenter.goGetCertList();
    }

    @Override
    public void setCerListData(CertListData certListData) {
        showCerts(this, certListData);
    }

    /**
     * Accepts any BaseActivity and prints into that screen's message view: first a count line,
     * then one line per certificate with its status name.
     */
    static void showCerts(BaseActivity<?> screen, CertListData data) {
        screen.show("证书 " + data.getCertList().size() + "个");
        for (CertListData.CertBean cert : data.getCertList()) {
            screen.show("证书 " + cert.getCertName() + " " + cert.getStatusName());
        }
    }
}
