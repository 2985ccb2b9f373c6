/*
 * Shows the order code passed from the order detail screen and collects an invoice title, tax
 * number and email. On commit, these and the code are sent as one InvoiceParameterData. The
 * presenter's reply message is shown by setCommit.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;
import android.widget.EditText;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.entity.InvoiceParameterData;
import cn.melsaza.guttv.caiq.mvp.contract.OpenInvoiceContract;
import cn.melsaza.guttv.caiq.mvp.model.OpenInvoiceModel;
import cn.melsaza.guttv.caiq.mvp.presenter.OpenInvoicePresenter;

/**
 * 开发票：为订单详情页的订单填写并提交发票信息
 */
public class OpenInvoiceActivity extends BaseActivity<OpenInvoiceContract.Presenter> implements OpenInvoiceContract.View {

    @Override
    protected OpenInvoiceContract.Presenter createPresenter() {
        return new OpenInvoicePresenter(this, new OpenInvoiceModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the extra is missing, and that null is shown and sent as
        // is.
        String orderCode = getIntent().getStringExtra(OrderDetailActivity.ORDER_CODE);
        show("订单 " + orderCode);
        EditText title = addInput(R.string.hint_invoice_title);
        EditText taxNumber = addInput(R.string.hint_tax_number);
        EditText email = addInput(R.string.hint_email);
        // All three fields are read at click time, so edits made after the screen opens are
        // included.
        addButton(R.string.commit, v -> mPresenter.goCommit(
                new InvoiceParameterData(orderCode, text(title), text(taxNumber), text(email))));
    }

    @Override
    public void setCommit(String msg) {
        show(msg);
    }
}
