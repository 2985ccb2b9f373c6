/*
 * Builds one text field and one button for each editable member property. Pressing a button wraps
 * that field's text in a one-property JSON object and passes it to the presenter, together with
 * the raw text and the property name. The presenter reports back through setUpSucceed. The UI
 * helpers and mPresenter are inherited.
 */
package cn.melsaza.guttv.caiq.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.mvp.contract.MyUserInfoContract;
import cn.melsaza.guttv.caiq.mvp.model.MyUserInfoModel;
import cn.melsaza.guttv.caiq.mvp.presenter.MyUserInfoPresenter;

/**
 * 修改会员信息：昵称、性别或头像，改动以一个 JSON 字符串发送
 */
public class MyUserInfoActivity extends BaseActivity<MyUserInfoContract.Presenter> implements MyUserInfoContract.View {

    @Override
    protected MyUserInfoContract.Presenter createPresenter() {
        return new MyUserInfoPresenter(this, new MyUserInfoModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addField(R.string.hint_nickname, "nickName");
        addField(R.string.hint_sex, "sex");
        addField(R.string.hint_head_img, "headImg");
    }

    private void addField(int hint, String field) {
        EditText input = addInput(hint);
        addButton(getString(R.string.change) + " " + getString(hint), v -> {
            JsonObject change = new JsonObject();
            // The text is read when the button is pressed, so the latest typed value is sent. For
            // example, typing 小明 in the nickname field sends {"nickName":"小明"}.
            change.addProperty(field, text(input));
            mPresenter.goUpUserInfo(change.toString(), text(input), field);
        });
    }

    @Override
    public void setUpSucceed(String ret, String msg) {
        // ret and msg are the typed text and the property name given to goUpUserInfo, so ListsTest
        // sees 已修改 nickName = 小明.
        show("已修改 " + msg + " = " + ret);
    }
}
