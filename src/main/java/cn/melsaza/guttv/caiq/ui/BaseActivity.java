/*
 * Gives every screen the same layout: a title, a column of inputs, a row of buttons, a loading
 * view, and a text view where each result line is appended. It also gives every screen the same
 * request plumbing. onCreate builds the subclass's presenter through createPresenter and registers
 * it as an observer of this activity's own LifecycleRegistry. Subclasses must therefore call
 * super.onCreate before adding inputs or buttons or using mPresenter. Because show hides the
 * loading view, a screen that wants the spinner while its first request runs calls showLoading
 * after any status line it prints.
 */
package cn.melsaza.guttv.caiq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import cn.melsaza.guttv.caiq.R;
import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.base.IPresenter;

/**
 * 各界面的基类：生命周期的所有者，建立自己的 presenter 并让它观察生命周期；
 * 结果与错误逐行显示在 message 上，首个请求进行时显示加载圈
 */
public abstract class BaseActivity<P extends IPresenter> extends Activity implements LifecycleOwner {

    /**
     * 各界面分页请求的每页条数
     */
    protected static final int PAGE_SIZE = 5;

    /**
     * Backs getLifecycle; a plain Activity has no registry of its own, and the ReportFragment
     * injected in onCreate dispatches this activity's lifecycle events into it.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    protected P mPresenter;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportFragment.injectIfNeededIn(this);
        setContentView(R.layout.activity_base);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
        messageView = findViewById(R.id.message);
        // The subclass's createPresenter runs here, after the layout is set. The presenter is
        // given this activity as owner and is then added as an observer.
        mPresenter = createPresenter();
        mPresenter.setLifecycleOwner(this);
        getLifecycle().addObserver(mPresenter);
    }

    protected abstract P createPresenter();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    public void onError(ApiException e) {
        // With an error name the line reads like "auth 401: expired". Without one, the name and
        // its trailing space are dropped, giving "401: expired".
        show((e.getErrorName() == null ? "" : e.getErrorName() + " ") + e.getCode() + ": " + e.getMsg());
    }

    /**
     * 显示一行结果，并结束加载
     */
    protected void show(String line) {
        // Any result or error ends the spinner, even if other requests of the same screen are
        // still running.
        hideLoading();
        messageView.append(line + "\n");
    }

    /**
     * The hint is a string resource id, and inputs stack in the inputs layout in the order they
     * are added.
     */
    protected EditText addInput(int hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        ((LinearLayout) findViewById(R.id.inputs)).addView(input);
        return input;
    }

    protected Button addButton(CharSequence label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        ((LinearLayout) findViewById(R.id.actions)).addView(button);
        return button;
    }

    protected Button addButton(int label, View.OnClickListener listener) {
        return addButton(getText(label), listener);
    }

    /**
     * Adds a button that starts the given activity with a plain intent carrying no extras.
     */
    protected Button open(int label, Class<? extends Activity> screen) {
        return addButton(label, v -> startActivity(new Intent(this, screen)));
    }

    /**
     * Trims surrounding whitespace, so " abc " is sent as "abc".
     */
    protected static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * 会员编号的数字形式，未登录时为 0
     */
    protected static int memberId() {
        // A code made only of digits, such as "2048", gives 2048. A null or empty code, or one
        // with any other character such as "M2048", gives 0, and screens pass that 0 as the member
        // id.
        String code = AppConstant.hqhy_memberCode;
        return !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code) ? Integer.parseInt(code) : 0;
    }

    protected static String yuan(int cents) {
        // Treats the value as integer cents: 1990 gives "¥19.90" and 5 gives "¥0.05". The fixed
        // locale keeps the decimal separator the same whatever the device setting.
        return String.format(java.util.Locale.CHINA, "¥%.2f", cents / 100f);
    }
}
